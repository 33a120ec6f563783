/*
 * Shows MessageItem entries through RequestStatusHolder rows. Unlike the holders that take a
 * context elsewhere, this holder's bind receives only the message.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.RequestStatusHolder;
import app.model.MessageItem;

public class MessageAdapter2 extends BaseRecyclerAdapter<MessageItem, RecyclerView.ViewHolder> {

    public MessageAdapter2(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, MessageItem myBean, int position) {
        // The cast matches createItemViewHolder, which is the only source of item holders in this
        // adapter.
        RequestStatusHolder item = (RequestStatusHolder) holder;
        item.bind(myBean);
        // Reassigned on every bind so a recycled holder carries the adapter's current listener.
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
        View view = this.inflater.inflate(2131493211, parent, false);
        return new RequestStatusHolder(view);
    }
}
