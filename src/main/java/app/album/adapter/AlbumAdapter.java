/*
 * Shows a user's album as a grid of at most eight image tiles. Each AlbumBean is bound through an
 * AlbumViewHolder, and every holder gets the same AlbumEntryClickListener. When the album limit is
 * above eight, the eighth tile carries the count of entries that are not shown.
 * AlbumEntryClickListener treats that same tile as the entry to the full album list.
 */
package app.album.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AlbumBean;

import com.milavia.coverface.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Fragment activity;
    public LayoutInflater inflater;
    public List<AlbumBean> items;
    public AdapterView.OnItemClickListener itemClickListener = new AlbumEntryClickListener(this);
    /**
     * Total album size, passed in as maxImageCount; compared with 8 to decide whether the last
     * tile shows an overflow count.
     */
    public int albumLimit;
    public long userId;

    public AlbumAdapter(Fragment activity, List<AlbumBean> list, int maxImageCount, long userId) {
        this.activity = activity;
        this.items = list;
        this.albumLimit = maxImageCount;
        this.inflater = LayoutInflater.from(activity.getContext());
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at eight tiles, so a list of 12 beans still yields 8 rows.
        if (this.items.size() > 8) {
            return 8;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder vh = (AlbumViewHolder) holder;
        if (this.items != null && this.items.size() > position) {
            AlbumBean album = (AlbumBean) this.items.get(position);
            // Only position 7, the last tile, gets an overflow number: with albumLimit 12 it binds
            // 12 - 8 = 4, and every other tile binds 0.
            if (position == 7 && this.albumLimit > 8) {
                vh.bind(album, this.albumLimit - 8);
            } else {
                vh.bind(album, 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder wraps only the ImageView found inside the inflated entry layout, not the
        // layout root.
        ImageView view = (ImageView) this.inflater.inflate(R.layout.pager_album_entry, parent, false).findViewById(2131296908);
        AlbumViewHolder vh = new AlbumViewHolder(this.activity, view);
        // All holders share the one listener created with the adapter.
        vh.setItemClickListener(this.itemClickListener);
        return vh;
    }
}
