/*
 * Bottom "more" panel for MessageUserActivity chat. Clicks on the photo, burn-photo and location
 * rows open the media picker or the location selector, and the cancel row hides the sticker panel.
 * Results come back through onActivityResult and are forwarded to the activity's send methods.
 * burnImage carries the user's choice from the click to the picker result. Location needs
 * fine-location permission: request code 770 links the permission prompt to
 * onRequestPermissionsResult, which then opens the selector with request code 3.
 */
package app.chat.ui.listener;

import app.chat.im.NimMessageUtil;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageLocationSelectActivity;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import java.util.List;

import common.util.ApiClient;
import app.chat.session.AppConfig;
import app.chat.util.Logger;

public class MessageBottomMoreFragment extends BaseNoticeFragment implements View.OnClickListener {

    public LinearLayout photoLayout;
    /**
     * Set from getActivity in onActivityCreated; every send call and sticker call goes through it,
     * so none of them may run before that point.
     */
    public MessageUserActivity activity;

    public LinearLayout locationLayout;
    public LinearLayout burnPhotoLayout;
    public LinearLayout videoLayout;
    public LinearLayout fileLayout;
    public LinearLayout emojiLayout;
    public LinearLayout cancelLayout;

    /**
     * Set by the last photo or burn-photo click, and read when the picker result arrives to choose
     * between sendImageMessage and the NimMessageUtil path.
     */
    public boolean burnImage;
    /**
     * Tag passed to each Logger.logError call in this fragment.
     */
    public String logTag = "MessageBottomMoreFragment";

    /**
     * true opens the picker through ApiClient.openPicker with this fragment as host; false only
     * hides the activity's sticker panel with View.GONE.
     */
    public void setMenuVisible(boolean visible) {
        if (visible) {
            ApiClient.openPicker(this, !visible, false, 1);
        } else {
            activity.setStickerVisible(false, View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MessageUserActivity, or this cast throws ClassCastException.
        activity = (MessageUserActivity) getActivity();

        // rootView must already be set by the base class, because every lookup below reads it.
        photoLayout = rootView.findViewById(R.id.photoLayout);
        cancelLayout = rootView.findViewById(R.id.cancelLayout);
        // map location
        locationLayout = rootView.findViewById(R.id.locationLayout);
        // burn photo
        burnPhotoLayout = rootView.findViewById(R.id.burnPhotoLayout);
        videoLayout = rootView.findViewById(R.id.videoLayout);
        fileLayout = rootView.findViewById(R.id.fileLayout);
        emojiLayout = rootView.findViewById(R.id.emojiLayout);

        // All seven rows share this fragment as their listener, and onClick dispatches on the view
        // id.
        photoLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        burnPhotoLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        emojiLayout.setOnClickListener(this);

        // INVISIBLE, unlike GONE, keeps the burn-photo row's space, so the other rows stay in
        // place when it is hidden.
        if (AppConfig.getInstance().showGif) {
            burnPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            burnPhotoLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError(logTag, "onActivityResult-------->>>1");
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 handles picker results; 3 matches the startActivityForResult calls that open
                // MessageLocationSelectActivity.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the last selected item is sent, so a selection of three sends just the
                    // third, and the list must hold at least one entry.
                    LocalMedia media = selectList.get(selectList.size() - 1);
                    // The cropped path is preferred, and the original path is used when the crop
                    // path is null or empty.
                    String imagePath = media.getCutPath();
                    if (TextUtils.isEmpty(imagePath))
                        imagePath = media.getPath();
                    // On API level 29 exactly, the Android Q path replaces whichever path was
                    // chosen above, crop included; other levels keep the earlier path.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        imagePath = media.getAndroidQToPath();
                    }
                    Logger.logError(logTag, "onActivityResult-url = " + imagePath);
                    // Videos go to sendVideoMessage whatever burnImage holds.
                    if (ApiClient.isVideo(media)) {
                        Logger.logError(logTag, "onActivityResult--->select video");
                        activity.sendVideoMessage(imagePath);
                    } else {
                        Logger.logError(logTag, "onActivityResult--->select photo-isSendBurnImage = " + burnImage);
                        // When burnImage is true the activity's sendImageMessage is used; when
                        // false, a message is built with NimMessageUtil for the activity's netId
                        // and sent through sendMessage2.
                        if (burnImage) {
                            activity.sendImageMessage(imagePath);
                        } else {
                            activity.sendMessage2(NimMessageUtil.sendImageMessage(MessageUserActivity.getNetId(activity), imagePath));
                        }
                    }

                    PictureSelector.obtainMultipleResult(data).clear();
                    break;
                case 3:
                    Logger.logError(logTag, "onActivityResult-------->>>2");
                    // data is read without a null check, so the location screen must return an
                    // intent that carries a PoiItem under this key.
                    PoiItem poiItem = data.getParcelableExtra("SELECT_ADDRESS_KEY");
                    activity.sendLocationMessage(poiItem);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoLayout:
                // The flag is set before the picker opens, because onActivityResult reads it only
                // when the chosen file comes back.
                burnImage = false;
                setMenuVisible(true);
                break;
            case R.id.locationLayout:
                // Without fine-location permission a request with code 770 is made, and the
                // selector opens later from onRequestPermissionsResult; if permission is already
                // granted, the selector opens at once with request code 3.
                if (!ApiClient.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 770);
                } else {
                    startActivityForResult(new Intent(getActivity(), MessageLocationSelectActivity.class), 3);
                }
                break;
            case R.id.burnPhotoLayout:
                burnImage = true;
                setMenuVisible(true);
                break;
            case R.id.cancelLayout:
                setMenuVisible(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 770) {
            // Permission is checked again instead of reading grantResults; if the user denied it,
            // nothing happens.
            if (ApiClient.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                startActivityForResult(new Intent(getActivity(), MessageLocationSelectActivity.class), 3);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.m_fragment_photo_layout;
    }
}
