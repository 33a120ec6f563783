package app.station.dynamic;

import app.chat.session.AppServices;
import app.dynamic.model.ResultCallback;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentActionHandler implements ResultCallback {
    public final StationDynamicDetailActivity activity;

    public CommentActionHandler(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CommentInfo comment) {
        if (StationDynamicDetailActivity.getDynamic(this.activity).getUserId() != AppServices.getInstance().store.getId()) {
            return;
        }

        c.p.a.g.a.h_2.a_2 builder = new c.p.a.g.a.h_2.a_2(this.activity);
        builder.n = true;
        builder.o = new CommentMenuListener(this, comment);
        c.p.a.g.a.n replyItem = new c.p.a.g.a.n("回复", null);
        replyItem.e = 2130968662;
        builder.i.add(replyItem);
        c.p.a.g.a.n deleteItem = new c.p.a.g.a.n("删除", null);
        deleteItem.e = 2130968662;
        builder.i.add(deleteItem);
        builder.a().show();
    }
}
