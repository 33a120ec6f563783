/*
 * Shows a paged list of programs with filters: seven type icons, an all-types label, a sort
 * dropdown and a city picker, all of which feed a ChannelViewModel. onCreateView gets the view
 * model, registers with RxBus and binds every view. onViewCreated then attaches the adapter, swipe
 * refresh and observers of the model's pagedList and networkState, so it depends on that earlier
 * setup. The static accessors let the listener classes in this package reach the fragment's views,
 * model and popups. RxBus events either mark one program as signed up or clear and reload the
 * whole list, and onDestroyView unregisters and drops every reference.
 */
package app.station.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.chat.util.ToastUtils;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramType;
import app.feed.repo.ChannelViewModel;
import app.program.list.holder.ProgramListAdapter;
import app.session.BaseRetryFragment;
import app.widget.CityPicker;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

public class ProgramFragment extends BaseRetryFragment implements View.OnClickListener {

    /**
     * Shown and hidden only through showContentLayout and hideContentLayout, which null-check it
     * because onDestroyView clears it.
     */
    public ViewGroup contentLayout;
    public ImageView eatIcon;
    public ImageView gameIcon;
    public ImageView movieIcon;
    public ImageView partyIcon;
    public ImageView shoppingIcon;
    public ImageView sportIcon;
    public ImageView travelIcon;

    public TextView allTypeView;
    public TextView sortView;
    public TextView cityView;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;

    /**
     * Created again in each onViewCreated and read by the RxBus handlers, which locate or reset
     * items through it.
     */
    public ProgramListAdapter adapter;
    /**
     * Obtained through ViewModelProvider scoped to this fragment, so the same instance, with its
     * filter, is returned again after the view is recreated, even though the field is nulled in
     * onDestroyView.
     */
    public ChannelViewModel viewModel;
    /**
     * A new PopupWindow is built each time the sort label opens it. onBackPressed and the city
     * branch of onClick check it so that only one dropdown is open at a time.
     */
    public PopupWindow sortPopup;
    public CityPicker cityPicker;

    public ViewGroup emptyLayout;
    public TextView emptyText;
    public Button emptyButton;

    public static ProgramListAdapter getAdapter(ProgramFragment fragment) {
        return fragment.adapter;
    }

    public static ChannelViewModel getViewModel(ProgramFragment fragment) {
        return fragment.viewModel;
    }

    public static PopupWindow getSortPopup(ProgramFragment fragment) {
        return fragment.sortPopup;
    }

    public static RecyclerView getRecyclerView(ProgramFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * 显示空列表提示, 文案随当前筛选的节目类型变化
     */
    public static void showEmptyView(ProgramFragment fragment) {
        // The text depends on the filter's type. With a specific type such as PROGRAM_TYPE_EAT,
        // the message includes that type's label in brackets. With PROGRAM_TYPE_NONE, a generic
        // message is used.
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        ProgramType type = fragment.viewModel.getFilter().type;
        if (type != ProgramType.PROGRAM_TYPE_NONE) {
            fragment.emptyText.setText(String.format("当前没有用户发布[%s]的节目", type.label));
        } else {
            fragment.emptyText.setText(String.format("当前还没有用户发布节目"));
        }
        // A new ResetFilterClickListener is attached each time the empty view is shown, replacing
        // the previous one.
        fragment.emptyButton.setOnClickListener(new ResetFilterClickListener(fragment));
    }

    public static ViewGroup getEmptyLayout(ProgramFragment fragment) {
        return fragment.emptyLayout;
    }

    public static SwipeRefreshLayout getRefreshLayout(ProgramFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Calls that arrive after onDestroyView find a null layout and do nothing instead of throwing.
     */
    public static void hideContentLayout(ProgramFragment fragment) {
        ViewGroup layout = fragment.contentLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A retry request is shown as the base fragment's expired dialog.
     */
    public static void showRetry(ProgramFragment fragment) {
        fragment.showExpiredDialog();
    }

    public static void showContentLayout(ProgramFragment fragment) {
        ViewGroup layout = fragment.contentLayout;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    public static TextView getSortView(ProgramFragment fragment) {
        return fragment.sortView;
    }

    public static TextView getCityView(ProgramFragment fragment) {
        return fragment.cityView;
    }

    /**
     * Returns the popup it stored, so a caller can assign it and keep using it in one expression.
     */
    public static PopupWindow setSortPopup(ProgramFragment fragment, PopupWindow popup) {
        fragment.sortPopup = popup;
        return popup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new ProgramListAdapter(this);

        // The adapter is created here rather than in onCreateView, so each new view gets a fresh
        // adapter attached to the newly bound RecyclerView.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh is handled by ProgramRefreshListener, which gets this fragment and its
        // accessors.
        refreshLayout.setOnRefreshListener(new ProgramRefreshListener(this));
        // Observers bound to the view lifecycle are removed when the view is destroyed, so list
        // and network-state updates stop before onDestroyView nulls the fields they touch.
        viewModel.pagedList.observe(getViewLifecycleOwner(), new ProgramPagedListObserver(this));
        viewModel.networkState.observe(getViewLifecycleOwner(), new RequestStateObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MutableLiveData<>();
        ChannelViewModel.ChannelViewModelFactory factory = new ChannelViewModel.ChannelViewModelFactory();
        // viewModel must be set before onViewCreated observes pagedList and networkState, and
        // before onResume calls ensureFilter.
        viewModel = new ViewModelProvider(this, factory).get(ChannelViewModel.class);
        // 注册 RxBus
        RxBus.get().register(this);
        // Inflated with a null parent, so no container layout params are applied to the root.
        View view = LayoutInflater.from(getActivity()).inflate(2131493086, null);
        initViews(view);
        // A clickable root consumes taps on empty areas instead of letting them reach views behind
        // the fragment.
        view.setClickable(true);
        return view;
    }

    /**
     * Binds every view field. The seven type icons and the three filter labels all use this
     * fragment as click listener, and onClick tells them apart by the same view ids used here.
     */
    public void initViews(View root) {
        contentLayout = (ViewGroup) root.findViewById(2131297261);
        eatIcon = (ImageView) root.findViewById(2131297271);
        gameIcon = (ImageView) root.findViewById(2131297272);
        movieIcon = (ImageView) root.findViewById(2131297273);
        partyIcon = (ImageView) root.findViewById(2131297274);
        shoppingIcon = (ImageView) root.findViewById(2131297275);
        sportIcon = (ImageView) root.findViewById(2131297276);
        travelIcon = (ImageView) root.findViewById(2131297277);

        eatIcon.setOnClickListener(this);
        gameIcon.setOnClickListener(this);
        movieIcon.setOnClickListener(this);
        partyIcon.setOnClickListener(this);
        shoppingIcon.setOnClickListener(this);
        sportIcon.setOnClickListener(this);
        travelIcon.setOnClickListener(this);

        allTypeView = (TextView) root.findViewById(2131297269);
        sortView = (TextView) root.findViewById(2131297265);
        cityView = (TextView) root.findViewById(2131297270);
        allTypeView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        cityView.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) root.findViewById(2131297263);
        recyclerView = (RecyclerView) root.findViewById(2131297260);
        appBarLayout = (AppBarLayout) root.findViewById(2131297238);
        emptyLayout = (ViewGroup) root.findViewById(2131297262);
        emptyText = (TextView) root.findViewById(2131297035);
        emptyButton = (Button) root.findViewById(2131297034);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 解绑 RxBus
        RxBus.get().unregister(this);

        // Clearing references after the view is gone stops the fragment from holding the old view
        // tree. Later helper calls must therefore tolerate nulls, as showContentLayout and
        // hideContentLayout do.
        contentLayout = null;
        eatIcon = null;
        gameIcon = null;
        movieIcon = null;
        partyIcon = null;
        shoppingIcon = null;
        sportIcon = null;
        travelIcon = null;
        allTypeView = null;
        sortView = null;
        cityView = null;
        refreshLayout = null;
        recyclerView = null;
        adapter = null;
        viewModel = null;
        appBarLayout = null;
        sortPopup = null;
        cityPicker = null;
        emptyLayout = null;
        emptyText = null;
        emptyButton = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so the filter is checked
        // again each time the fragment becomes visible.
        viewModel.ensureFilter();

    }

    /**
     * 处理后退按键
     */
    @Override
    public boolean onBackPressed() {
        // Back closes an open sort dropdown or city picker first and reports the press as handled.
        // Only when neither is showing does the decision pass to c.j.c.a.a.j.b_2.a with the child
        // fragment manager.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            return true;
        }
        if (cityPicker != null && cityPicker.isShowing()) {
            cityPicker.dismiss();
            return true;
        }
        return c.j.c.a.a.j.b_2.a(getChildFragmentManager());
    }

    /**
     * Filter 图标点击监听
     */
    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored, so a double tap cannot open and then immediately close
        // a dropdown.
        if (ToastUtils.isFastClick()) {
            return;
        }

        int vid = view.getId();

        // Each type icon case sets one ProgramType on the view model. The case values are the view
        // ids bound to the icons in initViews.
        switch (vid) {
            case 2131297271:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_EAT);
                break;
            case 2131297272:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_GAME);
                break;
            case 2131297273:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_MOIVE);
                break;
            case 2131297274:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_PARTY);
                break;
            case 2131297275:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_SHOPPING);
                break;
            case 2131297276:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_SPORT);
                break;
            case 2131297277:
                viewModel.setProgramType(ProgramType.PROGRAM_TYPE_TRAVEL);
                break;
            case 2131297269:
                // 全部标签
                viewModel.setPriorityType(false);
                break;
            case 2131297265: {
                // 排序弹窗
                if (cityPicker != null && cityPicker.isShowing()) {
                    cityPicker.dismiss();
                    return;
                }

                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    return;
                }
                // The label is recoloured and given a new right-hand drawable while the dropdown
                // is open. The app bar is collapsed without animation, so the dropdown anchors
                // under the label at its final position.
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(2131099709));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        2131231137, 0);
                appBarLayout.setExpanded(false, false);
                View popupView = LayoutInflater.from(getContext()).inflate(2131493238, null);
                TextView sortTypeAllView = (TextView) popupView.findViewById(2131297268);
                TextView sortType2View = (TextView) popupView.findViewById(2131297266);
                TextView sortType1View = (TextView) popupView.findViewById(2131297267);
                sortTypeAllView.setOnClickListener(new SortAllClickListener(this));
                sortType2View.setOnClickListener(new SortTypeTwoClickListener(this));
                sortType1View.setOnClickListener(new SortTypeOneClickListener(this));
                // A full-width, content-height popup. Outside touches dismiss it, and the dismiss
                // listener registered afterwards receives that dismissal.
                sortPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sortPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                sortPopup.setOutsideTouchable(true);
                sortPopup.showAsDropDown(view);
                sortPopup.setOnDismissListener(new SortPopupDismissListener(this));

            }
            break;
            case 2131297270: {
                // 城市选择
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    return;
                }
                if (cityPicker != null && cityPicker.isShowing()) {
                    cityPicker.dismiss();
                    return;
                }
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(2131099709));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        2131231137, 0);
                appBarLayout.setExpanded(false, false);

                // A new CityPicker is built on each opening, and each one shares the single
                // cityPickerCallback field. FilterPopupDismissListener receives its dismissal.
                cityPicker = new CityPicker(getContext());
                cityPicker.addDefaultItem(-1, "不限地区");
                cityPicker.callback = cityPickerCallback;
                cityPicker.setOutsideTouchable(true);
                cityPicker.showAsDropDown(view);
                cityPicker.setOnDismissListener(new FilterPopupDismissListener(this));
            }
            break;
            default:
                break;
        }
    }

    /**
     * 城市选择结果回调
     */
    public CityPicker.CityPickerCallback cityPickerCallback = new CitySelectCallback(this);


    /**
     * Scans the adapter's current list for the program id from the event, marks that item with
     * setOwnEnrollCount(true), and refreshes only its row. Example: current ids [5, 9, 12] and
     * event 9 give index 1, so only position 1 is rebound. No match, or an empty or absent list,
     * changes nothing.
     */
    @Subscribe(tags = {@Tag("EVENT_PROGRAM_SIGN_UP")})
    public void onEventProgramSignUp(Long programid) {

        // Any exception in the handler is caught, so a failed update never reaches RxBus.
        try {
            String hint = "List onEventProgramSignUp ----programid: " + programid;
            PagedList<ProgramItem> dataSource = adapter.getCurrentList();
            if (dataSource == null || dataSource.size() == 0) {
                return;
            }

            int count = dataSource.size();
            int targetId = -1;
            for (int i = 0; i < count; i++) {
                ProgramItem item = dataSource.get(i);
                if (item.getId() != programid.longValue()) {
                    continue;
                }
                item.setOwnEnrollCount(true);
                targetId = i;
                break;
            }

            if (targetId >= 0) {
                adapter.notifyItemChanged(targetId);
            }


        } catch (Exception e) {
            String hint = "FragmentProgram onEventProgramSignUp occur excption:";
            StringBuilder builder = new StringBuilder();
            builder.append(hint);
            builder.append(e.toString());
            hint = builder.toString();

        }

    }


    @Subscribe(tags = {@Tag("EVENT_RELEASE_NEW_PROGRAM")})
    public void onEventReleaseNewProgram(Boolean event) {

        try {
            // 刷新列表
            adapter.submitList(null);
            viewModel.refresh();

        } catch (Exception e) {
            String hint = "FragmentProgram onEventReleaseNewProgram occur excption:";
            StringBuilder builder = new StringBuilder();
            builder.append(hint);
            builder.append(e.toString());
            hint = builder.toString();

        }

    }

}
