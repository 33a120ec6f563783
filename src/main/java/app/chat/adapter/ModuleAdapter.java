/*
 * Shows BodyMetrics entries in StatHolder rows. Each row is filled through the holder's bindStat,
 * and the base adapter supplies counts, view types and the footer.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.StatHolder;
import app.model.BodyMetrics;

public class ModuleAdapter extends BaseRecyclerAdapter<BodyMetrics, RecyclerView.ViewHolder> {

    public ModuleAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, BodyMetrics myBean, int position) {
        // The cast matches createItemViewHolder, which builds StatHolder for every data row.
        StatHolder item = (StatHolder) holder;
        item.bindStat(myBean);
        // Copied on every bind, since the adapter's listener is a public field that can change
        // after holders exist.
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
        View view = this.inflater.inflate(2131493207, parent, false);
        return new StatHolder(view);
    }
}
