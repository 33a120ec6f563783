/*
 * Shows one tile of a media picker grid. bind turns a LocalMedia into either an upload placeholder
 * or a photo with an optional checked mark. Taps on the tile and on its select icon reach the
 * listener with different ids. Checked items load through ImageLoader with an extra argument of
 * 50, and unchecked ones load through Glide with a centre crop.
 */
package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.chat.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class MediaHolder extends BaseHolder implements View.OnClickListener {
    public RoundRectImageView photo;
    /**
     * This field is bound to R.id.checked_mark, the overlay shown only while the item is checked.
     */
    public ImageView checkIcon;

    /**
     * This field is bound to R.id.check_icon, the tappable selector whose clicks take the id 1
     * branch of onClick.
     */
    public ImageView selectIcon;

    public AdapterView.OnItemClickListener itemClickListener;

    public MediaHolder(View itemView) {
        super(itemView);

        photo = itemView.findViewById(R.id.cover_view);
        selectIcon = itemView.findViewById(R.id.check_icon);
        checkIcon = itemView.findViewById(R.id.checked_mark);
        selectIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, LocalMedia item) {
        // An empty or null path marks the upload tile, so both icons are hidden and a fixed
        // drawable is stretched to fill the tile.
        if(TextUtils.isEmpty(item.getPath())) {
            selectIcon.setVisibility(View.GONE);
            checkIcon.setVisibility(View.GONE);
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
            photo.setImageResource(R.drawable.upload_font);
        } else {
            selectIcon.setVisibility(View.VISIBLE);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // checkIcon visibility is set in both branches so a recycled holder does not keep the
            // previous item's mark.
            if(item.isChecked()) {
                checkIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithCallback(context, photo, item.getPath(), 50);
            } else {
                checkIcon.setVisibility(View.GONE);

                Glide.with(context).load(item.getPath())
                        .centerCrop()
                        .into(photo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on the select icon report id 1; every other tap, including one on the tile itself,
        // reports id 0.
        switch (view.getId()) {
            case R.id.check_icon:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                }

                break;
            default:
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
                }

                break;
        }
    }
}
