/*
 * Handles a tap on the third thumbnail. It ignores taps ToastUtils flags as too fast, then opens
 * the album viewer with the post's images and position 2.
 */
package app.dynamic.viewholder;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;

import java.util.ArrayList;

public class LastImageClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;
    /**
     * The image list shared by all four listeners from one bind() call.
     */
    public final ArrayList imageList;

    public LastImageClickListener(DynamicViewHolder holder, ArrayList imageList) {
        this.holder = holder;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick())
            return;

        MyBroadcastAlbumViewerActivity.start(DynamicViewHolder.getFragmentManager(this.holder).getActivity(), imageList, 2);
    }
}
