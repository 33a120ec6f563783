package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.chat.session.AppServices;
import app.model.UserIdBean;
import app.social.request.SocialAccountListener;
import app.user.list.UserService2;
import network.api.ApiClient;

/**
 * Confirm action that calls the unban-chat API for userId and passes the response to
 * UnbanResultObserver2.
 */
public class UnbanConfirmListener implements QMUIDialogAction.a_2 {
    public UnbanConfirmListener(UserDetailFragment presenter, long userId, SocialAccountListener callback) {
        this.presenter = presenter;
        this.userId = userId;
        this.callback = callback;
    }

    public final UserDetailFragment presenter;
    public final long userId;
    public final SocialAccountListener callback;

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        // The dialog closes and a loading message shows before the request starts.
        dialog.dismiss();
        UserDetailFragment.showMessage(presenter, "加载中");
        {
            final long userId = this.userId;
            UserService2 userService = ApiClient.getRetrofit().create(UserService2.class);
            String aqsToken = AppServices.getInstance().store.getAqsToken();
            UserIdBean bean = new UserIdBean();
            bean.setUserId(userId);
            // Tied to the view lifecycle, so a result arriving after the view is destroyed is not
            // delivered. getViewLifecycleOwner throws if there is no view.
            userService.unbanChat(aqsToken, bean).observe(presenter.getViewLifecycleOwner(), new UnbanResultObserver2(this));
        }
    }
}
