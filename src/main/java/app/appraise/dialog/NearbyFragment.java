/*
 * Shows nearby users in a tabbed ViewPager2 whose ParkPageAdapter receives the chosen city, gender
 * mode and online flag, and lets loading start only when location is on and permitted.
 * onCreateView restores five saved fields, picks a default gender from the stored user's gender
 * and calls bindViews. bindViews builds the adapter and attaches listener objects to the tabs,
 * pager, switches and city text. onResume decides between prompting and loading; loadNearbyUsers
 * only starts a location lookup. View fields and the adapter exist only between bindViews and
 * onDestroyView.
 */
package app.appraise.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.StressTabLayout;

import java.util.List;

import app.album.adapter.ParkPageAdapter;
import common.util.ApiClient;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.chat.util.LocationClientHolder;
import app.chat.util.LocationLiveData;
import app.chat.util.ToastUtils;
import app.session.BaseRetryFragment;
import app.widget.CityPicker;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 公园
 */
public class NearbyFragment extends BaseRetryFragment {

    /**
     * City code; 0 means no city is chosen, and bindViews then shows label_location instead of a
     * formatted city.
     */
    public int cityCode = 0;
    /**
     * Stays 0 until onCreateView picks a default. After that, 1 selects the two member tabs and
     * any other value selects the three full tabs.
     */
    public int gender = 0;
    public boolean online = false;
    /**
     * Index of the selected tab and pager page. It is restored from saved state and applied to
     * both in bindViews.
     */
    public int position = 0;
    /**
     * False on a fresh fragment, so onResume runs the prompting permission check. Restored state
     * defaults it to true, so onResume then loads only when access is already granted.
     */
    public boolean requestPermission = false;

    /**
     * Filled by bindViews and set to null in onDestroyView, so these view fields are usable only
     * while the view exists.
     */
    public ImageButton backButton;
    public CheckBox onlineCheck;
    public ToggleButton locationToggle;
    public TextView cityText;
    public StressTabLayout genderTabs;
    public ViewPager2 viewPager;
    public ViewGroup permissionTip;
    /**
     * Null until setPopup stores a picker; onBackPressed closes it while it is showing.
     */
    public CityPicker popup;

    /**
     * Built in bindViews only when null, from the current gender, city and online values.
     * onDestroyView nulls it, so the next view gets a new adapter.
     */
    public ParkPageAdapter adapter;

    /**
     * Created with the fragment, so it survives view recreation, unlike the view fields.
     */
    public CityPicker.CityPickerCallback locationListener = new CitySelectCallback(this);

    /**
     * Registered while the fragment is built: registering later, at request time, would throw.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LocationStateObserver(this));

    public static boolean getRequestPermission(NearbyFragment fragment) {
        return fragment.requestPermission;
    }

    public static CityPicker getPopup(NearbyFragment fragment) {
        return fragment.popup;
    }

    public static TextView getCityText(NearbyFragment fragment) {
        return fragment.cityText;
    }

    /**
     * Requires a bound view, since adapter is null before bindViews and after onDestroyView.
     */
    public static void refreshAdapter(NearbyFragment fragment) {
        fragment.adapter.refreshPages();
    }

    public static ViewGroup getPermissionTip(NearbyFragment fragment) {
        return fragment.permissionTip;
    }

    public static void requestNearbyUsers(NearbyFragment fragment) {
        fragment.loadNearbyUsers();
    }

    public static ViewPager2 getViewPager(NearbyFragment fragment) {
        return fragment.viewPager;
    }

    public static ParkPageAdapter getAdapter(NearbyFragment fragment) {
        return fragment.adapter;
    }

    public static StressTabLayout getGenderTabs(NearbyFragment fragment) {
        return fragment.genderTabs;
    }

    /**
     * An open popup consumes the back press by closing. Otherwise the result comes from
     * ApiClient.handleBackPress on the child fragment manager.
     */
    @Override
    public boolean onBackPressed() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return ApiClient.handleBackPress(getChildFragmentManager());
    }

    /**
     * Does nothing; all view setup runs from onCreateView through bindViews.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state exists only after recreation. The five values are read back under the same
        // keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            List<Fragment> childes = getChildFragmentManager().getFragments();
            // All restored child fragments are removed in one transaction. commitNow applies the
            // removal before bindViews attaches a fresh adapter to the pager, whose own state
            // saving is turned off.
            if (childes != null && childes.size() > 0) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment child : childes) {
                    transaction.remove(child);
                }
                transaction.commitNow();
            }
            cityCode = savedInstanceState.getInt("city", 0);
            gender = savedInstanceState.getInt("gender", 0);
            online = savedInstanceState.getBoolean("online", false);
            position = savedInstanceState.getInt("position", 0);
            // Defaults to true here, although the field itself starts as false.
            requestPermission = savedInstanceState.getBoolean("reqperm", true);
        }

        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_fragment_park, null);


        // The default gender is the opposite of the stored user's: a stored 2 gives 1 (member
        // tabs), and any other stored value gives 2 (full tabs with the online box checked).
        if (gender == 0) {
            if (AppServices.getInstance().store.getGender() == 2) {
                gender = 1;
            } else {
                gender = 2;
            }
        }
        bindViews(view, cityCode, gender, online, position);

        // Listens on the child manager, the same manager where onResume shows
        // AgreementDialogFragment, for results under the key agreement_dismiss.
        getChildFragmentManager().setFragmentResultListener("agreement_dismiss", this, new LocationResultListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.backButton = null;
        this.onlineCheck = null;
        this.locationToggle = null;
        this.cityText = null;
        this.genderTabs = null;
        this.viewPager = null;
        this.permissionTip = null;
        this.popup = null;
        this.adapter = null;
    }

    /**
     * Order matters. A pending agreement shows its dialog and stops here, and isLocate() returning
     * true skips loading. Only then does requestPermission choose between the prompting check and
     * the silent one.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean agreementPending = AppConfig.getInstance().agreementPending;
        if (agreementPending) {//显示弹窗
            new AgreementDialogFragment().show(getChildFragmentManager(), "fragment_dlg_agreement");
            return;
        }
        if (AppServices.getInstance().settings.isLocate()) {
            return;
        }
        // checkLocationPermission may show a dialog or launch the system request, and returns true
        // only when location is on and the permission is granted; users load only in that case.
        if (!requestPermission) {
            if (checkLocationPermission(getContext())) {
                loadNearbyUsers();
            }
            return;
        }
        // Restored path with no prompts: users load only if location is already enabled and fine
        // location is already granted.
        if (ToastUtils.isLocationEnabled(getContext()) && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadNearbyUsers();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("city", cityCode);
        outState.putInt("gender", gender);
        outState.putBoolean("online", online);
        outState.putInt("position", position);
        outState.putBoolean("reqperm", requestPermission);
    }

    /**
     * Like the other static setters here, it returns the value it just stored.
     */
    public static boolean setRequestPermission(NearbyFragment fragment, boolean requestPermission) {
        fragment.requestPermission = requestPermission;
        return requestPermission;
    }

    public static int setPosition(NearbyFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    /**
     * Does nothing when the gender is unchanged. Otherwise the tabs are rebuilt (1 gives the two
     * member tabs, anything else the three full tabs). The adapter then receives the new gender,
     * rebuilds its pages and is told its whole data set changed.
     */
    public static void changeGender(NearbyFragment fragment, int gender) {
        if (fragment.gender != gender) {
            fragment.gender = gender;
            if (gender == 1) {
                fragment.addMemberTabs(fragment.genderTabs);
            } else {
                fragment.addFullTabs(fragment.genderTabs);
            }
            ParkPageAdapter adapter = fragment.adapter;
            adapter.gender = gender;
            adapter.refreshPages();
            adapter.notifyDataSetChanged();
        }
    }

    public static boolean checkPermission(NearbyFragment fragment, Context context) {
        return fragment.checkLocationPermission(context);
    }

    public static CityPicker setPopup(NearbyFragment fragment, CityPicker popup) {
        fragment.popup = popup;
        return popup;
    }

    // Opens the system location settings when location is off, otherwise the app's details page
    public static void openSettings(NearbyFragment fragment) {
        if (!ToastUtils.isLocationEnabled(fragment.getContext())) {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            fragment.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
            // Only this launch is wrapped; an exception here is printed and otherwise ignored.
            try {
                fragment.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int setCityCode(NearbyFragment fragment, int cityCode) {
        fragment.cityCode = cityCode;
        return cityCode;
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise the flag is copied into the adapter's
     * residue field and its pages are rebuilt, without the notifyDataSetChanged call that
     * changeGender makes.
     */
    public static void changeOnline(NearbyFragment fragment, boolean online) {
        if (fragment.online != online) {
            fragment.online = online;
            ParkPageAdapter adapter = fragment.adapter;
            adapter.residue = online;
            adapter.refreshPages();
        }
    }

    /**
     * Each call builds a new location source and observes it with the view lifecycle owner, so it
     * must run while the view exists. The observer also receives the LiveData itself.
     */
    public final void loadNearbyUsers() {
        LocationClientHolder clientHolder = new LocationClientHolder();
        LiveData liveData = new LocationLiveData(clientHolder);
        liveData.observe(getViewLifecycleOwner(), new LocationOnceObserver(this, liveData));
    }

    /**
     * The gender and cityCode parameters shadow the fields. The tab and label choices read the
     * arguments, while the adapter, position and city text read the fields; onCreateView passes
     * the fields, so the two agree.
     */
    public void bindViews(View view, int cityCode, int gender, boolean online, int position) {

        this.backButton = (ImageButton) view.findViewById(R.id.buttonBack);
        this.onlineCheck = (CheckBox) view.findViewById(R.id.checkBoxOnline);
        this.locationToggle = (ToggleButton) view.findViewById(R.id.switchLocate);
        this.cityText = (TextView) view.findViewById(R.id.textViewHomePark);
        this.genderTabs = (StressTabLayout) view.findViewById(R.id.tablayoutPark);
        this.viewPager = (ViewPager2) view.findViewById(R.id.viewPagerPadk);
        this.permissionTip = (ViewGroup) view.findViewById(R.id.layoutLocationPermission);

        if (adapter == null) {
            this.adapter = new ParkPageAdapter(this, this.gender, this.cityCode, this.online);
        }

        // Pager state saving is off, so the shown page comes only from position through
        // setCurrentItem below.
        viewPager.setSaveEnabled(false);
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAddStatesFromChildren(false);
        viewPager.setAdapter(adapter);
        permissionTip.setOnClickListener(new LocationRefreshClickListener(this));
        // Gender 2 checks the online box and shows three tabs; any other value unchecks it and
        // shows two tabs.
        if (gender == 2) {
            onlineCheck.setChecked(true);
            addFullTabs(genderTabs);
        } else {
            onlineCheck.setChecked(false);
            addMemberTabs(genderTabs);
        }
        // The tab and the page are set before their listeners are attached, so restoring position
        // fires neither CityTabSelectedListener nor CityPageChangeCallback.
        genderTabs.selectTab(this.position).select();
        genderTabs.setOnTabSelectedListener(new CityTabSelectedListener(this));
        viewPager.setCurrentItem(this.position);
        viewPager.registerOnPageChangeCallback(new CityPageChangeCallback(this));
        onlineCheck.setOnCheckedChangeListener(new LocationSwitchListener(this));
        // The toggle takes the online value before its listener is set, so this initial setChecked
        // does not reach AutoLocateSwitchListener; the same holds for onlineCheck above.
        locationToggle.setChecked(online);
        locationToggle.setOnCheckedChangeListener(new AutoLocateSwitchListener(this));

        backButton.setOnClickListener(new QueryUserClickListener(this));

        // For example, cityCode 0 shows the label_location string, while any other code shows
        // ToastUtils.formatCity of the field.
        if (cityCode == 0) {
            cityText.setText(R.string.label_location);
        } else {
            cityText.setText(ToastUtils.formatCity(this.cityCode));
        }
        cityText.setOnClickListener(new CityPopupClickListener(this));
    }

    /**
     * Clears first, so repeated calls from changeGender do not stack tabs. Adds tabs with indexes
     * 0 to 2, with index 0 selected.
     */
    public final void addFullTabs(StressTabLayout genderTabs) {
        genderTabs.clearTabs();
        genderTabs.addTab("附近", 0, true);
        genderTabs.addTab("新注册", 1, false);
        genderTabs.addTab("女神", 2, false);
    }

    /**
     * Clears first, then adds two tabs with indexes 0 and 1, with index 0 selected.
     */
    public final void addMemberTabs(StressTabLayout genderTabs) {
        genderTabs.clearTabs();
        genderTabs.addTab("附近", 0, true);
        genderTabs.addTab("会员", 1, false);
    }

    /**
     * Three outcomes. With location off, it shows a dialog with settings actions, shows the tip
     * and returns false. With the fine-location permission missing, it shows a rationale dialog
     * with the tip or makes the system request through permissionLauncher, and returns false.
     * Otherwise it hides the tip and returns true. Its checks read getContext(), not the context
     * argument.
     */
    public final boolean checkLocationPermission(Context context) {
        super.onAttach(context);
        if (!ToastUtils.isLocationEnabled(getContext())) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
            builder.setTitle("权限申请");
            builder.setMessage("为了能向你展示附近的用户，我们需要你授权我们获取位置信息");
            builder.addAction(0, 2131886218, 2, new LocationDialogConfirmAction(this));
            builder.addAction(0, "去设置", 0, new LocationSettingsDialogAction(this));
            builder.create(2131951870).show();
            permissionTip.setVisibility(View.VISIBLE);
            return false;
        }

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                builder.setTitle("权限申请");
                builder.setMessage("为了能向你展示附近的用户，我们需要你授权我们获取位置信息");
                builder.addAction(0, 2131886218, 2, new LocationDialogSkipAction(this));
                builder.addAction(0, "去设置", 0, new AppSettingsDialogAction(this));
                builder.create(2131951870).show();
                permissionTip.setVisibility(View.VISIBLE);
            } else {
                // No rationale is needed, so the system request runs; its answer goes to the
                // LocationStateObserver registered with permissionLauncher.
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            return false;
        }
        permissionTip.setVisibility(View.GONE);
        return true;

    }


}
