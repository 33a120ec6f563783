/*
 * Lists UserProfile entries as UserCardHolder3 rows. The base adapter handles positions and the
 * footer, and the holder's bind fills each row using the adapter's context.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.UserCardHolder3;
import app.model.UserProfile;

public class ServiceAdapter extends BaseRecyclerAdapter<UserProfile, RecyclerView.ViewHolder> {

    public ServiceAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, UserProfile myBean, int position) {
        // The cast matches createItemViewHolder, which builds UserCardHolder3 for every data row.
        UserCardHolder3 item = (UserCardHolder3) holder;
        item.bind(this.context, myBean);
        // Copied on every bind because a recycled holder may predate a change to the adapter's
        // listener.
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
        View view = this.inflater.inflate(2131493214, parent, false);
        return new UserCardHolder3(view);
    }
}
