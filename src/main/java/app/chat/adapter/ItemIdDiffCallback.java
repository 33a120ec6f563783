package app.chat.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.model.DynamicInfo;

/**
 * Both methods compare only getId(). Items with equal ids count as equal even if their other
 * fields differ.
 */
public final class ItemIdDiffCallback extends DiffUtil.ItemCallback<DynamicInfo> {

    @Override
    public boolean areItemsTheSame(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
