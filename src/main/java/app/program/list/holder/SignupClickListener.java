/*
 * Handles the sign-up button on a program card by checking rules in order. A program posted by the
 * same gender is refused with a toast. A user with gender value 2 who has not passed face
 * verification gets a dialog leading to RealIdentityActivity. Everyone else gets a
 * FrontPhotoFragment for the program's id.
 */
package app.program.list.holder;

import android.os.Bundle;
import android.view.View;

import app.model.User;
import app.station.dynamic.FrontPhotoFragment;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class SignupClickListener implements View.OnClickListener {
    public final ProgramViewHolder holder;
    public final User user;

    public SignupClickListener(ProgramViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // Programs posted by the same gender can't be signed up for
        if (ProgramViewHolder.getProgram(holder).getGender() == this.user.getGender()) {
            ToastUtil.makeText(ProgramViewHolder.getListener(holder).getContext(), "抱歉，不能报名同性发布的节目").show();
            return;
        }
        // Only gender value 2 is gated by face verification; other values go straight on to the
        // sign-up dialog.
        if (this.user.getGender() == 2 && !this.user.isFaceAuth()) {
            QMUIDialog.MessageDialogBuilder t = new QMUIDialog.MessageDialogBuilder(ProgramViewHolder.getListener(holder).getContext());
            t.setMessage("通过真人认证后即可免费报名!");
            // Back presses and outside taps cannot close this dialog, so its single action is the
            // only way out.
            t.setCancelable(false);
            t.setCanceledOnTouchOutside(false);
            t.addAction(0, "马上认证", 0, new RealIdentityDialogAction(this));
            t.create(2131951870).show();
            return;
        }
        long id = ProgramViewHolder.getProgram(holder).getId();
        final FrontPhotoFragment dialog = new FrontPhotoFragment();
        Bundle b = new Bundle();
        // The program id travels in the fragment arguments under the key "id".
        b.putLong("id", id);
        dialog.setArguments(b);
        dialog.show(ProgramViewHolder.getListener(holder).getParentFragmentManager(), "fragment_program_signup");
    }
}
