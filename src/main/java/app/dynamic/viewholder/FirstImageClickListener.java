/*
 * Handles a tap on the large single image of a post. It ignores taps that ToastUtils flags as too
 * fast, then starts the album viewer with the post's images and position 0.
 */
package app.dynamic.viewholder;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;

import java.util.ArrayList;

public class FirstImageClickListener implements View.OnClickListener {

    public final DynamicViewHolder holder;
    /**
     * Copy of the post's images made in bind(). The same list object goes to all four image
     * listeners.
     */
    public final ArrayList imageList;

    public FirstImageClickListener(DynamicViewHolder holder, ArrayList imageList) {
        this.holder = holder;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick())
            return;

        MyBroadcastAlbumViewerActivity.start(DynamicViewHolder.getFragmentManager(this.holder).getActivity(), imageList, 0);
    }
}
