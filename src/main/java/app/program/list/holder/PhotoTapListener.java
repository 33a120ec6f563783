/*
 * Closes the media browser activity when a photo page is single-tapped.
 */
package app.program.list.holder;

import android.widget.ImageView;

import app.dynamic.model.StationMediaBean;
import app.station.dynamic.MediaBurnHandler;
import app.ui.widget.photo.PhotoTapCallback;

public class PhotoTapListener implements PhotoTapCallback {
	public final MediaPagerAdapter adapter;
	public final StationMediaBean media;

	public PhotoTapListener(MediaPagerAdapter adapter, StationMediaBean media) {
		this.adapter = adapter;
		this.media = media;
	}

	@Override
	public void onPhotoTap(ImageView view, float x, float y) {
		// With no callback the tap is ignored; otherwise the callback must be a MediaBurnHandler,
		// whose activity is finished.
		if (adapter.programCallback != null) {
			// tapping the photo closes the browser
			((MediaBurnHandler) adapter.programCallback).activity.finish();
		}
	}
}
