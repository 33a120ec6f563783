/*
 * Shows one label row whose title view is looked up once. A tap on the row goes to the optional
 * listener.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class LabelHolder extends BaseHolder implements View.OnClickListener {

    public TextView titleText;

    public AdapterView.OnItemClickListener itemClickListener;

    public LabelHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.title_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The id argument carries the R.id.btn_add resource value, not 0, so a listener shared
            // by several row types can tell this row's taps apart.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), R.id.btn_add);
        }
    }
}
