/*
 * Holds the views of one list row and turns a tap on the whole row into a call on an optional
 * AdapterView.OnItemClickListener, which is used only as a position callback. The adapter assigns
 * itemClickListener after construction; until then taps do nothing.
 */
package app.program.list.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.ToastUtils;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.RoundRectImageView;

public class ClickableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RoundRectImageView coverImage;
    public ImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView countView;
    public TextView statusView;
    public AdapterView.OnItemClickListener itemClickListener;

    public ClickableItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.coverImage = itemView.findViewById(R.id.signup_photo_view);
        this.avatarView = itemView.findViewById(R.id.signup_gender);
        this.nameView = itemView.findViewById(R.id.signup_programName);
        this.timeView = itemView.findViewById(R.id.signup_programStartTime);
        this.countView = itemView.findViewById(R.id.signup_enrollCount);
        this.statusView = itemView.findViewById(R.id.signup_status);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped by the shared ToastUtils.isFastClick check before
        // anything is dispatched.
        if (ToastUtils.isFastClick()) {
            return;
        }
        if (itemClickListener != null) {
            // The parent is null and the id is always 0, so receivers can use only the view and
            // the position; getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row
            // is being removed.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), 0);
        }
    }
}
