package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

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

        // Only the program's owner gets the menu. For anyone else the callback returns without
        // showing anything.
        if (StationProgramDetailActivity.getDetail(activity).getUserId() != AppServices.getInstance().store.getId()) {
            return;
        }
        c.p.a.g.a.h_2.a_2 builder = new c.p.a.g.a.h_2.a_2(activity);
        builder.n = true;
        builder.o = new CommentMenuClickListener(this, comment);
        // Item order matters: CommentMenuClickListener treats position 0 as reply and position 1
        // as the second item.
        c.p.a.g.a.n replyItem = new c.p.a.g.a.n("回复", null);
        replyItem.e = 2130968662;
        builder.i.add(replyItem);
        c.p.a.g.a.n deleteItem = new c.p.a.g.a.n("删除", null);
        deleteItem.e = 2130968662;
        builder.i.add(deleteItem);
        builder.a().show();
    }

}
