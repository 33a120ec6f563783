/*
 * ViewModel that gathers albums across loads and keeps the current page number next to them.
 */
package app.user.list;

import androidx.lifecycle.ViewModel;
import app.model.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectionViewModel extends ViewModel {

    public List<AlbumBean> items = new ArrayList<>();
    public int page;

    /**
     * Appends in order and skips any album already present by equals(). For example, items [a]
     * plus [a, b, b] gives [a, b], since the first b is added before the second is checked.
     */
    public void addItems(List<AlbumBean> albums) {
        for (AlbumBean album : albums) {
            if (!items.contains(album)) {
                items.add(album);
            }
        }
    }

    @Override
    public void onCleared() {
        items.clear();
        items = null;
        page = 0;
    }

    public List<AlbumBean> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
