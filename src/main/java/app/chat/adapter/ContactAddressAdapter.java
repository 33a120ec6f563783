/*
 * Adapter that binds MessageItem rows into InteractionHolder views, inflated from one layout for
 * every position. It adds no header holder and keeps no selection state; all row rendering is left
 * to the holder's bind.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.InteractionHolder;
import app.model.MessageItem;

public class ContactAddressAdapter extends BaseRecyclerAdapter {

    public ContactAddressAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        MessageItem info = (MessageItem) item;
        InteractionHolder holder = (InteractionHolder) baseHolder;
        // Data is bound before the click listener is attached. Both happen on every bind, so
        // recycled views stay current.
        holder.bind(context, info);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493233, parent, false);
        return new InteractionHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
