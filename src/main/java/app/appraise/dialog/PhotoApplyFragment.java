/*
 * Dialog that lets a user send one photo of themselves as an application to view another user's
 * album. The target user id comes from the id argument. Tapping the image opens the gallery
 * picker; onActivityResult stores the chosen file path and previews it, and submit uploads that
 * file through Uploader with PhotoUploadCallback. That callback files the album application, and
 * ApplyResultObserver posts the result and closes this dialog. userId and photoPath are the state
 * shared along that chain.
 */
package app.appraise.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.List;

import app.upload.FileType;
import app.upload.MediaType;
import app.upload.Uploader;
import app.chat.core.GlideImageEngine;
import app.ui.dialog.BaseDialog2;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;
import com.milavia.coverface.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 申请查看用户相册
 */
public class PhotoApplyFragment extends BaseDialog2 implements View.OnClickListener {

    public ImageView photoView;
    public TextView statusText;
    /**
     * Read from the id argument in onCreateView; the upload and result callbacks read it through
     * getUserId.
     */
    public long userId;
    /**
     * Null or empty until a photo is picked; submit refuses to upload while it is empty, and
     * onDestroyView clears it.
     */
    public String photoPath;

    /**
     * Static accessor through which PhotoUploadCallback and ApplyResultObserver read the target
     * user id.
     */
    public static long getUserId(PhotoApplyFragment fragment) {
        return fragment.userId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_apply;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 is the request code passed to forResult below, so only this picker's results are
        // handled; a cancelled pick leaves any earlier photo in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Expects at least one item, as minSelectNum 1 requires; the last item wins, so
            // picking two images keeps only the second.
            LocalMedia media = selectList.get(selectList.size() - 1);
            // Prefers the compressed copy, then the cropped one, then the original path, and takes
            // the first that is not empty.
            photoPath = media.getCompressPath();
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = media.getCutPath();
            }
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = media.getPath();
            }
            PictureSelector.obtainMultipleResult(data).clear();
            // The preview loads with every disk cache strategy and 20-pixel rounded corners into
            // the same image view that opens the picker, so the thumbnail replaces the tap
            // target's content.
            if (photoPath != null) {
                File target = new File(photoPath);
                ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(target).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .transform(new RoundedCorners(20))).into(photoView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps for which isFastClick returns true are dropped before any branch runs.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.photo_apply_close:
                dismiss();
                break;
            case R.id.photo_apply_select:
                // Opens the gallery for images only, with a camera option and compression; the
                // result comes back in onActivityResult under request code 188.
                PictureSelector selector = new PictureSelector(this);
                selector.openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .loadImageEngine(GlideImageEngine.getInstance())
                        // 最大图片选择数量 int
                        .maxSelectNum(2)
                        // 最小选择数量 int
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        // 是否可预览图片
                        .previewImage(false)
                        // 是否显示拍照按钮
                        .isCamera(true)
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .minimumCompressSize(1)// 不压缩的最小图片大小
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.photo_apply_submit:
                // Submitting needs a picked photo; otherwise an info toast asks for a frontal
                // photo and nothing is sent.
                if (TextUtils.isEmpty(photoPath)) {
                    ToastUtil.make(getContext(), "请选择一张正面照片再提交", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
                } else {
                    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
                    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
                    builder.setTipWord("正在加载...");
                    // The loading dialog is only created here; PhotoUploadCallback shows it in
                    // onStart and dismisses it on error or success.
                    QMUITipDialog dialog = builder.create();
                    // The uploader is bound to the view lifecycle owner, and because UploadRequest
                    // is an inner class, it is created through that uploader instance.
                    Uploader uploader = new Uploader(getViewLifecycleOwner());
                    Uploader.UploadRequest request = uploader.new UploadRequest();
                    request.fileType = FileType.UP_LOAD_TYPE_IMG;
                    request.tagType = MediaType.TYPE_ALBUM_APPLY_IMG;
                    // The file is sent as JPEG image content and tagged as an album-apply image.
                    request.mediaType = okhttp3.MediaType.parse("image/jpeg;");
                    request.setFile(photoPath);
                    request.callback = new PhotoUploadCallback(this, dialog);
                    uploader.upload(request);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Expects an arguments bundle; getLong yields 0 when the id key is absent.
        userId = args.getLong("id");
        rootView = inflater.inflate(getLayoutId(), container);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing photoPath means a recreated view starts with no photo chosen, so submit will
        // ask for one again.
        statusText = null;
        photoView = null;
        photoPath = null;
    }

    @Override
    public void initViews(View rootView) {
        TextView subtitle = rootView.findViewById(R.id.photo_apply_subtitle);
        statusText = rootView.findViewById(R.id.photo_apply_status);
        // Sets a fixed notice that the photo sent is destroyed once the other user has viewed it.
        statusText.setText("申请查看需给对方发一张你的照片。你的照片会在对方查看后立刻焚毁");
        // The preview image also acts as the select button; its id is the one the click switch
        // treats as photo selection.
        photoView = rootView.findViewById(R.id.photo_apply_select);
        photoView.setOnClickListener(this);
        rootView.findViewById(R.id.photo_apply_submit).setOnClickListener(this);
        rootView.findViewById(R.id.photo_apply_close).setOnClickListener(this);
    }

}
