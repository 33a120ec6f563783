/*
 * Lists UserBrief entries as UserCardHolder2 rows. The base adapter handles positions, header and
 * footer, while this class inflates the row layout and leaves filling it to the holder's bind with
 * the context.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.UserCardHolder2;
import app.model.UserBrief;

public class ListItemAdapter extends BaseRecyclerAdapter<UserBrief, RecyclerView.ViewHolder> {

    public ListItemAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, UserBrief myBean, int position) {
        // The cast matches createItemViewHolder, which builds UserCardHolder2 for every row bound
        // here.
        UserCardHolder2 item = (UserCardHolder2) holder;
        item.bind(this.context, myBean);
        // Set on each bind so a recycled holder picks up the adapter's current listener.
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
        View view = this.inflater.inflate(2131493202, parent, false);
        return new UserCardHolder2(view);
    }
}
