/*
 * Base for notice tab fragments. Subclasses supply a layout id and a data-loading hook. This class
 * inflates the layout into rootView once per view lifetime, calls loadData each time the page
 * becomes visible to the user, and can show a blocking dialog that sends the user to log in again.
 * Subclasses look up their child views in rootView after onCreateView has run.
 */
package app.chat.ui.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public abstract class BaseNoticeFragment extends Fragment {

    /**
     * Holds the inflated layout between onCreateView calls. onDestroyView clears it, so the next
     * view creation inflates a new layout.
     */
    public View rootView;
    public boolean needsLoad;

    public abstract void loadData();

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate once and reuse the view, detaching it from any old parent
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading runs on every switch to visible, not only the first one. Becoming hidden only
        // resets the flag.
        if (isVisibleToUser) {
            needsLoad = true;
            if (needsLoad) {
                loadData();
                needsLoad = false;
            }
        } else {
            needsLoad = false;
        }
    }

    public void showReLoginDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage(R.string.permission_denied_failure);
        // Neither outside taps nor the back key close this dialog, so the confirm action is the
        // only way out.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.addAction(0, R.string.confirm, 0, new ReLoginDialogAction(this));
        builder.create(R.style.DialogTheme).show();
    }
}
