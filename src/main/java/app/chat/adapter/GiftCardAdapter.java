/*
 * Renders AlbumBean items as ThumbHolder rows, inflated from a single layout, and hands
 * selectedGiftId to every bind along with the context and the item.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.ThumbHolder;
import app.model.AlbumBean;

public class GiftCardAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at -1. A new value shows only in rows bound after it is set, so the list needs a
     * rebind to reflect it.
     */
    public int selectedGiftId = -1;

    public GiftCardAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        AlbumBean info = (AlbumBean) item;
        ThumbHolder holder = (ThumbHolder) baseHolder;
        holder.bind(context, info, selectedGiftId);
        // The click listener is reassigned on each bind, after the holder has drawn the item.
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493229, parent, false);
        return new ThumbHolder(view);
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
