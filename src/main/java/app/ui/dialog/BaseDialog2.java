/*
 * Sets the dialog style in onCreate and inflates getLayoutId in onCreateView, running bindViews
 * and then initViews on the root. In onActivityCreated it passes the window's LayoutParams through
 * applyLayoutParams, adjustLayout and adjustWindowLayout in that order before writing them back.
 * Every hook except the abstract getLayoutId is empty by default.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

/**
 * The DialogFragment form of BaseDialog: subclasses supply the layout, bind their views and adjust
 * the window parameters.
 */
public abstract class BaseDialog2 extends DialogFragment {

    /**
     * Null until onCreateView runs.
     */
    public Context context;

    public View rootView;

    public abstract int getLayoutId();

    public void bindViews(View rootView) {
    }

    public void initViews(View rootView) {
    }

    public void applyLayoutParams(WindowManager.LayoutParams lp) {
    }

    public void adjustLayout(WindowManager.LayoutParams lp) {
    }

    public void adjustWindowLayout(WindowManager.LayoutParams lp) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // The layout is inflated against the container for its layout params but not attached; the
        // fragment attaches it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews(rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Edits to lp take effect only through setAttributes.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        applyLayoutParams(lp);
        adjustLayout(lp);
        adjustWindowLayout(lp);
        window.setAttributes(lp);
    }
}
