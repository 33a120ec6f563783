/*
 * Refreshes the banner of the given ProgramFeedFragment each time the observed LiveData emits,
 * whatever value is emitted.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;

public class RefreshObserver implements Observer {

    public final ProgramFeedFragment fragment;

    public RefreshObserver(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.refreshBanner();
    }

}
