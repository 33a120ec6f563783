/*
 * Handles a response received in LikeActivity before it opens a programme. The loading dialog is
 * dismissed first. On 200 the type decides the next step: either a follow-up detail request that
 * uses extra, or opening StationProgramDetailActivity directly with programId. Code 4000400 shows
 * a fixed string resource, 4000302 calls onTokenExpired, and other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.LikeActivity;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class LikeActivityStatusObserver implements Observer {

    public final LikeActivity activity;
    public final int type;
    public final int extra;
    /**
     * programId is read only in the default branch of the 200 case; extra is read only by the 604,
     * 802 and 901 branches.
     */
    public final long programId;

    public LikeActivityStatusObserver(LikeActivity activity, int type, int extra, long programId) {
        this.activity = activity;
        this.type = type;
        this.extra = extra;
        this.programId = programId;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (LikeActivity.getLoadingDialog(activity) != null)
            LikeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // Example: type 604 calls sendProgramDetailRequest2(activity, 604, extra). Types
                // 601 and 801 do nothing. An unlisted type such as 700 starts
                // StationProgramDetailActivity with programId.
                switch (type) {
                    case 601:
                        // do nothing
                        break;
                    case 604:
                        LikeActivity.sendProgramDetailRequest2(activity, type, extra);
                        break;
                    case 801:
                        break;
                    case 802:
                        LikeActivity.sendProgramDetailRequest2(activity, type, extra);
                        break;
                    case 901:
                        LikeActivity.sendProgramDetailRequest2(activity, type, extra);
                        break;
                    default:
                        StationProgramDetailActivity.start(activity, programId);
                        break;
                }
                break;
            // For this code the toast text comes from R.string.report_act_no_exist rather than
            // from the response message.
            case 4000400:
                ToastUtils.showRes(R.string.report_act_no_exist);
                break;
            case 4000302:
                activity.onTokenExpired();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
