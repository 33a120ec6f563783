/*
 * Glide listener for the original image of a burn-after-viewing photo, created by
 * ImageLongPressListener during a long press. On success it closes the loading indicator that the
 * press opened and starts the viewing countdown. On failure it closes the indicator and shows an
 * error toast. Both callbacks return false, so Glide still delivers the result to the target as
 * usual.
 */
package app.program.list.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.station.dynamic.MediaBurnHandler;
import app.chat.session.AppConfig;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

public class ImageLoadListener implements RequestListener<Drawable> {
	public final ImageLongPressListener longPressListener;

	public ImageLoadListener(ImageLongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		((MediaBurnHandler) longPressListener.adapter.programCallback).activity.dismissLoading();
		// The value from AppConfig's getColumnCount is the countdown length in seconds, used for
		// both the timer and the first progress label; for example, 5 gives the label "5".
		// programCallback must be a MediaBurnHandler here.
		int readSecond = AppConfig.getInstance().getColumnCount();
		MediaBurnHandler handler = (MediaBurnHandler) longPressListener.adapter.programCallback;
		StationMediaBrowserActivity.startBurnTimer(handler.activity, readSecond);
		StationMediaBrowserActivity.getProgressView(handler.activity).setVisibility(View.VISIBLE);
		StationMediaBrowserActivity.getProgressView(handler.activity).setProgress(0, "" + readSecond);
		return false;
	}

	@Override
	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		((MediaBurnHandler) longPressListener.adapter.programCallback).activity.dismissLoading();
		ToastUtil.makeText(longPressListener.adapter.context, 2131886588, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
		return false;
	}
}
