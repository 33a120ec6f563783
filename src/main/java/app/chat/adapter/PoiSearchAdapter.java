/*
 * Lists AMap PoiItem search results with a checkbox and an address line, and highlights the first
 * occurrence of keyword within each title. The checked row follows selectedPosition. keyword is
 * read at bind time, so a change shows only after the rows are rebound.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.CheckableHolder;

import com.amap.api.services.core.PoiItem;

public class PoiSearchAdapter extends BaseRecyclerAdapter {

    public int selectedPosition = -1;
    /**
     * A null or empty keyword turns highlighting off.
     */
    public String keyword;

    public PoiSearchAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        PoiItem info = (PoiItem) item;
        CheckableHolder holder = (CheckableHolder) baseHolder;
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The plain title is set first; the branches below replace it with either highlighted or
        // plain text.
        holder.titleText.setText(info.getTitle());
        String title = info.getTitle();
        if (TextUtils.isEmpty(keyword)) {
            holder.titleText.setText(title);
        } else {
            try {
                // Only the first match is coloured. For the title "Central Park East" and the
                // keyword "Park", start is 8 and end is 12, giving "Central " + coloured "Park" +
                // " East".
                if (null != title && title.contains(keyword)) {
                    int start = title.indexOf(keyword);
                    int end = start + keyword.length();
                    // Highlights the matched keyword; the title parts are escaped before being parsed as HTML.
                    Spanned span = Html.fromHtml(TextUtils.htmlEncode(title.substring(0, start)) + "<font color=#C872F6>" + TextUtils.htmlEncode(title.substring(start, end)) + "</font>" + TextUtils.htmlEncode(title.substring(end, title.length())));
                    holder.titleText.setText(span);
                } else {
                    holder.titleText.setText(title);
                }
            } catch (Exception e) {
                // Any failure while building the highlighted text falls back to the plain title.
                e.printStackTrace();
                holder.titleText.setText(title);
            }
        }
        // The address line joins province, city, ad name and snippet with no separators.
        holder.subtitleText.setText(info.getProvinceName() + info.getCityName() + info.getAdName() + info.getSnippet());
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493089, parent, false);
        return new CheckableHolder(view);
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }
}
