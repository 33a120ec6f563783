/*
 * Lists GeoLocation entries as single-text rows colored by each entry's checked flag, and tracks
 * the checked entries by city code as rows are bound.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.SingleTextHolder;
import common.util.ApiClient;
import app.model.GeoLocation;

import java.util.HashMap;

public class CityAdapter2 extends BaseRecyclerAdapter<GeoLocation, RecyclerView.ViewHolder> {
    /**
     * Filled only during binding, so it holds only entries that have been bound since their
     * checked flag last changed.
     */
    public HashMap<String, GeoLocation> checkedCities;

    public CityAdapter2(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        this.checkedCities = new HashMap<>();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, GeoLocation myBean, int position) {
        SingleTextHolder item = (SingleTextHolder) holder;

        // Binding keeps the map in step: a checked entry is stored under its city_code and an
        // unchecked one is removed, so toggling checked and rebinding updates both the color and
        // the map.
        if (myBean.checked) {
            checkedCities.put(myBean.city_code, myBean);
        } else {
            checkedCities.remove(myBean.city_code);
        }

        item.text.setText(myBean.city_name);
        item.text.setTextColor(myBean.checked ? ApiClient.getColor(2131099778) : ApiClient.getColor(2131099788));
        item.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        return this.itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = this.inflater.inflate(2131493203, parent, false);
        return new SingleTextHolder(view);
    }
}
