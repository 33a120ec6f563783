/*
 * Shows one caption row. The constructor looks up the caption text view and makes the whole row
 * clickable. Each tap goes to the optional item listener with the row's adapter position and id 0.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class CaptionHolder extends BaseHolder implements View.OnClickListener {

    public TextView captionText;

    public AdapterView.OnItemClickListener itemClickListener;

    public CaptionHolder(View itemView) {
        super(itemView);

        captionText = itemView.findViewById(R.id.caption_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The parent argument is always null here, so a listener can only use the view, the
            // position and the id.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
