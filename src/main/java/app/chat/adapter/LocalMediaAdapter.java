/*
 * Shows LocalMedia items in MediaHolder rows and tracks which position holds an item with an empty
 * path. bindItemViewHolder records that position, getSelectedPosition reports it or falls back to
 * the last row, and setSelectMode(false) clears it.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.MediaHolder;

import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaAdapter extends BaseRecyclerAdapter {

    public boolean selectMode;
    /**
     * -1 means no empty-path item has been recorded since the last reset.
     */
    public int selectedPosition = -1;

    public LocalMediaAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        LocalMedia localMedia = (LocalMedia) item;
        // Only items bound so far are seen, so the value depends on which rows have been bound;
        // the most recently bound empty-path row wins.
        if (TextUtils.isEmpty(localMedia.getPath())) {
            selectedPosition = position;
        }
        MediaHolder holder = (MediaHolder) baseHolder;
        holder.bind(context, localMedia);
        holder.itemClickListener = itemClickListener;
    }

    public int getSelectedPosition() {
        // Fallback example: with 5 items and nothing recorded this returns 4; with no items it
        // returns -1.
        return selectedPosition < 0 ? getItemCount() - 1 : selectedPosition;
    }

    public void setSelectMode(boolean mode) {
        selectMode = mode;
        if (!mode) {
            selectedPosition = -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493226, parent, false);
        return new MediaHolder(view);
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
