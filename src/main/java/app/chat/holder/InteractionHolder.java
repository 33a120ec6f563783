/*
 * Binds one MessageItem as an interaction row: avatar, HTML content from the extData JSON, an
 * optional shared image, time, deal-status text and buttons, and a like indicator shown only for
 * subMsgType 201. Every user action goes to one OnItemClickListener with its own id: taps on the
 * avatar, reply text, reply and decline buttons or the row, long presses, and press and release on
 * the image container. bind reads the shared AppServices store to choose the placeholder. It sets
 * the status and like views' visibility on every call, so a recycled row does not keep the
 * previous item's state.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.model.MediaShareInfo;
import app.model.MessageItem;
import app.model.User;

import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class InteractionHolder extends BaseHolder implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {
    /**
     * Field initializers run after super(v) returns, so itemView is assigned and the constructor
     * below can attach listeners to these views.
     */
    public RoundRectImageView avatar = (RoundRectImageView) itemView.findViewById(R.id.avatar);
    public TextView contentText = (TextView) itemView.findViewById(R.id.content);
    public FrameLayout imageContainer = (FrameLayout) itemView.findViewById(R.id.image_container);
    public RoundRectImageView sharedImage = (RoundRectImageView) itemView.findViewById(R.id.image);
    public ImageView likeIcon;
    public ImageView likeBackground;
    public TextView likeLabel;
    public TextView replyText = (TextView) itemView.findViewById(R.id.reply);
    public TextView timeText = (TextView) itemView.findViewById(R.id.time);
    public LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.status_layout);
    public TextView statusText = (TextView) itemView.findViewById(R.id.status);
    public TextView replyButton = (TextView) itemView.findViewById(R.id.reply_button);
    public TextView declineButton = (TextView) itemView.findViewById(R.id.decline_button);

    public AdapterView.OnItemClickListener itemClickListener;

    public InteractionHolder(View v) {
        super(v);
        likeIcon = (ImageView) v.findViewById(R.id.like_icon);
        likeBackground = (ImageView) v.findViewById(R.id.like_background);
        likeLabel = (TextView) v.findViewById(R.id.like_label);
        avatar.setOnClickListener(this);
        replyText.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
        // The image container gets a touch listener rather than a click listener, so press and
        // release are reported as separate events.
        imageContainer.setOnTouchListener(this);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    public void bind(Context context, MessageItem item) {
        User store = AppServices.getInstance().store;
        // The placeholder stays 0 with no store; gender 2 selects ph_avatar4_male and any other
        // value ph_avatar1_female.
        int placeHolderId = 0;
        if (store != null) {
            placeHolderId = (store.getGender() == 2) ?
                    R.mipmap.ph_avatar4_male : R.mipmap.ph_avatar1_female;
        }
        if (!TextUtils.isEmpty(item.thumHeadImg)) {
            ImageLoader.getInstance().loadImageWithSizes(context,
                    avatar, item.thumHeadImg, placeHolderId, R.mipmap.default_avatar);
        } else {
            ImageLoader.getInstance().loadResourceImage(context, avatar, placeHolderId);
        }

        MediaShareInfo shareInfo;
        CharSequence content = "";
        String checkContent = "";
        // A missing extData, or a parse that yields null, skips the image and content setup and
        // leaves the content view empty.
        if (!TextUtils.isEmpty(item.extData)) {
            shareInfo = ApiClient.fromJson(item.extData,
                    MediaShareInfo.class);
            if (shareInfo != null) {
                // The container is visible only when thumImgUrl is non-empty.
                imageContainer.setVisibility(TextUtils.isEmpty(shareInfo.thumImgUrl) ?
                        View.GONE : View.VISIBLE);
                // subMsgType 201 uses loadImageDefault and any other type uses plain loadImage;
                // the same 201 test later decides whether the like views show.
                if (item.subMsgType == 201) {
                    ImageLoader.getInstance().loadImageDefault(context,
                            sharedImage, shareInfo.oriImgUrl);
                } else {
                    ImageLoader.getInstance().loadImage(context, sharedImage, shareInfo.oriImgUrl);
                }

                String name = "";
                if (!TextUtils.isEmpty(item.nickName)) {
                    // The name is escaped because the content string is parsed as HTML below.
                    name = TextUtils.htmlEncode(item.nickName);
                }
                if (!TextUtils.isEmpty(shareInfo.content)) {
                    checkContent = shareInfo.content.replace("", name);
                }
            }
        }
        // Html.fromHtml runs only on non-empty input, so an empty string clears the view directly.
        if (!TextUtils.isEmpty(checkContent)) {
            content = Html.fromHtml(checkContent);
        }
        contentText.setText(content);

        timeText.setText(DateUtils.formatTime(item.createTime));

        // statusLayout is visible only when dealStatus is 1.
        statusLayout.setVisibility(
                (item.dealStatus == 1) ? View.VISIBLE : View.GONE);

        // Only dealStatus 2 and 3 produce status text, each with its own color; any other value
        // leaves the string empty, which hides statusText two steps later, so a color left from a
        // previous item never shows. Example: dealStatus 3 gives match_status_rejected in
        // status_1851E3, visible.
        String statusTextContent = "";
        if (item.dealStatus == 2) {
            statusTextContent =
                    ApiClient.getString(R.string.match_status_accepted);
            statusText.setTextColor(ApiClient.getColor(R.color.status_80E6B6));
        } else if (item.dealStatus == 3) {
            statusTextContent =
                    ApiClient.getString(R.string.match_status_rejected);
            statusText.setTextColor(ApiClient.getColor(R.color.status_1851E3));
        }
        statusText.setText(statusTextContent);
        statusText.setVisibility(TextUtils.isEmpty(statusTextContent) ? View.GONE : View.VISIBLE);

        // fired switches the whole like set together: msg_unlike icon, msg_unlike_bg background,
        // match_detail_like label and the unified color; false picks the msg_like variants and the
        // not-unified color.
        likeIcon.setImageResource(item.fired ? R.drawable.msg_unlike : R.drawable.msg_like);
        likeBackground.setBackgroundResource(item.fired ?
                R.drawable.msg_unlike_bg : R.drawable.msg_like_bg);
        likeLabel.setText(item.fired ? R.string.match_detail_like : R.string.match_like);
        likeLabel.setTextColor(item.fired ?
                ApiClient.getColor(R.color.match_like_unified_color) :
                ApiClient.getColor(R.color.match_like_not_unified_color));
        // All three like views share the subMsgType 201 test, so they appear or disappear
        // together.
        likeIcon.setVisibility((item.subMsgType == 201) ? View.VISIBLE : View.GONE);
        likeLabel.setVisibility((item.subMsgType == 201) ? View.VISIBLE : View.GONE);
        likeBackground.setVisibility(
                (item.subMsgType == 201) ? View.VISIBLE : View.GONE);
    }

    // the id argument tells the listener which part of the item was clicked
    @Override
    public void onClick(View v) {
        // Ids: reply text 1, reply button 2, decline button 3, avatar 6, and any other view,
        // including the row, 0. Ids 4 and 5 come from onTouch and -1 from onLongClick, so every id
        // this holder sends is distinct.
        switch (v.getId()) {
            case R.id.reply:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                }
                break;
            case R.id.reply_button:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 2);
                }
                break;
            case R.id.decline_button:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 3);
                }
                break;
            case R.id.avatar:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 6);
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
        // Returning true consumes the long press, so no row click follows it.
        return true;
    }

    // press and release on the image are reported as ids 4 and 5
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MOVE and any other action pass through without a callback; CANCEL is handled like
        // UP, so a press that is intercepted still reports id 5.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 4);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, getAdapterPosition(), 5);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling
        // continues.
        return false;
    }
}
