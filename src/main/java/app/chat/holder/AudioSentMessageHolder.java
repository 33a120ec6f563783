/*
 * Binds an outgoing audio message into a row. It uses the same duration-scaled bubble and
 * playing-icon handling as the received audio holder, and adds a read/unread label from the
 * remote-read flag. Every tap and long press goes to the public itemClickListener with a null
 * parent and a numeric id; the avatar reports 9 here rather than 10. It implements no message
 * callback, so its animation changes only when bind runs again.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

import app.chat.im.NimMessageManager;
import app.chat.util.ScreenMetrics;
import app.chat.util.TimeUtils;

public class AudioSentMessageHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {
    public RoundRectImageView avatar;
    public TextView timeText;
    public TextView readStatusText;
    public FrameLayout bubble;
    public TextView durationText;
    public ImageView playingIcon;

    /**
     * Each handler reads this field when an event arrives, so it can be set or swapped at any time
     * after construction.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public AudioSentMessageHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        readStatusText = (TextView) itemView.findViewById(R.id.read_status_text);
        bubble = (FrameLayout) itemView.findViewById(R.id.bubble);
        durationText = (TextView) itemView.findViewById(R.id.duration_text);
        playingIcon = (ImageView) itemView.findViewById(R.id.playing_icon);
        avatar.setOnClickListener(this);
        bubble.setOnClickListener(this);
        bubble.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message, int currentPosition) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        TimeUtils.setRelativeTime(timeText, message.getTime());
        // Set on every bind, so the label follows the flag as it was at the latest bind.
        readStatusText.setText(message.isRemoteRead() ? R.string.read : R.string.unread);
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment) msgAttachment;
            // Whole seconds, truncated toward zero; a 900 ms clip gives 0 and is shown as 1.
            int seconds = (int) (audioAttachment.getDuration() / 1000);
            if (seconds <= 0) {
                seconds = 1;
            }
            RecordType type = RecordType.AAC;
            // The width range is 8% to 60% of screen width; at 720 px that is 57 to 432 px.
            int screenWidth = (int) (ScreenMetrics.screenWidth * 0.6);
            int minWidth = (int) (ScreenMetrics.screenWidth * 0.08);
            int maxWidth = screenWidth;
            // bubble width grows with the duration along an arctangent curve between min and max
            int width;
            if (seconds <= 0) {
                width = minWidth;
            } else if (seconds > 0 && seconds <= 120) {
                // Scaled arctangent: 5 s gives atan(0.5) ≈ 0.464, times 2/π ≈ 0.295, so 57 +
                // 0.295·375 ≈ 167 px on a 720 px screen.
                double algorithm = Math.atan(seconds / 10d);
                // 0.6366197723675814 == 2 / PI
                width = (int) (algorithm * ((maxWidth - minWidth) * 0.6366197723675814) + minWidth);
            } else {
                // Beyond 120 s the bubble is pinned to the maximum instead of following the curve.
                width = maxWidth;
            }
            if (width < minWidth) {
                width = minWidth;
            } else if (width > maxWidth) {
                width = maxWidth;
            }
            durationText.setText(String.valueOf(seconds <= 0 ? 1 : seconds));

            // A message without an AudioAttachment skips this block and keeps the width and
            // duration text from the previous bind.
            ViewGroup.LayoutParams layoutParams = bubble.getLayoutParams();
            layoutParams.width = width;
            bubble.setLayoutParams(layoutParams);
        }
        // The position passed in marks the one row whose icon animates; every other row hides and
        // stops its icon. The icon's background must be an AnimationDrawable.
        if (currentPosition == getAdapterPosition()) {
            if (playingIcon != null) {
                playingIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable) playingIcon.getBackground()).start();
            }
        } else {
            if (playingIcon != null) {
                playingIcon.setVisibility(View.GONE);
                ((AnimationDrawable) playingIcon.getBackground()).stop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar taps report id 9; bubble and row taps report 4.
        switch (v.getId()) {
            case R.id.avatar:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 9L);
                }
                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 4L);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1L);
        }
        // Consuming the long press keeps the bubble's click from following on release.
        return true;
    }

}
