package app.program.list.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.dynamic.model.DynamicItem;

public final class DynamicDiffCallback extends DiffUtil.ItemCallback<DynamicItem> {

    /**
     * 判断是否是同一个item
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean areItemsTheSame(@NonNull DynamicItem oldItem, @NonNull DynamicItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    /**
     * 当是同一个item时，判断内容是否相同（比较全部字段）
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean areContentsTheSame(@NonNull DynamicItem oldItem, @NonNull DynamicItem newItem) {
        return oldItem.equals(newItem);
    }
}
