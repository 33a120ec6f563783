package app.appraise.dialog;

import app.net.adapter.ApiResponse;
import b.p.v;

/**
 * Observer for the burn report. The result is ignored and the callback argument is not kept.
 */
public class EmptyObserver implements v<ApiResponse> {

    public EmptyObserver(AlbumBurnCallback callback) {
    }

    @Override
    public void a(ApiResponse data) {
        //不处理结果
    }
}
