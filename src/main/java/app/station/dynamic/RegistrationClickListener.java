/*
 * Opens ViewRegistrationActivity for the current program. It copies the loaded program detail into
 * a new ProgrammeComment, converting its images one by one. Repeated fast clicks are ignored
 * through ToastUtils.isFastClick.
 */
package app.station.dynamic;

import android.view.View;

import app.model.OwnImageInfo;
import app.model.ProgramImageVosInfo;
import app.model.ProgrammeComment;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.ViewRegistrationActivity;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

import java.util.ArrayList;

public class RegistrationClickListener implements View.OnClickListener {
    public final StationProgramDetailActivity activity;

    public RegistrationClickListener(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }

        // Every field is read through StationProgramDetailActivity.getDetail, so the detail must
        // be loaded before this click is handled.
        ProgrammeComment comment = new ProgrammeComment();
        comment.content = StationProgramDetailActivity.getDetail(activity).getContent();
        comment.createTime = StationProgramDetailActivity.getDetail(activity).getCreateTime();
        comment.enrollCount = StationProgramDetailActivity.getDetail(activity).getEnrollCount();
        comment.id = StationProgramDetailActivity.getDetail(activity).getId();
        // The boolean becomes an int: true gives 1 and false gives 0.
        comment.ownPraiseCount = (StationProgramDetailActivity.getDetail(activity).isOwnPraiseCount() ? 1 : 0);
        comment.programmeId = StationProgramDetailActivity.getDetail(activity).getProgrammeId();
        comment.remainderMinutes = StationProgramDetailActivity.getDetail(activity).getRemainderMinutes();
        comment.remarked = StationProgramDetailActivity.getDetail(activity).isRemarked();
        comment.praiseCount = StationProgramDetailActivity.getDetail(activity).getPraiseCount();
        // Images are converted from ProgramImageVosInfo to OwnImageInfo in source order, with fire
        // always false, the same as in ImageBrowseClickListener.
        comment.programImageVos = new ArrayList<OwnImageInfo>();
        // The source image list must be non-null; an empty list yields an empty programImageVos.
        for(ProgramImageVosInfo info: StationProgramDetailActivity.getDetail(activity).getProgramImageVos()) {
            OwnImageInfo info2 = new OwnImageInfo();
            info2.fire = false;
            info2.imageType = info.getImageType();
            info2.oriImageUrl = info.getOriImageUrl();
            info2.thumImageUrl = info.getThumImageUrl();
            info2.videoUrl = info.getVideoUrl();
            comment.programImageVos.add(info2);
        }

        ViewRegistrationActivity.launch(activity, comment);
    }
}
