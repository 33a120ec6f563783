package app.program.list.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.station.dynamic.MediaBurnHandler;
import app.chat.session.AppConfig;
import app.ui.ToastUtil;

import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

/**
 * Finishes the full-image load started when a long press ends; both outcomes dismiss the loading
 * shown there.
 */
public class ImageLoadListener implements c.e.a.h.e_2 {
	public final ImageLongPressListener longPressListener;

	public ImageLoadListener(ImageLongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	@Override
	public boolean a(Object resource, Object model, c.e.a.h.a.h_2 target, c.e.a.d.a_2 dataSource, boolean isFirstResource) {
		Drawable d = (Drawable) resource;
		((MediaBurnHandler) longPressListener.adapter.programCallback).activity.dismissLoading();
		// The countdown seconds come from AppConfig's column count and are shown as text, so 5
		// shows "5".
		int readSecond = AppConfig.getInstance().getColumnCount();
		MediaBurnHandler handler = (MediaBurnHandler) longPressListener.adapter.programCallback;
		StationMediaBrowserActivity.setReadSecond(handler.activity, readSecond);
		StationMediaBrowserActivity.getCountdownView(handler.activity).setVisibility(View.VISIBLE);
		StationMediaBrowserActivity.getCountdownView(handler.activity).setText(0, "" + readSecond);
		return false;
	}

	@Override
	public boolean a(@Nullable c.e.a.d.b.A e, Object model, c.e.a.h.a.h_2 target, boolean isFirstResource) {
		((MediaBurnHandler) longPressListener.adapter.programCallback).activity.dismissLoading();
		// On failure only the error toast is shown; no countdown is set or made visible.
		ToastUtil.makeText(longPressListener.adapter.context, 2131886588, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
		return false;
	}
}
