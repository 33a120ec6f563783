/*
 * Binds a file message that also carries a read/unread label. Like the other file holder, it shows
 * the avatar, a thumbnail, the relative time and a status badge driven by isFired. The thumbnail
 * source is the attachment's local path when there is one, and its URL when the path is null or
 * empty. Thumbnail touches go to itemClickListener as 7 on press and 8 on release or cancel, long
 * presses as -1, and avatar taps as 9.
 */
package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

import app.chat.im.NimMessageManager;
import app.chat.model.message.CustomFileAttachment;
import app.chat.util.ImageLoader;
import app.chat.util.TimeUtils;

public class FileTransferMessageHolder extends BaseHolder implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {
    public RoundRectImageView avatar;
    public RoundRectImageView thumbnail;
    public TextView timeText;
    public TextView readStatusText;
    public ImageView statusIcon;
    public ImageView statusBackground;
    public TextView hintText;
    public TextView statusText;

    /**
     * Checked for null at each event; while it is unset, every touch and click here is dropped.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public FileTransferMessageHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
        thumbnail = (RoundRectImageView) itemView.findViewById(R.id.thumbnail);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        readStatusText = (TextView) itemView.findViewById(R.id.read_status_text);
        statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
        statusBackground = (ImageView) itemView.findViewById(R.id.status_background);
        hintText = (TextView) itemView.findViewById(R.id.hint_text);
        statusText = (TextView) itemView.findViewById(R.id.status_text);
        // The thumbnail takes touch and long press but no click; the avatar is the only view wired
        // to onClick.
        thumbnail.setOnTouchListener(this);
        thumbnail.setOnLongClickListener(this);
        avatar.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof CustomFileAttachment) {
            FileAttachment fileAttachment = (CustomFileAttachment) msgAttachment;
            // TextUtils.isEmpty treats a null path and a zero-length path alike, so either one
            // falls back to the URL; any other path wins over the URL.
            String path = fileAttachment.getPath();
            String url = TextUtils.isEmpty(path) ? fileAttachment.getUrl() : path;
            ImageLoader.getInstance().loadImageWithCallback(context, thumbnail, url, 50);
        }
        TimeUtils.setRelativeTime(timeText, message.getTime());
        // Reflects the remote-read flag at bind time.
        readStatusText.setText(message.isRemoteRead() ? R.string.read : R.string.unread);

        // All four badge views switch together on this one value, and the hint is hidden when it
        // is true.
        boolean isFired = NimMessageManager.getInstance().isFired(message);
        statusIcon.setImageResource(isFired ? R.drawable.status_burned : R.drawable.status_normal);
        statusBackground.setBackgroundResource(isFired ? R.drawable.status_burned_background : R.drawable.status_normal_background);
        hintText.setVisibility(isFired ? View.GONE : View.VISIBLE);
        statusText.setText(isFired ? R.string.burnt : R.string.background);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down sends 7, and up or cancel sends 8, so the listener gets a closing 8 whether the
        // gesture ends normally or is cancelled; other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 7L);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 8L);
                }
                break;
        }
        // Returning false leaves the event to the view, which is what lets onLongClick fire.
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1L);
        }
        // Does not claim the long press.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar reaches this handler, and it reports 9.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 9L);
        }
    }

}
