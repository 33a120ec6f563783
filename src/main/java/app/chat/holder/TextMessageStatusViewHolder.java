/*
 * Displays a text message with an avatar, rendered content, a relative time and a read-state
 * label, and forwards touches to an item-click listener. The constructor registers the avatar and
 * the row for clicks and only the content text for long presses. Codes in the listener's id
 * argument are 1 for a row tap, 9 for the avatar and -1 for a long press on the text.
 */
package app.chat.holder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.im.NimMessageManager;
import app.chat.util.TimeUtils;
import app.location.LocationUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.widget.RoundRectImageView;

public class TextMessageStatusViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set by the owner; each handler checks it for null before forwarding.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public TextView contentText;
    public TextView timeText;
    public TextView readStatusText;

    public TextMessageStatusViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        contentText = (TextView) itemView.findViewById(2131296842);
        timeText = (TextView) itemView.findViewById(2131296838);
        readStatusText = (TextView) itemView.findViewById(2131297495);

        avatar.setOnClickListener(this);
        itemView.setOnClickListener(this);
        contentText.setOnLongClickListener(this);
    }


    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        // The content is rendered with the application context rather than the context passed to
        // bind.
        LocationUtil.renderContent(MainApplication.appContext, contentText, message.getContent(), 0);
        // LinkMovementMethod lets clickable spans in the rendered text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        TimeUtils.setRelativeTime(timeText, message.getTime());
        readStatusText.setText(message.isRemoteRead() ? 2131886493 : 2131887034);
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
            // The long press is reported but returned as not consumed, unlike the chartlet, image
            // and video holders, which return true after forwarding.
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any registered view other than the avatar is the row, which reports 1.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 9);
        }
    }
}
