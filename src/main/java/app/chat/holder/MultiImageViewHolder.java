/*
 * Holds a card with four image slots plus title and subtitle text, and reports any tap on the card
 * to an item-click listener with code 0. The views are exposed as public fields, and there is no
 * bind method.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class MultiImageViewHolder extends BaseHolder implements View.OnClickListener {

    public ImageView topLeftImage;
    public TextView titleText;
    public ImageView topRightImage;
    public TextView subtitleText;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;

    /**
     * Null until assigned; while null, taps are ignored.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public MultiImageViewHolder(View itemView) {
        super(itemView);
        topLeftImage = (ImageView) itemView.findViewById(2131296666);
        titleText = (TextView) itemView.findViewById(2131297389);
        topRightImage = (ImageView) itemView.findViewById(2131296673);
        subtitleText = (TextView) itemView.findViewById(2131297387);
        bottomLeftImage = (ImageView) itemView.findViewById(2131296675);
        bottomRightImage = (ImageView) itemView.findViewById(2131296710);
        // The row is the only registered view, so the view passed to the listener is always the
        // row, and a tap on any of the four images gives the same position and code.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
        }
    }
}
