/*
 * Shows Integer status codes as rows with a badge, a label and a cover image, and marks the row
 * whose adapter position equals selectedIndex with a different badge image.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.PhotoHolder;

import common.util.ApiClient;

public class OrderStatusAdapter extends BaseRecyclerAdapter {

    public int selectedIndex = -1;

    public OrderStatusAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        int status = (Integer) item;
        PhotoHolder holder = (PhotoHolder) baseHolder;
        // This compares the holder's adapter position, not the position argument, with
        // selectedIndex when choosing the badge image.
        boolean selected = (holder.getAdapterPosition() == selectedIndex);
        holder.badgeIcon.setImageResource(selected ? 2131623939 : 2131623940);
        // Status 1 and status 2 each map to their own string and image; any other value gets an
        // empty label and image resource 0.
        holder.labelText.setText(status == 1 ? ApiClient.getString(2131886142)
                : (status == 2 ? ApiClient.getString(2131887109) : ""));
        holder.coverImage.setImageResource(status == 1 ? 2131624040
                : (status == 2 ? 2131624039 : 0));
        // The listener is set after the views are filled, on every bind.
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493225, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
