/*
 * Reacts to a comment being chosen on the dynamic detail screen by showing a centered two-item
 * bottom list sheet, but only when the signed-in user owns the dynamic. The sheet's clicks go to a
 * CommentMenuListener that carries this handler, for access to the activity, and the chosen
 * comment. Item order matters because that listener dispatches on positions 0 and 1.
 */
package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;
import com.milavia.coverface.R;

public class CommentActionHandler implements ResultCallback {
    public final StationDynamicDetailActivity activity;

    public CommentActionHandler(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CommentInfo comment) {
        // Any viewer whose id differs from the dynamic's user id leaves here without a sheet.
        if (StationDynamicDetailActivity.getDynamic(this.activity).getUserId() != AppServices.getInstance().store.getId()) {
            return;
        }

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this.activity);
        builder.setGravityCenter(true);
        builder.setOnSheetItemClickListener(new CommentMenuListener(this, comment));
        QMUIBottomSheetListItemModel replyItem = new QMUIBottomSheetListItemModel("回复", null);
        replyItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        builder.addItem(replyItem);
        QMUIBottomSheetListItemModel deleteItem = new QMUIBottomSheetListItemModel("删除", null);
        deleteItem.skinTextColorAttr(R.attr.sheet_item_text_color);
        builder.addItem(deleteItem);
        // A new sheet is built and shown on every call.
        builder.build().show();
    }
}
