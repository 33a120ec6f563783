/*
 * Lists RegionInfo provinces as selectable captions: one row is highlighted by index and any
 * number can be checked. Each bind copies the item's checked flag into checkedProvinces, so the
 * map covers only rows that have been bound after their flags were set.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.NoticeHolder;
import app.model.RegionInfo;

import java.util.HashMap;

import common.util.ApiClient;

public class ProvinceAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the highlighted row; 0 highlights the first province at the start.
     */
    public int checkedIndex = 0;
    /**
     * Checked provinces keyed by province_code. An unchecked row is removed on its next bind, and
     * with duplicate codes the last row bound is kept.
     */
    public HashMap<String, RegionInfo> checkedProvinces = new HashMap<>();

    public ProvinceAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder baseHolder, Object item, int position) {
        RegionInfo info = (RegionInfo) item;
        NoticeHolder holder = (NoticeHolder) baseHolder;
        if (info.checked) {
            checkedProvinces.put(info.province_code, info);
        } else {
            checkedProvinces.remove(info.province_code);
        }
        // The highlighted row gets its own background and text colour; other rows take one of two
        // text colours, chosen by checked state.
        boolean selected = (position == checkedIndex);
        holder.captionText.setBackgroundResource(selected ? 2131099778 : 2131100308);
        if (selected) {
            holder.captionText.setTextColor(ApiClient.getColor(2131100342));
        } else {
            holder.captionText.setTextColor(ApiClient.getColor(info.checked ? 2131099778 : 2131099898));
        }
        holder.captionText.setText(info.province_name);
        holder.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(2131493227, parent, false);
        return new NoticeHolder(view);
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
