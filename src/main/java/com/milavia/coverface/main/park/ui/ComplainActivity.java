/*
 * Builds a complaint form against another user: the user picks one of seven reasons in a list,
 * attaches up to three screenshots in fixed slots and may type text, then submit uploads the
 * images and sends the complaint. Pictures come from openGallery, return to onActivityResult and
 * are kept as file paths in imagePaths, with each slot's picture view and delete button kept in
 * step. The chosen reason lives in TypeAdapter.selectedType. The public static helpers expose the
 * activity's fields and actions by taking the activity as an argument. submit hands the image
 * uploads and a ComplaintUploadCallback to a worker thread, and uploadComplaint sends the final
 * request.
 */
package com.milavia.coverface.main.park.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionActivity;
import app.user.list.UserService2;
import app.social.request.ComplainReq;
import app.appraise.dialog.ComplainClearFirstListener;
import app.appraise.dialog.ComplainClearSecondListener;
import app.appraise.dialog.ComplainClearThirdListener;
import app.appraise.dialog.ComplainCloseListener;
import app.appraise.dialog.ComplainImageClickListener;
import app.appraise.dialog.ComplainPickPhotoListener;
import app.appraise.dialog.ComplainSubmitClickListener;
import app.appraise.dialog.ComplainSubmitObserver;
import app.appraise.dialog.ComplainTypeClickListener;
import app.appraise.dialog.ComplainVideoClickListener;
import app.appraise.dialog.ComplaintUploadCallback;
import app.chat.core.GlideImageEngine;
import app.model.ComplainType;
import app.upload.FileType;
import app.upload.MediaType;
import app.upload.Uploader;
import app.chat.session.AppServices;
import app.widget.ToastUtil;
import common.util.ApiClient;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends SessionActivity {

    /**
     * Read from the "biz" extra, 0 when absent, and sent as the request's biz id.
     */
    public int bizType;
    /**
     * The user being reported, read from the "id" extra, 0 when absent.
     */
    public long userId;

    public RecyclerView typeList;
    public EditText contentInput;

    public ViewGroup picContainer1;
    public ViewGroup picContainer2;
    public ViewGroup picContainer3;

    public ImageView picView1;
    public ImageView picView2;
    public ImageView picView3;

    public ImageButton picDeleteButton1;
    public ImageButton picDeleteButton2;
    public ImageButton picDeleteButton3;

    public TypeAdapter typeAdapter;

    /**
     * Three slots in the order of the three picture views; a null or empty entry means the slot is
     * empty and is skipped on upload.
     */
    public String[] imagePaths;

    /**
     * The extra keys "id" and "biz" must match the keys onCreate reads back.
     */
    public static void start2(Context context, long userId, int bizType) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("biz", bizType);
        context.startActivity(intent);
    }

    /**
     * The complaint type is sent by its numeric value from getValue, not by its enum position, and
     * the session token from the store goes with the request; the response is handed to a
     * ComplainSubmitObserver bound to this activity.
     */
    public final void uploadComplaint(long userId, int bizType, ComplainType complainType, List<String> urls, String content) {
        UserService2 service = ApiClient.getInstance().create(UserService2.class);
        String token = AppServices.getInstance().store.getAqsToken();
        ComplainReq req = new ComplainReq();
        req.setBizId(bizType);
        req.setComplainId(complainType.getValue());
        req.setContent(content);
        req.setImageUrls(urls);
        req.setOtherUserId(userId);
        service.complainUser(token, req).observe(this, new ComplainSubmitObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_activity_complain);

        Intent intent = this.getIntent();
        this.userId = intent.getLongExtra("id", 0L);
        this.bizType = intent.getIntExtra("biz", 0);

        // The array must exist before initView wires any listener and before any result arrives,
        // because onActivityResult and submit index it directly.
        imagePaths = new String[3];
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_complain);
        toolbar.setNavigationOnClickListener(new ComplainCloseListener(this));

        TextView submitView = (TextView) toolbar.findViewById(R.id.complain_submit);
        submitView.setOnClickListener(new ComplainSubmitClickListener(this));

        TextView infoLabel = (TextView) this.findViewById(R.id.complain_info_label);

        // Only a stored gender value of 2 hides the refund notice; any other value shows it, and
        // Html.fromHtml renders the font tag as coloured text.
        int gender = AppServices.getInstance().store.getGender();
        if (gender == 2) {
            infoLabel.setVisibility(View.GONE);
        } else {
            String text = "如果你72小时内向她支付过<font color=\'#D3365B\'>解锁私聊/查看相册</font>费用,则核实举报属实后，系统将自动退还相关的支付金额";
            infoLabel.setText(Html.fromHtml(text));
        }


        // The adapter is created before the list is wired, and the list is laid out vertically
        // without reversal.
        this.typeAdapter = new TypeAdapter(this);
        this.typeList = (RecyclerView) this.findViewById(R.id.complain_type_list);
        this.typeList.setAdapter(this.typeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.typeList.setLayoutManager(layoutManager);

        this.picContainer1 = (ViewGroup) this.findViewById(R.id.complain_pic_container_1);
        this.picContainer2 = (ViewGroup) this.findViewById(R.id.complain_pic_container_2);
        this.picContainer3 = (ViewGroup) this.findViewById(R.id.complain_pic_container_3);

        // Each container holds children with the same ids, so the picture and delete views are
        // looked up inside their own container; a lookup on the activity would return the first
        // match every time.
        this.picView1 = this.picContainer1.findViewById(R.id.complain_pic_container_pic);
        this.picView2 = this.picContainer2.findViewById(R.id.complain_pic_container_pic);
        this.picView3 = this.picContainer3.findViewById(R.id.complain_pic_container_pic);

        this.picDeleteButton1 = this.picContainer1.findViewById(R.id.complain_pic_container_delete);
        this.picDeleteButton2 = this.picContainer2.findViewById(R.id.complain_pic_container_delete);
        this.picDeleteButton3 = this.picContainer3.findViewById(R.id.complain_pic_container_delete);

        // All slots start empty, so the delete buttons stay hidden until onActivityResult fills a
        // slot and shows its button.
        this.picDeleteButton1.setVisibility(View.GONE);
        this.picDeleteButton2.setVisibility(View.GONE);
        this.picDeleteButton3.setVisibility(View.GONE);

        // Each picture slot and each delete button gets its own listener class, so a click always
        // reaches the handler for that slot.
        this.picView1.setOnClickListener(new ComplainImageClickListener(this));
        this.picView2.setOnClickListener(new ComplainVideoClickListener(this));
        this.picView3.setOnClickListener(new ComplainPickPhotoListener(this));

        this.picDeleteButton1.setOnClickListener(new ComplainClearFirstListener(this));
        this.picDeleteButton2.setOnClickListener(new ComplainClearSecondListener(this));
        this.picDeleteButton3.setOnClickListener(new ComplainClearThirdListener(this));

        this.contentInput = (EditText) this.findViewById(R.id.complain_content_input);
    }

    /**
     * Seven fixed rows, one per complaint reason, where the row at position p stands for reason
     * value p+1; the current choice is held in selectedType, which submit reads.
     */
    public class TypeAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;

        /**
         * Starts as COMPLAIN_TYPE_NONE, so no row is highlighted and submit rejects the form until
         * a reason is chosen.
         */
        public ComplainType selectedType;

        public TypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            selectedType = ComplainType.COMPLAIN_TYPE_NONE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.page_list_complain_item, parent, false);
            // A listener is attached once per created row view and bound to this adapter; which
            // position the row shows is known only through the tag set in onBindViewHolder.
            itemView.setOnClickListener(new ComplainTypeClickListener(TypeAdapter.this));
            return new TypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            // The tag is rewritten on every bind because RecyclerView reuses holders across
            // positions; a stale tag would name the wrong reason.
            typeViewHolder.itemView.setTag(new Integer(position));
            // Positions are zero-based while reason values start at 1: position 0 maps to value 1
            // and position 6 to value 7.
            int type = position + 1;
            ComplainType convertType = ComplainType.convert(type);
            boolean selected = selectedType.getValue() == type;
            // The label is picked by the enum constant's ordinal, not its value, so the mapping
            // follows the declaration order in ComplainType; ordinals 1 to 6 get their own strings
            // and any other ordinal, 7 included, shows the fake-message label.
            switch (convertType.ordinal()) {
                case 1:
                    typeViewHolder.label.setText(R.string.complain_label_app_abuse);
                    break;
                case 2:
                    typeViewHolder.label.setText(R.string.complain_label_app_credit_not_fit);
                    break;
                case 3:
                    typeViewHolder.label.setText(R.string.complain_label_app_blackmail);
                    break;
                case 4:
                    typeViewHolder.label.setText(R.string.complain_label_app_improper_content);
                    break;
                case 5:
                    typeViewHolder.label.setText(R.string.complain_label_app_behaviour);
                    break;
                case 6:
                    typeViewHolder.label.setText(R.string.complain_label_app_fake_photo);
                    break;
                case 7:
                default:
                    typeViewHolder.label.setText(R.string.complain_label_app_fake_message);
                    break;
            }
            // Both branches set the state, so a recycled row never keeps the highlight from the
            // position it showed before.
            if (selected) {
                typeViewHolder.icon.setSelected(true);
            } else {
                typeViewHolder.icon.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at seven, so positions 0 to 6 cover reason values 1 to 7.
            return 7;
        }
    }

    private class TypeViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public TypeViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.complain_type_radio);
            this.label = itemView.findViewById(R.id.complain_type_label);
        }
    }

    /**
     * Shows the loading indicator, passing the message to showLoading as its text.
     */
    public static void showMessage(ComplainActivity activity, String message) {
        activity.showLoading(message);
    }

    /**
     * Closes the loading indicator; stopLoading makes the same call.
     */
    public static void dismissLoading(ComplainActivity activity) {
        activity.dismissLoading();
    }

    public static long getUserId(ComplainActivity activity) {
        return activity.userId;
    }

    public static int getBizType(ComplainActivity activity) {
        return activity.bizType;
    }

    /**
     * Returns the live array, not a copy, so writes made through it change the slots that submit
     * reads.
     */
    public static String[] getImagePaths(ComplainActivity activity) {
        return activity.imagePaths;
    }

    /**
     * Forwards to uploadComplaint with the arguments unchanged.
     */
    public static void submitComplaint(ComplainActivity activity, long userId, int bizType, ComplainType type, List<String> urls, String content) {
        activity.uploadComplaint(userId, bizType, type, urls, content);
    }

    public static ImageView getPicView1(ComplainActivity activity) {
        return activity.picView1;
    }

    public static ImageButton getPicDeleteButton1(ComplainActivity activity) {
        return activity.picDeleteButton1;
    }

    public static ImageView getPicView2(ComplainActivity activity) {
        return activity.picView2;
    }

    public static ImageButton getPicDeleteButton2(ComplainActivity activity) {
        return activity.picDeleteButton2;
    }

    public static ImageView getPicView3(ComplainActivity activity) {
        return activity.picView3;
    }

    public static ImageButton getPicDeleteButton3(ComplainActivity activity) {
        return activity.picDeleteButton3;
    }

    public static void stopLoading(ComplainActivity activity) {
        activity.dismissLoading();
    }

    /**
     * Checks run in order: a reason must be chosen, then at least one slot must hold a path; a
     * toast explains the first check that fails and nothing is uploaded. The text may be empty.
     */
    public static void submit(ComplainActivity activity) {
        String content = activity.contentInput.getText().toString();
        ComplainType type = activity.typeAdapter.selectedType;
        String[] imagePaths = getImagePaths(activity);

        if (type == ComplainType.COMPLAIN_TYPE_NONE) {
            ToastUtil.makeToast(activity, "请选择一个举报原因", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else if (TextUtils.isEmpty(imagePaths[0]) && TextUtils.isEmpty(imagePaths[1]) && TextUtils.isEmpty(imagePaths[2])) {
            ToastUtil.makeToast(activity, "请提供相关截图,以便我们核实跟进", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else {
            // Starts empty and is passed to the callback together with the reason and the text.
            ArrayList<String> list = new ArrayList<>();
            ArrayList<Uploader.UploadRequest> uploadRequests = new ArrayList<>();

            Uploader uploader = new Uploader(activity);
            // Requests are built in slot order 0 to 2 and empty slots are skipped; for paths
            // {null, "a", "b"} this gives two requests, first for "a" and then for "b".
            for (int i = 0; i < 3; i++) {
                if (!TextUtils.isEmpty(imagePaths[i])) {
                    Uploader.UploadRequest request = uploader.new UploadRequest();
                    request.fileType = FileType.UP_LOAD_TYPE_IMG;
                    request.tagType = MediaType.TYPE_COMPLAIN_IMG;
                    // Every image is sent as image/jpeg, whatever the file's actual format.
                    request.mediaType = okhttp3.MediaType.parse("image/jpeg;");
                    request.setFile(imagePaths[i]);
                    // No per-request callback is set; the batch task receives the
                    // ComplaintUploadCallback instead.
                    request.callback = null;
                    uploadRequests.add(request);
                }
            }

            ComplaintUploadCallback callback = new ComplaintUploadCallback(activity, list, type, content);
            if (uploadRequests.size() == 0) {
                callback.submitComplaint();
            } else {
                int size = uploadRequests.size();
                // This check throws IllegalStateException off the main thread before any loading
                // indicator is shown or any thread is started.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Uploader must start in main Thread");
                }
                // The loading indicator is shown before the worker thread starts.
                showMessage(callback.activity, "正在提交");
                if (size == 0) {
                    callback.submitComplaint();
                }
                // Uploads run on a worker thread and report back through the main-thread handler
                Handler handler = new Handler(Looper.getMainLooper());
                new Thread(uploader.new BatchUploadTask(handler, activity, uploadRequests, callback)).start();
            }
        }
    }

    /**
     * Opens an image-only multi-select picker allowing from 1 to maxNumber pictures in a
     * four-column grid, with preview, no camera, no crop and compression on. The choice returns to
     * onActivityResult under requestCode, and only 1001, 1002 or 1003 change a slot.
     */
    public void openGallery(int maxNumber, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(maxNumber)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(1)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The number of picked items decides below how many slots are filled.
        List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
        int size = selectedList.size();
        String message = "choose complain result code:" + requestCode + " size:" + size;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1001 fills from slot 0. Slots after the last picked image are set to null
                // and show the add icon, so old paths are not uploaded. Picking more than three
                // changes nothing.
                case 1001:

                    if (size == 1) {
                        this.imagePaths[0] = this.showPicture(this.picView1, selectedList.get(0));
                        this.imagePaths[1] = null;
                        this.imagePaths[2] = null;
                        this.picView2.setImageResource(R.drawable.ic_btn_pic_add);
                        this.picDeleteButton2.setVisibility(View.GONE);
                        this.picView3.setImageResource(R.drawable.ic_btn_pic_add);
                        this.picDeleteButton3.setVisibility(View.GONE);
                        this.picDeleteButton1.setVisibility(View.VISIBLE);
                    } else if (size == 2) {
                        this.imagePaths[0] = this.showPicture(this.picView1, selectedList.get(0));
                        this.imagePaths[1] = this.showPicture(this.picView2, selectedList.get(1));
                        this.imagePaths[2] = null;
                        this.picView3.setImageResource(R.drawable.ic_btn_pic_add);
                        this.picDeleteButton3.setVisibility(View.GONE);
                        this.picDeleteButton1.setVisibility(View.VISIBLE);
                        this.picDeleteButton2.setVisibility(View.VISIBLE);
                    } else if (size == 3) {
                        this.imagePaths[0] = this.showPicture(this.picView1, selectedList.get(0));
                        this.imagePaths[1] = this.showPicture(this.picView2, selectedList.get(1));
                        this.imagePaths[2] = this.showPicture(this.picView3, selectedList.get(2));
                        this.picDeleteButton1.setVisibility(View.VISIBLE);
                        this.picDeleteButton2.setVisibility(View.VISIBLE);
                        this.picDeleteButton3.setVisibility(View.VISIBLE);
                    }
                    PictureSelector.obtainMultipleResult(data).clear();

                    break;

                // Code 1002 starts at slot 1 and leaves slot 0 as it was: one picture clears slot
                // 2, two pictures fill slots 1 and 2, and any other count changes nothing.
                case 1002:

                    if (size == 1) {
                        this.imagePaths[1] = this.showPicture(this.picView2, selectedList.get(0));
                        this.imagePaths[2] = null;
                        this.picView3.setImageResource(R.drawable.ic_btn_pic_add);
                        this.picDeleteButton3.setVisibility(View.GONE);
                        this.picDeleteButton2.setVisibility(View.VISIBLE);
                    } else if (size == 2) {
                        this.imagePaths[1] = this.showPicture(this.picView2, selectedList.get(0));
                        this.imagePaths[2] = this.showPicture(this.picView3, selectedList.get(1));
                        this.picDeleteButton2.setVisibility(View.VISIBLE);
                        this.picDeleteButton3.setVisibility(View.VISIBLE);
                    }
                    PictureSelector.obtainMultipleResult(data).clear();

                    break;

                // Code 1003 only replaces slot 2, and only when exactly one picture was picked.
                case 1003:

                    if (size == 1) {
                        this.imagePaths[2] = this.showPicture(this.picView3, selectedList.get(0));
                        this.picDeleteButton3.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    }

    /**
     * Prefers the compressed file and falls back to the original path when the compressed path is
     * null or empty; with compression skipped, for example, getPath is used. The whole file is
     * decoded into a bitmap for the view, and the returned path is the one the caller stores and
     * later uploads.
     */
    public final String showPicture(ImageView imageView, LocalMedia media) {
        String imagePath = media.getCompressPath();
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = media.getPath();
        }
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        return imagePath;
    }
}
