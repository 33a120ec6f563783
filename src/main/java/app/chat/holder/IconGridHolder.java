/*
 * Caches four icons and three text views for a grid-style row and reports a tap on the whole row
 * as onItemClick with id 0. The icons have no listeners of their own, so the caller learns only
 * the row position, not which icon was touched.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;

public class IconGridHolder extends BaseHolder implements View.OnClickListener {
    public ImageView firstIcon;
    public TextView firstText;
    public ImageView secondIcon;
    public TextView secondText;
    public ImageView thirdIcon;
    public TextView thirdText;
    public ImageView fourthIcon;

    public AdapterView.OnItemClickListener itemClickListener;

    public IconGridHolder(View v) {
        super(v);
        firstIcon = (ImageView) v.findViewById(R.id.image);
        firstText = (TextView) v.findViewById(R.id.text1);
        secondIcon = (ImageView) v.findViewById(R.id.icon2);
        secondText = (TextView) v.findViewById(R.id.text2);
        thirdIcon = (ImageView) v.findViewById(R.id.icon3);
        thirdText = (TextView) v.findViewById(R.id.text3);
        fourthIcon = (ImageView) v.findViewById(R.id.icon4);

        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is assigned are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
