/*
 * Decides whether a touch on the comment input may proceed. It checks the current user from
 * AppServices against the program detail held by StationProgramDetailActivity. Returning true
 * consumes the touch and shows a prompt, toast or verification dialog instead; returning false
 * lets the input handle it. The checks run in order: mute, detail loaded, own program or same
 * gender, then face verification for gender 2.
 */
package app.station.dynamic;

import android.view.MotionEvent;
import android.view.View;

import app.chat.session.AppServices;
import app.ui.dialog.PromptDialog;
import app.model.User;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class CommentTouchListener implements View.OnTouchListener {
    public final StationProgramDetailActivity activity;

    public CommentTouchListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is judged, so down and move events pass through and each tap is checked
        // at most once.
        if(event.getAction() != MotionEvent.ACTION_UP){
            return  false;
        }

        // 判断当前用户是否被禁言
        User me = AppServices.getInstance().store;
        if (me!=null&&me.isMute()){
            // Muted users get a prompt with the close control hidden and outside touches disabled,
            // so only its confirm button closes it.
            PromptDialog promptDialog=new PromptDialog(activity);
            promptDialog.closeVisibility = View.GONE;
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.titleText = "温馨提示";
            promptDialog.messageText = "你已被系统禁言！";
            promptDialog.confirmText = "确定";
            promptDialog.show();
            return true;
        }

        if (StationProgramDetailActivity.getDetail(activity) == null) {
            // 数据还没读到呢
            return true;
        }

        // On the user's own program, commenting is allowed only when a reply target user is set;
        // on anyone else's program the gender rule applies instead.
        if (me.getId() == StationProgramDetailActivity.getDetail(activity).getUserId()) {
            // 自己只能评论回复的节目
            if (StationProgramDetailActivity.getTargetUser(activity) == null) {
                ToastUtil.makeToast(activity, "抱歉,不能评论自己").show();
                return true;
            }
        }
        else {
            // 不能评论同性节目
            if (me.getGender() == StationProgramDetailActivity.getDetail(activity).getGender()) {
                ToastUtil.makeToast(activity, "抱歉,不能评论同性的节目").show();
                return true;
            }
        }

        // 判断性别
        if (me.getGender() == 2) {
            // 判断是否有认证
            if (!me.isFaceAuth()) {
                // 没有认证
                QMUIDialog.MessageDialogBuilder dialogBuilder =
                        new QMUIDialog.MessageDialogBuilder(this.activity);
                dialogBuilder.setTitle("你还没有进行认证");
                dialogBuilder.setMessage("认证你的真实性后，才能评论");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setCanceledOnTouchOutside(false);
                // The dialog cannot be cancelled by back or outside touch, so its single action,
                // handled by RealIdentityRedirectListener, is the way out.
                dialogBuilder.addAction(0,
                        "马上认证(10秒完成)",
                        0,
                        new RealIdentityRedirectListener(this)).create(2131951870).show();
                return true;
            }
        }
        return false;
    }
}
