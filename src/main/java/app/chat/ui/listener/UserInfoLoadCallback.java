/*
 * Applies the chat partner's profile reply to MessageUserActivity. It closes the loading dialog
 * and reports failures. On success it stores the profile on the activity and copies its chatNotice
 * into NimMessageManager. It then sets the record and play icons and the title, and for a frozen
 * account shows a MessageDialog whose confirm action finishes the activity.
 */
package app.chat.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import app.chat.im.NimMessageManager;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.model.UserProfile3;
import app.net.adapter.ApiResponse;
import app.ui.dialog.MessageDialog;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class UserInfoLoadCallback implements Observer<ApiResponse<UserProfile3>> {
    public final MessageUserActivity activity;

    public UserInfoLoadCallback(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<UserProfile3> response) {
        if (MessageUserActivity.getLoadingDialog(activity) != null) {
            MessageUserActivity.getLoadingDialog(activity).dismiss();
        }
        if (response.code != 200) {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showToast(response.message);
            }
        } else {
            // The profile is stored first and everything below reads it back from the activity;
            // null data leaves it null and skips all updates.
            MessageUserActivity.setUserInfo(activity, response.data);
            if (MessageUserActivity.getUserInfo(activity) != null) {
                Logger.logError(MessageUserActivity.getLogTag(activity), "mChatUserInfo.chatNotice = " + MessageUserActivity.getUserInfo(activity).chatNotice);

                // Copied onto NimMessageManager's instance, where code outside this activity can
                // read it.
                NimMessageManager.getInstance().chatNotice = MessageUserActivity.getUserInfo(activity).chatNotice;

                // For a goddess profile the record icon is hidden and the play icon shown.
                // Otherwise the record icon follows faceAuth and the play icon is hidden, e.g.
                // goddess false with faceAuth true shows only the record icon.
                if (MessageUserActivity.getUserInfo(activity).goddess) {
                    MessageUserActivity.getRecordIcon(activity).setVisibility(View.GONE);
                } else {
                    MessageUserActivity.getRecordIcon(activity).setVisibility(MessageUserActivity.getUserInfo(activity).faceAuth ? View.VISIBLE : View.GONE);
                }

                MessageUserActivity.getPlayIcon(activity).setVisibility(MessageUserActivity.getUserInfo(activity).goddess ? View.VISIBLE : View.GONE);

                // 标题显示
                CharSequence name = MessageUserActivity.getUserInfo(activity).nickName;
                MessageUserActivity.getTitleView(activity).setText(name);

                // 账号冻结时弹出提示
                if (MessageUserActivity.getUserInfo(activity).frozenStatus) {
                    // The dialog gets two listeners that hold this callback, so
                    // FrozenAccountExitListener can reach the activity and finish it.
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(R.string.warm_tips);
                    dialog.setMessage(R.string.account_frozen_msg);
                    dialog.confirmListener = new FrozenAccountExitListener(this);
                    dialog.closeListener = new FrozenDialogDismissListener(this);
                    dialog.show();

                }
            }
        }
    }
}
