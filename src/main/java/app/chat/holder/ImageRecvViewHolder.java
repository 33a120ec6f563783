/*
 * Displays a received image message with the sender's avatar, the attachment's thumbnail and a
 * relative time, and forwards touches to an item-click listener. The constructor registers the
 * avatar for clicks and the whole row for clicks and long presses. bind fills the views from an
 * IMMessage. The codes sent in the listener's id argument are 2 for a row tap, 10 for the avatar
 * and -1 for a long press.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.im.NimMessageManager;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.TimeUtils;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.widget.RoundRectImageView;

public class ImageRecvViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Null until the owner assigns it; while null, touches are consumed or ignored without any
     * callback.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView image;
    public TextView timeText;

    public ImageRecvViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        image = (ImageView) itemView.findViewById(2131296840);
        timeText = (TextView) itemView.findViewById(2131296838);
        avatar.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);

        MsgAttachment attachment = message.getAttachment();
        // Only an ImageAttachment is drawn. Its thumbnail URL is used rather than the full-size
        // address, and resource 2131624086 is passed to loadImageAt along with it.
        if (attachment instanceof ImageAttachment) {
            ImageAttachment imageAttachment = (ImageAttachment) attachment;

            String url = imageAttachment.getThumbUrl();
            Logger.logError("MessageImageRecvViewHolder", "imageAttachment-url = "+url);
            ImageLoader.getInstance().loadImageAt(context, image, url, 2131624086);
        }

        TimeUtils.setRelativeTime(timeText, message.getTime());
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
        }
        // Consumed, so the row's click listener does not also fire on release.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A row tap reports 2, the same code ImageStatusViewHolder uses for its image. An avatar
        // tap reports 10, like the other holders without a read label.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 10);
        }
    }
}
