/*
 * Shows one notice row whose text view is looked up once. A tap on the row goes to the optional
 * listener.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class NoticeHolder extends BaseHolder implements View.OnClickListener {

    public TextView captionText;

    public AdapterView.OnItemClickListener itemClickListener;

    public NoticeHolder(View itemView) {
        super(itemView);

        captionText = itemView.findViewById(R.id.notice_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The id carries the R.id.btn_auth resource value so a shared listener can tell this
            // notice tap from other rows.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), R.id.btn_auth);
        }
    }
}
