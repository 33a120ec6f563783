/*
 * Shows a chartlet message with the sender's avatar and a relative time, but no read label, and
 * forwards touches to an item-click listener. Unlike CustomMessageStatusViewHolder, the click and
 * long-click handlers sit on the whole row rather than on the image. A tap outside the avatar
 * reports code 3, the avatar reports 10, and a long press on the row reports -1.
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

public class CustomMessageViewHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set from outside and null until then; each handler checks it before forwarding, and it
     * passes a null parent along with the row's adapter position.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatar;
    public ImageView image;
    public TextView timeText;

    public CustomMessageViewHolder(View itemView) {
        super(itemView);
        avatar = (RoundRectImageView) itemView.findViewById(2131296839);
        image = (ImageView) itemView.findViewById(2131296840);
        timeText = (TextView) itemView.findViewById(2131296838);
        avatar.setOnClickListener(this);
        // The row gets both handlers, so the view handed to the listener for a long press or a
        // non-avatar tap is the row, not the image.
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Context context, IMMessage message) {
        NimMessageManager.getInstance().loadAvatar(context, message.getFromAccount(), null, avatar);

        MsgAttachment attachment = message.getAttachment();
        // Only a chartlet attachment loads an image, and its URL comes from
        // LocationUtil.getChartletUrl applied to the catalog and chartlet names; for any other
        // attachment, image is left unchanged.
        if (attachment instanceof ChartletAttachment) {
            ChartletAttachment imageAttachment = (ChartletAttachment) attachment;

            String catalog = imageAttachment.catalog;
            String chartlet = imageAttachment.chartlet;
            String url = LocationUtil.getChartletUrl(catalog, chartlet);
            ImageLoader.getInstance().loadImageWithCallback(context, image, url, 50);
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
        // The avatar code here is 10, where the status variant uses 9; every other tap reports 3.
        if (id != 2131296839) {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, getAdapterPosition(), 3);
            }

            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), 10);
        }
    }
}
