package app.station.dynamic;

public class RefreshObserver implements b.p.v {

    public final ProgramFeedFragment fragment;

    public RefreshObserver(ProgramFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The emitted value is ignored, and any emission refreshes the banner.
     */
    @Override
    public void a(Object value) {
        fragment.refreshBanner();
    }

}
