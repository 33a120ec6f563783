/*
 * Shows pricing entries, each in a single highlightable text row, and passes selectedIndex to
 * every holder so it can mark the chosen row.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.HighlightTextHolder;
import app.model.PricingVosInfo;

public class ClassifiedAdapter extends BaseRecyclerAdapter  {
    /**
     * Starts at -1 and is read on each bind. Rows reflect a new value only after they are bound
     * again.
     */
    public int selectedIndex = -1;

    public ClassifiedAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493219, parent, false);
        return new HighlightTextHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        PricingVosInfo pricing = (PricingVosInfo) item;

        HighlightTextHolder textHolder = (HighlightTextHolder) holder;
        textHolder.bind( pricing, selectedIndex );
        textHolder.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        // Every position reports the same inherited itemType, so all rows use the one holder kind.
        return itemType;
    }

}
