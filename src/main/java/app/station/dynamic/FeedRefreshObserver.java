/*
 * LiveData observer that reloads DynamicHomeFragment's banner whenever a value is posted; the
 * posted integer is cast but not otherwise used.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

public class FeedRefreshObserver implements Observer {

    public final DynamicHomeFragment fragment;

    public FeedRefreshObserver(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer index = (Integer)value;
        this.fragment.refreshBanner();
    }
}
