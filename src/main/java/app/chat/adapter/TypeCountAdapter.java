/*
 * Shows AppraiseInfo entries as two-text rows: a count and the type's name looked up from typeId,
 * with the count's background marking whether the count is above zero.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.TwoTextHolder;
import app.chat.util.ToastUtils;
import app.model.AppraiseInfo;

public class TypeCountAdapter extends BaseRecyclerAdapter<AppraiseInfo, RecyclerView.ViewHolder> {

    public TypeCountAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, AppraiseInfo myBean, int position) {
        TwoTextHolder item = (TwoTextHolder) holder;
        // String.valueOf is required, because passing the int directly to setText would be read as
        // a string resource id.
        item.firstText.setText(String.valueOf(myBean.typeCount));
        item.secondText.setText(ToastUtils.getTypeName(myBean.typeId));
        // A count of 0 or less selects the second background, and any positive count selects the
        // first.
        item.firstText.setBackgroundResource(myBean.typeCount > 0 ? 2131230828 : 2131230829);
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
        View view = this.inflater.inflate(2131493201, parent, false);
        return new TwoTextHolder(view);
    }
}
