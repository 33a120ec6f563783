/*
 * Receives AMap POI search results for SearchAddressActivity and shows them in its address list,
 * storing the trimmed typed keyword on the adapter together with the results.
 */
package app.chat.ui.listener;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milavia.coverface.main.msg.ui.SearchAddressActivity;

public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {
    public final SearchAddressActivity activity;

    public PoiSearchListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Replies with a resultCode other than 1000, or without a result or query, are ignored.
        if (resultCode == 1000 && poiResult != null && poiResult.getQuery() != null) {
            // Only a result whose query equals the activity's current query is shown, so a late
            // reply for an older search cannot replace newer results.
            if (poiResult.getQuery().equals(SearchAddressActivity.getQuery(activity))) {
                if (SearchAddressActivity.getAdapter(activity) != null) {
                    SearchAddressActivity.getAdapter(activity).keyword = SearchAddressActivity.getSearchInput(activity).getText().toString().trim();
                    SearchAddressActivity.getAdapter(activity).items = poiResult.getPois();
                    SearchAddressActivity.getAdapter(activity).notifyDataSetChanged();
                    // Scrolling back to the top brings the first new result into view.
                    SearchAddressActivity.getAddressList(activity).smoothScrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
