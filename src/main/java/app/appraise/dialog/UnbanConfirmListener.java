/*
 * Confirm action of the unlock-chat dialog. It dismisses the dialog, shows a loading indicator,
 * and asks the user service to unban chat for the stored user id using the session's token.
 * UnbanResultObserver2 then clears the loading state and hands the outcome to callback.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.chat.session.AppServices;
import app.model.UserIdBean;
import app.social.request.SocialAccountListener;
import app.user.list.UserService2;
import common.util.ApiClient;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UnbanConfirmListener implements QMUIDialogAction.ActionListener {
    public UnbanConfirmListener(UserDetailFragment presenter, long userId, SocialAccountListener callback) {
        this.presenter = presenter;
        this.userId = userId;
        this.callback = callback;
    }

    public final UserDetailFragment presenter;
    public final long userId;
    public final SocialAccountListener callback;

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        presenter.showLoading("加载中");
        {
            final long userId = this.userId;
            UserService2 userService = ApiClient.getClient().create(UserService2.class);
            String aqsToken = AppServices.getInstance().store.getAqsToken();
            UserIdBean bean = new UserIdBean();
            bean.setUserId(userId);
            // Observing with the view lifecycle owner stops delivery once the fragment's view is
            // destroyed. getViewLifecycleOwner throws if the fragment has no view at this moment.
            userService.unbanChat(aqsToken, bean).observe(presenter.getViewLifecycleOwner(), new UnbanResultObserver2(this));
        }
    }
}
