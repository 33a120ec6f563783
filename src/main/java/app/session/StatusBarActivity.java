package app.session;

import android.os.Bundle;

import b.n.a.z;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * @description 状态栏适配
 */
public class StatusBarActivity extends z {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar call follows super.onCreate so base setup runs first.
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.b(this);
    }
}
