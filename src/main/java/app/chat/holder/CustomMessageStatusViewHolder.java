/*
 * Renders one chat row for a chartlet attachment, with the sender's avatar, a relative time and a
 * read-state label, and turns touches into calls on a shared item-click listener. The constructor
 * finds the child views and registers this holder on the avatar and the image. bind then fills
 * those views from an IMMessage. The handlers pass a code in the listener's id argument: 9 for the
 * avatar, 3 for the image and -1 for a long press on the image. The row itself gets no listener
 * here.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.im.ChartletAttachment;
import app.chat.im.NimMessageManager;
import app.chat.util.ImageLoader;
import app.chat.util.TimeUtils;
import app.location.LocationUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milavia.coverface.widget.RoundRectImageView;

public class CustomMessageStatusViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned by the owner after construction; while it is null, every click and long press is
     * dropped. The parent argument is always passed as null, so implementations must not read it.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView image;
    public TextView timeText;
    public TextView readStatusText;

    public CustomMessageStatusViewHolder(View itemView) {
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
        // A null or non-chartlet attachment skips loading, so image keeps whatever it last showed.
        if (attachment instanceof ChartletAttachment) {
            ChartletAttachment imageAttachment = (ChartletAttachment) attachment;

            String catalog = imageAttachment.catalog;
            String chartlet = imageAttachment.chartlet;
            // The URL is built from the attachment's catalog and chartlet names.
            String url = LocationUtil.getChartletUrl(catalog, chartlet);
            ImageLoader.getInstance().loadImageWithCallback(context, image, url, 50);
        }

        TimeUtils.setRelativeTime(timeText, message.getTime());
        // isRemoteRead picks one of two string resources, and the label is rewritten on every
        // bind.
        readStatusText.setText(message.isRemoteRead() ? 2131886493 : 2131887034);

    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
        }
        // Consumed, so no click on the image follows the -1 on release.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the avatar and the image are registered, so every non-avatar click here comes from
        // the image.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 3);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 9);
        }
    }
}
