/*
 * Shows MessageItem rows in a RecyclerView through NotifyMessageHolder. BaseRecyclerAdapter
 * handles the header, footer and load state, so this class only inflates item rows and fills them.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.NotifyMessageHolder;
import app.model.MessageItem;

public class ActivityAdapter extends BaseRecyclerAdapter<MessageItem, RecyclerView.ViewHolder> {

    public ActivityAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, MessageItem myBean, int position) {
        // The cast matches createItemViewHolder, which builds a NotifyMessageHolder for every row
        // that reaches this method.
        NotifyMessageHolder item = (NotifyMessageHolder) holder;
        item.bind(this.context, myBean);
        // The listener is reassigned on each bind, so a recycled holder carries the adapter's
        // current listener rather than the one it had when last bound.
        item.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        // Every data row uses the single item type, so onCreateViewHolder always routes data rows
        // to createItemViewHolder.
        return this.itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = this.inflater.inflate(2131493215, parent, false);
        return new NotifyMessageHolder(view);
    }
}
