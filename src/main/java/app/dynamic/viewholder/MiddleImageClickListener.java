/*
 * Handles a tap on secondImage, the middle thumbnail. It ignores taps that ToastUtils flags as too
 * fast, then opens the album viewer with the post's images and position 1.
 */
package app.dynamic.viewholder;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;

import java.util.ArrayList;

public class MiddleImageClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;
    /**
     * The list is the one copy made in bind() and shared with the other image listeners.
     */
    public final ArrayList imageList;

    public MiddleImageClickListener(DynamicViewHolder holder, ArrayList imageList) {
        this.holder = holder;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick())
            return;

        MyBroadcastAlbumViewerActivity.start(DynamicViewHolder.getFragmentManager(this.holder).getActivity(), imageList, 1);
    }
}
