/*
 * Lists RegionGroup entries as selectable labels, with one row highlighted by position and any
 * number marked as checked. Binding a row also syncs selectedItems with the group's checked flag,
 * so the map reflects only rows that have been bound since their flags last changed.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.LabelHolder;
import app.model.RegionGroup;

import java.util.HashMap;

import common.util.ApiClient;

public class CategoryAdapter extends BaseRecyclerAdapter {

    /**
     * Position of the highlighted row; 0 highlights the first row until a caller changes it and
     * the list is rebound.
     */
    public int checkedPosition = 0;
    /**
     * Checked groups keyed by parent_code; a second group with the same code replaces the first.
     */
    public HashMap<Integer, RegionGroup> selectedItems = new HashMap<>();

    public CategoryAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        RegionGroup group = (RegionGroup) item;
        LabelHolder holder = (LabelHolder) baseHolder;
        if (group.checked) {
            selectedItems.put(group.parent_code, group);
        } else {
            selectedItems.remove(group.parent_code);
        }
        // The highlighted row gets its own background and text colour; on other rows the text
        // colour depends on checked.
        boolean selected = (position == checkedPosition);
        holder.titleText.setBackgroundResource(selected ? 2131099778 : 2131100308);
        if (selected) {
            holder.titleText.setTextColor(ApiClient.getColor(2131100342));
        } else {
            holder.titleText.setTextColor(ApiClient.getColor(group.checked ? 2131099778 : 2131099898));
        }
        holder.titleText.setText(group.parent_name);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493223, parent, false);
        return new LabelHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
