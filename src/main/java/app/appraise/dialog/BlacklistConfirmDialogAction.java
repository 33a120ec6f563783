/*
 * Confirm action for adding the viewed user to the blacklist: it closes the dialog, shows loading,
 * and sends an update with the blacklist flag set, and BlacklistAddObserver hides the loading when
 * the reply arrives.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.list.UserService2;
import app.chat.session.AppServices;
import app.model.UnblockParam;
import common.util.ApiClient;

public class BlacklistConfirmDialogAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment fragment;

    public BlacklistConfirmDialogAction(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        this.fragment.showLoading("加载中");

        // The target id is read from the fragment at click time.
        long otherUid = this.fragment.userId;

        UserService2 service = ApiClient.getInstance().create(UserService2.class);

        String aqsToken = AppServices.getInstance().store.getAqsToken();
        UnblockParam param = new UnblockParam();
        param.setBlacklist(true);
        param.setOtherUserId(otherUid);
        // The reply is observed with the fragment's view lifecycle owner, so the fragment's view
        // must exist when the button is clicked.
        service.updateBlacklist(aqsToken, param).observe(this.fragment.getViewLifecycleOwner(), new BlacklistAddObserver(this));
    }
}
