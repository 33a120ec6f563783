/*
 * Renders AppraiseOption entries as label rows whose background and text color switch together
 * with the checked flag, so toggling checked and rebinding restyles the row.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.LabelHolder2;
import common.util.ApiClient;
import app.model.AppraiseOption;

public class TypeOptionAdapter extends BaseRecyclerAdapter<AppraiseOption, RecyclerView.ViewHolder> {

    public TypeOptionAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, AppraiseOption myBean, int position) {
        LabelHolder2 item = (LabelHolder2) holder;
        // Both ternaries read the same flag, so background and text color always change as a pair.
        // Nothing here records the selection, which lives only on each option.
        item.text.setBackgroundResource(myBean.checked ? 2131230828 : 2131230829);
        item.text.setTextColor(myBean.checked ? ApiClient.getColor(2131100342) : ApiClient.getColor(2131099898));
        item.text.setText(myBean.type);
        // Reassigned on every bind so a recycled label carries the adapter's current listener.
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
        View view = this.inflater.inflate(2131493210, parent, false);
        return new LabelHolder2(view);
    }
}
