/*
 * Loads the next page of wallet records when the list reaches its end, raising pageIndex first so
 * that requestInvoice asks for the following page.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WalletActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class WalletLoadMoreListener implements LMRecyclerView.LoadMoreListener {

    public final WalletActivity activity;

    public WalletLoadMoreListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.requestInvoice();
    }
}
