/*
 * Shows one balance-change record in a list row. bind loads the counterpart's avatar and renders
 * text built from the record's content and nickname as HTML. It also sets the creation time and an
 * amount whose unit depends on the type argument and whose color depends on the amount's sign.
 * Taps on the whole row are passed to an item-click listener that the owner assigns after
 * construction.
 */
package app.chat.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import common.util.ApiClient;
import app.model.TradeRecord;
import app.text.StringHelpers;
import app.chat.util.ImageLoader;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class AmountRecordHolder extends BaseHolder implements View.OnClickListener {

    /**
     * Assigned by the owning adapter after the holder is created; while it is null, row taps are
     * dropped.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public RoundRectImageView avatarImage;
    public TextView contentText; //内容
    public TextView timeText;   //时间
    public TextView amountText; //数量

    public AmountRecordHolder(View itemView) {
        super(itemView);
        avatarImage = (RoundRectImageView) itemView.findViewById(R.id.record_avatar_image);
        contentText = (TextView) itemView.findViewById(R.id.nickname_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        amountText = (TextView) itemView.findViewById(R.id.amount_text);

        itemView.setOnClickListener(this);
    }

    public void bind(Context context, TradeRecord tradeRecord, int type) {
        ImageLoader.getInstance().loadImageAt(context, avatarImage, tradeRecord.relationThumHeadImg, R.mipmap.img_white_9);
        // 内容主体
        String html = "";

        if (!TextUtils.isEmpty(tradeRecord.content)) {
            String replaced = "";
            String replacName = "";
            if (!TextUtils.isEmpty(tradeRecord.relationNickName)) {
                // The nickname is HTML-escaped because the result is parsed with Html.fromHtml
                // below, so markup characters in a name show as plain text.
                replacName = TextUtils.htmlEncode(tradeRecord.relationNickName);
            }
            if (!TextUtils.isEmpty(tradeRecord.content)) {
                replaced = tradeRecord.content.replace("", replacName);
            }
            html = replaced;
        }
        // An empty result still sets an empty string, so a recycled row does not keep the previous
        // record's text.
        contentText.setText((!TextUtils.isEmpty(html)) ? Html.fromHtml(html) : "");
        // 日期
        timeText.setText(tradeRecord.createTime);

        // type 1 divides changeAmount by 100 with integer division and uses the k_coint suffix;
        // any other type uses the raw amount with the a_coint suffix. For example, changeAmount
        // 250 with type 1 passes 2, and -150 passes -1 because Java division truncates toward
        // zero.
        if (type == 1) {
            amountText.setText(StringHelpers.concatStringInt(tradeRecord.changeAmount / 100 > 0 ? "" : "", tradeRecord.changeAmount / 100) + ApiClient.getString(R.string.k_coint));
        } else {
            amountText.setText(StringHelpers.concatStringInt(tradeRecord.changeAmount > 0 ? "" : "", tradeRecord.changeAmount) + ApiClient.getString(R.string.a_coint));
        }
        // The color follows the raw changeAmount, not the divided value. With type 1, an amount of
        // 50 displays 0 but is still colored text_g.
        amountText.setTextColor(ApiClient.getColor(tradeRecord.changeAmount > 0 ? R.color.text_g : R.color.text_r));
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The row has no AdapterView parent, so null is passed, and id 0 marks a plain row
            // tap.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
