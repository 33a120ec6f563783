/*
 * Holds a photo cell with a cover image, a badge icon and a label, each looked up once in the
 * constructor. The holder sets no content itself, so callers fill these public fields. Only the
 * row view listens for clicks.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class PhotoHolder extends BaseHolder implements View.OnClickListener {
    public ImageView coverImage;
    public ImageView badgeIcon;
    public TextView labelText;

    public AdapterView.OnItemClickListener itemClickListener;

    public PhotoHolder(View itemView) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.image_view);
        labelText = itemView.findViewById(R.id.label_text);
        badgeIcon = itemView.findViewById(R.id.badge_icon);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // A tap on the row reports the R.id.btn_shoot resource value as its id instead of a
            // click code.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), R.id.btn_shoot);
        }
    }
}
