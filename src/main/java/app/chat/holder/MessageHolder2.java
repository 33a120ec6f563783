/*
 * Binds a system-style message row. The avatar is the remote thumbnail when one is set, otherwise
 * a placeholder chosen by the logged-in user's gender. The body is HTML built from the content
 * field of the JSON in extData and the message's nickname, and the time is formatted. Taps on the
 * avatar, the clickable label and the row, plus long presses, are reported to one listener with
 * codes in the id argument.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

public class MessageHolder2 extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatarImage;
    public TextView contentText;
    public TextView clickableText;

    public TextView timeText;

    public MessageHolder2(View itemView) {
        super(itemView);
        avatarImage = (RoundRectImageView) itemView.findViewById(R.id.avatar_image);
        contentText = (TextView) itemView.findViewById(R.id.msg_content_text);
        clickableText = (TextView) itemView.findViewById(R.id.clickable_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        clickableText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(Context context, MessageItem msgInfo) {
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
        if (!TextUtils.isEmpty(msgInfo.extData)) {
            // The body text comes from the content field of this JSON, not from the message item
            // itself. An empty extData leaves the body blank.
            MediaShareInfo shareInfo = ApiClient.fromJson(msgInfo.extData, MediaShareInfo.class);

            String replaced = "";
            String replacName = "";
            if (!TextUtils.isEmpty(msgInfo.nickName)) {
                // Escaped because the body is rendered with Html.fromHtml, so angle brackets or
                // ampersands in a nickname appear as text.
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
        // Avatar taps send id 1. Taps on clickableText and on the row both send id 0, so the
        // listener cannot tell those two apart.
        int viewId = v.getId();
        if (viewId == R.id.avatar_image) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, getAdapterPosition(), -1);
        }
        // Returns true unconditionally, so a long press never ends in a click.
        return true;
    }
}
