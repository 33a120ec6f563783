/*
 * Feeds a RecyclerView of album thumbnails. Each cell inflates img_layout, wraps its img_content
 * image in an AlbumViewHolder and binds the AlbumBean at that position with a play time of 0. One
 * shared AlbumItemClickListener is attached to every holder, and it reads this adapter's fragment
 * and userId only when a tap happens.
 */
package app.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AlbumBean;
import app.text.StringHelpers;

import com.milavia.coverface.R;

import java.util.List;
import androidx.fragment.app.Fragment;

/**
 * 相册列表适配器。
 */
public class AlbumListAdapter extends RecyclerView.Adapter {

    public Fragment fragment;
    public LayoutInflater inflater;
    public List<AlbumBean> items;
    public long userId;

    /**
     * The list is kept by reference, not copied, so a caller that changes it must also notify the
     * adapter.
     */
    public AlbumListAdapter(Fragment fragment, long userId, @NonNull List<AlbumBean> list) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.items = list;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        StringHelpers.discardConcat("DetailAlbumListAdapte onBindViewHolder position:", position);

        // Binding is skipped when the position is past the list end, which leaves the recycled
        // cell's previous image in place.
        if (items.size() > position){
            AlbumBean bean = items.get(position);
            viewHolder.bind(bean, 0);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.img_layout, parent, false);
        ImageView mImageView = view.findViewById(R.id.img_content);

        AlbumViewHolder holder = new AlbumViewHolder(fragment, mImageView);
        holder.setItemClickListener(this.itemClickListener);

        return holder;
    }

    /**
     * Field initializers run before the constructor body, so the listener receives this adapter
     * before fragment and userId are set; this works because the listener reads them only at click
     * time.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
}
