/*
 * Shows DatingShowInfo options as title rows colored by their checked flag, and records the
 * checked option types in a map as rows are bound.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.TitleHolder;
import common.util.ApiClient;
import app.model.DatingShowInfo;

import java.util.HashMap;

public class DatingTypeAdapter extends BaseRecyclerAdapter<DatingShowInfo, RecyclerView.ViewHolder> {
    /**
     * Keyed and valued by datingShowType, so it works as a set, and entries appear only after a
     * row has been bound.
     */
    public HashMap<Integer, Integer> checkedTypes;

    public DatingTypeAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        this.checkedTypes = new HashMap<>();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, DatingShowInfo myBean, int position) {
        TitleHolder item = (TitleHolder) holder;

        // A row bound as checked adds its type and one bound as unchecked removes it, so after
        // toggling an option that row must be rebound before the map changes.
        if (myBean.checked) {
            checkedTypes.put(myBean.datingShowType, myBean.datingShowType);
        } else {
            checkedTypes.remove(myBean.datingShowType);
        }

        item.text.setText(myBean.datingShowName);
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
        View view = this.inflater.inflate(2131493205, parent, false);
        return new TitleHolder(view);
    }
}
