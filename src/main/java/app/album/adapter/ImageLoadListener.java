/*
 * Glide listener for the full-size image of a burn-after-viewing photo, created by
 * MediaClickListener on a long press. When the image is ready, it hides the browser's loading
 * indicator and picks a viewing time from the user's profile and the app config. It then starts
 * the countdown in AlbumBrowseFragment and shows the progress view. A failed load hides the
 * indicator and shows an error toast instead. Both callbacks reach the fragment through the
 * MediaPagerAdapter listener, cast to AlbumBurnCallback.
 */
package app.album.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumBurnCallback;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.widget.ToastUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milavia.coverface.R;

public class ImageLoadListener implements RequestListener {
    public final MediaClickListener holder;
    public ImageLoadListener(MediaClickListener holder) {
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        AlbumBrowseFragment.hideLoading(((AlbumBurnCallback) this.holder.holder.listener).fragment);
        int gender = AppServices.getInstance().store.getGender();
        boolean isVip = AppServices.getInstance().store.isVip();
        boolean isFaceAuth = AppServices.getInstance().store.isFaceAuth();
        // The viewing time defaults to the getColumnCount config value. A gender-2 user with face
        // auth gets getMaxVideoCount instead, and a gender-1 VIP user gets getMaxSelectCount; any
        // other combination keeps the default.
        int burnTime = AppConfig.getInstance().getColumnCount();
        if (gender == 2 && isFaceAuth) {
            burnTime = AppConfig.getInstance().getMaxVideoCount();
        } else if (gender == 1 && isVip) {
            burnTime = AppConfig.getInstance().getMaxSelectCount();
        }
        AlbumBurnCallback holdertmp = (AlbumBurnCallback) this.holder.holder.listener;
        AlbumBrowseFragment.startCountdown(holdertmp.fragment, burnTime);
        AlbumBrowseFragment.getProgressView(holdertmp.fragment).setVisibility(View.VISIBLE);
        // Progress starts at 0 with burnTime written as its label, so a value of 10 shows "10".
        AlbumBrowseFragment.getProgressView(holdertmp.fragment).update(0, new StringBuilder().append(burnTime).toString());
        // Returning false lets Glide go on and place the drawable into the target ZoomImageView.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
        AlbumBrowseFragment.hideLoading(((AlbumBurnCallback) this.holder.holder.listener).fragment);
        ToastUtil.makeText(this.holder.holder.fragment.getContext(), (int) R.string.photo_fire_error, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        // Returning false leaves the failure to Glide's normal target handling after the toast.
        return false;
    }
}
