/*
 * On each text change, takes the trimmed keyword and asks the activity to search places for it. It
 * passes the city and coordinates of the activity's last location when one is set.
 */
package app.chat.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.milavia.coverface.main.msg.ui.SearchAddressActivity;

/**
 * Searches places for the typed keyword, around the last known location when there is one.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchAddressActivity activity;

    public SearchTextWatcher(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input trims to empty and starts no search.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Read at each change, so a location the activity sets later is used from the next
        // keystroke.
        AMapLocation location = activity.location;
        if (location == null) {
            // With no location, the search gets an empty city and no centre point.
            activity.searchPoi(keyword, "", null);
        } else {
            activity.searchPoi(keyword, location.getCity(), new LatLonPoint(location.getLatitude(), location.getLongitude()));
        }
    }
}
