/*
 * Opens the media browser for a program's images and videos. On a click that passes the fast-click
 * guard, it converts the loaded program's image list into StationMediaBean entries and starts
 * StationMediaBrowserActivity on them at index 0. A null or empty list does nothing.
 */
package app.station.dynamic;

import android.view.View;

import app.model.ProgramImageVosInfo;
import app.dynamic.model.StationMediaBean;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import java.util.ArrayList;

public class ImageBrowseClickListener implements View.OnClickListener {

    public final StationProgramDetailActivity activity;

    public ImageBrowseClickListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }

        // The detail must already be loaded, because getDetail is dereferenced directly here.
        if (StationProgramDetailActivity.getDetail(activity).getProgramImageVos() != null
                && StationProgramDetailActivity.getDetail(activity).getProgramImageVos().size() > 0) {
            // 浏览照片
            final ArrayList<StationMediaBean> mediaImageVos = new ArrayList<>();
            StationMediaBean[] mediaArray = new StationMediaBean[StationProgramDetailActivity.getDetail(activity).getProgramImageVos().size()];
            for (int i = 0; i < StationProgramDetailActivity.getDetail(activity).getProgramImageVos().size(); i++) {
                ProgramImageVosInfo vo = StationProgramDetailActivity.getDetail(activity).getProgramImageVos().get(i);
                StationMediaBean temp = new StationMediaBean();
                // Each bean's id is its list position, so a program with three images yields ids
                // 0, 1 and 2.
                temp.setId(i);
                // The fire flag is false for every item, whatever the source data holds.
                temp.setFire(false);
                temp.setImageType(vo.getImageType());
                temp.setOriImageUrl(vo.getOriImageUrl());
                temp.setThumImageUrl(vo.getThumImageUrl());
                temp.setVideoUrl(vo.getVideoUrl());
                mediaImageVos.add(temp);
            }
            // Arguments are false, the program id, start index 0 and the converted list, so
            // browsing always begins at the first item.
            StationMediaBrowserActivity.start(activity, false, StationProgramDetailActivity.getDetail(activity).getId(), 0, mediaImageVos);
        }
    }
}
