/*
 * Shows a location chat message from the NetEase IM SDK. bind loads the sender's avatar into the
 * map photo view, fills the address when the attachment is a location attachment, and sets a
 * relative time. Taps and long presses become onItemClick calls whose id argument tells the
 * listener what was touched.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.chat.im.NimMessageManager;
import app.chat.util.TimeUtils;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class LocationMessageHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView photoImage;
    public TextView timeText;
    public TextView addressText;

    public LocationMessageHolder(View itemView) {
        super(itemView);
        // mapLayout is looked up but kept only as a local, and no listener or state is attached to
        // it.
        CardView mapLayout = (CardView) itemView.findViewById(R.id.map_layout);
        photoImage = (RoundRectImageView) itemView.findViewById(R.id.map_photo);
        timeText = (TextView) itemView.findViewById(R.id.photo_time);
        addressText = (TextView) itemView.findViewById(R.id.address_text);

        photoImage.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage msgInfo) {
        // 头像
        NimMessageManager.getInstance().loadAvatar(context, msgInfo.getFromAccount(), null, photoImage);
        MsgAttachment attach = msgInfo.getAttachment();
        // Other attachment types leave addressText untouched, so a recycled row can still show the
        // previous message's address.
        if (attach instanceof LocationAttachment) {
            LocationAttachment locationAttachment = (LocationAttachment) attach;
            addressText.setText(locationAttachment.getAddress());
        }
        TimeUtils.setRelativeTime(timeText, msgInfo.getTime());
    }

    @Override
    public void onClick(View v) {
        // A tap on the photo sends id 10, and any other tap, which here means the row itself,
        // sends id 6. The photo has its own click listener, so it handles the tap instead of the
        // row.
        int viewId = v.getId();
        if (viewId == R.id.map_photo) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 10);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 6);
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1);
            return true;
        }
        return false;
    }
}
