/*
 * Action handler for the more-button popup. It closes the popup and opens ComplainActivity for the
 * user id captured when the popup was built.
 */
package app.program.list.holder;

import com.milavia.coverface.main.park.ui.ComplainActivity;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;

public class ReportUserListener implements QMUIQuickAction.OnClickListener {

    public final DynamicViewHolder holder;
    public final long userId;

    public ReportUserListener(DynamicViewHolder holder,long userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int position) {
        // Closes the popup before the new screen starts.
        quickAction.dismiss();
        // biz 3: a report made from a station dynamic
        ComplainActivity.start2(DynamicViewHolder.getFragment(holder).getContext(), userId, 3);
    }
}
