/*
 * Holds a single title text view that the caller fills, and forwards a tap on the row to the
 * assigned listener as onItemClick with id 0.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class TitleHolder extends BaseHolder implements View.OnClickListener {
    public TextView text;

    public AdapterView.OnItemClickListener itemClickListener;

    public TitleHolder(View v) {
        super(v);
        text = (TextView) v.findViewById(R.id.title);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
