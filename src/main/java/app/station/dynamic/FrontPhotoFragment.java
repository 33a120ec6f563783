/*
 * Dialog where the user picks one front-facing photo and submits it for a given radio id.
 * onCreateView reads the id from the arguments and connects the preview and the two buttons.
 * Tapping the preview opens the gallery picker, whose result comes back in onActivityResult and
 * sets imagePath and the rounded preview. Commit stops without an imagePath; otherwise it uploads
 * the file and hands a PhotoUploadCallback the loading dialog, and that callback reads the radio
 * id back through getRadioId. onDestroyView clears the preview and path, so a recreated view
 * starts with nothing picked.
 */
package app.station.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.chat.core.GlideImageEngine;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;
import app.ui.dialog.BaseDialog2;
import app.upload.FileType;
import app.upload.MediaType;
import app.upload.Uploader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.R;

import java.io.File;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FrontPhotoFragment extends BaseDialog2 implements View.OnClickListener {
   /**
    * Local path of the chosen image; while it is empty or null, commit shows a prompt instead of
    * uploading.
    */
   public String imagePath;
    public ImageView preview;
    /**
     * Read from the "id" argument in onCreateView, so the arguments must be set before the view is
     * created.
     */
    public long radioId;

    /**
     * Static accessor used by PhotoUploadCallback to get the radio id after the upload succeeds.
     */
    public static long getRadioId(FrontPhotoFragment fragment) {
        return fragment.radioId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // -1 is Activity.RESULT_OK, and 188 matches the request code given to forResult in
        // onClick, so any other result is ignored.
        if (resultCode == -1 && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The last selected entry wins, so when two are picked only the later one is used.
            LocalMedia lastLocal = selectList.get(selectList.size() - 1);
            // Path preference is the compressed file, then the cropped one, then the original;
            // each fallback applies only when the previous value is empty.
            this.imagePath = lastLocal.getCompressPath();
            if (TextUtils.isEmpty(this.imagePath)) {
                this.imagePath = lastLocal.getCutPath();
            }
            if (TextUtils.isEmpty(this.imagePath)) {
                this.imagePath = lastLocal.getPath();
            }
            PictureSelector.obtainMultipleResult(data).clear();
            String str = this.imagePath;
            if (str != null) {
                // Shown with 20 px rounded corners and disk caching; a null path leaves the
                // earlier preview in place.
                Glide.with(this).load(new File(str)).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCorners(20)).into(this.preview);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ToastUtils.isFastClick reports as too quick are dropped for every button.
        if (!ToastUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.close_btn:
                    dismiss();
                    return;
                case R.id.commit_btn:
                    if (TextUtils.isEmpty(this.imagePath)) {
                        ToastUtil.make(getContext(), "请选择一张正面照片再提交", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
                        return;
                    }
                    // The loading dialog is only created here; PhotoUploadCallback shows it on
                    // start and dismisses it on error or success.
                    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
                    builder.setTipWord("正在加载...");
                    QMUITipDialog dialog = builder.create();
                    // The uploader receives the view's lifecycle owner, so commit has to run while
                    // the view exists.
                    Uploader uploader = new Uploader(getViewLifecycleOwner());
                    Uploader.UploadRequest request = uploader.new UploadRequest();
                    request.fileType = FileType.UP_LOAD_TYPE_IMG;
                    request.tagType = MediaType.TYPE_CHANNEL_IMG;
                    request.mediaType = okhttp3.MediaType.parse("image/jpeg;");
                    request.setFile(this.imagePath);
                    request.callback = new PhotoUploadCallback(this, dialog);
                    uploader.upload(request);
                    return;
                case R.id.photo:
                    PictureSelector selector = new PictureSelector(this);
                    PictureMimeType.ofImage();
                    // Gallery picker with a camera entry, a four-column grid, compression on and
                    // cropping off; its result returns through onActivityResult with request code
                    // 188.
                    selector.openGallery(1).theme(R.style.picture_android_multi_choice_style).loadImageEngine(GlideImageEngine.getInstance()).maxSelectNum(2).minSelectNum(1).imageSpanCount(4).selectionMode(1).previewImage(false).isCamera(true).isZoomAnim(false).enableCrop(false).compress(true).synOrAsy(true).minimumCompressSize(1).forResult(188);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.radioId = getArguments().getLong("id");
        this.rootView = inflater.inflate(getLayoutId(), container);
        // initViews must run here so the preview and buttons are wired before any click arrives.
        initViews(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.preview = null;
        this.imagePath = null;
    }

    @Override
    public void initViews(View view) {
        // The preview is also the tap target that opens the picker, since it carries the
        // R.id.photo id handled in onClick.
        this.preview = (ImageView) view.findViewById(R.id.photo);
        this.preview.setOnClickListener(this);
        Button commitBtn = (Button) view.findViewById(R.id.commit_btn);
        ImageButton closeBtn = (ImageButton) view.findViewById(R.id.close_btn);
        commitBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.station_front_photo;
    }
}
