/*
 * Guards touches on the reply input of StationMyDynamicDetailActivity. Only a finger lift is
 * inspected; down and move events pass through untouched.
 */
package app.station.dynamic;

import android.view.MotionEvent;
import android.view.View;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import app.widget.ToastUtil;

public class ReplyInputTouchListener implements View.OnTouchListener {
    public final StationMyDynamicDetailActivity activity;

    public ReplyInputTouchListener(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the lift, so with no chosen comment the input gets no touch;
        // otherwise checkCommentBlocked decides whether to consume it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (StationMyDynamicDetailActivity.getUser(this.activity) == null) {
                ToastUtil.makeText(this.activity, "请先选择要回复的评论").show();
                return true;
            } else {
                return StationMyDynamicDetailActivity.checkCommentBlocked(this.activity);
            }
        }
        return false;
    }
}
