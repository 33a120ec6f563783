/*
 * Handles the sign-up button on a program detail. After the fast-click guard it rejects
 * same-gender programs with a toast. Users of gender 2 without face verification get a
 * non-cancelable dialog handled by IdentityVerifyAction. Everyone else gets FrontPhotoFragment for
 * the program.
 */
package app.station.dynamic;

import android.os.Bundle;
import android.view.View;

import app.model.User;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class SignupDialogClickListener implements View.OnClickListener {
    public final StationProgramDetailActivity activity;

    public final User user;

    public SignupDialogClickListener(StationProgramDetailActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }

        // 实现点击事件 打开popup
        if(StationProgramDetailActivity.getDetail(activity).getGender()==this.user.getGender()){
            // 不能报名同性发布的节目
            ToastUtil.makeToast(activity, "抱歉，不能报名同性发布的节目").show();
            return;
        }

        // 判断用户是否真人认证
        if (user.getGender()==2&&!user.isFaceAuth()){
            //没认证
            QMUIDialog.MessageDialogBuilder builder =  new QMUIDialog.MessageDialogBuilder(this.activity);
            builder.setMessage("通过真人认证后即可免费报名!");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.addAction(0, "马上认证", 0, new IdentityVerifyAction(this)).create(2131951870).show();
            return;
        }

        // The program id goes into the fragment's arguments under key "id", and the fragment is
        // shown with tag "fragment_program_signup" in the activity's fragment manager.
        long id=StationProgramDetailActivity.getDetail(activity).getId();
        FrontPhotoFragment fragment=new FrontPhotoFragment();
        Bundle b = new Bundle();
        b.putLong("id", id);
        fragment.setArguments(b);
        fragment.show(this.activity.getSupportFragmentManager(), "fragment_program_signup");
    }
}
