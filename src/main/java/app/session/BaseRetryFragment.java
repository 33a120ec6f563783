/*
 * Base fragment that gives subclasses one loading tip dialog, a blocking dialog for an expired
 * login, and a full-screen network error overlay with retry. showRetryView adds a NetworkErrorView
 * over the activity's content frame, and its RetryRemoveCallback removes that view and then calls
 * onRetry, which subclasses override. Back presses go to b_2.a with the child fragment manager.
 * onDestroyView clears the loading dialog, so the dialog does not outlive the view.
 */
package app.session;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.widget.NetworkErrorView;
import c.j.c.a.a.j.b_2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.R;

public class BaseRetryFragment extends Fragment implements BackPressListener, View.OnTouchListener {
    /**
     * Holds at most one loading dialog; null when this fragment tracks none.
     */
    public QMUITipDialog loadingDialog = null;

    public void showLoading(String text) {
        // Dismisses any earlier dialog first, so repeated calls never leave an untracked dialog on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showExpiredDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("登录信息过期,请重新登录");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        // The OK action finishes the activity and opens the login screen; the dialog cannot be
        // cancelled by touch or back, so this action is the only way to close it.
        builder.addAction(0, R.string.ok, 0, new ExpiredLoginAction(this));
        builder.create(R.style.QMUI_Dialog).show();
    }

    public void showRetryView() {
        NetworkErrorView errorView = new NetworkErrorView(getContext());
        errorView.setFitsSystemWindows(true);
        errorView.setRetryCallBack(new RetryRemoveCallback(this));
        // -1 is MATCH_PARENT for both width and height, so the error view covers the whole content
        // frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.BOTTOM;
        // Requires the fragment to be attached, because getActivity returns null otherwise and
        // this line would throw.
        FrameLayout contentView = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(errorView, lp);
    }

    @Override
    public boolean onBackPressed() {
        return b_2.a(getChildFragmentManager());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any showing loading dialog and drops the reference held by this fragment.
        dismissLoading();
    }

    /**
     * Empty hook that runs after the error view has been removed; subclasses override it.
     */
    public void onRetry() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
