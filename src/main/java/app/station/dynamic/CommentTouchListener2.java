/*
 * Gates the comment box of the dynamic detail screen when a touch ends. It runs the current user's
 * checks in order: muted account, dynamic not loaded, owner without a reply target, same gender as
 * the author, and gender 2 without face verification. The first failing check shows a dialog or
 * toast and consumes the event. Returning false lets the box handle the touch as usual.
 */
package app.station.dynamic;

import android.view.MotionEvent;
import android.view.View;

import app.model.User;
import app.chat.session.AppServices;
import app.ui.dialog.PromptDialog;
import app.widget.ToastUtil;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentTouchListener2 implements View.OnTouchListener {

    public final StationDynamicDetailActivity activity;

    public CommentTouchListener2(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is checked, so down and move events pass through and the checks run once
        // per tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            User store = AppServices.getInstance().store;
            if (store != null && store.isMute()){
                PromptDialog dialog = new PromptDialog(activity);
                dialog.closeVisibility = View.GONE;
                dialog.setCanceledOnTouchOutside(false);
                dialog.titleText = "温馨提示";
                dialog.messageText = "你已被系统禁言！";
                dialog.confirmText = "确定";
                dialog.show();
                return true;
            }
            if (StationDynamicDetailActivity.getDynamic(activity) == null) {
                return true;
            }
            // An owner with a picked reply target passes here and skips the gender check. A
            // non-owner is stopped when their gender equals the author's.
            if (store.getId() == StationDynamicDetailActivity.getDynamic(activity).getUserId()) {
                if (StationDynamicDetailActivity.getReplyTarget(activity) == null) {
                    ToastUtil.makeText(activity, "抱歉,不能评论自己").show();
                    return true;
                }
            } else {
                if (store.getGender() == StationDynamicDetailActivity.getDynamic(activity).getGender()) {
                    ToastUtil.makeText(activity, "抱歉,不能评论同性的动态").show();
                    return true;
                }
            }

            // women must pass face verification before commenting
            if (store.getGender() == 2 && !store.isFaceAuth()) {
                // Cancel and outside taps are off, so the single action, whose listener opens the
                // identity screen, is the only way to close the dialog.
                QMUIDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(activity)
                        .setTitle("你还没有进行认证")
                        .setMessage("认证你的真实性后，才能评论")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                ((QMUIDialog.MessageDialogBuilder) dialogBuilder).addAction(0, "马上认证(10秒完成)", 0, new RealIdentityDialogListener(this));
                ((QMUIDialog.MessageDialogBuilder) dialogBuilder).create(R.style.BL_Dialog_warn).show();
                return true;
            }
            return false;
        }
        return false;
    }
}
