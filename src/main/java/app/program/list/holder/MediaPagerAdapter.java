/*
 * Builds the pages of a media browser. Each page is a black FrameLayout that holds a VideoView or
 * a ZoomImageView, with overlays stacked in the order they are added. Overlays carry fixed view
 * IDs, so the listeners created here can later find, add and remove them on the same page. Fire
 * media show a blurred image and a fire overlay until viewed, and a tip overlay after that;
 * blurDisabled makes them behave like ordinary media. Listeners reach the hosting activity by
 * casting programCallback to MediaBurnHandler.
 */
package app.program.list.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.dynamic.model.MediaMarker;
import app.dynamic.model.StationMediaBean;
import app.ui.widget.photo.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

import com.milavia.coverface.R;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
	/**
	 * Compared with getImageType and passed as mediaType; any type other than MEDIA_VIDEO takes
	 * the image branch.
	 */
	static final int MEDIA_VIDEO = 2;
	static final int MEDIA_IMAGE = 1;
	/**
	 * IDs set on child views so that findViewById on one page layout can locate them again.
	 */
	static final int MEDIA_FIRE_OVERLAY = 100;
	static final int MEDIA_PLAY_OVERLAY = 102;
	static final int MEDIA_VIDEO_VIEW = 1001;
	static final int MEDIA_IMAGE_VIEW = 1000;
	static final int MEDIA_IMAGE_BLUR = 1002;
	private static final int MEDIA_PLAY_BUTTON = 105;
	public Context context;
	public List<StationMediaBean> mediaList;
	public View currentView;
	public boolean blurDisabled = false;
	/**
	 * Cast to MediaBurnHandler by the listeners to reach the activity and to report burns.
	 */
	public MediaMarker programCallback;
	public long programId;

	public MediaPagerAdapter(Context context, boolean disable, long programId, List<StationMediaBean> mediaList, MediaMarker callback) {
		this.context = context;
		this.programId = programId;
		this.mediaList = mediaList;
		this.programCallback = callback;
		this.blurDisabled = disable;
	}

	public final void loadImageInto(ViewGroup container, ZoomImageView imageView, String url) {
		// Used for fire photos that were already viewed: it loads the blurred URL and adds a tip
		// overlay with image text (type 1). Neither this load nor any other load here writes to
		// the disk cache.
		Glide.with(context).asDrawable().load(url).placeholder(2131231140).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
		showTipOverlay(container, 1);
	}

	public final void removeBlurPlaceholder(FrameLayout container) {
		if (container != null) {
			// Null-safe; VideoPreparedListener calls it so the prepared video is no longer
			// covered.
			View view = container.findViewById(MEDIA_IMAGE_BLUR);
			if (view != null) {
				container.removeView(view);
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// instantiateItem may return null for an out-of-range position, hence the checks.
		if (object != null) {
			if (object instanceof View) {
				container.removeView((View)object);
			}
		}
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		if (position >= mediaList.size()) {
			return null;
		}
		StationMediaBean media = mediaList.get(position);

		// The layout is added to the container here, as PagerAdapter requires, and the layout
		// itself is the page object.
		FrameLayout layout = new FrameLayout(this.context);
		layout.setBackgroundColor(Color.BLACK);
		container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		if (media.getImageType() == MEDIA_VIDEO) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			VideoView videoView = new VideoView(layout.getContext());
			videoView.setId(MEDIA_VIDEO_VIEW);
			layout.addView(videoView, params);
			videoView.setOnClickListener(new VideoClickListener(this, videoView, layout, media));
			videoView.requestFocus();
			videoView.setOnErrorListener(new VideoErrorListener(this, layout));
			videoView.setOnPreparedListener(new VideoPreparedListener(this, layout));
			videoView.setOnCompletionListener(new VideoCompletionListener(this, videoView, media, layout));
			// Later FrameLayout children draw on top. The image placeholder added next therefore
			// covers the VideoView until the video is prepared, and the play button, added last,
			// stays clickable.
			if (media.isFire() && !blurDisabled) {
				// burn-after-viewing video: show blur image placeholder
				addBlurPlaceholder(layout, media.getBlurImageUrl());
				// already viewed: show tip; otherwise show fire overlay and play button
				if (media.isFired()) {
					// A viewed fire video gets no play button, so it cannot be replayed on this
					// page.
					showTipOverlay(layout, MEDIA_VIDEO);
				} else {
					showFireOverlay(layout, MEDIA_VIDEO);
					addPlayButton(layout, videoView, media.getVideoUrl());
				}
			} else {
				// For ordinary video, or when blurDisabled is set, the original image acts as a
				// cover under the play button.
				addBlurPlaceholder(layout, media.getOriImageUrl());
				addPlayButton(layout, videoView, media.getVideoUrl());
			}
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			// add zoom view for photo
			ZoomImageView imageView = new ZoomImageView(layout.getContext());
			imageView.setId(MEDIA_IMAGE_VIEW);
			layout.addView(imageView, params);
			imageView.setOnPhotoTapListener(new PhotoTapListener(this, media));
			// A long press reveals an unviewed fire photo and releasing it burns the photo;
			// ImageLongPressListener does both.
			imageView.setOnLongPressListener(new ImageLongPressListener(this, media, layout, imageView));

			if (media.isFire() && !blurDisabled) {
				if (media.isFired()) {
					loadImageInto(layout, imageView, media.getBlurImageUrl());
				} else {
					// show blur url
					String url = media.getBlurImageUrl();
					// Blurred image with the fire overlay on top; there is no tip overlay yet.
					Glide.with(context).asDrawable().load(url).placeholder(2131231140).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
					// show fire overlay
					showFireOverlay(layout, MEDIA_IMAGE);
				}
			} else {
				String url = media.getOriImageUrl();
				String thumbUrl = media.getThumImageUrl();
				// Ordinary photo: the thumbnail request runs alongside and is shown until the
				// original arrives.
				Glide.with(context).asDrawable().load(url)
						.thumbnail(Glide.with(context).asDrawable().load(thumbUrl))
						.placeholder(2131231140).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
			}
		}
		return layout;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Forwards to the View-based overload before remembering the object as the current page.
		setPrimaryItem((View) container, position, object);
		currentView = (View)object;
	}

	@SuppressLint("InflateParams")
	public final void showTipOverlay(ViewGroup parent, int mediaType) {
		// Added at most once per page; only the video type changes the inflated text.
		View view = parent.findViewById(MEDIA_PLAY_OVERLAY);
		if (view == null) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view = LayoutInflater.from(context).inflate(2131493092, null);
			view.setId(MEDIA_PLAY_OVERLAY);
			parent.addView(view, params);
			TextView playTxt = view.findViewById(R.id.image_play_txt);
			if (mediaType == MediaPagerAdapter.MEDIA_VIDEO) {
				playTxt.setText(2131887094);
			}
		}
	}

	/**
	 * 增加占位图
	 */
	public final void addBlurPlaceholder(FrameLayout parent, String imageUrl) {
		// Each call adds a new full-size ImageView on top of the current children.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setId(MEDIA_IMAGE_BLUR);
		parent.addView(imageView, params);
		Glide.with(context).asDrawable().load(imageUrl).placeholder(2131231140).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
	}

	/**
	 * 增加播放按钮
	 */
	public final void addPlayButton(FrameLayout parent, VideoView videoView, String videoUrl) {
		// VideoPlayClickListener removes this button on click, and VideoClickListener adds a new
		// one on pause.
		ImageButton imageButton = new ImageButton(parent.getContext());
		imageButton.setImageDrawable(QMUIDrawableHelper.getVectorDrawable(parent.getContext(), 2131231083));
		imageButton.setId(MEDIA_PLAY_BUTTON);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		parent.addView(imageButton, params);
		imageButton.setOnClickListener(new VideoPlayClickListener(this, parent, videoView, videoUrl));
	}

	/**
	 * 移除播放按钮
	 */
	public final void removePlayButton(FrameLayout parent) {
		if (parent != null) {
			View view = parent.findViewById(MEDIA_PLAY_BUTTON);
			if (view != null) {
				parent.removeView(view);
			}
		}
	}

	@SuppressLint("InflateParams")
	public final void showFireOverlay(ViewGroup parent, int mediaType) {
		// Added at most once per page; for video the title and description are replaced.
		View view = parent.findViewById(MEDIA_FIRE_OVERLAY);
		if (view == null) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view = LayoutInflater.from(context).inflate(2131493091, null);
			view.setId(MEDIA_FIRE_OVERLAY);
			parent.addView(view, params);
			if (mediaType == MediaPagerAdapter.MEDIA_VIDEO) {
				TextView titleTxt = view.findViewById(R.id.video_fire_title);
				titleTxt.setText(2131886213);
				TextView descTxt = view.findViewById(R.id.video_fire_desc);
				descTxt.setText(2131886247);
			}
		}
	}

	public final void hideFireOverlay(ViewGroup parent) {
		// Does nothing when the overlay is absent, so the long press, the release and the prepared
		// video can each call it.
		View view = parent.findViewById(MEDIA_FIRE_OVERLAY);
		if (view != null) {
			parent.removeView(view);
		}
	}
}
