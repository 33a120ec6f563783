/*
 * Displays an image message with a read-state label: the avatar, the image, a relative time and
 * one of two string resources chosen by isRemoteRead. The click and long-click handlers sit on the
 * image itself, not on the row, so a tap on the time or the label reaches no handler here. Clicks
 * forward code 2 for the image and 9 for the avatar, and a long press on the image forwards -1.
 */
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
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.widget.RoundRectImageView;

public class ImageStatusViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned by the owner; each handler forwards only when it is non-null, always with a null
     * parent argument.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView image;
    public TextView timeText;
    public TextView readStatusText;

    public ImageStatusViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        image = (ImageView) itemView.findViewById(2131296840);
        timeText = (TextView) itemView.findViewById(2131296838);
        readStatusText = (TextView) itemView.findViewById(2131297495);
        avatar.setOnClickListener(this);
        image.setOnClickListener(this);
        image.setOnLongClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);

        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ImageAttachment) {
            ImageAttachment imageAttachment = (ImageAttachment) attachment;

            // The attachment's path is tried first, and the remote URL only when the path is null
            // or empty. For a null path and a set URL, the URL is loaded; for a non-empty path,
            // getUrl is never called.
            String imageUrl = imageAttachment.getPath();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = imageAttachment.getUrl();
            }
            // Resource 2131624086 goes to the loader with the chosen address, the same value
            // ImageRecvViewHolder uses.
            ImageLoader.getInstance().loadImageAt(context, image, imageUrl, 2131624086);
        }

        TimeUtils.setRelativeTime(timeText, message.getTime());
        // The label is set on every bind, so a recycled row shows the current message's read
        // state.
        readStatusText.setText(message.isRemoteRead() ? 2131886493 : 2131887034);
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
        }
        // Consumed, so the image's click listener does not also fire on release.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the avatar and the image are registered, so a non-avatar click means the image was
        // tapped.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 9);
        }
    }
}
