/*
 * Shows one checkable option row with a title, a description and a check box, each looked up once
 * in the constructor. The holder sets no content itself, so callers fill the public fields and
 * toggle the box. A tap on the row reports its adapter position to the listener with id 0.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milavia.coverface.R;

public class CheckableHolder extends BaseHolder implements View.OnClickListener {

    public TextView titleText;
    public TextView subtitleText;
    public CheckBox checkBox;

    public AdapterView.OnItemClickListener itemClickListener;

    public CheckableHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.option_text);
        subtitleText = itemView.findViewById(R.id.option_desc_text);
        checkBox = itemView.findViewById(R.id.btn_check);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the row view has this holder as its click listener.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
