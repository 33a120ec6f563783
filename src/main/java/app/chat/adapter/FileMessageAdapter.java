/*
 * Renders album entries as grid tiles. Each tile has a thumbnail, corner badges and a status
 * label, chosen from the entry's file type, its fire and red flags, its audit status and its owner
 * mark. All rows use one holder kind, and all the work happens in bindItemViewHolder.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.holder.MultiImageViewHolder;
import app.model.AlbumBean;
import app.chat.util.ImageLoader;

public class FileMessageAdapter extends BaseRecyclerAdapter {
    public FileMessageAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493220, parent, false);
        return new MultiImageViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        AlbumBean albumBean = (AlbumBean) item;

        MultiImageViewHolder imageHolder = (MultiImageViewHolder) holder;
        Context context = this.context;

        // fileType 2 shows the bottom-right badge; any other value hides it.
        imageHolder.bottomRightImage.setVisibility(albumBean.fileType == 2 ? View.VISIBLE : View.GONE);

        ImageLoader.getInstance().loadImageAt(context, imageHolder.topLeftImage, albumBean.thumImageUrl, 2131624046);

        boolean showState = false;

        boolean striped = false;
        // When both fire and red are set, the red check runs second and its image replaces the
        // fire one. Either flag alone shows its own image; with neither flag set, the badge is
        // hidden.
        if ( albumBean.fire ) {
            striped = true;

            imageHolder.bottomLeftImage.setImageResource(2131623958);
        }

        if ( albumBean.red ) {
            striped = true;
            imageHolder.bottomLeftImage.setImageResource(2131623941);
        }

        imageHolder.bottomLeftImage.setVisibility( striped ? View.VISIBLE : View.GONE );

        // Audit statuses 1 and 11 give the label their own texts on a shared background. The fire
        // block below runs afterwards and overrides both text and background, so an entry with
        // fire set and audit status 1 shows the fire text.
        if ( albumBean.auditStatus == 1 ) {
            showState = true;
            imageHolder.topRightImage.setVisibility(View.VISIBLE);
            imageHolder.titleText.setText(2131887017);
            imageHolder.titleText.setBackgroundResource(2131099868);
        } else if ( albumBean.auditStatus == 11 ) {
            showState = true;
            imageHolder.topRightImage.setVisibility(View.VISIBLE);
            imageHolder.titleText.setText(2131886169);
            imageHolder.titleText.setBackgroundResource(2131099868);
        }

        if ( albumBean.fire ) {
            showState = true;
            imageHolder.topRightImage.setVisibility(View.VISIBLE);
            if ( albumBean.red ) {
                // With red also set, the text depends on fileType: 1 picks the first string, and
                // any other value picks the second.
                int title = albumBean.fileType == 1 ? 2131886212 : 2131886213;
                imageHolder.titleText.setText(title);
            } else {
                imageHolder.titleText.setText(2131886214);
            }
            imageHolder.titleText.setBackgroundResource(2131099830);
        }
        // The label stays hidden unless the audit status was 1 or 11 or fire was set.
        imageHolder.titleText.setVisibility(showState ? View.VISIBLE : View.GONE);

        imageHolder.subtitleText.setVisibility(albumBean.markOwner ? View.VISIBLE : View.GONE);

        imageHolder.itemClickListener = this.itemClickListener;
    }

    @Override
    public int getItemType(int position) {
        return itemType;
    }
}
