/*
 * Presents CommentInfo items as rows built from MessageHolder and relies on BaseRecyclerAdapter
 * for the row count, view types and footer. The holder's bind method fills each row from the
 * comment and the adapter's context.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.MessageHolder;
import app.model.CommentInfo;

public class CardAdapter extends BaseRecyclerAdapter<CommentInfo, RecyclerView.ViewHolder> {

    public CardAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, CommentInfo myBean, int position) {
        // The cast matches createItemViewHolder, which builds a MessageHolder for every non-footer
        // row passed here.
        MessageHolder item = (MessageHolder) holder;
        item.bind(this.context, myBean);
        // itemClickListener is a public field that can be replaced, so it is copied onto the
        // holder on every bind.
        item.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        // A single item type for all data rows means only one holder class is ever created here.
        return this.itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = this.inflater.inflate(2131493204, parent, false);
        return new MessageHolder(view);
    }
}
