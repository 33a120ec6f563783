/*
 * Shows a four-column grid of albums for the album id passed in the fragment arguments, backed by
 * an activity-scoped ItemSelectionViewModel so the loaded items outlive this fragment's view.
 * onCreateView reads the id, registers with RxBus and looks up the view model before initViews
 * builds the adapter over the view model's item list. onViewCreated then fetches albums only when
 * the view model's page exceeds its item count, and AlbumListObserver2 appends the results. Bus
 * events for a burned or paid album redraw the single matching row, and back presses and the
 * toolbar both remove the fragment from its parent manager.
 */
package app.appraise.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import java.util.List;

import app.album.adapter.AlbumListAdapter;
import app.chat.session.AppServices;
import app.model.AlbumBean;
import app.net.adapter.ApiResponse;
import app.session.BaseRetryFragment;
import app.user.list.AlbumRequests;
import app.user.list.ItemSelectionViewModel;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

public class AlbumListFragment extends BaseRetryFragment {

    public RecyclerView recyclerView;
    /**
     * Read from the "id" argument each time the view is created and passed to both the search
     * request and the adapter.
     */
    public long albumId;

    public AlbumListAdapter albumAdapter;

    /**
     * Obtained from the activity's ViewModelProvider and cleared in onDestroyView, after the bus
     * registration that reads it is undone.
     */
    public ItemSelectionViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Removes the fragment directly instead of popping a back stack, and returns true so the
        // press counts as handled.
        FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments bundle must be set; if the "id" key is absent, Bundle.getLong yields 0.
        this.albumId = this.getArguments().getLong("id");
        // Registered once per created view and unregistered in onDestroyView, so the bus handlers
        // run only while the adapter and view model fields are set.
        RxBus.get().register(this);
        viewModel = new ViewModelProvider(this.getActivity()).get(ItemSelectionViewModel.class);
        View view = inflater.inflate(R.layout.fragment_albums, null);
        initViews(view);
        // A clickable root consumes touches so they do not fall through to views beneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Fields are nulled only after unregistering, so no bus event can reach a handler that
        // reads them.
        this.viewModel = null;
        this.recyclerView = null;
        this.albumAdapter = null;
    }

    @Subscribe(tags = {@Tag("EVENT_ALBUM_BURN")})
    public void onEventAlbumBurned(Long id) {
        // Linear search for the first item whose id matches. Example: items with ids 5, 9 and 12
        // and an event for 9 give index 1, and only that row is redrawn; an unknown id leaves
        // index at -1 and nothing changes.
        List<AlbumBean> albums = viewModel.getItems();
        int              index  = -1;
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            this.albumAdapter.notifyItemChanged(index);
        }
    }

    @Subscribe(tags = {@Tag("EVENT_ALBUM_PAY")})
    public void onEventAlbumPayed(Long id) {
        List<AlbumBean> albums = viewModel.getItems();
        int              index  = -1;
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            this.albumAdapter.notifyItemChanged(index);
        }
    }
	
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, every row is redrawn because items may have changed
        // while it was hidden; the null check covers calls after the view was destroyed.
        if (!hidden) {
            if (this.albumAdapter != null) {
                this.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A request is made only when page exceeds item count. Example: page 1 with 0 items starts
        // a load, while page 1 with 20 items reuses what the view model already holds.
        int page = viewModel.getPage();
        if (page > viewModel.getItemCount()) {
            this.showLoading("加载中。。");
            LiveData<ApiResponse<List<AlbumBean>>> request = AlbumRequests.searchAlbums(this.albumId);
            // Observed with the view lifecycle owner, so results stop arriving once this view is
            // destroyed.
            request.observe(this.getViewLifecycleOwner(), new AlbumListObserver2(this));
        }
    }

    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycleView);
        Toolbar toolbar = view.findViewById(R.id.action_bar);
        TextView centerTitle = toolbar.findViewById(R.id.toolbar_title);
        // A gender code of 2 picks the female title; any other value picks the male title.
        if (AppServices.getInstance().store.getGender() == 2) {
            centerTitle.setText(R.string.label_album_female);
        } else {
            centerTitle.setText(R.string.label_album_male);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 4, GridLayoutManager.VERTICAL, false);
        // The adapter is given the list returned by getItems, and AlbumListObserver2 adds to the
        // view model and then calls notifyDataSetChanged on this adapter.
        this.albumAdapter = new AlbumListAdapter(this, this.albumId, this.viewModel.getItems());
        recyclerView.setAdapter(this.albumAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Static helpers give the listener and observer classes in this package access to the
     * fragment; dismissSelf does the same removal as onBackPressed.
     */
    public static void dismissSelf(AlbumListFragment fragment) {
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
    /**
     * Only hides the loading indicator; it starts no new request.
     */
    public static void reloadAlbums(AlbumListFragment fragment) {
        fragment.dismissLoading();
    }

    public static ItemSelectionViewModel getViewModel(AlbumListFragment fragment) {
        return fragment.viewModel;
    }

    public static AlbumListAdapter getAlbumAdapter(AlbumListFragment fragment) {
        return fragment.albumAdapter;
    }
}
