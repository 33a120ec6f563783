/*
 * Drives the main screen and its Park lists under Robolectric. Each test registers users on the
 * StubBackend server, signs in through WelcomActivity and then reads or taps the real views. setUp
 * starts the backend and empties the IM service's recent conversations, so unread counts begin at
 * zero. waitFor idles the main looper until an asynchronous server reply has reached the views.
 * texts, screen and page flatten the visible TextViews into "|"-joined strings, so the tests can
 * look for nicknames such as "U2002". Several tests sleep just over half a second before a tap so
 * the screens' tap throttle does not drop it.
 */
package app.appraise.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.util.RegionTable;
import app.chat.util.ToastUtils;
import app.chat.session.AppServices;

/** The main screen and the Park lists (J19–J24) through the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ParkJobsTest {
    /**
     * The Robolectric application, used for shared preferences, string resources, system services
     * and started-activity checks.
     */
    private Application app;
    /**
     * Session token of the user signed in by signIn; j19 and j23 use it to query the server as
     * that user.
     */
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Started before anything below talks to the server, including the sign-in done inside
        // each test.
        StubBackend.start();
        MsgService msg = NIMClient.getService(MsgService.class);
        // The IM stand-in lives for the process: drop conversations earlier tests left.
        msg.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> list, Throwable e) {
                for (RecentContact c : list) {
                    msg.clearChattingHistory(c.getContactId(), c.getSessionType());
                    msg.deleteRecentContact(c);
                }
            }
        });
        // Runs the queued callback now, so the clearing above is done before the test body starts
        // and old unread messages cannot raise the badge count in j19.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the app's start and returns the main screen. */
    private MainActivity signIn(String phone, int gender) throws Exception {
        // Creates a user with a finished profile, so signing in lands on MainActivity rather than
        // on profile completion; the returned token is kept for server queries.
        token = StubBackend.registerCompleteUser(phone, "123456", gender);
        // commit writes synchronously, so the token is already stored when WelcomActivity reads it
        // during setup on the next line.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        // Waits up to 5000 ms for the welcome screen to start its next activity, which must be
        // MainActivity.
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Builds MainActivity from the very intent the welcome screen sent, so it receives the
        // same extras.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Up to 100 rounds of idling the main looper plus a 50 ms real sleep, about 5 seconds in all;
     * the real sleep gives background work time to post its result, and the final assert fails the
     * test on timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Depth-first in child order; isShown also requires every ancestor to be visible, and Button
     * and EditText count because they are TextViews. Returns the same list it was given so calls
     * can be chained.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String screen(MainActivity a) {
        // The "|" separator keeps a contains check from matching across two neighbouring texts.
        return String.join("|", texts(a.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void j19_tabsAndUnreadBadge() throws Exception {
        // The other user has gender 1 and the signed-in user gender 2.
        String other = StubBackend.registerCompleteUser("13800001902", "123456", 1);
        MainActivity main = signIn("13800001901", 2);
        long me = StubBackend.post("aqs/uapi/user/check", token, Map.of()).get("id").getAsLong();
        // The other user favourites the signed-in one; the badge is then expected to read "1".
        StubBackend.post("aqs/uapi/user/favorite", other, Map.of("otherUserId", me, "favorite", true));
        // Goes from tab 3 down to tab 0, so every click moves to a different page; each tab index
        // must equal the pager's page index.
        for (int i = 3; i >= 0; i--) {
            main.tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue(main.tabs[i].isSelected());
        }
        main.tabs[2].performClick();
        waitFor(() -> main.msgHintView.isShown());
        assertEquals("1", main.msgHintView.getText().toString());
        String myAccid = StubBackend.post("aqs/uapi/user/check", token, Map.of()).get("nimAccid").getAsString();
        // Delivers a P2P text message addressed to the signed-in user's IM account, which must
        // raise the badge from 1 to 2.
        MsgService.receive("someone", MessageBuilder.createTextMessage(myAccid, SessionTypeEnum.P2P, "hello"));
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitFor(() -> "2".contentEquals(main.msgHintView.getText()));
    }

    @Test
    public void j20_browseUsers() throws Exception {
        StubBackend.registerCompleteUser("13800002002", "123456", 2);
        MainActivity main = signIn("13800002001", 1);
        waitFor(() -> screen(main).contains("U2002"));
    }

    /**
     * The Park fragment is registered under the tag "f0"; the cast fails if another fragment holds
     * that tag.
     */
    private NearbyFragment park(MainActivity main) {
        return (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /**
     * Returns an empty string while page i has no view yet, so waitFor keeps polling instead of
     * hitting a null view.
     */
    private static String page(NearbyFragment park, int i) {
        View v = park.adapter.fragments.get(i).getView();
        return v == null ? "" : String.join("|", texts(v, new ArrayList<>()));
    }

    @Test
    public void j20_rowOpensProfileSameGenderRefused() throws Exception {
        // A woman and a man; the signed-in user below is a man, so the list first shows the woman.
        StubBackend.registerCompleteUser("13800012002", "123456", 2);
        StubBackend.registerCompleteUser("13800012003", "123456", 1);
        MainActivity main = signIn("13800012001", 1);
        NearbyFragment park = park(main);
        waitFor(() -> page(park, 0).contains("U2002"));
        // Sleeps past the half-second tap throttle; a tap inside it would be ignored.
        Thread.sleep(510);
        // Tapping a row of the opposite gender opens the profile screen, DetailActivity.
        park.adapter.fragments.get(0).recyclerView.getChildAt(0).performClick();
        assertEquals(com.milavia.coverface.main.park.ui.DetailActivity.class.getName(),
                StubBackend.awaitNextStartedActivity(2000).getComponent().getClassName());
        park.onlineCheck.setChecked(false); // view men, as a man
        waitFor(() -> page(park, 0).contains("U2003"));
        Thread.sleep(510);
        // This time the first row is the man U2003; tapping a same-gender row shows the
        // photo_gender_macth toast instead of opening a profile.
        park.adapter.fragments.get(0).recyclerView.getChildAt(0).performClick();
        assertEquals(app.getString(com.milavia.coverface.R.string.photo_gender_macth),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j21_filterCityGenderOnline() throws Exception {
        // The first city of the first province in RegionTable; one woman lives there and the other
        // does not.
        RegionTable.City city = RegionTable.provinces.valueAt(0).cities.valueAt(0);
        String near = StubBackend.registerCompleteUser("13800002102", "123456", 2);
        StubBackend.registerCompleteUser("13800002103", "123456", 2);
        StubBackend.registerCompleteUser("13800002104", "123456", 1);
        StubBackend.post("aqs/uapi/auth/updateBaseInfo", near, Map.of("cityIds", List.of(city.code)));
        MainActivity main = signIn("13800002101", 1);
        NearbyFragment park = park(main);
        // Before any city filter both women are listed, so U2103 must appear.
        waitFor(() -> page(park, 0).contains("U2103"));
        Thread.sleep(510);
        park.cityText.performClick();
        // The picker holds two ListViews; these tap positions must select city, which the next
        // assertion checks through the label.
        android.widget.LinearLayout picker = (android.widget.LinearLayout) park.popup.getContentView();
        ((android.widget.ListView) picker.getChildAt(0)).performItemClick(null, 1, 1);
        ((android.widget.ListView) picker.getChildAt(1)).performItemClick(null, 0, 0);
        assertEquals(city.name, park.cityText.getText().toString());
        // Under the city filter only the woman from that city stays on page 0.
        waitFor(() -> page(park, 0).contains("U2102") && !page(park, 0).contains("U2103"));
        park.onlineCheck.setChecked(false);
        // Unchecking onlineCheck must leave the adapter with 2 pages and gender 1.
        waitFor(() -> park.adapter.getItemCount() == 2 && park.adapter.gender == 1);
        Thread.sleep(510);
        // Turning on locationToggle must set residue on the adapter and online in the first page's
        // list parameters.
        park.locationToggle.setChecked(true);
        assertTrue(park.adapter.residue);
        assertTrue(park.adapter.fragments.get(0).userListParams.online);
    }

    @Test
    public void j21_newFilterShowsRenamedUser() throws Exception {
        RegionTable.City city = RegionTable.provinces.valueAt(0).cities.valueAt(0);
        String her = StubBackend.registerCompleteUser("13800012102", "123456", 2);
        StubBackend.post("aqs/uapi/auth/updateBaseInfo", her, Map.of("cityIds", List.of(city.code)));
        MainActivity main = signIn("13800012101", 1);
        NearbyFragment park = park(main);
        waitFor(() -> page(park, 0).contains("U2102"));
        // The rename happens after the list has loaded, so "Lin" can only appear if choosing the
        // filter fetches the list again.
        StubBackend.post("aqs/uapi/auth/updateBaseInfo", her, Map.of("nickName", "Lin"));
        Thread.sleep(510);
        park.cityText.performClick();
        android.widget.LinearLayout picker = (android.widget.LinearLayout) park.popup.getContentView();
        ((android.widget.ListView) picker.getChildAt(0)).performItemClick(null, 1, 1);
        ((android.widget.ListView) picker.getChildAt(1)).performItemClick(null, 0, 0);
        waitFor(() -> page(park, 0).contains("Lin"));
    }

    @Test
    public void j22_locationRationaleAndSettings() throws Exception {
        // A new user, so the community rules dialog is still pending on Park.
        MainActivity main = signIn("13800002201", 1);
        NearbyFragment park = park(main);
        // The community rules come first (J17); confirming them asks for the location permission.
        AgreementDialogFragment rules = (AgreementDialogFragment) park.getChildFragmentManager().findFragmentByTag("fragment_dlg_agreement");
        rules.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // With location switched off, coming back to Park explains why and offers the settings.
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With both the GPS and network providers disabled, location counts as switched off.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        // Leaving Park for tab 1 and coming back runs the location check again.
        main.tabs[1].performClick();
        main.tabs[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.milavia.coverface.main.park.ui.ProfileJobsTest.dialogText().contains("为了能向你展示附近的用户"));
        assertEquals(View.VISIBLE, park.permissionTip.getVisibility());
        com.milavia.coverface.main.park.ui.ProfileJobsTest.clickInDialog("去设置");
        // The settings button must start an intent with the system location-settings action.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // A fix itself can't be had: AMap's location client has no source under Robolectric.
    }

    @Test
    public void j23_followFromList() throws Exception {
        String her = StubBackend.registerCompleteUser("13800002302", "123456", 2);
        long herId = StubBackend.post("aqs/uapi/user/check", her, Map.of()).get("id").getAsLong();
        MainActivity main = signIn("13800002301", 1);
        NearbyFragment park = park(main);
        waitFor(() -> page(park, 0).contains("U2302"));
        // The follow heart of the first row, which belongs to the only woman registered.
        android.widget.CheckBox heart = park.adapter.fragments.get(0).recyclerView.getChildAt(0).findViewById(com.milavia.coverface.R.id.followed_image);
        heart.performClick();
        // The toast is waited for because it follows the server's answer.
        waitFor(() -> "已关注".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The server must now record the favourite, asked as the signed-in user.
        assertTrue(StubBackend.post("aqs/uapi/user/detail", token, Map.of("userId", herId)).get("favorite").getAsBoolean());
        assertTrue(heart.isChecked());
        heart.performClick();
        // A second tap unfollows; the poll ends once the server reports favorite as false.
        waitFor(() -> !StubBackend.post("aqs/uapi/user/detail", token, Map.of("userId", herId)).get("favorite").getAsBoolean());
    }

    @Test
    public void j24_searchByNickname() throws Exception {
        // Both nicknames contain "240", so searching "240" matches both texts and only the gender
        // rule can keep U2403 out.
        StubBackend.registerCompleteUser("13800002402", "123456", 2);
        StubBackend.registerCompleteUser("13800002403", "123456", 1);
        MainActivity main = signIn("13800002401", 1);
        // Sleeps past the tap throttle before tapping the search entry.
        Thread.sleep(510);
        // Park's backButton opens the user search screen, which is built from the intent it
        // started.
        park(main).backButton.performClick();
        Intent next = StubBackend.awaitNextStartedActivity(2000);
        com.milavia.coverface.main.park.ui.QueryUserActivity q =
                Robolectric.buildActivity(com.milavia.coverface.main.park.ui.QueryUserActivity.class, next).setup().get();
        assertEquals("请输入女士昵称关键字进行搜索", q.searchInput.getHint().toString());
        // Searching with an empty box must show the "enter a keyword" toast and run no search.
        q.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        q.searchInput.setText("240");
        q.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The result fragment and its view are created only after the server answers, so both are
        // null-checked while polling.
        waitFor(() -> q.userListFragment != null && q.userListFragment.getView() != null
                && texts(q.userListFragment.getView(), new ArrayList<>()).contains("U2402"));
        assertFalse(texts(q.userListFragment.getView(), new ArrayList<>()).contains("U2403")); // women only for a man
        q.searchInput.setText("nobody");
        q.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A keyword matching nobody must show the "no matching user" text inside the result list.
        waitFor(() -> q.userListFragment.getView() != null
                && texts(q.userListFragment.getView(), new ArrayList<>()).contains("没有查询到匹配的用户"));
    }
}
