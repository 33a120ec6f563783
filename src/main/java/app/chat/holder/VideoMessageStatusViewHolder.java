package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * Displays a video message with a read-state label: the avatar, a thumbnail, a relative time and
 * one of two string resources chosen by isRemoteRead. The thumbnail carries both the click and
 * long-click handlers, and the avatar only a click handler. Clicks forward code 5 for the
 * thumbnail and 9 for the avatar, and a long press on the thumbnail forwards -1.
 */
public class VideoMessageStatusViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned by the owner; while null, clicks are dropped and long presses are left unconsumed.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView videoThumb;
    public TextView timeText;
    public TextView readStatusText;

    public VideoMessageStatusViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        videoThumb = (ImageView) itemView.findViewById(2131296726);
        timeText = (TextView) itemView.findViewById(2131296838);
        readStatusText = (TextView) itemView.findViewById(2131297495);
        avatar.setOnClickListener(this);
        videoThumb.setOnClickListener(this);
        videoThumb.setOnLongClickListener(this);
    }


    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);

        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof VideoAttachment) {
            VideoAttachment videoAttachment = (VideoAttachment) attachment;

            // The thumbnail URL comes first, and the value from getThumbPathForSave only when that
            // URL is null or empty. This is the reverse of ImageStatusViewHolder, which tries the
            // path first. For an empty thumb URL, the save path is loaded.
            String videoUrl = videoAttachment.getThumbUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = videoAttachment.getThumbPathForSave();
            }
            // A null or non-video attachment skips this load, so videoThumb keeps its previous
            // image.
            ImageLoader.getInstance().loadImage(context, videoThumb, videoUrl);
        }

        TimeUtils.setRelativeTime(timeText, message.getTime());
        readStatusText.setText(message.isRemoteRead() ? 2131886493 : 2131887034);
    }


    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
            // Consumed, so no thumbnail click follows the -1 on release.
            return true;
        }
        // Without a listener, the long press is left unconsumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the avatar and the thumbnail are registered, so a non-avatar click is a thumbnail
        // tap, reported as 5.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 5);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 9);
        }
    }
}
