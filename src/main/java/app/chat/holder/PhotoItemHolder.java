/*
 * Shows one album thumbnail with a selection check and an owner tag. bind loads the thumbnail URL
 * and then picks the check drawable from the item's own flag or from a position argument that can
 * override it. Clicks report the adapter position with id 0.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AlbumBean;
import app.chat.util.ImageLoader;

import com.milavia.coverface.R;

public class PhotoItemHolder extends BaseHolder implements View.OnClickListener {

    public ImageView thumbnail;
    public ImageView checkIcon;
    public TextView ownerTag;

    public AdapterView.OnItemClickListener itemClickListener;

    public PhotoItemHolder(View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.cover_view);
        checkIcon = itemView.findViewById(R.id.badge_icon);
        ownerTag = itemView.findViewById(R.id.tag_view);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, AlbumBean item, int position) {
        ImageLoader.getInstance().loadImage(context, thumbnail, item.thumImageUrl);
        // The item's red flag decides the selection only when position is negative and not -2.
        boolean isSelected = item.red;
        // A non-negative position selects only the row whose adapter position equals it. For
        // example, position 3 checks row 3 and unchecks every other row.
        if(position >= 0) {
            if(getAdapterPosition() == position) {
                isSelected = true;
            } else {
                isSelected = false;
            }
        } else if(position == -2) {
            isSelected = false;
        }

        checkIcon.setImageResource(isSelected ? R.drawable.check_selected : R.drawable.check_deselected);
        ownerTag.setVisibility(item.markOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
