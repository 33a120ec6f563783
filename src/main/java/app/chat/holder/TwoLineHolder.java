/*
 * Shows one two-line row with a name and a subtitle, both looked up once in the constructor. The
 * holder sets no content itself, so callers fill these fields. A tap on the row reports its
 * position with id 0.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class TwoLineHolder extends BaseHolder implements View.OnClickListener {

    public TextView titleText;
    public TextView subtitleText;

    public AdapterView.OnItemClickListener itemClickListener;

    public TwoLineHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.name_text);
        subtitleText = itemView.findViewById(R.id.subtitle_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The parent is always null here, so listeners must rely on the position.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
