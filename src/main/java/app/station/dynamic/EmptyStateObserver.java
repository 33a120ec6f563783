package app.station.dynamic;

import android.view.View;
import android.widget.TextView;

import com.milavia.coverface.R;

public class EmptyStateObserver implements b.p.v {
    public final StationDynamicListFragment fragment;

    public EmptyStateObserver(StationDynamicListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        b.t.o androidxPagedListObj = (b.t.o) o;
        // A null list skips this branch and is passed to the adapter as is.
        if (androidxPagedListObj != null && androidxPagedListObj.size() == 0) {
            b.t.r loadSate = androidxPagedListObj.d;
            // Placeholder text appears only for an empty list whose f and e are both 0. Any other
            // empty list goes to the adapter with the error view hidden.
            if (loadSate.f == 0 && loadSate.e == 0) {

                DynamicStreamAdapter adapter = StationDynamicListFragment.getAdapter(this.fragment);


                adapter.b(null);
                StationDynamicListFragment.getErrorView(this.fragment).setVisibility(View.VISIBLE);
                View errorText = StationDynamicListFragment.getErrorView(this.fragment).findViewById(R.id.error_text);
                ((TextView) errorText).setText("暂时没有数据");
                return;
            }
        }

        StationDynamicListFragment.getErrorView(this.fragment).setVisibility(View.GONE);

        DynamicStreamAdapter adapter2 = StationDynamicListFragment.getAdapter(this.fragment);

        adapter2.b(androidxPagedListObj);

    }
}
