/*
 * Binds a file message into a row. It shows the sender avatar, a thumbnail loaded from the
 * attachment URL, the relative time, and a status badge whose icon, background, hint visibility
 * and label all switch on NimMessageManager.isFired. Thumbnail touches go to itemClickListener as
 * a press/release pair: 7 on down, 8 on up or cancel. A long press reports -1 and an avatar tap
 * reports 10. The touch and long-click handlers return false, so the view's own gesture handling
 * keeps running alongside them.
 */
package app.chat.holder;

import android.content.Context;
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

public class FileMessageHolder extends BaseHolder implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {
    public RoundRectImageView avatar;
    public RoundRectImageView thumbnail;
    public TextView timeText;
    public ImageView statusIcon;
    public ImageView statusBackground;
    public TextView hintText;
    public TextView statusText;

    public AdapterView.OnItemClickListener itemClickListener;

    public FileMessageHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
        thumbnail = (RoundRectImageView) itemView.findViewById(R.id.thumbnail);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
        statusBackground = (ImageView) itemView.findViewById(R.id.status_background);
        hintText = (TextView) itemView.findViewById(R.id.hint_text);
        statusText = (TextView) itemView.findViewById(R.id.status_text);

        // No click listener is set on the thumbnail or the row; the thumbnail is driven by raw
        // touch events plus long press.
        thumbnail.setOnTouchListener(this);
        thumbnail.setOnLongClickListener(this);
        avatar.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        MsgAttachment msgAttachment = message.getAttachment();
        // Only a CustomFileAttachment loads a thumbnail; any other attachment leaves the image
        // from an earlier bind in place.
        if (msgAttachment instanceof CustomFileAttachment) {
            FileAttachment fileAttachment = (CustomFileAttachment) msgAttachment;
            // Loads from the remote URL only, never from a local path.
            ImageLoader.getInstance().loadImageWithCallback(context, thumbnail, fileAttachment.getUrl(), 50);
        }
        TimeUtils.setRelativeTime(timeText, message.getTime());
        // One lookup drives all four status views, so they agree with each other.
        boolean isFired = NimMessageManager.getInstance().isFired(message);
        statusIcon.setImageResource(isFired ? R.drawable.status_burned : R.drawable.status_normal);
        statusBackground.setBackgroundResource(isFired ? R.drawable.status_burned_background : R.drawable.status_normal_background);
        hintText.setVisibility(isFired ? View.GONE : View.VISIBLE);
        statusText.setText(isFired ? R.string.burnt : R.string.background);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A long press arrives between 7 and 8, while the finger is still down; MOVE and other
        // actions send nothing.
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
        // Not consuming the event lets the view go on to detect the long press.
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1L);
        }
        // Returns false, so the long press is not claimed here.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 10L);
        }
    }

}
