/*
 * Hosts the profile-completion steps, starting from the gender selection fragment, and guards
 * leaving them. A back press opens a confirmation dialog instead of closing. cancelRegistration
 * sends a log report of the step being abandoned, and PerfectInfoLoginObserver handles the reply.
 */
package com.milavia.coverface.login.ui;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import common.util.ApiClient;
import app.session.StatusBarActivity;
import app.model.LogBean;
import app.login.ui.DialogDismissAction;
import app.login.ui.GenderSelectFragment;
import app.login.ui.PerfectInfoDialogAction;
import app.login.ui.PerfectInfoLoginObserver;

import com.milavia.coverface.R;

public class PerfectInfoActivity extends StatusBarActivity {

    /**
     * The report is typed 52 with title "step_sex" when no fragment tagged "fragment_perfect"
     * exists, and 53 with "step_three" otherwise; the gender fragment added in onCreate uses a
     * different tag, "fragment_perfect_sex".
     */
    public void cancelRegistration() {
        LogBean log = new LogBean();
        if (getSupportFragmentManager().findFragmentByTag("fragment_perfect") == null) {
            log.setType(52);
            log.setTitle("step_sex");
        } else {
            log.setType(53);
            log.setTitle("step_three");
        }
        log.setP2("user cancle regist");
        ApiClient.reportLog(log).observe(this, new PerfectInfoLoginObserver(this));
    }

    @Override
    public void onBackPressed() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage(2131886746);
        // With both outside touches and back presses disabled, the dialog closes only through its
        // two actions.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.addAction(0, 2131886280, 2, new PerfectInfoDialogAction(this));
        builder.addAction(0, 2131886286, 0, new DialogDismissAction(this));
        builder.create(2131951873).show();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493096);
        // Adding the fragment only when the tag is absent keeps a restored fragment from being
        // duplicated after recreation.
        if (getSupportFragmentManager().findFragmentByTag("fragment_perfect_sex") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.menu_fragment_container, new GenderSelectFragment(),
                    "fragment_perfect_sex");
            fragmentTransaction.commit();
        }
    }
}
