package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DynamicInfo;
import app.me.callback.DynamicListFragment;
import app.dynamic.viewholder.DynamicViewHolder;
import b.n.a.x;
import b.t.q;

public class PagedItemAdapter extends q {
    /**
     * A single static comparer is shared by every instance and handed to the superclass.
     */
    public static final b.u.a.t.c_2<DynamicInfo> diffCallback = new ItemIdDiffCallback();

    public DynamicListFragment.ItemListener listener;
    public x fragment;

    public PagedItemAdapter(x fragment, DynamicListFragment.ItemListener listener) {
        super(diffCallback);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicViewHolder dynamicHolder = (DynamicViewHolder) holder;
        DynamicInfo item = (DynamicInfo) getItem(position);
        // A null item is skipped, so the holder keeps whatever it showed before.
        if ( item != null ) {
            dynamicHolder.bind( item );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and every row inflates the same layout with the fragment and
        // listener.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493120, parent, false);
        return new DynamicViewHolder(view, fragment, listener);
    }
}
