/*
 * Shows one MessageItem as a request row: bind loads the avatar, parses the item's extData JSON
 * into a MediaShareInfo to build HTML content and the wechatId text, and formats the creation
 * time. Taps on the avatar, the action text and the row, plus long presses, all go to one
 * externally set OnItemClickListener and are told apart by the id argument. Clicks that arrive
 * before the listener is assigned are ignored.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.model.MessageItem;
import app.model.MediaShareInfo;
import app.model.User;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class FriendRequestHolder extends BaseHolder implements View.OnClickListener,
        View.OnLongClickListener {
    public RoundRectImageView avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
    public TextView contentText = (TextView) itemView.findViewById(R.id.content);
    public TextView actionText = (TextView) itemView.findViewById(R.id.action);
    public TextView timeText = (TextView) itemView.findViewById(R.id.time);
    public TextView wechatIdText = (TextView) itemView.findViewById(R.id.wechat_id);

    public AdapterView.OnItemClickListener itemClickListener;

    public FriendRequestHolder(View v) {
        super(v);
        avatar.setOnClickListener(this);
        actionText.setOnClickListener(this);
        // The avatar and action text keep their own click listeners, so a tap on either reaches
        // onClick with that child's id rather than the row's.
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    public void bind(Context context, MessageItem item) {
        User store = AppServices.getInstance().store;
        // The placeholder stays 0 when there is no store; otherwise gender 2 selects
        // ph_avatar4_male and any other value ph_avatar1_female.
        int placeHolderId = 0;
        if (store != null) {
            placeHolderId = (store.getGender() == 2) ?
                    R.mipmap.ph_avatar4_male : R.mipmap.ph_avatar1_female;
        }
        // A thumbnail URL is loaded with the placeholder and the default_avatar fallback; with no
        // URL only the placeholder resource is shown.
        if (!TextUtils.isEmpty(item.thumHeadImg)) {
            ImageLoader.getInstance().loadImageWithSizes(context,
                    avatar, item.thumHeadImg, placeHolderId, R.mipmap.default_avatar);
        } else {
            ImageLoader.getInstance().loadResourceImage(context, avatar, placeHolderId);
        }

        MediaShareInfo shareInfo;
        // Both strings start empty so a row with no extData, or with no shared content, clears the
        // text left by a recycled item.
        CharSequence content = "";
        String checkContent = "";
        if (!TextUtils.isEmpty(item.extData)) {
            shareInfo = ApiClient.fromJson(item.extData,
                    MediaShareInfo.class);
            String name = "";
            if (!TextUtils.isEmpty(item.nickName)) {
                // The nickname is HTML-escaped because the finished string is parsed by
                // Html.fromHtml, so markup inside a name is shown as text instead of being
                // rendered.
                name = TextUtils.htmlEncode(item.nickName);
            }
            if (!TextUtils.isEmpty(shareInfo.content)) {
                checkContent = shareInfo.content.replace("", name);
            }

            wechatIdText.setText(shareInfo.wechatId);
        }
        if (!TextUtils.isEmpty(checkContent)) {
            // Html.fromHtml runs only on non-empty input; otherwise the empty string is set as-is.
            content = Html.fromHtml(checkContent);
        }
        contentText.setText(content);

        timeText.setText(DateUtils.formatTime(item.createTime));
    }

    // the id argument tells the listener which part of the item was clicked
    @Override
    public void onClick(View v) {
        // Avatar taps report id 2, the action text id 1, and any other view, including the row
        // itself, id 0.
        switch (v.getId()) {
            case R.id.avatar:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 2);
                }
                break;
            case R.id.action:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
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
        // Returning true consumes the long press, so the row's click does not also fire.
        return true;
    }
}
