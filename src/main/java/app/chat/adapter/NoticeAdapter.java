/*
 * Binds MessageItem notices into MediaItemHolder rows. The message's extData JSON is parsed as
 * MediaShareInfo; its content has the nickname substituted and is shown as HTML. An image,
 * alternative action text and a video badge are shown depending on that data and the message sub
 * type. The time text is formatted from createTime.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.MediaItemHolder;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import common.util.ApiClient;
import app.model.MediaShareInfo;
import app.model.MessageItem;

public class NoticeAdapter extends BaseRecyclerAdapter<MessageItem, RecyclerView.ViewHolder> {

    public NoticeAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, MessageItem myBean, int position) {
        MediaItemHolder item = (MediaItemHolder) holder;
        Context context = this.context;
        item.msgInfo = myBean;
        item.context = context;
        // Both optional areas are hidden first because holders are recycled and may still show the
        // previous message's image or action text.
        item.contentLayout.setVisibility(View.GONE);
        item.actionText.setVisibility(View.GONE);

        String content;
        MediaShareInfo info;
        // Parsing runs only for non-empty extData, and a null result from fromJson leads to the
        // same empty content as having no data.
        if (!TextUtils.isEmpty(myBean.extData) && (info = ApiClient.fromJson(myBean.extData, MediaShareInfo.class)) != null) {
            String nickName = !TextUtils.isEmpty(myBean.nickName) ? myBean.nickName : "";
            if (!TextUtils.isEmpty(info.content)) {
                // Example: content "${nickName} followed you" with nickName "Sam" becomes "Sam
                // followed you"; a missing nickname replaces the placeholder with an empty string.
                content = info.content.replace("${nickName}", nickName);
            } else {
                content = "";
            }
            if (!TextUtils.isEmpty(info.imgUrl)) {
                int subMsgType = myBean.subMsgType;
                // sub types 502, 503 and 507 show the alternative view instead of the image
                if (subMsgType != 502 && subMsgType != 503 && subMsgType != 507) {
                    item.contentLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(context, item.avatarImage, info.imgUrl);
                } else {
                    item.actionText.setVisibility(View.VISIBLE);
                }
            }
            item.badgeIcon.setVisibility(!TextUtils.isEmpty(info.videoUrl) ? View.VISIBLE : View.GONE);
        } else {
            content = "";
        }

        // Html.fromHtml interprets tags in the content, so markup in the notice is rendered rather
        // than shown literally.
        item.nameText.setText(!TextUtils.isEmpty(content) ? Html.fromHtml(content) : "");
        item.timeText.setText(DateUtils.formatTime(myBean.createTime));
        item.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        return this.itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View view = this.inflater.inflate(2131493212, parent, false);
        return new MediaItemHolder(view);
    }
}
