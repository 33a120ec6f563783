/*
 * Shows AlbumBean items in PhotoItemHolder rows and passes selectedCouponId into each bind, so
 * that the holder has the selection when it draws the row.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.PhotoItemHolder;
import app.model.AlbumBean;

public class CouponAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at -1. A new value affects only rows bound after it is set, so visible rows show it
     * only once they are rebound.
     */
    public int selectedCouponId = -1;

    public CouponAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        AlbumBean info = (AlbumBean) item;
        PhotoItemHolder holder = (PhotoItemHolder) baseHolder;
        // Every row's bind receives the same selected id together with the context and its own
        // item.
        holder.bind(context, info, selectedCouponId);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493228, parent, false);
        return new PhotoItemHolder(view);
    }

    /**
     * All rows share the inherited itemType, and no header holder is created.
     */
    @Override
    public int getItemType(int position) {
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
