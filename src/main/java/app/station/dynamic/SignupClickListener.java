/*
 * Holds a text view and a position for PraiseCountObserver. On a click that passes the fast-click
 * guard, it calls FeedApi.unsubscribeRadio with the program id and observes the result for the
 * activity's lifecycle. On success PraiseCountObserver writes position + 1 into priceView.
 */
package app.station.dynamic;

import android.view.View;
import android.widget.TextView;

import app.feed.repo.FeedApi;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

public class SignupClickListener implements View.OnClickListener {
    public final StationProgramDetailActivity activity;
    public final TextView priceView;
    public final int position;

    public SignupClickListener(StationProgramDetailActivity activity, TextView tv, int i) {
        this.activity = activity;
        this.priceView = tv;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }

        FeedApi.unsubscribeRadio(StationProgramDetailActivity.getDetail(activity).getId())
                .observe(this.activity, new PraiseCountObserver(this));
    }
}
