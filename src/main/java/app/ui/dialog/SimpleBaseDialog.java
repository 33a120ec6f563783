/*
 * Shows a fixed loading layout in the DialogStyle theme. Unlike BaseDialog, it has no layout or
 * window hooks. onCreate sets the content view and writes the window's current attributes back
 * without changing them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.milavia.coverface.R;

public abstract class SimpleBaseDialog extends Dialog implements ViewDialog {

    public SimpleBaseDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 首先获取这个dialog的context
        Context context = getContext();

        // 设置资源文件
        setContentView(R.layout.dialog_custom_loading_layout);

        // 获取window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);
    }
}
