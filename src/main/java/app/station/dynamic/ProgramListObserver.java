package app.station.dynamic;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

public class ProgramListObserver implements Observer<PagedList<ProgramItem>> {
    public final StationProgramDetailActivity activity;

    public ProgramListObserver(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(PagedList<ProgramItem> programItems) {
        StationProgramDetailActivity.getAdapter(this.activity).submitList(programItems);
    }
}
