/*
 * Base for the list adapters here: it lays out an optional header row, the data rows and an
 * optional footer row, and maps each position to a view type. It binds the footer itself from
 * loadState and hands data rows to subclass hooks. Subclasses supply createItemViewHolder,
 * bindItemViewHolder and getItemType. Header and footer are on by default and are toggled through
 * setHeaderEnabled and setFooterEnabled, which also refresh the list. The item mutators only
 * change items, so callers must notify the adapter afterwards.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Applied to the footer's second text on every footer bind; it comes from a resource in the
     * constructor or from setTextColorRes.
     */
    public int textColor;
    /**
     * headerCount and footerCount are each 0 or 1 and are added on either side of the data count
     * to size the list.
     */
    public int headerCount;
    public int footerCount;
    public int headerType;
    public int itemType;
    public int footerType;
    /**
     * Read each time the footer is bound, so a new value shows only after the footer is rebound.
     */
    public int loadState;

    public boolean headerEnabled;
    public boolean footerEnabled;

    public final Context context;
    public final LayoutInflater inflater;
    public AdapterView.OnItemClickListener itemClickListener;

    public List<T> items;

    public BaseRecyclerAdapter(Context context, AdapterView.OnItemClickListener listener) {
        this.items = new ArrayList<>();

        this.headerCount = 1;
        this.footerCount = 1;
        // view types: header 0, item 1, footer 2
        this.headerType = 0;
        this.itemType = 1;
        this.footerType = 2;
        this.loadState = 1;

        this.headerEnabled = true;
        this.footerEnabled = true;

        this.context = context;
        this.textColor = context.getResources().getColor(2131099790);
        this.itemClickListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With header and footer enabled and 3 items, this reports 5 rows.
        return this.headerCount + this.getDataCount() + this.footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int result = this.itemType;
        int dataCount = this.getDataCount();

        // Example with headerCount 1, footerCount 1 and 3 items: position 0 is the header,
        // positions 1 to 3 go to getItemType, and position 4 (1 + 3) is the footer.
        if (this.headerCount != 0 && position < this.headerCount) {
            result = this.headerType;
        } else if (this.footerCount != 0 && position >= this.headerCount + dataCount) {
            result = this.footerType;
        } else {
            result = getItemType(position);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw adapter position is passed unchanged; getItem falls back to index 0 for a
        // position past the list, so the footer lookup returns the first item instead of throwing.
        T t = this.getItem(position);

        // Footer holders are recognised by class rather than by view type, and every other holder
        // goes to the subclass.
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.secondText.setTextColor(this.textColor);

            // footer states: 1 loading, 2 hidden, 3 retry container
            switch (this.loadState) {
                case 1:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.firstText.setVisibility(View.VISIBLE);
                    footerHolder.container.setVisibility(View.GONE);
                    break;
                case 2:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.firstText.setVisibility(View.GONE);
                    footerHolder.container.setVisibility(View.GONE);
                    break;
                case 3:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.firstText.setVisibility(View.GONE);
                    footerHolder.container.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // The unchecked cast relies on createItemViewHolder returning the subclass's holder
            // type.
            bindItemViewHolder((VH) holder, t, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            return createHeaderViewHolder(parent, viewType);
        } else if (viewType == itemType) {
            return createItemViewHolder(parent, viewType);
        } else if (viewType == footerType) {
            // The footer layout is built here, so subclasses never create footer holders.
            View footerView = this.inflater.inflate(2131493199, parent, false);
            return new FooterHolder(footerView);
        } else {
            // Any view type other than the three known ones falls back to an item holder.
            return createItemViewHolder(parent, viewType);
        }
    }

    public T getItem(int position) {
        // Out-of-range positions are clamped to 0, and an empty list yields null, so callers must
        // handle a null item.
        position = position < 0 || position >= this.items.size() ? 0 : position;
        return this.items == null || this.items.size() == 0 ? null : this.items.get(position);
    }

    public int getDataCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setTextColorRes(int colorId) {
        this.textColor = this.context.getResources().getColor(colorId);
    }

    public abstract void bindItemViewHolder(VH holder, T t, int position);

    public abstract int getItemType(int position);

    public abstract VH createHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract VH createItemViewHolder(ViewGroup parent, int itemType);

    public boolean isFooterPosition(int position) {
        // Uses the same test as the footer branch of getItemViewType, so the two agree on which
        // position is the footer.
        return this.footerCount != 0 && position >= this.headerCount + this.getDataCount();
    }

    public void setHeaderEnabled(boolean enabled) {
        this.headerEnabled = enabled;
        // notifyDataSetChanged is needed because adding or removing the header shifts every
        // position.
        this.headerCount = this.headerEnabled ? 1 : 0;
        this.notifyDataSetChanged();
    }

    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
        this.footerCount = this.footerEnabled ? 1 : 0;
        this.notifyDataSetChanged();
    }

    public void addItem(T item) {
        // Null is ignored here and in insertItem, while addItems adds a list's elements as they
        // are, including any nulls.
        if (item != null) {
            this.items.add(item);
        }
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        this.items.remove(position);
    }

    public void insertItem(int position, T item) {
        if (item != null) {
            // Unlike removeItem, this does not check the position, so a position past the list
            // size makes ArrayList throw IndexOutOfBoundsException.
            this.items.add(position, item);
        }
    }

    public void addItems(List<T> _list) {
        if (_list != null) {
            this.items.addAll(_list);
        }
    }
}
