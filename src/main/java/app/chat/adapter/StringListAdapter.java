/*
 * Shows plain String items, each written straight into a CaptionHolder's caption text. One layout
 * and one view type serve every row, and no header holder is created.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.CaptionHolder;

public class StringListAdapter extends BaseRecyclerAdapter {

    public StringListAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        // Items must be Strings; any other type fails this cast with a ClassCastException.
        String data = (String) item;
        CaptionHolder holder = (CaptionHolder) baseHolder;
        holder.captionText.setText(data);
        // The listener is reassigned on each bind, so recycled holders report clicks to this
        // adapter's listener.
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493208, parent, false);
        return new CaptionHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
