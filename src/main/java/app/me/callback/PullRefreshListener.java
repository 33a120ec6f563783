/*
 * Load-more handler for the program list; the page number is advanced before requestMyPrograms
 * runs, so the request asks for the next page.
 */
package app.me.callback;

import com.milavia.coverface.widget.LMRecyclerView;

//requests the next page of the list
public class PullRefreshListener implements LMRecyclerView.OnLoadMoreListener {

    public final MyProgramFragment presenter;

    public PullRefreshListener(MyProgramFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        presenter.pageNum++;
        MyProgramFragment.requestMyPrograms(presenter, false);
    }
}
