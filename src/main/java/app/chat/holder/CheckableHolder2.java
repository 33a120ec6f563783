/*
 * Holds a row's title, subtitle and checkbox views and turns a tap anywhere on the row into an
 * onItemClick call with id 0 on the listener the caller assigns.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milavia.coverface.R;

public class CheckableHolder2 extends BaseHolder implements View.OnClickListener {
    /**
     * Field initializers run after super(v) returns, so itemView is already assigned when these
     * lookups execute.
     */
    public TextView titleText = (TextView) itemView.findViewById(R.id.content);
    public TextView subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
    public CheckBox selectBox = (CheckBox) itemView.findViewById(R.id.select_box);

    public AdapterView.OnItemClickListener itemClickListener;

    public CheckableHolder2(View v) {
        super(v);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects the holder's current adapter
        // position; clicks before a listener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
