/*
 * Shows the owner-only comment sheet for StationMyDynamicDetailActivity. When the signed-in user
 * owns the dynamic, it shows a centered bottom list with two items, and their clicks go to
 * MyCommentMenuListener together with the chosen comment. The listener dispatches on item
 * position, so the order in which items are added below decides which action each one triggers.
 */
package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;
import com.milavia.coverface.R;

public class MyCommentActionHandler implements ResultCallback {
   public final StationMyDynamicDetailActivity activity;

    public MyCommentActionHandler(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CommentInfo comment) {

        // only the owner of the dynamic gets the comment menu
        if (StationMyDynamicDetailActivity.getDynamic(activity).getUserId() != AppServices.getInstance().store.getId()) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder dialogBuilder = new QMUIBottomSheet.BottomListSheetBuilder(this.activity);
        dialogBuilder.setGravityCenter(true);
        // dialog click listener
        dialogBuilder.setOnSheetItemClickListener(new MyCommentMenuListener(this, comment));
        // dialog item creation
        QMUIBottomSheetListItemModel replyItem = new QMUIBottomSheetListItemModel("回复", null);
        replyItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        dialogBuilder.addItem(replyItem);
        QMUIBottomSheetListItemModel deleteItem = new QMUIBottomSheetListItemModel("删除", null);
        deleteItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        dialogBuilder.addItem(deleteItem);
        // A new sheet is built and shown on every call, and nothing here keeps a reference to it.
        dialogBuilder.build().show();
    }

}
