/*
 * Holds a single text view for one list row, which the adapter fills through the public field.
 * Each tap on the row is reported to an assigned item-click listener with id 0.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class SimpleTextHolder extends BaseHolder implements View.OnClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public TextView titleText;

    public SimpleTextHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.simple_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener assigned, taps are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
