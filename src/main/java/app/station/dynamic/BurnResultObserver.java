/*
 * Receives the ApiResponse of the burn request sent by MediaBurnHandler.burnMedia.
 */
package app.station.dynamic;

import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class BurnResultObserver implements Observer {

    public BurnResultObserver(MediaBurnHandler handler) {
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
    }

}
