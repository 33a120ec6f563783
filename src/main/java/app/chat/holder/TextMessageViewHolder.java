/*
 * Displays a text message with the sender's avatar, rendered content and a relative time, without
 * a read label, and forwards touches to an item-click listener. The avatar and the row are
 * registered for clicks, and the content text for long presses. The codes are 1 for a row tap, 10
 * for the avatar and -1 for a long press on the text.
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

public class TextMessageViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public RoundRectImageView avatar;
    public TextView contentText;
    public TextView timeText;
    /**
     * Null until assigned; while null, touches reach no callback.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        contentText = (TextView) itemView.findViewById(2131296842);
        timeText = (TextView) itemView.findViewById(2131296838);
        avatar.setOnClickListener(this);
        contentText.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }


    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        // Rendering uses the application context; the context argument is used only for the
        // avatar.
        LocationUtil.renderContent(MainApplication.appContext, contentText, message.getContent(), 0);
        // Set after rendering so that links in the content text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        TimeUtils.setRelativeTime(timeText, message.getTime());
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
            // Both branches return false, so the long press is never reported as consumed, whether
            // or not a listener is set.
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 10);
        }
    }
}
