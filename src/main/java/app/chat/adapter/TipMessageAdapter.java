/*
 * Renders notification rows, each with an avatar or a type icon, an HTML title built from the
 * message's JSON extra data, and a formatted time. bindItemViewHolder picks the left-hand visual
 * by subMsgType. It falls back to a gender-based default avatar taken from the current user, then
 * fills the sender's escaped nickname into the title template.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import common.util.ApiClient;
import app.chat.holder.PhotoHolder2;
import app.model.MediaShareInfo;
import app.model.MessageItem;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;

public class TipMessageAdapter extends BaseRecyclerAdapter {
    public TipMessageAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493218, parent, false);
        return new PhotoHolder2(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        MessageItem message = (MessageItem) item;

        PhotoHolder2 photoHolder = (PhotoHolder2) holder;

        Context context = this.context;

        // The action text appears only for sub type 506.
        photoHolder.actionText.setVisibility( message.subMsgType == 506 ? View.VISIBLE : View.GONE );
        // sub types 504 and 506 show an icon on a tinted background instead of the avatar
        if ( message.subMsgType == 504 ) {
            photoHolder.playIcon.setVisibility(View.VISIBLE);
            photoHolder.imageView.setVisibility(View.GONE);

            photoHolder.contentLayout.setBackgroundResource(2131230898);
            photoHolder.playIcon.setImageResource(2131624014);
        } else if ( message.subMsgType == 506 ) {
            photoHolder.playIcon.setVisibility(View.VISIBLE);
            photoHolder.imageView.setVisibility(View.GONE);

            photoHolder.contentLayout.setBackgroundResource(2131230899);
            photoHolder.playIcon.setImageResource(2131624022);
        } else {
            photoHolder.imageView.setVisibility(View.VISIBLE);
            photoHolder.playIcon.setVisibility(View.GONE);

            photoHolder.contentLayout.setBackground(null);
        }

        User userInfo = AppServices.getInstance().store;

        // Without a stored user, the default stays 0, so no fallback drawable is passed to the
        // loader. Gender 2 picks one default, and any other gender picks the other.
        int defaultId = 0;
        if ( userInfo != null ) {
            defaultId = userInfo.getGender() == 2 ? 2131623984 : 2131623965;
        }

        // An empty thumbnail address skips the network load and shows the default drawable
        // directly.
        if (!TextUtils.isEmpty(message.thumHeadImg)) {
            ImageLoader.getInstance().loadImageWithSizes(context, photoHolder.imageView, message.thumHeadImg, defaultId, 2131624046);
        } else {
            ImageLoader.getInstance().loadResourceImage(context, photoHolder.imageView, defaultId);
        }

        String content = "";
        if ( !TextUtils.isEmpty(message.extData) ) {
            MediaShareInfo shareInfo = ApiClient.fromJson(message.extData, MediaShareInfo.class);
            // When parsing yields null, content stays empty and the title is cleared.
            if ( shareInfo != null ) {
                String nickName = "";
                if ( !TextUtils.isEmpty(message.nickName) ) {
                    // The nickname is HTML-escaped before it goes into the template. A name such
                    // as A<b>B then shows those characters literally instead of becoming bold
                    // markup when Html.fromHtml parses the result.
                    nickName = TextUtils.htmlEncode(message.nickName);
                }

                if ( !TextUtils.isEmpty(shareInfo.content) ) {
                    // Every ${nickName} placeholder is replaced. For example, the template
                    // "${nickName} shared" with nickname Ann becomes "Ann shared".
                    content = shareInfo.content.replace("${nickName}", nickName);
                }
            }
        }

        photoHolder.titleText.setText( !TextUtils.isEmpty(content) ? Html.fromHtml(content) : "" );
        photoHolder.timeText.setText( DateUtils.formatTime(message.createTime) );

        photoHolder.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
