/*
 * Holds two label text views and reports a row tap to the assigned listener with the resource id
 * R.id.item_layout as the id, the same value LabelHolder2 sends.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class TwoTextHolder extends BaseHolder implements View.OnClickListener {
    /**
     * These initializers run after super(v), so itemView is already set.
     */
    public TextView firstText = (TextView) itemView.findViewById(R.id.first_label);
    public TextView secondText = (TextView) itemView.findViewById(R.id.second_label);

    public AdapterView.OnItemClickListener itemClickListener;

    public TwoTextHolder(View v) {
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
