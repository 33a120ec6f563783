package app.program.list.holder;

import android.view.View;
import android.widget.FrameLayout;

import app.dynamic.model.StationMediaBean;
import app.station.dynamic.MediaBurnHandler;
import app.ui.widget.photo.LongPressCallback;
import app.ui.widget.photo.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLongPressListener implements LongPressCallback {
	public final FrameLayout layout;
	public final ZoomImageView imageView;
	public final StationMediaBean media;
	public final MediaPagerAdapter adapter;

	public ImageLongPressListener(MediaPagerAdapter adapter, StationMediaBean media, FrameLayout layout, ZoomImageView imageView) {
		this.adapter = adapter;
		this.media = media;
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void onRelease(View view) {
		// With blur disabled, releasing the press burns nothing.
		if (adapter.blurDisabled) {
			return;
		}
		// Releasing an unfired fire image: the overlay is removed, the blur image reloaded, the
		// burn reported, then the media is marked fired so this runs once.
		if (media.isFire()) {
			if (!media.isFired()) {
				adapter.hideFireOverlay(this.layout);
				adapter.loadImageInto(layout, imageView, media.getBlurImageUrl());
				((MediaBurnHandler) adapter.programCallback).burnMedia(adapter.programId, media);
				media.setFired(true);
			}
		}
	}

	@Override
	public void onLongPress(View view) {
		// Holding loads the original (and starts the countdown) only for fire media still unfired
		// with blur enabled.
		if (!media.isFire()) {
			return;
		}
		if (media.isFire()) {
			if (media.isFired()) {
				return;
			}
		}
		if (adapter.blurDisabled) {
			return;
		}
		adapter.hideFireOverlay(this.layout);
		if (adapter.programCallback != null) {
			((MediaBurnHandler) adapter.programCallback).activity.showLoading("正在加载...");
		}
		Glide.with(adapter.context).load(media.getOriImageUrl()).placeholder(2131231140)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.listener(new ImageLoadListener(this))
				.into(imageView);
	}
}
