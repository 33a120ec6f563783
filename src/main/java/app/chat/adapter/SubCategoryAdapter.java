/*
 * Lists RegionItem sub-regions as tags and colours the one matching selectedSub. Binding rewrites
 * each item's checked flag from selectedSub, so the flags on the data list follow the current
 * selection for every row that has been bound.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.TagHolder;
import app.model.RegionItem;

import common.util.ApiClient;

public class SubCategoryAdapter extends BaseRecyclerAdapter {

    /**
     * Null means nothing is selected; binding then clears checked on each row it draws.
     */
    public RegionItem selectedSub;

    public SubCategoryAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        RegionItem regionItem = (RegionItem) item;
        TagHolder holder = (TagHolder) baseHolder;
        if (selectedSub == null) {
            regionItem.checked = false;
        } else {
            // The match is decided by sub_code rather than by comparing the RegionItem objects
            // themselves.
            regionItem.checked = (regionItem.sub_code == selectedSub.sub_code);
        }
        holder.titleText.setText(regionItem.sub_name);
        // Checked rows get one text colour and all other rows another.
        holder.titleText.setTextColor(regionItem.checked ? ApiClient.getColor(2131099778) : ApiClient.getColor(2131099788));
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493224, parent, false);
        return new TagHolder(view);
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
