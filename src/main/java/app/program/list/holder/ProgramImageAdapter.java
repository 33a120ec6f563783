/*
 * Supplies the pages of a Banner widget. Each page is a full-size, center-cropped ImageView built
 * in code, and Glide loads the bean's thumbnail URL into it. The adapter finds the Banner as the
 * RecyclerView's parent on attach and reads its transform and click listener at bind and tap time.
 */
package app.program.list.holder;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamic.model.BannerBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.milavia.coverface.widget.banner.Banner;

import java.util.List;

/**
 * Banner pages: one image per BannerBean; a tap goes to the banner's OnItemClickListener.
 */
public class ProgramImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<BannerBean> banners;
    public final Fragment fragment;
    public Banner banner;

    public ProgramImageAdapter(List<BannerBean> banners, Fragment fragment) {
        this.banners = banners;
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Binding reads banner, so the adapter must be attached to a RecyclerView whose direct
        // parent is a Banner before any page is bound.
        banner = (Banner) recyclerView.getParent();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBean bean = banners.get(position);
        // Loads are tied to the fragment's lifecycle through Glide.with(fragment).
        RequestBuilder<Drawable> request = Glide.with(fragment).load(bean.thumImageUrl);
        if (banner.transform != null) {
            request = request.transform(banner.transform);
        }
        request.into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (banner.listener != null) {
                // The bean is captured at bind time, while the position is read at tap time. The
                // position is RecyclerView's NO_POSITION (-1) if the page is no longer in the
                // adapter.
                banner.listener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
