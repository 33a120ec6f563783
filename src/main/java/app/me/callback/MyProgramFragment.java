/*
 * Lists the user's own programs page by page and handles actions on each item. reloadFirstPage
 * clears the adapter, resets pageNum to 1 and calls requestMyPrograms, whose reply goes to
 * PostListCallback. showPrograms then decides, from pageNum and the page size, whether to replace,
 * append or stop paging. Toggle, delete and praise requests show the shared loading dialog and
 * pass the item position to their own callbacks. Integer events from EventNotifier are turned into
 * posted runnables.
 */
package app.me.callback;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.GoodsTypeAdapter;
import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.MessageDispatcher;
import app.chat.util.ToastUtils;
import app.feed.repo.FeedApi;
import app.model.OwnImageInfo;
import app.model.PageParam;
import app.model.ProgrammeComment;
import app.model.RadioIdParam;
import app.model.ReadStatus;
import app.text.StringHelpers;
import app.ui.dialog.ProgramPopupWindow.PopupPosition;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ProgramPopupWindow;

import com.milavia.coverface.MainApplication;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;
import com.milavia.coverface.main.me.ui.ProgramDetailActivity;
import com.milavia.coverface.main.me.ui.ViewRegistrationActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyProgramFragment extends BaseNoticeFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, Observer {
    public AqsViewModel api;
    public GoodsTypeAdapter adapter;
    public LoadingDialog2 loadingDialog;
    public LinearLayout emptyView;
    public LMRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public String tag = "MyProgramFragment";
    /**
     * Page number sent in the next request. Page 1 is treated by showPrograms as replacing the
     * list rather than appending to it.
     */
    public int pageNum = 1;
    /**
     * Position of the item last opened in the detail screen, or -1 until an item is opened.
     */
    public int selectedPosition = -1;

    // Accessors used by this fragment's callbacks
    public static int getAndIncrementPageNum(MyProgramFragment fragment) {
        // Post-increment: it returns the current page and leaves the next one. For example,
        // pageNum 1 returns 1 and becomes 2.
        return fragment.pageNum++;
    }

    public static SwipeRefreshLayout getRefreshLayout(MyProgramFragment fragment) {
        return fragment.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(MyProgramFragment fragment) {
        return fragment.loadingDialog;
    }

    public static GoodsTypeAdapter getAdapter(MyProgramFragment fragment) {
        return fragment.adapter;
    }

    public static void refresh(MyProgramFragment fragment) {
        fragment.reloadFirstPage();
    }

    public static int getSelectedPosition(MyProgramFragment fragment) {
        return fragment.selectedPosition;
    }

    public static void requestMyPrograms(MyProgramFragment fragment, boolean showRefreshing) {
        fragment.requestMyPrograms(showRefreshing);
    }

    public static void showPrograms(MyProgramFragment fragment, List list) {
        fragment.showPrograms(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_program_list_fragment;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Paired with deleteObserver in onDestroyView, so notifications stop reaching this
        // fragment once its view is gone.
        EventNotifier.getInstance().addObserver(this);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh);
        this.recyclerView = (LMRecyclerView) this.rootView.findViewById(R.id.recycler_view);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_view);
        this.loadingDialog = new LoadingDialog2(getActivity());
        this.api = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        this.adapter = new GoodsTypeAdapter(getActivity(), this);
        // The footer starts disabled; showPrograms enables it once a non-empty page arrives.
        this.adapter.setHeaderEnabled(false);
        this.adapter.setFooterEnabled(false);
        this.adapter.setTextColorRes(R.color.aqs_radio_ready_time);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setColorSchemeResources(R.color.color_theme_2);
        this.refreshLayout.setOnRefreshListener(this);
        // Loading more goes through PullRefreshListener, while swipe-to-refresh calls onRefresh,
        // which reloads from page 1.
        this.recyclerView.setLoadMoreListener(new PullRefreshListener(this));
        reloadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Items are cleared and pageNum is reset before the request so that the reply is handled as a
     * first page. Passing true shows the refresh spinner.
     */
    public final void reloadFirstPage() {
        this.adapter.items.clear();
        this.adapter.notifyDataSetChanged();
        this.pageNum = 1;
        requestMyPrograms(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id argument carries an action code rather than a row id. 0 opens details, 1 the menu
        // popup, 2 registrations, 3 the album and 4 a praise; any other value does nothing.
        switch ((int) id) {
            case 0:
                // A remarked item only shows a toast. Otherwise its position is saved in
                // selectedPosition before the detail screen opens.
                if (((ProgrammeComment) this.adapter.getItem(position)).remarked) {
                    ToastUtils.showRes(R.string.aqs_mine_radio_not_check_tips);
                    break;
                } else {
                    this.selectedPosition = position;
                    ProgramDetailActivity.start(getActivity(), (ProgrammeComment) this.adapter.getItem(position));
                    break;
                }
            case 1:
                // Both offsets stay -1 if the dimension resource is missing, so the popup shifts
                // by one pixel instead of the click failing.
                int dimensionPixelOffset = -1;
                try {
                    dimensionPixelOffset = MainApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.mine_right_spacing);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                int topSpacing = -1;
                try {
                    topSpacing = MainApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.mine_top_spacing);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                boolean remarked = ((ProgrammeComment) this.adapter.getItem(position)).remarked;
                ProgramPopupWindow programPopupWindow = new ProgramPopupWindow(getActivity());
                programPopupWindow.checkedStatus = true;
                programPopupWindow.checkedStatusView.setText(programPopupWindow.checkedStatus ? 2131886307 : 2131886303);
                programPopupWindow.remarked = remarked;
                programPopupWindow.remarkView.setText(remarked ? 2131886722 : 2131886251);
                // The listener keeps the position so that menu actions refer to this item.
                programPopupWindow.menuListener = new CommentMenuListener(this, position);
                PopupPosition popupPosition = PopupPosition.BOTTOM_LEFT;
                // Measuring with unspecified specs gives the popup's natural size. The cases below
                // need its width and height to place it before it is shown.
                programPopupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredWidth = programPopupWindow.getContentView().getMeasuredWidth();
                int measuredHeight = programPopupWindow.getContentView().getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // Place the popup relative to the clicked view for the chosen anchor position
                switch (popupPosition.ordinal()) {
                    // Most cases place the popup in screen coordinates taken from
                    // getLocationOnScreen. Cases 3 to 5 drop it below the view, and case 12 uses
                    // bottom gravity with only the offsets. Example for case 0: a view at x 300, y
                    // 900, a popup 200 by 150 and offsets 10 and 20 give the position (110, 770).
                    case 0:
                        programPopupWindow.showAtLocation(view, 0, (x - measuredWidth) + dimensionPixelOffset, (y - measuredHeight) + topSpacing);
                        break;
                    case 1:
                        programPopupWindow.showAtLocation(view, 0, view.getWidth() + x + dimensionPixelOffset, (y - measuredHeight) + topSpacing);
                        break;
                    case 2:
                        programPopupWindow.showAtLocation(view, 0, ((view.getWidth() - measuredWidth) / 2) + x + dimensionPixelOffset, (y - measuredHeight) + topSpacing);
                        break;
                    case 3:
                        programPopupWindow.showAsDropDown(view, (-measuredWidth) + dimensionPixelOffset, topSpacing);
                        break;
                    case 4:
                        programPopupWindow.showAsDropDown(view, view.getWidth() + dimensionPixelOffset, topSpacing);
                        break;
                    case 5:
                        programPopupWindow.showAsDropDown(view, ((view.getWidth() - measuredHeight) / 2) + dimensionPixelOffset, topSpacing);
                        break;
                    case 6:
                        programPopupWindow.showAtLocation(view, 0, view.getWidth() + x + dimensionPixelOffset, (y - measuredHeight) + topSpacing);
                        break;
                    case 7:
                        programPopupWindow.showAtLocation(view, 0, view.getWidth() + x + dimensionPixelOffset, view.getHeight() + y + topSpacing);
                        break;
                    case 8:
                        programPopupWindow.showAtLocation(view, 0, view.getWidth() + x + dimensionPixelOffset, y + ((view.getHeight() - measuredHeight) / 2) + topSpacing);
                        break;
                    case 9:
                        programPopupWindow.showAtLocation(view, 0, (x - measuredWidth) + dimensionPixelOffset, (y - measuredHeight) + topSpacing);
                        break;
                    case 10:
                        programPopupWindow.showAtLocation(view, 0, (x - measuredWidth) + dimensionPixelOffset, view.getHeight() + y + topSpacing);
                        break;
                    case 11:
                        programPopupWindow.showAtLocation(view, 0, (x - measuredWidth) + dimensionPixelOffset, y + ((view.getHeight() - measuredHeight) / 2) + topSpacing);
                        break;
                    case 12:
                        programPopupWindow.showAtLocation(view, 80, dimensionPixelOffset, topSpacing);
                        break;
                }
                break;
            case 2:
                ViewRegistrationActivity.launch(getActivity(), (ProgrammeComment) this.adapter.getItem(position));
                break;
            case 3:
                // The images are copied into an ArrayList and the viewer opens at index 0. A null
                // or empty list does nothing.
                List<OwnImageInfo> list = ((ProgrammeComment) this.adapter.getItem(position)).programImageVos;
                if (list != null && list.size() > 0) {
                    ArrayList<OwnImageInfo> arrayList = new ArrayList<>();
                    for (OwnImageInfo ownImageInfo : list) {
                        arrayList.add(ownImageInfo);
                    }
                    MyBroadcastAlbumViewerActivity.start(getActivity(), arrayList, 0);
                    break;
                }
                break;
            case 4:
                long radioId = ((ProgrammeComment) this.adapter.getItem(position)).id;
                // The praise is throttled, and when it is refused only a toast is shown. An empty
                // token opens the re-login dialog instead of sending.
                if (StringHelpers.checkActivityPermission(this.tag, "sendRadioLikeRequest()......", this)) {
                    String aqsToken = AppServices.getInstance().store.getAqsToken();
                    if (TextUtils.isEmpty(aqsToken)) {
                        showReLoginDialog();
                    } else {
                        LoadingDialog2 loadingDialog2 = this.loadingDialog;
                        if (loadingDialog2 != null) {
                            loadingDialog2.show();
                        }
                        RadioIdParam radioIdParam = new RadioIdParam();
                        radioIdParam.radioId = radioId;
                        // Observed with the fragment as lifecycle owner, and PraiseCallback
                        // receives the clicked position.
                        this.api.addRadioPraise(aqsToken, radioIdParam).observe(this, new PraiseCallback(this, position));
                    }
                } else {
                    ToastUtils.showRes(R.string.aqs_operation_too_fast_tips);
                    break;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    public final void requestMyPrograms(boolean showRefreshing) {
        // When throttled or when the token is missing, the spinner is stopped, because no reply
        // will come to stop it.
        if (!StringHelpers.checkActivityPermission(this.tag, "sendMyProgramRequest()......", this)) {
            ToastUtils.showRes(R.string.aqs_operation_too_fast_tips);
            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            showReLoginDialog();
            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (showRefreshing && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        PageParam pageParam = new PageParam();
        // Requests whatever pageNum holds now; this method never advances it.
        pageParam.pn = this.pageNum;
        this.api.listRadioProgramOwner(aqsToken, pageParam).observe(getActivity(), new PostListCallback(this));
    }

    /**
     * A null page or an empty first page empties the whole list and shows emptyView. An empty
     * later page only ends loading more.
     */
    public final void showPrograms(List<ProgrammeComment> list) {
        if (list == null) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.adapter.items.clear();
            this.adapter.notifyDataSetChanged();
            return;
        }
        if (list.size() == 0) {
            if (this.pageNum != 1) {
                this.recyclerView.setHasMore(false);
                this.adapter.loadState = 3;
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.adapter.items.clear();
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // On page 1 the old items are dropped before adding, so a reload replaces the list instead
        // of appending to it.
        if (this.pageNum == 1) {
            this.adapter.items.clear();
        }
        this.adapter.setFooterEnabled(true);
        this.adapter.addItems(list);
        // Pages of 20 are taken as full. For example, 20 items set setHasMore(true) and loadState
        // 1, while 12 items set setHasMore(false) and loadState 3 to end paging.
        if (list.size() < 20) {
            this.recyclerView.setHasMore(false);
            this.adapter.loadState = 3;
            this.adapter.notifyDataSetChanged();
        } else {
            this.recyclerView.setHasMore(true);
            this.adapter.loadState = 1;
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Throttled and token-checked like the other requests, it then sends radioId and type through
     * FeedApi. PraiseToggleCallback receives the position.
     */
    public static void toggleComment(MyProgramFragment fragment, long radioId, int type, int position) {
        if (!StringHelpers.checkActivityPermission(fragment.tag, "sendToggleCommentRequest()......", fragment)) {
            ToastUtils.showRes(R.string.aqs_operation_too_fast_tips);
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            fragment.showReLoginDialog();
        } else {
            LoadingDialog2 loadingDialog2 = fragment.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.show();
            }
            FeedApi.updateItemType(radioId, type).observe(fragment, new PraiseToggleCallback(fragment, position));
        }
    }

    /**
     * The item id goes into the URL path, so radioId 42 posts to "aqs/uapi/radio/radio/del/42".
     * Passing showLoading false skips the loading dialog.
     */
    public static void deleteRadio(MyProgramFragment fragment, long radioId, boolean showLoading, int position) {
        if (!StringHelpers.checkActivityPermission(fragment.tag, "sendDeleteRadioRequest()......", fragment)) {
            ToastUtils.showRes(R.string.aqs_operation_too_fast_tips);
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            fragment.showReLoginDialog();
            return;
        }
        if (showLoading) {
            LoadingDialog2 loadingDialog2 = fragment.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.show();
            }
        }
        ReadStatus readStatus = new ReadStatus();
        fragment.api.postUrlCall(String.format("aqs/uapi/radio/radio/del/%s", Long.valueOf(radioId)), aqsToken, readStatus).observe(fragment, new CommentDeleteCallback(fragment, position));
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Only Integer events are handled. 12 posts a RefreshRunnable, 13 posts a
        // RemoveItemRunnable through MessageDispatcher, and other values are ignored.
        if (obj instanceof Integer) {
            switch (((Integer) obj).intValue()) {
                case 12:
                    MessageDispatcher.post2(new RefreshRunnable(this));
                    break;
                case 13:
                    MessageDispatcher.post2(new RemoveItemRunnable(this));
                    break;
            }
        }
    }
}
