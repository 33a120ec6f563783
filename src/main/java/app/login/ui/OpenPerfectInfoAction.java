/*
 * Confirm action of the gender dialog. It closes the dialog and, if the gender fragment is still
 * attached, replaces the content container with a PerfectInfoFragment whose arguments hold the
 * chosen gender code under "gender".
 */
package app.login.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.milavia.coverface.R;

public class OpenPerfectInfoAction implements QMUIDialogAction.ActionListener {

    private final GenderSelectFragment fragment;
    private final int gender;

    public OpenPerfectInfoAction(GenderSelectFragment fragment, int gender) {
        this.fragment = fragment;
        this.gender = gender;
    }

    @Override
    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        // 跳转个人信息
        dialog.dismiss();
        // getParentFragmentManager throws IllegalStateException once the fragment is detached, so
        // navigation is skipped in that case.
        if (!fragment.isAdded()) {
            return;
        }
        int g = gender;
        PerfectInfoFragment prof = new PerfectInfoFragment();
        Bundle bundle = new Bundle();
        // PerfectInfoFragment reads this key with a default of 1.
        bundle.putInt("gender", g);
        prof.setArguments(bundle);

        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        // No back-stack entry is added, so Back does not return to gender selection.
        transaction.replace(R.id.content, prof, "fragment_perfect");
        transaction.commit();
    }

}
