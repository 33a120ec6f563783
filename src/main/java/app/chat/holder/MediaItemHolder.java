/*
 * Row for a shared media message that routes taps and can reveal a media preview. There is no bind
 * method. The owner must set the public context and msgInfo fields, because the action-label
 * branch of onClick reads them to load the preview. Content-area taps, row taps and long presses
 * go to the assigned listener with distinct id codes.
 */
package app.chat.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.MediaShareInfo;
import app.model.MessageItem;
import app.chat.util.ImageLoader;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class MediaItemHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * Not assigned in this class; it is read only for the image load in the action-label branch of
     * onClick.
     */
    public Context context;
    public TextView nameText;
    public TextView timeText;
    public FrameLayout contentLayout;
    public ImageView badgeIcon;
    public RoundRectImageView avatarImage;
    public TextView actionText;

    /**
     * The message whose extData JSON is parsed when the action label is tapped. While it is null
     * or its extData is empty, that tap does nothing.
     */
    public MessageItem msgInfo;

    public MediaItemHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.msg_content_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        contentLayout = (FrameLayout) itemView.findViewById(R.id.content_layout);
        avatarImage = (RoundRectImageView) itemView.findViewById(R.id.image);
        badgeIcon = (ImageView) itemView.findViewById(R.id.badge_icon);
        actionText = (TextView) itemView.findViewById(R.id.action_text);

        contentLayout.setOnClickListener(this);
        actionText.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Content-area taps send id 1; the action label and the row are separate sources
            // handled below.
            case R.id.content_layout:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                }
                break;
            case R.id.action_text:
                // The preview is revealed here rather than by the listener. extData is parsed into
                // MediaShareInfo, and only when parsing yields an object is the content area shown
                // and its image loaded. The listener is not notified for this tap.
                if (msgInfo != null && !TextUtils.isEmpty(msgInfo.extData)) {
                    MediaShareInfo mediaInfo = ApiClient.fromJson(msgInfo.extData, MediaShareInfo.class);
                    if (mediaInfo != null) {
                        contentLayout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(context, avatarImage, mediaInfo.imgUrl);
                    }
                }
                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
                }
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1);
        }
        // Always consumes the long press, even with no listener, so releasing never also fires a
        // row click.
        return true;
    }
}
