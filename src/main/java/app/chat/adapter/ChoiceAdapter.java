/*
 * Shows TradeRecord rows through AmountRecordHolder and passes each holder the adapter's
 * selectedIndex along with its record.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.AmountRecordHolder;
import app.model.TradeRecord;

public class ChoiceAdapter extends BaseRecyclerAdapter<TradeRecord, RecyclerView.ViewHolder> {

    /**
     * Read on every bind. After it changes, the list has to be rebound, for example with
     * notifyDataSetChanged, before rows reflect the new value.
     */
    public int selectedIndex = 0;

    public ChoiceAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, TradeRecord myBean, int position) {
        AmountRecordHolder item = (AmountRecordHolder) holder;
        // selectedIndex is handed over as-is; this adapter never compares it with position itself.
        item.bind(this.context, myBean, selectedIndex);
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
        View view = this.inflater.inflate(2131493216, parent, false);
        return new AmountRecordHolder(view);
    }
}
