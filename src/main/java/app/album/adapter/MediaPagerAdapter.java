/*
 * Builds each ViewPager page for the album browser as a black FrameLayout holding either a
 * VideoView or a zoomable image. State views are stacked on top according to the red, paid, fire
 * and fired flags: original image, blurred image, lock overlay, VIP or identity hint, price panel
 * or play button. Overlays get fixed view ids, so showLockOverlay, showVipUnlockHint and
 * addRedPriceView add each at most once per page, and removeThumbnail, removePlayButton and
 * hideLockOverlay find their views by the same ids. Clicks go to listener objects that receive
 * this adapter, most of them also the page container; VideoPlayClickListener, for one, calls
 * removePlayButton.
 */
package app.album.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.model.AlbumBean;
import app.model.PricingVosInfo;
import androidx.core.content.ContextCompat;
import app.social.request.AlbumMarker;
import app.ui.widget.photo.ZoomImageView;

import com.milavia.coverface.R;

import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 媒体浏览 ViewPager 适配器。
 * <p></p>
 * 统一处理图片和视频两种媒体类型，根据红包、阅后即焚状态
 * 显示原图、模糊图、红包价格、锁定提示或会员提示。
 */
public class MediaPagerAdapter extends PagerAdapter {

    /**
     * Set in setPrimaryItem to the page ViewPager currently shows, which is the FrameLayout
     * returned from instantiateItem for that position.
     */
    public View primaryView;

    /**
     * Supplies the context for creating and inflating views, and is the Glide lifecycle owner for
     * every load here.
     */
    public Fragment fragment;

    public List<AlbumBean> mediaList;

    /**
     * Other classes cast this marker; VideoPlayClickListener requires it to be an
     * AlbumBurnCallback.
     */
    public AlbumMarker listener;

    public long userId;


    /**
     * The list is stored by reference and getCount reads its size each time, so a caller that
     * changes it must call notifyDataSetChanged.
     */
    public MediaPagerAdapter(Fragment fragment, long userId, List<AlbumBean> list, AlbumMarker listener) {
        this.fragment = fragment;
        this.userId = userId;
        this.mediaList = list;
        this.listener = listener;
    }

    // 普通获取已付费的验证过的相册
    public final void loadImage(AlbumBean bean, ImageView iamgeView) {
        // Loads the original URL with the thumbnail URL as a quicker preview request, showing
        // image_defaut until either arrives; nothing is written to the disk cache.
        RequestBuilder request = Glide.with(fragment)
                .load(bean.getOriImageUrl());
        request = request.thumbnail(Glide.with(fragment)
                .load(bean.getThumImageUrl()));
        ((RequestBuilder) ((RequestBuilder) request.placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(iamgeView);
    }

    /**
     * Looks up id 1002, the id addThumbnail assigns, so only that view is removed; a null layout
     * or a missing thumbnail is a no-op.
     */
    public final void removeThumbnail(FrameLayout layout) {
        if (layout != null) {
            View thumbnail = layout.findViewById(1002);
            if (thumbnail != null) {
                // 移除视图
                layout.removeView(thumbnail);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the FrameLayout returned by instantiateItem, so removing it drops the whole
        // page together with all of its overlays.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions at or past the end of the list produce null instead of a page.
        if (position >= mediaList.size()) {
            return null;
        }
        final AlbumBean mediaBean = mediaList.get(position);

        // Overlay ids are fixed (100 lock, 102 hint, 103 and 104 price, 105 play, 1000 to 1002
        // media views) and repeat on every page. Lookups start from this page's container, so each
        // page keeps its own copies.
        FrameLayout subContainer = new FrameLayout(fragment.getContext());
        subContainer.setBackgroundColor(0xFF000000);

        // PagerAdapter requires instantiateItem to add the page to the container itself; ViewPager
        // then matches the page through isViewFromObject.
        container.addView(subContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 判断是视频还是图片
        if (mediaBean.fileType == 2) {
            // 视频内容
            int userGender = AppServices.getInstance().store.getGender();
            // Gender, VIP and face-auth state are read once when the page is built and handed to
            // the completion listener and to the hint, so a later change shows only on pages
            // created afterwards.
            boolean isVip = AppServices.getInstance().store.isVip();
            boolean isFaceAuth = AppServices.getInstance().store.isFaceAuth();

            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoParams.gravity = Gravity.CENTER;

            // 创建 VideoView
            VideoView videoView = new VideoView(subContainer.getContext());
            // Id 1001 marks the VideoView within this page.
            videoView.setId(1001);
            // The VideoView is added first, and FrameLayout draws children in order, so the
            // thumbnail and every later overlay are drawn above it.
            subContainer.addView(videoView, videoParams);

            // 设置点击事件
            videoView.setOnClickListener(new VideoPlayToggleListener(
                    MediaPagerAdapter.this, videoView, subContainer, mediaBean));

            videoView.requestFocus();

            // 添加错误监听器
            videoView.setOnErrorListener(new VideoErrorListener(
                    MediaPagerAdapter.this, subContainer));

            // 视频准备完成监听器
            videoView.setOnPreparedListener(new VideoPreparedListener(
                    MediaPagerAdapter.this, subContainer));

            // 添加播放完成监听器
            videoView.setOnCompletionListener(new VideoCompletionListener(
                    MediaPagerAdapter.this, videoView, subContainer,
                    mediaBean, userGender, isVip, isFaceAuth));

            // 添加缩略图视图（优先显示原始图片）
            addThumbnail(subContainer, mediaBean);
            
            // 根据付费状态和是否是红包视频，显示不同状态
            if (mediaBean.isRed() && !mediaBean.isPayRed()) {
                // 红包视频 且 未支付：显示红包价格
                addRedPriceView(subContainer, videoView, mediaBean);
            } else if (mediaBean.isFire() && mediaBean.isFired()) {
                // 已阅后即焚的视频
                showVipUnlockHint(subContainer, 2, userGender, isVip, isFaceAuth);
            } else if (mediaBean.isFire() && !mediaBean.isFired()) {
                // 阅后即焚未焚：显示锁定状态和播放按钮
                showLockOverlay(subContainer, 2);
                // Reached only for fire videos that are not yet burned and are not unpaid red,
                // because the unpaid red check runs first. The play button is added after the type
                // 2 lock overlay, so it sits on top of it.
                addPlayButton(subContainer, videoView, mediaBean);
            }else {
                // 红包视频 已支付 、普通视频：显示播放按钮
                addPlayButton(subContainer, videoView, mediaBean);
            }
        } else {
            // 图片内容
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            ZoomImageView imageView = new ZoomImageView(subContainer.getContext());
            // Id 1000 marks the image view; it is added before any overlay, so the price, lock and
            // hint views cover it.
            imageView.setId(1000);
            subContainer.addView(imageView, params);

            // 支持点击预览和长按
            imageView.setOnPhotoTapListener(new PhotoTapListener(
                    MediaPagerAdapter.this, mediaBean));
            // The long-press listener also receives the page container and the image view.
            imageView.setOnLongPressListener(new MediaClickListener(
                    MediaPagerAdapter.this, mediaBean, subContainer, imageView));

            // === 根据状态显示不同内容 ===
            
            // 判断逻辑：
            // 1. 是红包且未支付红包 → 显示模糊图 + 红包价格
            // 2. 阅后即焚 → 显示模糊图 + 锁定提示（已焚则显示会员提示）
            // 3. 已支付红包或普通图片 → 显示原图
            if (mediaBean.isRed()) {
                // Paid red items then follow the fire rules. For example, paid, fire and fired
                // gives the blurred image with the VIP hint, while paid and not fire loads the
                // original.
                if (mediaBean.isPayRed()){
                    if (mediaBean.isFire()){
                        if (mediaBean.isFired()){
                            // 已阅后即焚的图片
                            showBlurredWithHint(subContainer, imageView, mediaBean);
                        }else{
                            // 阅后即焚未焚：显示锁定状态
                            showBlurredImage(subContainer, imageView, mediaBean);
                        }
                    }else{
                        loadImage(mediaBean, imageView);
                    }
                }else{
                    // 红包图片且未支付：显示模糊图 + 红包价格
                    ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                            .load(mediaBean.getBlurImageUrl())
                            .placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);

                    // 防止重复创建
                    if (subContainer.findViewById(103) == null) {
                        // Runs only while no price view (id 103) is on this page. Missing pricing
                        // or a price of 0 or less adds nothing, which leaves just the blurred
                        // image with no unlock button.
                        PricingVosInfo pricingInfo = mediaBean.getRedPricing();
                        if (pricingInfo != null && pricingInfo.getPrice() > 0) {
                            // The price is in hundredths of the currency unit, per the surrounding
                            // comments; the division by 100 below is integer division, so 1999
                            // gives 19.
                            int price = pricingInfo.getPrice();

                            ViewGroup.LayoutParams priceParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                            // Inflated without a parent, then added with MATCH_PARENT params, so
                            // it covers the whole page above the image.
                            View priceView = inflater.inflate(R.layout.red_pricing, null);
                            // Id 103 is what the findViewById check above looks for.
                            priceView.setId(103);

                            subContainer.addView(priceView, priceParams);

                            // 设置价格显示
                            TextView priceText = priceView.findViewById(R.id.red_pricing_text);
                            // The unlock listener receives this page's container, the price view
                            // and the image view.
                            Button unlockButton = priceView.findViewById(R.id.unlock_button);

                            // 显示价格（分转元）
                            String priceStr = String.format("", price / 100);
                            priceText.setText(priceStr);

                            // 点击解锁按钮
                            unlockButton.setOnClickListener(new RedPricingClickListener(
                                    MediaPagerAdapter.this, mediaBean, subContainer, priceView, imageView));
                        }
                    }
                }
            } else if (mediaBean.isFire()) {
                // Fire images that are not red take the same two paths as paid red fire images.
                if (mediaBean.isFired()){
                    // 已阅后即焚的图片
                    showBlurredWithHint(subContainer, imageView, mediaBean);
                }else{
                    // 阅后即焚未焚：显示锁定状态
                    showBlurredImage(subContainer, imageView, mediaBean);
                }
            } else {
                // 普通图片：显示原图
               loadImage(mediaBean, imageView);
            }
        }

        // The returned container is the key that ViewPager later passes to destroyItem,
        // isViewFromObject and setPrimaryItem.
        return subContainer;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Hands off to PagerAdapter's View-typed overload, then records the page being shown.
        setPrimaryItem((View) container, position, object);
        primaryView = (View) object;
    }

    /**
     * 添加播放按钮
     */
    public final void addPlayButton(FrameLayout container, VideoView videoView, AlbumBean bean) {
        // The play button gets id 105 so that removePlayButton can find it; it is centered and
        // sized to its drawable.
        ImageButton playButton = new ImageButton(container.getContext());
        playButton.setImageDrawable(ContextCompat.getDrawable(container.getContext(), R.drawable.play_btn_bg));
        playButton.setId(105);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.addView(playButton, params);

        // The listener gets the container so it can reach this button; VideoPlayClickListener
        // calls removePlayButton first on each tap.
        playButton.setOnClickListener(new VideoPlayClickListener(
                MediaPagerAdapter.this, container, videoView, bean));
    }
    
    /**
     * 显示模糊图片 + 锁定提示
     */
    public final void showBlurredImage(ViewGroup container, ImageView imageView, AlbumBean bean){
        ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                .load(bean.getBlurImageUrl())
                .placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        // Type 1 keeps lock_overlay's own texts; only type 2 replaces them.
        showLockOverlay(container, 1);
    }
    
    /**
     * 显示模糊图片 + VIP升级提示
     */
    public final void showBlurredWithHint(ViewGroup container, ZoomImageView imageView, AlbumBean bean) {
        // 获取用户信息
        int userGender = AppServices.getInstance().store.getGender();
        // Reads gender, VIP and face-auth state from the app store, then shows the blurred image
        // under a type 1 VIP hint.
        boolean isVip = AppServices.getInstance().store.isVip();
        boolean isFaceAuth = AppServices.getInstance().store.isFaceAuth();

        ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                .load(bean.getBlurImageUrl())
                .placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);

        // 添加VIP升级提示
        showVipUnlockHint(container, 1, userGender, isVip, isFaceAuth);
    }

    /**
     * 添加缩略图视图（优先显示原始图片）
     */
    public final void addThumbnail(FrameLayout container, AlbumBean bean) {
        // The thumbnail (id 1002) fills the page above the VideoView, so a still image shows until
        // removeThumbnail takes it away.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView thumbnailView = new ImageView(container.getContext());
        thumbnailView.setId(1002);
        container.addView(thumbnailView, params);

        // The original is shown only for items that are neither fire nor unpaid red, such as a
        // paid red non-fire item; a fire item gets the blurred URL even when it is paid.
        if (!bean.isFire() && (!bean.isRed() || bean.isPayRed())) {
            // 普通图片或已支付的红包图片：显示原始图片
            RequestBuilder request = Glide.with(fragment)
                    .load(bean.getOriImageUrl());
            request = request.thumbnail(Glide.with(fragment)
                    .load(bean.getThumImageUrl()));
            ((RequestBuilder) ((RequestBuilder) request.placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(thumbnailView);
        } else {
            // 阅后即焚或未支付红包：显示模糊图
            ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                    .load(bean.getBlurImageUrl())
                    .placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(thumbnailView);
        }
    }

    /**
     * 移除播放按钮
     */
    public final void removePlayButton(FrameLayout container) {
        // A null container is ignored; the method looks up id 105 from addPlayButton and does
        // nothing if the button is already gone.
        if (container != null) {
            View playButton = container.findViewById(105);
            if (playButton != null) {
                container.removeView(playButton);
            }
        }
    }

    /**
     * 显示锁定覆盖层
     * <p>
     * 类型为 2 时替换覆盖层中的文案
     */
    public final void showLockOverlay(ViewGroup container, int fileType) {
        // 检查是否已经显示过锁定覆盖层
        if (container.findViewById(100) != null) {
            // Id 100 makes this idempotent per page; hideLockOverlay removes the overlay, so a
            // later call can add it again.
            return; // 已显示，不再重复添加
        }
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 使用 LayoutInflater 从 XML 加载布局
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View lockView = inflater.inflate(R.layout.lock_overlay, null);
        lockView.setId(100);

        container.addView(lockView, params);
        
        // 类型为 2 时替换文案
        if (fileType == 2) {
            // For type 2 the two texts are replaced with string resources; other types keep the
            // layout's text.
            TextView tipsText = lockView.findViewById(R.id.lock_tips_text);
            TextView burnText = lockView.findViewById(R.id.lock_burn_text);
            
            tipsText.setText(R.string.locked_photo_burn_after_view);
            burnText.setText(R.string.burn_after_view_photo);
        }
    }

    /**
     * 隐藏锁定覆盖层
     */
    public final void hideLockOverlay(ViewGroup container) {
        View lockView = container.findViewById(100);
        if (lockView != null) {
            container.removeView(lockView);
        }
    }

    /**
     * 显示VIP解锁提示
     * 
     * @param fileType 媒体类型，为 2 时替换提示文案
     * @param userGender 用户性别
     * @param isVip 是否VIP会员
     * @param isFaceAuth 是否已完成真人认证
     */
    public final void showVipUnlockHint(ViewGroup container, int fileType, int userGender, boolean isVip, boolean isFaceAuth) {
        // 检查是否已经显示过提示
        if (container.findViewById(102) != null) {
            // Id 102 keeps a second hint from being added to the same page.
            return; // 已显示，不再重复添加
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View hintView = inflater.inflate(R.layout.album_vip_hint, null);
        hintView.setId(102);

        container.addView(hintView, params);
        
        // 类型为 2 时替换文案
        if (fileType == 2) {
            TextView hintText = hintView.findViewById(R.id.vip_hint_text);
            hintText.setText(R.string.vip_hint_text_photo);
        }

        // 根据用户性别和认证状态设置提示文本
        View unlockContainer = hintView.findViewById(R.id.vip_unlock_container);
        TextView unlockHint = hintView.findViewById(R.id.unlock_hint_text);
        // The button is found inside vip_unlock_container, so changing that container's visibility
        // also hides or shows the button.
        Button unlockButton = unlockContainer.findViewById(R.id.vip_unlock_button);

        // 性别为 1 且非VIP：提示开通会员
        if (userGender == 1 && !isVip) {
            // Gender 1 without VIP gets the member-center offer, and gender 2 without face auth
            // gets the identity offer. Everything else hides the container, for example gender 2
            // with face auth, or any other gender value. VIP status is not checked for gender 2.
            unlockContainer.setVisibility(View.VISIBLE);
            // The seconds value comes from AppConfig and fills the %d slot.
            String hint = String.format("(会员可延长时间达%d秒)", AppConfig.getInstance().vipExtendSeconds);
            unlockHint.setText(hint);
            unlockButton.setText(R.string.become_vip);
            unlockButton.setOnClickListener(new MemberCenterClickListener(MediaPagerAdapter.this));
        }
        // 性别为 2 且未完成真人认证：提示完成真人认证
        else if (userGender == 2 && !isFaceAuth) {
            unlockContainer.setVisibility(View.VISIBLE);

            String hint = String.format("(完成真人认证可延长时间达%d秒)", AppConfig.getInstance().faceAuthExtendSeconds);
            unlockHint.setText(hint);
            unlockButton.setText(R.string.complete_real_identity);
            unlockButton.setOnClickListener(new RealIdentityClickListener(MediaPagerAdapter.this));
        }
        // 其余情况：隐藏解锁按钮和提示
        else {
            unlockContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 添加红包价格视图
     */
    public final void addRedPriceView(FrameLayout container, VideoView videoView, AlbumBean bean) {
        // 检查是否已经添加过
        if (container.findViewById(104) != null) {
            // Id 104 keeps at most one video price panel on a page.
            return;
        }

        // 获取价格信息
        PricingVosInfo pricingInfo = bean.getRedPricing();
        // With no pricing or a non-positive price nothing is added, so an unpaid red video from
        // instantiateItem is left with only its thumbnail: no price panel and no play button.
        if (pricingInfo == null || pricingInfo.getPrice() <= 0) {
            return;
        }

        int price = pricingInfo.getPrice(); // 单位：分

        // 创建红包价格容器
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        View redPricingView = inflater.inflate(R.layout.video_red_pricing, null);
        // Id 104 is what the check at the top of this method detects.
        redPricingView.setId(104);
        container.addView(redPricingView, containerParams);
        
        // 设置价格显示
        TextView priceText = redPricingView.findViewById(R.id.video_red_pricing_text);
        // The unlock listener receives the page container, this panel and the VideoView.
        Button unlockButton = redPricingView.findViewById(R.id.video_unlock_button);

        // 显示价格（分转元）
        String priceStr = String.format("", price / 100);
        priceText.setText(priceStr);
        
        // 点击解锁按钮
        unlockButton.setOnClickListener(new VideoRedPricingClickListener(
                MediaPagerAdapter.this, bean, container, redPricingView, videoView));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are their own keys, because instantiateItem returns the container it added.
        return view == object;
    }
}
