/*
 * Pages a list of ImgUrlBean images in a ViewPager. Each page is a black FrameLayout with a
 * zoomable image that loads the original URL with the thumbnail as a preview; it falls back to the
 * thumbnail alone, then to the default drawable. Tapping any page goes to PhotoTapListener2, which
 * closes the preview through the listener's fragment.
 */
package app.album.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.social.request.FavoriteMarker;
import app.social.request.ImgUrlBean;
import app.ui.widget.photo.ZoomImageView;

import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PreviewPagerAdapter extends PagerAdapter {

    /**
     * Filled by copying the constructor list's elements, so later adds or removes on the caller's
     * list do not change the page count.
     */
    public List<ImgUrlBean> previewItems = new ArrayList<>();
    /**
     * PhotoTapListener2 casts this to AlbumFiredListener whenever it is not null.
     */
    public FavoriteMarker listener;

    public PreviewPagerAdapter(List<ImgUrlBean> list, FavoriteMarker listener) {
        this.previewItems.addAll(list);
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the page container returned from instantiateItem.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return previewItems.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Out-of-range positions, including negative ones, produce no page.
        if ((position >= previewItems.size()) || position < 0) {
            return null;
        }
        ImgUrlBean imgUrlBean = previewItems.get(position);

        // Pages and Glide loads here use the ViewPager's context, since this adapter holds no
        // fragment.
        FrameLayout subContainer = new FrameLayout(container.getContext());
        subContainer.setBackgroundColor(0xFF000000);

        container.addView(subContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        ZoomImageView imageView = new ZoomImageView(container.getContext());
        subContainer.addView(imageView, params);

        // Source choice, for example: an empty origImg with a thumbImg set loads only the
        // thumbnail, and both empty loads image_defaut by resource id; disk caching is off in
        // every case.
        if (container.getContext() != null) {
            if (!TextUtils.isEmpty(imgUrlBean.origImg)) {
                // The thumbnail request runs alongside and is shown until the original arrives.
                RequestBuilder operation = Glide.with(container.getContext()).load(imgUrlBean.origImg);
                operation = operation.thumbnail(Glide.with(container.getContext())
                        .load(imgUrlBean.thumbImg));
                ((RequestBuilder) ((RequestBuilder) operation.placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            } else if (!TextUtils.isEmpty(imgUrlBean.thumbImg)) {
                RequestBuilder operation = Glide.with(container.getContext()).load(imgUrlBean.thumbImg);
                ((RequestBuilder) ((RequestBuilder) operation.placeholder(R.drawable.image_defaut)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            } else {
                RequestBuilder operation = Glide.with(container.getContext()).load(Integer.valueOf(R.drawable.image_defaut));
                ((RequestBuilder) operation.diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            }
        }

        // Every page gets the same tap behaviour, which closes the preview.
        imageView.setOnPhotoTapListener(new PhotoTapListener2(PreviewPagerAdapter.this));
        return subContainer;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page views are their own keys.
        return view == object;
    }
}
