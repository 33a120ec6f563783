/*
 * Shows UserInfo entries as cards: each row inflates one layout into a UserCardHolder, which fills
 * itself from the item and receives the adapter's click listener.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.UserCardHolder;
import app.model.UserInfo;

public class CityAdapter extends BaseRecyclerAdapter {

    public CityAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        UserInfo info = (UserInfo) item;
        UserCardHolder holder = (UserCardHolder) baseHolder;
        // The listener is set on every bind, so a recycled holder always points at this adapter's
        // listener.
        holder.bind(context, info);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493230, parent, false);
        return new UserCardHolder(view);
    }

    /**
     * All positions share a single view type, taken from the inherited itemType.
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
