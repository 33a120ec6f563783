/*
 * Caches a thumbnail and four text views for a row and reports taps on the row as onItemClick with
 * id 0. There is no bind method, so callers fill the public fields directly.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class ThumbHolder2 extends BaseHolder implements View.OnClickListener {
    public ImageView thumbImage;
    public TextView titleText;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public AdapterView.OnItemClickListener itemClickListener;

    public ThumbHolder2(View v) {
        super(v);
        // The thumbnail is looked up under R.id.avatar and the title under R.id.content, so the
        // inflated layout must define those ids.
        thumbImage = (ImageView) v.findViewById(R.id.avatar);
        titleText = (TextView) v.findViewById(R.id.content);
        firstText = (TextView) v.findViewById(R.id.first_text);
        secondText = (TextView) v.findViewById(R.id.second_text);
        thirdText = (TextView) v.findViewById(R.id.third_text);

        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
