/*
 * Shows a paged list of dynamic items with one holder kind for every row, letting the paging
 * library diff successive lists with ItemIdDiffCallback. Each holder is built with the fragment
 * and listener given to this adapter.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DynamicInfo;
import app.me.callback.DynamicListFragment;
import app.dynamic.viewholder.DynamicViewHolder;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

public class PagedItemAdapter extends PagedListAdapter<DynamicInfo, RecyclerView.ViewHolder> {
    /**
     * One stateless callback instance is shared by every adapter of this class.
     */
    public static final DiffUtil.ItemCallback<DynamicInfo> diffCallback = new ItemIdDiffCallback();

    public DynamicListFragment.ItemListener listener;
    public Fragment fragment;

    public PagedItemAdapter(Fragment fragment, DynamicListFragment.ItemListener listener) {
        super(diffCallback);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicViewHolder dynamicHolder = (DynamicViewHolder) holder;
        DynamicInfo item = (DynamicInfo) getItem(position);
        // getItem returns null for a placeholder that is not yet loaded. Such a row keeps whatever
        // its recycled holder last showed until the real item arrives and the row is bound again.
        if ( item != null ) {
            dynamicHolder.bind( item );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493120, parent, false);
        return new DynamicViewHolder(view, fragment, listener);
    }
}
