/*
 * Displays a video message with the sender's avatar, a thumbnail and a relative time, without a
 * read label, and forwards touches to an item-click listener. The thumbnail gets both the click
 * and long-click handlers, and the avatar only a click handler. The codes are 5 for a thumbnail
 * tap, 10 for the avatar and -1 for a long press on the thumbnail.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.im.NimMessageManager;
import app.chat.util.ImageLoader;
import app.chat.util.TimeUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.widget.RoundRectImageView;

public class VideoMessageViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Null until the owner sets it; each handler checks it before calling.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView videoThumb;
    public TextView timeText;

    public VideoMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        videoThumb = (ImageView) itemView.findViewById(2131296726);
        timeText = (TextView) itemView.findViewById(2131296838);
        avatar.setOnClickListener(this);
        videoThumb.setOnLongClickListener(this);
        videoThumb.setOnClickListener(this);
    }


    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);

        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof VideoAttachment) {
            VideoAttachment videoAttachment = (VideoAttachment) attachment;

            // Only the thumbnail URL is read, with no fallback, unlike the status variant; the
            // value goes to loadImage exactly as returned.
            String url = videoAttachment.getThumbUrl();
            ImageLoader.getInstance().loadImage(context, videoThumb, url);

        }

        TimeUtils.setRelativeTime(timeText, message.getTime());
    }


    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
            // Consumed, so the thumbnail's click listener does not also fire on release.
            return true;
        }
        // When no listener is set, the long press is left unconsumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A click not on the avatar can only come from the thumbnail.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 5);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 10);
        }
    }
}
