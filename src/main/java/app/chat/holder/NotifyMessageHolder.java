/*
 * Binds a notification message row whose look and action depend on subMsgType. Types 301 and 302
 * hide the avatar and use the system card background with an upload prompt. Every other type shows
 * the avatar, clears the background and uses an upgrade prompt. bind stores subMsgType in a field
 * so that a later onClick on the same row sends the action code matching what is displayed.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chat.session.AppServices;
import common.util.ApiClient;
import app.model.MediaShareInfo;
import app.model.MessageItem;
import app.model.User;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class NotifyMessageHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public FrameLayout bubbleLayout;
    public RoundRectImageView avatarImage;
    public TextView contentText;
    public TextView actionText;
    public TextView timeText;

    /**
     * Copied from the last bound message. onClick reads it, so bind must have run before the
     * action label reports a meaningful code.
     */
    public int subMsgType;

    public NotifyMessageHolder(View itemView) {
        super(itemView);
        bubbleLayout = (FrameLayout) itemView.findViewById(R.id.bubble_layout);
        avatarImage = (RoundRectImageView) itemView.findViewById(R.id.avatar_image);
        contentText = (TextView) itemView.findViewById(R.id.msg_content_text);
        actionText = (TextView) itemView.findViewById(R.id.notify_action_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        avatarImage.setOnClickListener(this);
        actionText.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(Context context, MessageItem msgInfo) {
        subMsgType = msgInfo.subMsgType;
        // Both branches set visibility, text and background, so a recycled row never keeps the
        // previous type's look.
        if (subMsgType == 301 || subMsgType == 302) {
            avatarImage.setVisibility(View.GONE);
            actionText.setText(R.string.upload_material_this_time);
            bubbleLayout.setBackgroundResource(R.drawable.card_sys);
        } else {
            avatarImage.setVisibility(View.VISIBLE);
            actionText.setText(R.string.i_want_upgrade_this_time);
            bubbleLayout.setBackground(null);
        }
        // 头像
        int defaultAvatar = 0;
        User loginUser = AppServices.getInstance().currentUser;
        if (loginUser != null) {
            if (loginUser.getGender() == 2) {
                defaultAvatar = R.mipmap.ic_female_avatar;
            } else {
                defaultAvatar = R.mipmap.ic_male_avatar;
            }
        }
        if (!TextUtils.isEmpty(msgInfo.thumHeadImg)) {
            ImageLoader.getInstance().loadImageWithSizes(context, avatarImage, msgInfo.thumHeadImg, defaultAvatar, R.mipmap.img_error_avatar);
        } else {
            ImageLoader.getInstance().loadResourceImage(context, avatarImage, defaultAvatar);
        }
        // 内容主体，解析extData
        String html = "";
        // The body comes from the content field of the MediaShareInfo JSON in extData; an empty
        // extData leaves the body blank.
        if (!TextUtils.isEmpty(msgInfo.extData)) {
            MediaShareInfo shareInfo = ApiClient.fromJson(msgInfo.extData, MediaShareInfo.class);

            String replaced = "";
            String replacName = "";
            if (!TextUtils.isEmpty(msgInfo.nickName)) {
                // HTML-escaped because the body text is parsed with Html.fromHtml.
                replacName = TextUtils.htmlEncode(msgInfo.nickName);
            }
            if (!TextUtils.isEmpty(shareInfo.content)) {
                replaced = shareInfo.content.replace("", replacName);
            }
            html = replaced;
        }
        contentText.setText(!TextUtils.isEmpty(html) ? Html.fromHtml(html) : "");
        // 日期
        timeText.setText(DateUtils.formatTime(msgInfo.createTime));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Codes in the id argument: 3 for the avatar, 1 for the action label on types 301 and 302,
        // 2 for the action label on other types, 0 for the row, and -1 from onLongClick. For
        // example, tapping the label on a subMsgType 302 row sends 1.
        switch (viewId) {
            case R.id.avatar_image:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 3);
                }
                break;
            case R.id.notify_action_text:
                if (subMsgType == 301
                        || subMsgType == 302) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, getAdapterPosition(), 2);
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
        // Always true, so a long press is consumed even without a listener.
        return true;
    }
}
