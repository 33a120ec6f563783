package app.chat.adapter;

import androidx.annotation.NonNull;

import app.model.DynamicInfo;

/**
 * Both methods compare only getId(). Items with equal ids count as equal even if their other
 * fields differ.
 */
public final class ItemIdDiffCallback extends b.u.a.t.c_2<DynamicInfo> {

    @Override
    public boolean a(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean b(@NonNull DynamicInfo oldItem, @NonNull DynamicInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
