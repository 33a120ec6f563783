package app.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.ThumbHolder2;
import app.model.MessageSummary;
import app.chat.util.DateUtils;

/**
 * Message summaries with a title, unread badge, HTML content, a type icon and a formatted time.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageSummary, RecyclerView.ViewHolder> {

    public MessageAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, MessageSummary item, int position) {
        MessageSummary summary = (MessageSummary) item;
        ThumbHolder2 holder = (ThumbHolder2) baseHolder;
        holder.titleText.setText(summary.title);
        // The badge is hidden when unreadCount is 0 or less. Its text is still set.
        holder.thirdText.setVisibility(summary.unreadCount > 0 ? View.VISIBLE : View.GONE);
        holder.thirdText.setText(String.valueOf(summary.unreadCount));
        // The nickname is escaped so it is shown as text inside the HTML content.
        String nickName = !TextUtils.isEmpty(summary.nickName) ? TextUtils.htmlEncode(summary.nickName) : "";
        // content is parsed as HTML after every ${nickName} is replaced. A missing nickname
        // becomes an empty string, and a null content throws.
        holder.firstText.setText(Html.fromHtml(summary.content.replace("${nickName}", nickName)));
        int resId = 0;
        // Each msgType from 100 to 1000, in steps of 100, picks its own icon.
        switch (summary.msgType) {
            case 100:
                resId = 2131624009;
                break;
            case 200:
                resId = 2131624031;
                break;
            case 300:
                resId = 2131624015;
                break;
            case 400:
                resId = 2131623961;
                break;
            case 500:
                resId = 2131624022;
                break;
            case 600:
                resId = 2131623952;
                break;
            case 700:
                resId = 2131624019;
                break;
            case 800:
                resId = 2131624021;
                break;
            case 900:
                resId = 2131624013;
                break;
            case 1000:
                resId = 2131623951;
                break;
        }
        // Other message types keep the current icon.
        if (resId != 0) {
            holder.thumbImage.setImageResource(resId);
        }
        holder.secondText.setText(DateUtils.formatTime(summary.createTime));
        // Set on every bind so that a recycled holder carries this adapter's listener.
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493232, parent, false);
        return new ThumbHolder2(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
