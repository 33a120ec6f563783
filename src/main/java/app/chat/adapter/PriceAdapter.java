/*
 * Shows PricingVosInfo items as two-line rows: t1 on the first line, and on the second the price
 * divided by 100 and prefixed with ￥.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.TwoLineHolder;
import app.model.PricingVosInfo;
import app.text.StringHelpers;

public class PriceAdapter extends BaseRecyclerAdapter {

    public PriceAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        PricingVosInfo info = (PricingVosInfo) item;
        TwoLineHolder holder = (TwoLineHolder) baseHolder;
        holder.titleText.setText(info.t1);
        // The price is divided by 100 and appended directly; no rounding or fixed number of
        // decimal places is applied here.
        holder.subtitleText.setText(StringHelpers.newBuilderFrom("￥").append(info.price / 100).toString());
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493209, parent, false);
        // A new TwoLineHolder is created for each inflated view, and RecyclerView reuses it across
        // rows.
        return new TwoLineHolder(view);
    }

    @Override
    public int getItemType(int position) {
        // Every row uses the inherited itemType.
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
