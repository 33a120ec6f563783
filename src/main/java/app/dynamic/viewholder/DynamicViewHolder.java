/*
 * Binds one post into a RecyclerView row and routes its taps. The constructor looks up each child
 * view once and registers the holder as click listener for the user block and the more button.
 * bind() fills the badges, relative time, city, text, praise count and up to three thumbnails, and
 * wires image taps to the four image listener classes. The more button opens a popup menu, and
 * MoreMenuItemClickListener acts on its rows by position. bind() must run before taps do anything,
 * because onClick returns while dynamic is null.
 */
package app.dynamic.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.core.drawable.CornerLabelDrawable;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.DynamicInfo;
import app.model.OwnImageInfo;
import app.model.User;
import app.me.callback.DynamicListFragment;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.milavia.coverface.R;
import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Holds the hosting Fragment, whatever the field name suggests. It supplies the Context for
     * the popup and detail screen and scopes the Glide requests, and the listener classes reach it
     * through getFragmentManager.
     */
    public Fragment fragmentManager;
    /**
     * Set by bind(). It stays null until then, and a null bind() leaves the previous post in
     * place.
     */
    public DynamicInfo dynamic;
    /**
     * MoreMenuItemClickListener casts this to DynamicItemHandler to reach the fragment that issues
     * its requests.
     */
    public DynamicListFragment.ItemListener callback;
    public ViewGroup userInfoLayout;
    public ImageView avatarImage;
    public ImageView genderIcon;
    public TextView nickNameText;
    public ImageView faceAuthIcon;
    public ImageView vipIcon;
    public ImageView goddessIcon;
    public ImageButton moreButton;
    public TextView contentText;
    public ViewGroup detailLayout;
    public TextView praiseCountText;
    public TextView remarkText;
    public ViewGroup imageContainer;
    /**
     * Used only when a post has exactly one image. firstImage to thirdImage sit inside
     * imageContainer and serve two or more images.
     */
    public ImageView singleImage;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;

    public TextView timeText;
    public TextView  cityText;
    /**
     * View lookups happen once here so that recycled rows reuse them. The detail area and remark
     * text get their click listener in bind() instead.
     */
    public DynamicViewHolder(@NonNull View itemView, Fragment fragment, DynamicListFragment.ItemListener callback) {
        super(itemView);
        this.fragmentManager = fragment;
        this.callback = callback;

        this.userInfoLayout = itemView.findViewById(R.id.dynamicItemUserInfo);
        this.userInfoLayout.setOnClickListener(this);

        this.avatarImage = itemView.findViewById(R.id.userAvatarImage);

        this.genderIcon = itemView.findViewById(R.id.userGenderIcon);
        this.nickNameText = itemView.findViewById(R.id.userNickNameText);

        this.faceAuthIcon = itemView.findViewById(R.id.userFaceAuthIcon);
        this.goddessIcon = itemView.findViewById(R.id.dynamicGoddessIcon);
        //VIP
        this.vipIcon = itemView.findViewById(R.id.dynamicVipsIcon);
        this.moreButton = itemView.findViewById(R.id.moreButton);
        this.moreButton.setOnClickListener(this);

        this.detailLayout = itemView.findViewById(R.id.dynamicDetailLayout);
        this.contentText = itemView.findViewById(R.id.dynamicContentText);
        this.praiseCountText = itemView.findViewById(R.id.praiseCountText);
        this.remarkText = itemView.findViewById(R.id.remarkStatusText);
        //时间
        this.timeText = itemView.findViewById(R.id.dynamic_time);
        //定位
        this.cityText = itemView.findViewById(R.id.city);

        this.imageContainer = itemView.findViewById(R.id.imagesLayout);
        this.singleImage = itemView.findViewById(R.id.singleImage);
        this.firstImage = itemView.findViewById(R.id.firstImage);
        this.secondImage = itemView.findViewById(R.id.secondImage);
        this.thirdImage = itemView.findViewById(R.id.thirdImage);
    }

    @Override
    public void onClick(View v) {
        // A tap that arrives before the first bind() has no post to act on.
        if (this.dynamic == null) return;
        // Drops taps that ToastUtils flags as too quick, so a double tap cannot open two popups or
        // two detail screens.
        if (ToastUtils.isFastClick())
            return;

        switch (v.getId()) {

            case R.id.moreButton: {
                if (this.dynamic == null || this.fragmentManager == null) return;

                // Row 0 is the comment toggle and row 1 is delete, and MoreMenuItemClickListener
                // dispatches on these positions. Reordering rows here changes what each one does.
                // The toggle reads 开放评论 when isRemarked() is true and 禁止评论 otherwise.
                List list = new ArrayList();
                if (dynamic.isRemarked()) {
                    list.add("开放评论");
                } else {
                    list.add("禁止评论");
                }
                list.add("删除动态");

                ArrayAdapter adapter = new ArrayAdapter(fragmentManager.getContext(), 2131493237, list);
                QMUIWrapContentListView listView = new QMUIWrapContentListView(fragmentManager.getContext(), QMUIDisplayHelper.dp2px(fragmentManager.getContext(), 60));
                listView.setAdapter(adapter);
                listView.setVerticalScrollBarEnabled(false);
                listView.setDivider(null);
                // The popup is 120dp wide and wraps its height. dp2px converts each size so it
                // scales with screen density.
                QMUINormalPopup popupWindow = new QMUINormalPopup(fragmentManager.getContext(), QMUIDisplayHelper.dp2px(fragmentManager.getContext(), 120), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.view(listView);
                // The listener receives the popup so it can dismiss it before acting on the chosen
                // row.
                listView.setOnItemClickListener(new MoreMenuItemClickListener(this, popupWindow));

                //弹窗位置与样式
                popupWindow.preferredDirection(QMUINormalPopup.DIRECTION_TOP);
                popupWindow.arrow(true);
                popupWindow.arrowSize(QMUIDisplayHelper.dp2px(fragmentManager.getContext(), 5), QMUIDisplayHelper.dp2px(fragmentManager.getContext(), 5));
                popupWindow.radius(10);

                popupWindow.bgColor(Color.rgb(211, 211, 211));
                // Moves the popup 30dp to the left of its default position relative to the anchor.
                popupWindow.offsetX(-QMUIDisplayHelper.dp2px(fragmentManager.getContext(), 30));

                // Anchors the popup to the tapped more button, preferring the space above it.
                popupWindow.show(v);
            }

            break;
            //查看动态详情
            case R.id.dynamicDetailLayout:
            // The post body and the remark status label both open the detail screen for this post.
            case R.id.remarkStatusText:

                StationMyDynamicDetailActivity.start(fragmentManager.getContext(), dynamic);
                break;

        }
    }

    /**
     * Avatar, gender, nickname and badge come from the User in AppServices.getInstance().store,
     * not from the post, so every row shows that same user. Time, city, images, text, praise count
     * and remark label come from the post. If there is no stored user or the post is null, it
     * returns without touching any view.
     */
    public void bind(DynamicInfo dynamic) {
       User currentUser =  AppServices.getInstance().store;
        if (currentUser == null || dynamic ==null)
            return;
        this.dynamic = dynamic;
        //加载用户头像
        int defaultIcon;
        // Gender 2 selects one placeholder and gender icon. Any other value, including unset,
        // selects the other pair.
        if (currentUser.getGender() == 2) {
            defaultIcon = 2131623965;
        } else {
            defaultIcon = 2131623984;
        }
        // DiskCacheStrategy.NONE skips Glide's disk cache, so the avatar is fetched again whenever
        // memory misses. The request follows the fragment's lifecycle.
        Glide.with(fragmentManager).load(currentUser.getThumHeadImg()).placeholder(defaultIcon).diskCacheStrategy(DiskCacheStrategy.NONE).into(avatarImage);
        //性别
        if (currentUser.getGender() == 2) {
            genderIcon.setImageResource(2131231044);
        } else {
            genderIcon.setImageResource(2131231066);
        }
        //昵称
        String nickName = currentUser.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickNameText.setText("");
        } else {
            nickNameText.setText(nickName);
        }
        //标识图标
        if (currentUser.isGoddess()){
            goddessIcon.setVisibility(View.VISIBLE);
            faceAuthIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);

        }else if (currentUser.isFaceAuth()) {
            goddessIcon.setVisibility(View.GONE);
            faceAuthIcon.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);


        } else if (currentUser.isVip()) {
            goddessIcon.setVisibility(View.GONE);
            faceAuthIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(View.VISIBLE);

        } else {
            goddessIcon.setVisibility(View.GONE);
            faceAuthIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        //时间
        String dataStringTime = dynamic.getCreateTime();
        // Turns the yyyy-MM-dd HH:mm:ss string, parsed in the device's default zone, into a
        // relative label. Under 30 minutes gives 刚刚, 30–59 gives minutes, under 1440 gives whole
        // hours, and up to 72 hours gives whole days; anything older keeps the raw string.
        // Example: 150 min gives 150/60 = 2 hours, 3000 min is 50 h so 50/24 = 2 days, and 5000
        // min is 83 h so the raw text stays.
        if (!TextUtils.isEmpty(dataStringTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long time = format.parse(dataStringTime).getTime();
                long minutes = (System.currentTimeMillis() - time) / 1000L / 60L;
                // A negative difference means the timestamp lies after the device clock. It shows
                // as 未知 rather than a negative count.
                if (minutes >= 0L) {
                    if (minutes < 30L) {
                        dataStringTime = "刚刚";
                    } else if (minutes < 60L) {
                        dataStringTime = minutes + "分钟前";
                    } else if (minutes < 1440L) {
                        dataStringTime = minutes / 60L + "小时前";
                    } else {
                        long hours = minutes / 60L;
                        long days = hours / 24L;
                        //超过72小时保留原始时间
                        if (hours <= 72L) {
                            dataStringTime = days + "天前";
                        }
                    }
                } else {
                    dataStringTime = "未知";
                }
            } catch (ParseException e) {
                e.printStackTrace();
                dataStringTime = "未知";
            }
        } else {
            dataStringTime = "未知";
        }
        timeText.setText(dataStringTime);
        // A middle dot goes before the city name. An empty name clears the field so that no lone
        // dot is left from a previous bind.
        String cityPlace = ToastUtils.getCityName(dynamic.getCityId());
        if (TextUtils.isEmpty(cityPlace)) {
            cityText.setText("");
        } else {
            cityText.setText("·" + cityPlace);
        }

        //动态图片
        List<OwnImageInfo> images = dynamic.getDynamicOwnImageVos();
        // The image count picks the layout. None hides both image areas, one uses singleImage, and
        // two shows first and second. Three or more shows the first three and ignores the rest.
        // Each branch resets the visibility of the views it uses, because recycled rows keep their
        // old state.
        if (images == null || images.size() == 0)
        {
            this.singleImage.setVisibility(View.GONE);
            this.imageContainer.setVisibility(View.GONE);
        }
        else if (images.size() == 1)
        {
            this.imageContainer.setVisibility(View.GONE);
            this.singleImage.setVisibility(View.VISIBLE);
            loadImage(images.get(0), this.singleImage);
        }
        else if (images.size() == 2)
        {
            this.singleImage.setVisibility(View.GONE);
            this.imageContainer.setVisibility(View.VISIBLE);
            this.firstImage.setVisibility(View.VISIBLE);
            this.secondImage.setVisibility(View.VISIBLE);
            this.thirdImage.setVisibility(View.GONE);

            loadImage(images.get(0), this.firstImage);
            loadImage(images.get(1), this.secondImage);
        }
        else
        {
            this.singleImage.setVisibility(View.GONE);
            this.imageContainer.setVisibility(View.VISIBLE);
            this.firstImage.setVisibility(View.VISIBLE);
            this.secondImage.setVisibility(View.VISIBLE);
            this.thirdImage.setVisibility(View.VISIBLE);

            loadImage(images.get(0), this.firstImage);
            loadImage(images.get(1), this.secondImage);
            loadImage(images.get(2), this.thirdImage);
        }

        // All four listeners share one ArrayList copy of the images. singleImage and firstImage
        // pass position 0, secondImage passes 1 and thirdImage passes 2, matching the load order
        // above.
        if (images != null && images.size() > 0)
        {
            ArrayList imageList = new ArrayList(images.size());
            imageList.addAll(images);
            this.singleImage.setOnClickListener(new FirstImageClickListener(this, imageList));
            this.firstImage.setOnClickListener(new SecondImageClickListener(this, imageList));
            this.secondImage.setOnClickListener(new MiddleImageClickListener(this, imageList));
            this.thirdImage.setOnClickListener(new LastImageClickListener(this, imageList));
        }

        this.contentText.setText(dynamic.getContent());

        //点赞次数
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(dynamic.getPraiseCount());

        this.praiseCountText.setText(stringBuilder.toString());
        // Puts a drawable on the left of the count. The zeros leave the other three sides empty.
        this.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(2131231084, 0, 0, 0);
        // Uses the same isRemarked() flag that the more menu label and MoreMenuItemClickListener
        // read.
        if (dynamic.isRemarked())
        {
            this.remarkText.setText(2131886258);
        }
        else
        {
            this.remarkText.setText(2131886253);
        }
        // Both listeners are set on every bind. They lead to the detail case in onClick.
        this.remarkText.setOnClickListener(this);

        this.detailLayout.setOnClickListener(this);
    }

    /**
     * Builds the transformation list in order: a top-left label when isFire() is true, a centred
     * icon when getImageType() is 2, then 20-pixel rounded corners last. Glide's
     * MultiTransformation applies them in that sequence. Disk caching is off, and the placeholder
     * shows until the thumbnail arrives.
     */
    public final void loadImage(OwnImageInfo imageInfo, ImageView imageView) {
        String imageUrl = imageInfo.getThumImageUrl();//缩略图url

        List transformations=new ArrayList();
        //阅后即焚时左上角显示图标
        if (imageInfo.isFire()) {
            CornerLabelDrawable cornerLabelDrawable =new CornerLabelDrawable(2131231110, CornerLabelDrawable.Position.TOP_LEFT);
            transformations.add(cornerLabelDrawable);
        }
        //图片类型为2时居中显示图标
        if (imageInfo .getImageType()==2){
            CornerLabelDrawable videoIcon=new CornerLabelDrawable(2131231083,CornerLabelDrawable.Position.CENTER);
            transformations.add(videoIcon);
        }
        RoundedCorners cornersTransModify=new RoundedCorners(20);
        transformations.add(cornersTransModify);

        MultiTransformation transformationsResult=new MultiTransformation<>(transformations);

        Glide.with(fragmentManager).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(2131624046).transform(transformationsResult).into(imageView);
    }

    /**
     * These static accessors let the listener classes in this package read the holder's fragment,
     * post and callback.
     */
    public static Fragment getFragmentManager(DynamicViewHolder holder) {
        return holder.fragmentManager;
    }

    public static DynamicInfo getDynamic(DynamicViewHolder holder) {
        return holder.dynamic;
    }

    public static DynamicListFragment.ItemListener getCallback(DynamicViewHolder holder) {
        return holder.callback;
    }
}
