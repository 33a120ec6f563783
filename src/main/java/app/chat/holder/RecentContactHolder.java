package app.chat.holder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.im.NimMessageManager;
import app.chat.model.message.CustomFileAttachment;
import app.location.LocationUtil;
import app.chat.util.TimeUtils;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row in the recent-contacts list. Clicks report 1 for the avatar and 0 for the row, and a long
 * click on the container reports -1.
 */
public class RecentContactHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {
    public RelativeLayout container;
    public RoundRectImageView avatar;
    public TextView timeText;
    public TextView nameText;
    public TextView lastMessageText;
    public TextView unreadBadge;

    public AdapterView.OnItemClickListener itemClickListener;

    public RecentContactHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.list_item_container);
        avatar = itemView.findViewById(R.id.img_head);
        nameText = itemView.findViewById(R.id.tv_nickname);
        lastMessageText = itemView.findViewById(R.id.tv_message);
        timeText = itemView.findViewById(R.id.tv_time);
        unreadBadge = itemView.findViewById(R.id.tv_unread);

        avatar.setOnClickListener(this);
        itemView.setOnClickListener(this);
        container.setOnLongClickListener(this);
    }

    public void bind(Context context, RecentContact item) {
        // Both the name and the avatar are filled from the contact id, so bind never sets nameText
        // itself.
        NimMessageManager.getInstance().loadAvatar(context, item.getContactId(), nameText, avatar);

        // Among custom messages, only file attachments set text here, a fixed label.
        if (item.getMsgType() == MsgTypeEnum.custom) {
            if (item.getAttachment() instanceof CustomFileAttachment) {
                lastMessageText.setText(R.string.text_ava_command);
            }
        } else if (item.getMsgType() == MsgTypeEnum.tip) {
            MsgService msgService = com.netease.nimlib.sdk.NIMClient.getService(MsgService.class);

            // Tip messages are read back by their uuid through a blocking query on a one-element
            // list. A null or empty result clears the text.
            String recentMsgId = item.getRecentMessageId();
            List<String> uuids = new ArrayList<>(1);
            uuids.add(recentMsgId);
            List<IMMessage> msgs = msgService.queryMessageListByUuidBlock(uuids);
            lastMessageText.setText((msgs != null && !msgs.isEmpty()) ? msgs.get(0).getContent() : null);
        } else {
            // Other types go through LocationUtil with the application context. The link movement
            // method lets clickable spans in that text respond to taps.
            LocationUtil.renderContent(MainApplication.appContext, lastMessageText, item.getContent(), 0);
            lastMessageText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The badge is hidden for zero or negative counts, but its text is set either way.
        unreadBadge.setVisibility(item.getUnreadCount() <= 0 ? View.GONE : View.VISIBLE);
        unreadBadge.setText(String.valueOf(item.getUnreadCount()));
        TimeUtils.setRelativeTime(timeText, item.getTime());

        // The selector background is reapplied on every bind.
        container.setBackgroundResource(R.drawable.drawable_list_item_selector);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                }

                break;
            default:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, getAdapterPosition(), 0);
                }

                break;
        }
    }

    /**
     * Returns false, so the long press is not reported as consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, getAdapterPosition(), -1);
        }

        return false;
    }
}
