package app.program.list.holder;

import androidx.annotation.NonNull;

import app.model.CommentInfo;

public final class CommentDiffCallback extends b.u.a.t.c_2<CommentInfo> {
    /**
     * 判断是否是同一个item
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean a(@NonNull CommentInfo oldItem, @NonNull CommentInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }

    /**
     * 当是同一个item时，判断内容是否相同（按id比较）
     *
     * @param oldItem Old data
     * @param newItem New data
     */
    @Override
    public boolean b(@NonNull CommentInfo oldItem, @NonNull CommentInfo newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
