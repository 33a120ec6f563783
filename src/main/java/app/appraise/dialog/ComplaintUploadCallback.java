/*
 * Gathers the results of a complaint's image uploads and then files the complaint. Each successful
 * item appends its returned URL to the imageUrls list, so the list order follows the order of the
 * success callbacks. An item error stops the activity's loading indicator and shows the uploader's
 * message, or a default error text when that message is empty. submitComplaint sends the gathered
 * URLs with the report type, the text, and the activity's user id and business type.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import com.milavia.coverface.main.park.ui.ComplainActivity;

import java.util.ArrayList;

import app.model.ComplainType;
import app.upload.UploadError;
import app.upload.UploadListener;
import app.upload.Uploader;
import app.widget.ToastUtil;

public class ComplaintUploadCallback implements UploadListener {

        public final ComplainActivity activity;
        /**
         * Filled in place as items succeed; this is the list that submitComplaint later sends.
         */
        public final ArrayList imageUrls;
        public final ComplainType reportType;
        public final String content;

        public ComplaintUploadCallback(ComplainActivity activity, ArrayList imageUrls, ComplainType reportType, String content) {
            this.activity = activity;
            this.imageUrls = imageUrls;
            this.reportType = reportType;
            this.content = content;
        }

        @Override
        public void onItemSuccess(Uploader.UploadRequest request, String url) {
            {
                final String message = new StringBuilder().append("complain upload img onItemSuccess ,final url: ").append(url).toString();
            }
            imageUrls.add(url);
        }

        @Override
        public void onItemError(Uploader.UploadRequest request, UploadError error, String msg) {
            // The batch stops at the first failure; nothing is submitted.
            ComplainActivity.stopLoading(activity);
            ToastUtil.makeToast(activity, TextUtils.isEmpty(msg) ? "图片上传失败" : msg, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }

        @Override
        public void submitComplaint() {
            ComplainActivity.submitComplaint(activity, ComplainActivity.getUserId(activity), ComplainActivity.getBizType(activity), reportType, imageUrls, content);
        }
    }
