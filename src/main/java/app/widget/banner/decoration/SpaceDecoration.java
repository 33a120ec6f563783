/*
 * Spaces banner pages apart horizontally by 8dp, converted to pixels once at construction.
 */
package app.widget.banner.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Horizontal gap between banner pages.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceDecoration(Context context) {
        this.space = QMUIDisplayHelper.dp2px(context, 8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each page takes half the gap on each side, so neighbours are a full gap apart (4 + 4 =
        // 8dp), while the outer sides of the first and last pages get only half.
        outRect.left = space / 2;
        outRect.right = space / 2;
    }
}
