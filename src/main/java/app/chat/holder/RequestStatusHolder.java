/*
 * Binds a MessageItem as a status row with no avatar. It shows HTML content built from the item's
 * extData JSON, a formatted time, a refused label, and an action text whose visibility depends on
 * dealStatus. Taps on the action text report id 1, other taps id 0 and long presses -1, all to one
 * externally assigned listener.
 */
package app.chat.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.util.DateUtils;
import app.model.MediaShareInfo;
import app.model.MessageItem;

import common.util.ApiClient;

import com.milavia.coverface.R;

public class RequestStatusHolder extends BaseHolder implements View.OnClickListener,
        View.OnLongClickListener {
    public TextView contentText = (TextView) itemView.findViewById(R.id.content);
    public TextView timeText = (TextView) itemView.findViewById(R.id.time);
    public TextView actionText = (TextView) itemView.findViewById(R.id.action_text);
    public TextView statusText = (TextView) itemView.findViewById(R.id.status);

    public AdapterView.OnItemClickListener itemClickListener;

    public RequestStatusHolder(View v) {
        super(v);
        // looked up but not kept
        TextView headerText = (TextView) itemView.findViewById(R.id.header_text);
        // The action text has its own listener, so its taps reach onClick with action_text's id
        // instead of the row's.
        actionText.setOnClickListener(this);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    public void bind(MessageItem item) {
        MediaShareInfo shareInfo;
        CharSequence content = "";
        // Both strings start empty so a row with no extData, or one that parses to null, clears
        // the text left by a recycled item.
        String checkContent = "";
        if (!TextUtils.isEmpty(item.extData)) {
            shareInfo = ApiClient.fromJson(item.extData,
                    MediaShareInfo.class);
            if (shareInfo != null) {
                String name = "";
                if (!TextUtils.isEmpty(item.nickName)) {
                    // The name is escaped because the result is parsed by Html.fromHtml below.
                    name = TextUtils.htmlEncode(item.nickName);
                }
                if (!TextUtils.isEmpty(shareInfo.content)) {
                    checkContent = shareInfo.content.replace("", name);
                }
            }
        }
        // Html.fromHtml runs only on non-empty input.
        if (!TextUtils.isEmpty(checkContent)) {
            content = Html.fromHtml(checkContent);
        }
        contentText.setText(content);

        timeText.setText(DateUtils.formatTime(item.createTime));

        String statusContent = "";
        // Only dealStatus 4 yields status text; any other value leaves it empty, and the next
        // lines then hide statusText.
        if (item.dealStatus == 4) {
            statusContent = ApiClient.getString(R.string.state_refused);
        }
        statusText.setText(statusContent);
        statusText.setVisibility(TextUtils.isEmpty(statusContent) ? View.GONE : View.VISIBLE);

        // The action text shows only for dealStatus 1, so one row never shows both the action and
        // the refused label.
        actionText.setVisibility(
                (item.dealStatus == 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_text:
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
        // Returning true consumes the long press, so no row click follows it.
        return true;
    }
}
