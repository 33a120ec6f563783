/*
 * Forwards an appeal from EvaluationDialog to EvaluationNoticeActivity. It passes the list
 * position captured at construction along with the appraisal ids the dialog supplies, so the
 * activity can send the appeal request for that row.
 */
package app.chat.ui.listener;

import app.ui.dialog.EvaluationDialog;

import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;

import java.util.List;

public class EvaluationDialogListener implements EvaluationDialog.EvaluationListener {
    public final EvaluationNoticeActivity activity;
    public final int position;

    public EvaluationDialogListener(EvaluationNoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAppeal(List<Integer> appraiseIds) {
        EvaluationNoticeActivity.sendEvaluationAppealRequest(activity, position, appraiseIds);
    }
}
