package app.program.list.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.model.CommentInfo;

public final class CommentDiffCallback extends DiffUtil.ItemCallback<CommentInfo> {
    /**
     * 判断是否是同一个item
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean areItemsTheSame(@NonNull CommentInfo oldItem, @NonNull CommentInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }

    /**
     * 当是同一个item时，判断内容是否相同（比较全部字段）
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean areContentsTheSame(@NonNull CommentInfo oldItem, @NonNull CommentInfo newItem) {
        return oldItem.equals(newItem);
    }
}
