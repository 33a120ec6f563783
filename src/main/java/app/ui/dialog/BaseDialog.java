/*
 * Gives subclasses a shared creation sequence. onCreate stores the context and inflates the layout
 * from getLayoutId. It then lets applyWindow and applyLayoutParams adjust the window before the
 * edited attributes are written back. Subclasses override these two hooks, which by default call
 * adjustWindow and adjustLayout.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.milavia.coverface.R;

public abstract class BaseDialog extends Dialog implements ViewDialog {

    /**
     * Set in onCreate, so it is null until the dialog is first created.
     */
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 首先获取这个dialog的context
        context = getContext();

        // 设置资源文件
        setContentView(getLayoutId());

        // 获取window
        Window window = getWindow();
        // 自定义相关属性
        applyWindow(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        applyLayoutParams(lp);
        // setAttributes pushes the edited parameters to the window so that width, height and
        // animation changes made by applyLayoutParams take effect.
        window.setAttributes(lp);
    }

    public abstract int getLayoutId();

    public void applyWindow(Window window){
        adjustWindow(window);
    }

    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        adjustLayout(lp);
    }
}
