/*
 * Offers a reply/delete bottom sheet when a comment on a program detail screen is tapped, but only
 * to the program's publisher. Item taps go to a CommentMenuClickListener, which receives this
 * listener (for its activity) and the tapped comment.
 */
package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;
import com.milavia.coverface.R;

/**
 * 评论点击回调, 仅节目发布者可回复或删除评论
 */
public class CommentActionListener implements ResultCallback {

    public final StationProgramDetailActivity activity;

    public CommentActionListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CommentInfo comment) {

        // The sheet opens only when the program owner's id equals the logged-in user's id from
        // AppServices; for every other user a tapped comment does nothing.
        if (StationProgramDetailActivity.getDetail(activity).getUserId() != AppServices.getInstance().store.getId()) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        builder.setGravityCenter(true);
        // Item order matters: 回复 is added first and 删除 second, and CommentMenuClickListener
        // branches on those positions, 0 and 1.
        builder.setOnSheetItemClickListener(new CommentMenuClickListener(this, comment));
        QMUIBottomSheetListItemModel replyItem = new QMUIBottomSheetListItemModel("回复", null);
        replyItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        builder.addItem(replyItem);
        QMUIBottomSheetListItemModel deleteItem = new QMUIBottomSheetListItemModel("删除", null);
        deleteItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        builder.addItem(deleteItem);
        builder.build().show();
    }

}
