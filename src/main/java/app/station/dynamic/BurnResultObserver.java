package app.station.dynamic;

import app.net.adapter.ApiResponse;

/**
 * Receives the burn request response; the handler argument is not kept.
 */
public class BurnResultObserver implements b.p.v {

    public BurnResultObserver(MediaBurnHandler handler) {
    }

    @Override
    public void a(Object o) {
        ApiResponse response = (ApiResponse) o;
    }

}
