/*
 * DiffUtil item callback that lets the paged user list work out which UserBaseBean rows moved,
 * changed or stayed the same.
 */
package app.album.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.social.request.UserBaseBean;

public final class UserDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        UserBaseBean oldItem2 = (UserBaseBean) oldItem;
        UserBaseBean newItem2 = (UserBaseBean) newItem;
        // Two rows are the same user when their ids match, even if other fields differ.
        return oldItem2.getId() == newItem2.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        UserBaseBean oldItem2 = (UserBaseBean) oldItem;
        UserBaseBean newItem2 = (UserBaseBean) newItem;
        // Only rows with the same id reach this check; when equals fails, the row is rebound.
        return oldItem2.equals(newItem2);
    }
}
