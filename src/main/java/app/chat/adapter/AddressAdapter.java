/*
 * RecyclerView adapter that shows MessageItem rows through FriendRequestHolder, building each
 * holder from one inflated layout and handing it the shared click listener. Every position reports
 * the same inherited itemType, and no header holder is supplied.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.FriendRequestHolder;
import app.model.MessageItem;

public class AddressAdapter extends BaseRecyclerAdapter {

    public AddressAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        MessageItem info = (MessageItem) item;
        FriendRequestHolder holder = (FriendRequestHolder) baseHolder;
        // The holder fills its own views from the item. The listener is reassigned on every bind
        // so that a recycled holder carries this adapter's listener.
        holder.bind(context, info);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493231, parent, false);
        return new FriendRequestHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
