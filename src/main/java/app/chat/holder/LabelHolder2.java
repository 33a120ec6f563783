/*
 * Holds a single label text view and reports a tap on the row as onItemClick whose id argument is
 * the resource id R.id.item_layout rather than a small constant.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class LabelHolder2 extends BaseHolder implements View.OnClickListener {
    public TextView text = (TextView) itemView.findViewById(R.id.label);

    public AdapterView.OnItemClickListener itemClickListener;

    public LabelHolder2(View v) {
        super(v);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), R.id.item_layout);
        }
    }
}
