/*
 * Observer for replies that need no handling; the callback argument is accepted but not kept, and
 * each response is ignored.
 */
package app.appraise.dialog;

import app.net.adapter.ApiResponse;
import androidx.lifecycle.Observer;

public class EmptyObserver implements Observer<ApiResponse> {

    public EmptyObserver(AlbumBurnCallback callback) {
    }

    @Override
    public void onChanged(ApiResponse data) {
        //不处理结果
    }
}
