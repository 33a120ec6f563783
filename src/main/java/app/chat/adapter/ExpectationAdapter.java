/*
 * Renders ExpectationOption choices as simple text rows, coloring the title by the checked flag.
 * It keeps a map of the checked expectation types that is updated on each bind.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.SimpleTextHolder;
import common.util.ApiClient;
import app.model.ExpectationOption;

import java.util.HashMap;

public class ExpectationAdapter extends BaseRecyclerAdapter<ExpectationOption, RecyclerView.ViewHolder> {
    /**
     * Key and value are both expectationType, so the map works as a set of selected types, and it
     * holds only types from rows that have been bound.
     */
    public HashMap<Integer, Integer> checkedExpectations;

    public ExpectationAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
        this.checkedExpectations = new HashMap<>();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, ExpectationOption myBean, int position) {
        SimpleTextHolder item = (SimpleTextHolder) holder;

        // Duplicate types collapse into one entry, and binding any unchecked row with that type
        // removes it even if another row with the same type is still checked.
        if (myBean.checked) {
            checkedExpectations.put(myBean.expectationType, myBean.expectationType);
        } else {
            checkedExpectations.remove(myBean.expectationType);
        }

        item.titleText.setText(myBean.expectationName);
        item.titleText.setTextColor(myBean.checked ? ApiClient.getColor(2131099778) : ApiClient.getColor(2131099788));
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
        View view = this.inflater.inflate(2131493206, parent, false);
        return new SimpleTextHolder(view);
    }
}
