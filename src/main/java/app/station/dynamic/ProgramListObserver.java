/*
 * Passes each PagedList of CommentInfo emitted by the observed LiveData straight to the activity's
 * adapter, with no empty or error handling here.
 */
package app.station.dynamic;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

public class ProgramListObserver implements Observer<PagedList<CommentInfo>> {
    public final StationProgramDetailActivity activity;

    public ProgramListObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(PagedList<CommentInfo> programItems) {
        this.activity.adapter.submitList(programItems);
    }
}
