/*
 * Holds the views of a photo message row and routes input, with no bind method, so the adapter
 * fills the public image, icon and text fields directly. Taps on the action label, taps on the row
 * and long presses reach one item-click listener, distinguished by the id argument.
 */
package app.chat.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class PhotoHolder2 extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Only actionText and the row get listeners here; contentLayout, imageView and playIcon are
     * just held for the adapter.
     */
    public FrameLayout contentLayout;
    public RoundRectImageView imageView;
    public ImageView playIcon;
    public TextView titleText;
    public TextView actionText;
    public TextView timeText;

    public PhotoHolder2(View itemView) {
        super(itemView);
        contentLayout = (FrameLayout) itemView.findViewById(R.id.bubble_layout);
        imageView = (RoundRectImageView) itemView.findViewById(R.id.avatar_image);
        playIcon = (ImageView) itemView.findViewById(R.id.play_icon);
        titleText = (TextView) itemView.findViewById(R.id.msg_content_text);
        actionText = (TextView) itemView.findViewById(R.id.photo_action_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        actionText.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The action label sends id 1, any other tap sends 0, and long presses send -1.
        if (viewId == R.id.photo_action_text) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1);
        }
        // Always consumes the long press, so no click follows it.
        return true;
    }
}
