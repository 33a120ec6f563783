/*
 * Holds a single tip text view and forwards any tap on the row to an item-click listener with code
 * 0 and this row's adapter position; it has no bind method.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class TipViewHolder extends BaseHolder implements View.OnClickListener {

    public TextView tipText;
    public AdapterView.OnItemClickListener itemClickListener;

    public TipViewHolder(View itemView) {
        super(itemView);
        tipText = (TextView) itemView.findViewById(2131296842);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
