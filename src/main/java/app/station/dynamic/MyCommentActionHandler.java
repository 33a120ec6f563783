package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

/**
 * Opens the reply/delete menu for a comment on this dynamic.
 */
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
        c.p.a.g.a.h_2.a_2 dialogBuilder = new c.p.a.g.a.h_2.a_2(this.activity);
        dialogBuilder.n = true;
        // dialog click listener
        dialogBuilder.o = new MyCommentMenuListener(this, comment);
        // dialog item creation
        c.p.a.g.a.n replyItem = new c.p.a.g.a.n("回复", null);
        // Item order sets the indexes MyCommentMenuListener checks: 0 is reply, 1 is delete. Both
        // items share the same e value.
        replyItem.e = 2130968662;
        dialogBuilder.i.add(replyItem);
        c.p.a.g.a.n deleteItem = new c.p.a.g.a.n("删除", null);
        deleteItem.e = 2130968662;
        dialogBuilder.i.add(deleteItem);
        dialogBuilder.a().show();
    }

}
