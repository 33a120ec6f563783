/*
 * Binds an audio chat message into a row. It shows the sender avatar, the relative time, a
 * duration label, a bubble whose width follows the duration, an unread marker taken from the
 * remote-read flag, and a looping playing icon. The icon shows only when the row's adapter
 * position equals the position passed to bind. Avatar taps, bubble and row taps, and long presses
 * all go to the one public itemClickListener with a numeric id and a null parent, so that listener
 * must be set after construction and must not use the parent view. onMessage can stop the icon
 * without a new bind.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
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
import app.chat.util.MessageDispatcher;
import app.chat.util.ScreenMetrics;
import app.chat.util.TimeUtils;

public class AudioMessageHolder extends BaseHolder implements View.OnClickListener, MessageDispatcher.MessageListener, View.OnLongClickListener {
    public RoundRectImageView avatar;
    public TextView timeText;
    public FrameLayout bubble;
    public TextView durationText;
    public ImageView playingIcon;
    public TextView unreadText;

    /**
     * Single sink for every tap in this row; while it is null, all clicks and long presses are
     * dropped.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public AudioMessageHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        bubble = (FrameLayout) itemView.findViewById(R.id.bubble);
        durationText = (TextView) itemView.findViewById(R.id.duration_text);
        playingIcon = (ImageView) itemView.findViewById(R.id.playing_icon);
        unreadText = (TextView) itemView.findViewById(R.id.unread_text);
        // The avatar, bubble and whole row share one click handler that tells them apart by view
        // id; only the bubble takes long presses.
        avatar.setOnClickListener(this);
        bubble.setOnClickListener(this);
        bubble.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message, int currentPosition) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);
        TimeUtils.setRelativeTime(timeText, message.getTime());
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment) msgAttachment;
            // Truncates to whole seconds: 2500 gives 2, and anything under 1000 gives 0, which is
            // raised to 1 below so the label never reads 0.
            int seconds = (int) (audioAttachment.getDuration() / 1000);
            if (seconds <= 0) {
                seconds = 1;
            }
            RecordType type = RecordType.AAC;
            // The bubble bounds are 8% and 60% of ScreenMetrics.screenWidth, so on a 1000 px
            // screen min is 80 and max is 600.
            int screenWidth = (int) (ScreenMetrics.screenWidth * 0.6);
            int minWidth = (int) (ScreenMetrics.screenWidth * 0.08);
            int maxWidth = screenWidth;
            // bubble width grows with the duration along an arctangent curve between min and max
            int width;
            if (seconds <= 0) {
                width = minWidth;
            } else if (seconds > 0 && seconds <= 120) {
                // atan(s/10) scaled by 2/π maps durations onto 0..1. On the 1000 px example, 10 s
                // gives 0.5 and width 80 + 0.5·520 = 340, and 120 s gives about 0.947 and width
                // 572; above 120 s the else branch jumps straight to max.
                double algorithm = Math.atan(seconds / 10d);
                // 0.6366197723675814 == 2 / PI
                width = (int) (algorithm * ((maxWidth - minWidth) * 0.6366197723675814) + minWidth);
            } else {
                width = maxWidth;
            }
            // Keeps the result inside the bounds whichever branch produced it.
            if (width < minWidth) {
                width = minWidth;
            } else if (width > maxWidth) {
                width = maxWidth;
            }
            durationText.setText(String.valueOf(seconds <= 0 ? 1 : seconds));

            // The existing params are changed and set again so that the new width takes part in
            // the next layout.
            ViewGroup.LayoutParams layoutParams = bubble.getLayoutParams();
            layoutParams.width = width;
            bubble.setLayoutParams(layoutParams);
        }
        // The marker is visible while the message's remote-read flag is false.
        unreadText.setVisibility(message.isRemoteRead() ? View.GONE : View.VISIBLE);
        // Both branches set the icon on every bind, so a row bound to a different message does not
        // keep an animation from its earlier binding. The icon's background must be an
        // AnimationDrawable or the cast throws.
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
    public void onMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 61703:
                // stops the playing animation
                if (playingIcon != null) {
                    playingIcon.setVisibility(View.GONE);
                    ((AnimationDrawable) playingIcon.getBackground()).stop();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar taps report id 10; bubble and row taps fall through to default and report 4.
        switch (v.getId()) {
            case R.id.avatar:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 10L);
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
        // Reports id -1 with the long-pressed view; returning true claims the gesture.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1L);
        }
        return true;
    }

}
