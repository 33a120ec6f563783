/*
 * Binds ProgrammeComment items into ProgrammeViewHolder rows. The holder draws the comment itself,
 * and the adapter only attaches the shared click listener. One layout and one view type serve
 * every position, and no header holder is created.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.ProgrammeViewHolder;
import app.model.ProgrammeComment;

public class GoodsTypeAdapter extends BaseRecyclerAdapter {

    public GoodsTypeAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        ProgrammeComment comment = (ProgrammeComment) item;
        ProgrammeViewHolder holder = (ProgrammeViewHolder) baseHolder;
        holder.bind(context, comment);
        // The listener is reassigned on every bind, so a recycled holder carries this adapter's
        // listener.
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // The view is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        View view = inflater.inflate(2131493222, parent, false);
        return new ProgrammeViewHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
