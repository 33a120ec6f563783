/*
 * Calls QMUIStatusBarHelper.translucent right after FragmentActivity's onCreate; unlike
 * SessionActivity, it does not switch the status bar to light mode.
 */
package app.session;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * @description 状态栏适配
 */
public class StatusBarActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
    }
}
