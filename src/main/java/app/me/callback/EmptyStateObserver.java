package app.me.callback;

import android.view.View;
import android.widget.TextView;

import com.milavia.coverface.R;

import app.model.DynamicInfo;
import b.p.v;
import b.t.o;

/**
 * Chooses between handing the list to the adapter and showing the loading container with fixed
 * text.
 */
public class EmptyStateObserver implements v<o<DynamicInfo>> {
    public final DynamicListFragment fragment;

    public EmptyStateObserver(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(o<DynamicInfo> dynamicInfos) {


        // The list counts as empty only when its size is 0 and both d.f and d.e are 0. A null list
        // goes to the else branch and is passed to the adapter as null.
        if (dynamicInfos != null && dynamicInfos.size() == 0 && dynamicInfos.d.f==0&&dynamicInfos.d.e==0) {
            DynamicListFragment.getAdapter(fragment).b(null);
            DynamicListFragment.getLoadingContainer(fragment).setVisibility(View.VISIBLE);
            TextView loadingText = DynamicListFragment.getLoadingContainer(fragment).findViewById(R.id.loading_data);
            loadingText.setText("暂时没有数据");
        } else {
            DynamicListFragment.getLoadingContainer(fragment).setVisibility(View.GONE);
            DynamicListFragment.getAdapter(fragment).b(dynamicInfos);
        }
    }
}
