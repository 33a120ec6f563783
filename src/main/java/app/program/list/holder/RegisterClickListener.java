/*
 * Opens the registration view for a program card. It copies the bound ProgramItem into a new
 * ProgrammeComment and passes that to ViewRegistrationActivity.launch with the hosting fragment's
 * activity. The holder's program must already be set when the click arrives.
 */
package app.program.list.holder;

import android.view.View;

import app.model.OwnImageInfo;
import app.model.ProgramImageVosInfo;
import app.model.ProgrammeComment;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.ViewRegistrationActivity;

import java.util.ArrayList;

public class RegisterClickListener implements View.OnClickListener {
    public final ProgramViewHolder holder;

    public RegisterClickListener(ProgramViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        ProgrammeComment comment = new ProgrammeComment();
        comment.content = ProgramViewHolder.getProgram(this.holder).getContent();
        comment.createTime = ProgramViewHolder.getProgram(this.holder).getCreateTime();
        comment.enrollCount = ProgramViewHolder.getProgram(this.holder).getEnrollCount();
        comment.id = ProgramViewHolder.getProgram(this.holder).getId();
        // The boolean flag becomes a count: true gives 1 and false gives 0.
        comment.ownPraiseCount = ProgramViewHolder.getProgram(this.holder).isOwnPraiseCount() ? 1 : 0;
        comment.programmeId = ProgramViewHolder.getProgram(this.holder).getProgrammeId();
        comment.remainderMinutes = ProgramViewHolder.getProgram(this.holder).getRemainderMinutes();
        comment.remarked = ProgramViewHolder.getProgram(this.holder).isRemarked();
        comment.praiseCount = ProgramViewHolder.getProgram(this.holder).getPraiseCount();
        // The list always exists, so a program with null or no images yields an empty list rather
        // than null.
        comment.programImageVos = new ArrayList<>();
        // copy images over
        if (ProgramViewHolder.getProgram(this.holder).getProgramImageVos() != null && ProgramViewHolder.getProgram(this.holder).getProgramImageVos().size() > 0) {
            for (ProgramImageVosInfo old : ProgramViewHolder.getProgram(this.holder).getProgramImageVos()) {
                OwnImageInfo current = new OwnImageInfo();
                // Each copy has fire set to false; only the type and the original, thumbnail and
                // video URLs are taken from the source entry.
                current.fire = false;
                current.imageType = old.getImageType();
                current.oriImageUrl = old.getOriImageUrl();
                current.thumImageUrl = old.getThumImageUrl();
                current.videoUrl = old.getVideoUrl();
                comment.programImageVos.add(current);
            }
        }
        // The fragment must be attached, since its activity is the launch context.
        ViewRegistrationActivity.launch(ProgramViewHolder.getListener(holder).getActivity(), comment);
    }
}
