/*
 * Binds a location message into a card that shows the sender avatar, the attachment's address, the
 * relative time and a read/unread label. Avatar taps report id 9 and card taps report 6 to
 * itemClickListener. A long press on the card reports -1 and is consumed.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

import app.chat.im.NimMessageManager;
import app.chat.util.TimeUtils;

public class LocationMessageHolder2 extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public CardView cardView;
    public RoundRectImageView avatar;
    public TextView addressText;
    public TextView timeText;
    public TextView readStatusText;

    /**
     * Public so it can be set after construction; while it is null, all events are dropped.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public LocationMessageHolder2(View itemView) {
        super(itemView);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        readStatusText = (TextView) itemView.findViewById(R.id.read_status_text);
        addressText = (TextView) itemView.findViewById(R.id.address_text);
        // The avatar and the card share onClick, which tells them apart by view id.
        avatar.setOnClickListener(this);
        cardView.setOnClickListener(this);
        cardView.setOnLongClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        MsgAttachment attachment = message.getAttachment();
        // The address is written only for a LocationAttachment; any other attachment leaves the
        // text from an earlier bind.
        if (attachment instanceof LocationAttachment) {
            LocationAttachment locationAttachment = (LocationAttachment) attachment;
            addressText.setText(locationAttachment.getAddress());
        }
        TimeUtils.setRelativeTime(timeText, message.getTime());
        // The label switches between the read and unread strings on the remote-read flag.
        readStatusText.setText(message.isRemoteRead() ? R.string.read : R.string.unread);
    }

    @Override
    public void onClick(View v) {
        // The default branch covers the card, the only other view wired to this handler.
        switch (v.getId()) {
            case R.id.avatar:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 9L);
                }
                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 6L);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports -1 with the card as the view.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1L);
        }
        // Consumed, so the card's click does not also fire on release.
        return true;
    }

}
