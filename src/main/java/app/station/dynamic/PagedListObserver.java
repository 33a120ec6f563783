package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

public class PagedListObserver implements b.p.v {
    public final StationMyDynamicDetailActivity activity;

    public PagedListObserver(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        b.t.o myObj = (b.t.o) o;
        // An empty list hides the comment input; nothing here shows it again, so it stays hidden.
        if(myObj.size() == 0) {
            StationMyDynamicDetailActivity.getCommentInput(this.activity).setVisibility(View.GONE);
        }
        StationMyDynamicDetailActivity.getCommentAdapter(this.activity).b(myObj);
    }
}
