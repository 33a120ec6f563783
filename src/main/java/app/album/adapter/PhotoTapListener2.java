/*
 * Closes the photo preview when an image is tapped, by passing the fragment of the pager's
 * listener to PhotoPreviewFragment.dismissSelf.
 */
package app.album.adapter;

import android.widget.ImageView;

import app.appraise.dialog.AlbumFiredListener;
import app.appraise.dialog.PhotoPreviewFragment;
import app.ui.widget.photo.PhotoTapCallback;

/**
 * 预览图片点击监听器
 * 点击图片时关闭预览页面
 */
public class PhotoTapListener2 implements PhotoTapCallback {
    
    public final PreviewPagerAdapter pager;
    
    public PhotoTapListener2(PreviewPagerAdapter pager) {
        this.pager = pager;
    }
    
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // 关闭当前页面
        if(pager.listener != null){
            // With a null listener a tap does nothing; a non-null listener must be an
            // AlbumFiredListener or the cast throws.
            PhotoPreviewFragment.dismissSelf(((AlbumFiredListener) pager.listener).fragment);
        }
    }
}
