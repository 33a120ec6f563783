package app.chat.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.model.DynamicInfo;

/**
 * Items with equal ids are the same item; their contents are the same only when every field is
 * equal.
 */
public final class ItemIdDiffCallback extends DiffUtil.ItemCallback<DynamicInfo> {

    @Override
    public boolean areItemsTheSame(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.equals(newItem);
    }
}
