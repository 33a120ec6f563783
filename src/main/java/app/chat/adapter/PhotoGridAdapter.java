/*
 * Binds AlbumBean entries into a grid of IconGridHolder cells. Each cell shows the thumbnail plus
 * overlays taken from the bean: a file-type icon, a fire or red marker icon, an audit or fire
 * label, and an owner mark. The eighth cell also carries a "+N" count of entries beyond eight.
 * Callers set totalCount to the full number of entries, which can exceed the items shown.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.IconGridHolder;
import app.chat.util.ImageLoader;
import app.model.AlbumBean;

public class PhotoGridAdapter extends BaseRecyclerAdapter<AlbumBean, RecyclerView.ViewHolder> {

    /**
     * Used only for the "+N" overflow label; it stays 0 unless assigned, which hides that label.
     */
    public int totalCount;

    public PhotoGridAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, AlbumBean myBean, int position) {
        IconGridHolder iconHolder = (IconGridHolder) holder;
        Context context = this.context;
        int total = this.totalCount;

        // fileType 2 shows fourthIcon; every other value hides it.
        boolean show = myBean.fileType == 2;
        iconHolder.fourthIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().loadImageAt(context, iconHolder.firstIcon, myBean.thumImageUrl, 2131624046);

        show = false;
        if (myBean.fire) {
            iconHolder.thirdIcon.setImageResource(2131623958);
            show = true;
        }

        // Checked after fire, so when both flags are set the red image is the one shown.
        if (myBean.red) {
            iconHolder.thirdIcon.setImageResource(2131623941);
            show = true;
        }

        iconHolder.thirdIcon.setVisibility(show ? View.VISIBLE : View.GONE);

        show = false;

        // audit status 1 and 11 each show their own label
        if (myBean.auditStatus == 1) {
            iconHolder.secondIcon.setVisibility(View.VISIBLE);
            iconHolder.firstText.setText(2131887017);
            iconHolder.firstText.setBackgroundResource(2131099868);
            show = true;
        } else if (myBean.auditStatus == 11) {
            iconHolder.secondIcon.setVisibility(View.VISIBLE);
            iconHolder.firstText.setText(2131886169);
            iconHolder.firstText.setBackgroundResource(2131099868);
            show = true;
        }

        // Applied after the audit checks, so for a fire entry its text and background replace any
        // audit label. With red also set, the text depends on whether fileType is 1.
        if (myBean.fire) {
            iconHolder.secondIcon.setVisibility(View.VISIBLE);

            if (myBean.red) {
                iconHolder.firstText.setText(myBean.fileType == 1 ? 2131886212 : 2131886213);
            } else {
                iconHolder.firstText.setText(2131886214);
            }

            iconHolder.firstText.setBackgroundResource(2131099830);
            show = true;
        }

        // show alone decides the label and secondIcon, overriding the visibility set in the
        // branches above.
        iconHolder.firstText.setVisibility(show ? View.VISIBLE : View.GONE);
        iconHolder.secondIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        iconHolder.secondText.setVisibility(myBean.markOwner ? View.VISIBLE : View.GONE);

        // the eighth cell shows how many more items are hidden
        if ((total - 8) > 0) {
            // Example: totalCount 12 gives "+4", shown only on the holder at adapter position 7;
            // the text is set on every cell but hidden elsewhere.
            iconHolder.thirdText.setText("+" + (total - 8));
            iconHolder.thirdText.setVisibility(holder.getAdapterPosition() == 7 ? View.VISIBLE : View.GONE);
        } else {
            iconHolder.thirdText.setVisibility(View.GONE);
        }

        iconHolder.itemClickListener = this.itemClickListener;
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
        View view = this.inflater.inflate(2131493213, parent, false);
        return new IconGridHolder(view);
    }
}
