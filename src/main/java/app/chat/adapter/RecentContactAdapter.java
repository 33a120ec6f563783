/*
 * Adapter for NetEase IM RecentContact entries. Each row is a RecentContactHolder inflated from
 * one layout, filled by the holder's own bind and given the shared click listener.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.RecentContactHolder;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactAdapter extends BaseRecyclerAdapter {

    public RecentContactAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        RecentContact info = (RecentContact) item;
        RecentContactHolder holder = (RecentContactHolder) baseHolder;
        // The holder reads what it needs from the contact; the adapter keeps no per-row state.
        holder.bind(context, info);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView.
        View view = inflater.inflate(2131493078, parent, false);
        return new RecentContactHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
