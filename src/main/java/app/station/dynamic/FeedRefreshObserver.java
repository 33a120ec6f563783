package app.station.dynamic;

/**
 * Every emission refreshes the banner whatever its value. A non-Integer value throws on the cast.
 */
public class FeedRefreshObserver implements b.p.v {

    public final DynamicHomeFragment fragment;

    public FeedRefreshObserver(DynamicHomeFragment dynamicHomeFragment) {
        this.fragment = dynamicHomeFragment;
    }

    @Override
    public void a(Object value) {
        Integer index = (Integer)value;
        this.fragment.refreshBanner();
    }
}
