/*
 * Banner item click handler for ProgramFeedFragment: it casts the clicked item to BannerBean and
 * opens its href URL in WebActivity using the fragment's context. The position argument is not
 * used.
 */
package app.station.dynamic;

import app.dynamic.model.BannerBean;
import app.widget.banner.listener.OnItemClickListener;

import com.milavia.coverface.main.me.ui.WebActivity;

public class LinkClickAction implements OnItemClickListener {
    public final ProgramFeedFragment fragment;

    public LinkClickAction(ProgramFeedFragment programFeedFragment) {
        this.fragment = programFeedFragment;
    }

    @Override
    public void onItemClick(Object o, int position) {
        BannerBean bannerBean = (BannerBean) o;
        WebActivity.start(fragment.getContext(), bannerBean.getHrefUrl());
    }
}
