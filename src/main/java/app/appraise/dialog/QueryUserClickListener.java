/*
 * Click handler on NearbyFragment that starts QueryUserActivity through the fragment itself; taps
 * that the fast-click check reports are ignored.
 */
package app.appraise.dialog;

import android.content.Intent;
import android.view.View;

import app.chat.util.ToastUtils;
import com.milavia.coverface.main.park.ui.QueryUserActivity;

public class QueryUserClickListener implements View.OnClickListener {
    final NearbyFragment owner;
    public QueryUserClickListener(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick() == true) {
            return;
        }
        Intent intent = new Intent(this.owner.getContext(), QueryUserActivity.class);
        this.owner.startActivity(intent);
    }
}
