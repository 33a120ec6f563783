/*
 * Lists AMap PoiItem results, each with a checkbox, a title and an address line, and checks only
 * the row whose adapter position equals selectedPosition.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.CheckableHolder2;

import com.amap.api.services.core.PoiItem;

public class PoiListAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at -1. The checkbox follows this value each time a row is bound.
     */
    public int selectedPosition = -1;

    public PoiListAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        PoiItem info = (PoiItem) item;
        CheckableHolder2 holder = (CheckableHolder2) baseHolder;
        // Both branches set the box, so a recycled row that was checked elsewhere is unchecked
        // here.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.selectBox.setChecked(true);
        } else {
            holder.selectBox.setChecked(false);
        }
        holder.titleText.setText(info.getTitle());
        // Joins province, city, ad name and snippet with no separators between them.
        holder.subtitleText.setText(info.getProvinceName() + info.getCityName() + info.getAdName() + info.getSnippet());
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493089, parent, false);
        return new CheckableHolder2(view);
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
