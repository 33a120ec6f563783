/*
 * Submit handler for the unlocked case. It closes the current dialog and at once shows
 * AppraiseDialogFragment2 for the same user, with the appraisal list from the reply; showNow
 * commits the transaction immediately.
 */
package app.appraise.dialog;

import android.view.View;

import java.util.List;

public class AppraiseSheetClick implements View.OnClickListener {
    public final AppraiseObserver observer;
    public final List appraiseVos;

    public AppraiseSheetClick(AppraiseObserver observer, List appraiseVos) {
        this.observer = observer;
        this.appraiseVos = appraiseVos;
    }

    @Override
    public void onClick(View v) {
        observer.fragment.dismiss();
        AppraiseDialogFragment2.newInstance(observer.fragment.userId, appraiseVos).showNow(observer.fragment.getParentFragmentManager(), "fragment_dialog_appriase_action");
    }
}
