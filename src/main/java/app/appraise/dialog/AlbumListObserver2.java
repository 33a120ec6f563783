package app.appraise.dialog;

import java.util.List;

import app.model.AlbumBean;
import app.net.adapter.ApiResponse;

public class AlbumListObserver2 implements b.p.v {
    final AlbumListFragment owner;
    public AlbumListObserver2(AlbumListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void a(Object result)
    {
        ApiResponse<List<AlbumBean>> response = (ApiResponse<List<AlbumBean>>) result;
        // The loading indicator is dismissed first, so it goes away on success and on failure.
        AlbumListFragment.reloadAlbums(this.owner);
        // Only code 200 passes the albums to the view model. Any other code shows a modal error
        // dialog whose action closes the fragment.
        if (response.getCode() == 200) {
            List<AlbumBean> albums = response.data;
            AlbumListFragment.getViewModel(this.owner).addItems(albums);
            AlbumListFragment.getAlbumAdapter(this.owner).notifyDataSetChanged();
        } else {
            c.p.a.g.a.p.a_2 builder = new c.p.a.g.a.p.a_2(this.owner.getContext());
            builder.s = "加载相册列表出现了异常情况";
            builder.e = false;
            builder.d = false;
            builder.b(2131886588);
            builder.a(0, 2131886541, 0, new AlbumLoadRetryAction(this));
            c.p.a.g.a.p handle = builder.a(2131951870);
            handle.show();
        }
    }
}
