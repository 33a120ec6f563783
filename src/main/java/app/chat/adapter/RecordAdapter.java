/*
 * Shows MessageItem records as MessageHolder2 rows. The base adapter supplies positions and the
 * footer, and the holder's bind fills each row from the message and the adapter's context.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.MessageHolder2;
import app.model.MessageItem;

public class RecordAdapter extends BaseRecyclerAdapter<MessageItem, RecyclerView.ViewHolder> {

    public RecordAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, MessageItem myBean, int position) {
        // The cast matches createItemViewHolder, which builds MessageHolder2 for every data row.
        MessageHolder2 item = (MessageHolder2) holder;
        item.bind(this.context, myBean);
        // Set on each bind so recycled holders carry the adapter's current listener.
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
        View view = this.inflater.inflate(2131493217, parent, false);
        return new MessageHolder2(view);
    }
}
