/*
 * Drives the Station tab's dynamics and programs under Robolectric. Helpers create authors and
 * posts straight on the stub server through StubBackend.post, then sign a viewer in through the
 * app's own screens and check what the feed, detail, profile and publish screens show or send.
 * Moves between screens go through follow, which taps a view, takes the next started Intent and
 * builds that activity from it. The token field holds the viewer's token for later server queries,
 * so the sign-in helpers must run before those queries.
 */
package com.milavia.coverface.main.station.ui;

import static com.milavia.coverface.main.park.ui.ProfileJobsTest.dialogText;
import static com.milavia.coverface.main.park.ui.ProfileJobsTest.idOf;
import static com.milavia.coverface.main.park.ui.ProfileJobsTest.signIn;
import static com.milavia.coverface.main.park.ui.ProfileJobsTest.tap;
import static com.milavia.coverface.main.park.ui.ProfileJobsTest.texts;
import static com.milavia.coverface.main.park.ui.ProfileJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;
import com.milavia.coverface.main.me.ui.WebActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.main.park.ui.ProfileJobsTest;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.chat.session.AppConfig;
import stub.server.StubServer;

/** The Station: dynamics and programs (J39–J49), through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    private Application app;
    private StubServer server;
    /**
     * token is set by station, stationAs and the direct signIn calls; authorToken is set only by
     * detail, for the author's answer in j42.
     */
    private String token, authorToken;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubBackend.start();
    }

    /** Lets late server answers (a comment's loading dialog) land in this test's screens. */
    @After
    public void settle() throws InterruptedException {
        // Three rounds of sleep-then-idle give background replies time to post to the main looper
        // and then run them, so late work lands in this test and not in the next one.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowIdle();
        }
        // AppConfig.getInstance() outlives each test, so media left here would change what the
        // next test's Station shows, for example whether the banner is visible.
        AppConfig.getInstance().selectedMedia.clear(); // the app keeps banners for its whole run
    }

    /** Another user (a woman), face-verified so her posts go out free; returns her token. */
    private static String author(String phone) {
        // Registers with gender code 2, then runs the two-step face check: pre returns bizId and
        // faceAuthId, which after must echo back with the same opType.
        String t = StubBackend.registerCompleteUser(phone, "123456", 2);
        JsonObject pre = StubBackend.post("aqs/uapi/fa/pre", t, Map.of("opType", 2));
        StubBackend.post("aqs/uapi/fa/after", t, Map.of("bizId", pre.get("bizId").getAsString(),
                "faceAuthId", pre.get("faceAuthId").getAsInt(), "opType", 2));
        return t;
    }

    /**
     * Posts one image with fire set to true, which is what j43's burn-after-reading check needs,
     * and returns the id the server assigns.
     */
    private static long dynamic(String t, String content) {
        return StubBackend.post("aqs/uapi/radio/dynamic/add", t, Map.of("content", content,
                "dynamicImageAddDtos", List.of(Map.of("imageUrl", "http://127.0.0.1:1/a.jpg", "imageType", 1, "fire", true))))
                .get("id").getAsLong();
    }

    private static long program(String t, String content) {
        return program(t, content, 1);
    }

    /**
     * The date is LocalDate.now().plusDays(1) as ISO text, with time slot 0 and no images; j44
     * posts types 1 and 3 to test the filter.
     */
    private static long program(String t, String content, int type) {
        return StubBackend.post("aqs/uapi/radio/program/add", t, Map.of("content", content, "programmeId", type,
                "date", java.time.LocalDate.now().plusDays(1).toString(), "time", 0, "programImageAddDtos", List.of()))
                .get("id").getAsLong();
    }

    /** Signs in a new user through the app's start and opens the Station tab. */
    private View station(String phone, int gender) throws Exception {
        token = signIn(app, phone, gender);
        return openStation();
    }

    /** Signs in an existing user through the app's start and opens the Station tab. */
    private View stationAs(String t) throws Exception {
        token = t;
        // Puts the token in the sp_system preferences before WelcomActivity runs, so the start
        // screen finds an existing session instead of a new sign-in.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", t).commit();
        Robolectric.buildActivity(com.milavia.coverface.login.ui.WelcomActivity.class).setup();
        // Waits until the welcome screen has started its next activity, so the start flow is
        // finished before MainActivity is built.
        StubBackend.awaitNextStartedActivity(5000);
        return openStation();
    }

    private View openStation() throws Exception {
        // MainActivity is built directly; tabs[1] is the Station, and the decor view lets tests
        // search every view in the window.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabs[1]);
        return main.getWindow().getDecorView();
    }

    private static void see(View v, String text) throws InterruptedException {
        // Feed data arrives from the server asynchronously, so this polls through waitFor until
        // the text appears in the view tree.
        waitFor(() -> texts(v).contains(text));
    }

    @Test
    public void j39_dynamicsFeed() throws Exception {
        dynamic(author("13900390001"), "Hello feed");
        View feed = station("13900390002", 1);
        see(feed, "Hello feed");
        // The author passed the face check and is no goddess.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.image_face_auth).getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.image_goddess).getVisibility());
    }

    private static <T extends Activity> T follow(View clicked, Class<T> type) throws Exception {
        // The class-name check fails at once if the tap opened a different screen; building from
        // that same Intent carries its extras into the new activity.
        tap(clicked);
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private JsonObject dynamicOnServer(long id) {
        // Reads the dynamic's current server state with the viewer's token; tests poll it because
        // the like and burn requests finish in the background.
        return StubBackend.post("aqs/uapi/radio/dynamic/" + id, token, Map.of());
    }

    @Test
    public void j41_likeDynamic() throws Exception {
        long id = dynamic(author("13900410001"), "Like me");
        View v = station("13900410002", 1);
        see(v, "Like me");
        tap(v.findViewById(R.id.text_praise));
        // Only the server's count proves the tap sent a like; polling covers the request's delay.
        waitFor(() -> dynamicOnServer(id).get("praiseCount").getAsInt() == 1);
    }

    @Test
    public void j41_alreadyLikedShowsServerMessage() throws Exception {
        long id = dynamic(author("13900410101"), "Liked twice");
        View v = station("13900410102", 1);
        see(v, "Liked twice");
        // Likes the post through the API first, so the app's tap becomes a second like and the
        // server's refusal text shows as a toast.
        StubBackend.post("aqs/uapi/radio/praise/add", token, Map.of("radioId", id));
        tap(v.findViewById(R.id.text_praise));
        waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    private StationDynamicDetailActivity detail(String prefix) throws Exception {
        // authorToken keeps the poster's token for j42's answer; the viewer is prefix + "02" with
        // gender 1.
        dynamic(authorToken = author(prefix + "01"), "Read me");
        View v = station(prefix + "02", 1);
        see(v, "Read me");
        return follow(v.findViewById(R.id.layout_detail), StationDynamicDetailActivity.class);
    }

    /** Sends a comment and waits for the server's answer, on which the app clears the input. */
    private static void send(android.widget.EditText input, String text) throws InterruptedException {
        input.setText(text);
        // Fires the send action on the input directly, as the keyboard's send key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> input.length() == 0);
    }

    @Test
    public void j42_readAndComment() throws Exception {
        StationDynamicDetailActivity a = detail("139004200");
        see(a.getWindow().getDecorView(), "Read me");
        send(StationDynamicDetailActivity.getCommentInput(a), "Nice one");
        see(a.getWindow().getDecorView(), "Nice one");
        long id = StationDynamicDetailActivity.getDynamic(a).getId();
        // Posts the author's reply as an answer aimed at the viewer's user id; the open screen is
        // not refreshed, so a new instance is built from the same Intent to load comments again.
        StubBackend.post("aqs/uapi/radio/comment/add", authorToken, Map.of("radioId", id, "content", "Thanks",
                "isAnswer", true, "userId", idOf(token)));
        View again = Robolectric.buildActivity(StationDynamicDetailActivity.class, a.getIntent()).setup().get().getWindow().getDecorView();
        see(again, "U0001U0002:Thanks"); // opened again: the author's answer names me
    }

    @Test
    public void j42_mutedUserCannotComment() throws Exception {
        StationDynamicDetailActivity a = detail("139004201");
        // detail("139004201") made the viewer 13900420102, the number muted here, and the mute
        // comes after the screen opened, so only the comment request meets it.
        server.setMute("13900420102", true);
        send(StationDynamicDetailActivity.getCommentInput(a), "Nice one");
        waitFor(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j44_programs() throws Exception {
        String her = author("13900440001");
        // Reports her location through user/check before she posts, so it is stored by the time
        // the program's place is shown.
        StubBackend.post("aqs/uapi/user/check", her, Map.of("locationInfo",
                Map.of("latitude", 23.13, "longitude", 113.32, "adCode", 440106))); // she is in Guangzhou
        program(her, "Movie night");
        View v = station("13900440002", 1);
        ((com.google.android.material.tabs.TabLayout) v.findViewById(R.id.program_tabs)).getTabAt(1).select();
        see(v, "Movie night");
        assertEquals("广州市", ((android.widget.TextView) v.findViewById(R.id.program_item_place_value)).getText().toString());
    }

    @Test
    public void j44_noProgramPageWhenSwitchedOff() throws Exception {
        // With radioEnable off the Station is built without program tabs, so findViewById returns
        // null; seeing the dynamic first shows the page did load.
        server.radioEnable = false;
        dynamic(author("13900440201"), "Only dynamics");
        View v = station("13900440202", 1);
        see(v, "Only dynamics");
        assertEquals(null, v.findViewById(R.id.program_tabs));
    }

    @Test
    public void j44_typeFilterAndEmptyText() throws Exception {
        // Two authors post types 1 and 3 so the filter has one item to keep and one to drop.
        program(author("13900440101"), "Run together", 1);
        program(author("13900440103"), "Hotpot", 3);
        View v = station("13900440102", 1);
        ((com.google.android.material.tabs.TabLayout) v.findViewById(R.id.program_tabs)).getTabAt(1).select();
        see(v, "Run together");
        tap(v.findViewById(2131297271)); // eat
        // Waits for both the kept item and the dropped one's absence, since the list reloads after
        // the filter tap.
        waitFor(() -> texts(v).contains("Hotpot") && !texts(v).contains("Run together"));
        tap(v.findViewById(2131297272)); // game
        // No program of the game type exists, so the list shows its empty text naming the chosen
        // type in brackets.
        see(v, "当前没有用户发布[玩游戏]的节目");
    }

    private StationProgramDetailActivity programDetail(String prefix, int gender) throws Exception {
        String her = author(prefix + "01");
        program(her, "Dinner");
        // The viewer signs in without opening the Station; the program is reached from the
        // author's profile instead.
        token = signIn(app, prefix + "02", gender);
        StationProgramDetailActivity a = openProgram(idOf(her));
        see(a.getWindow().getDecorView(), "Dinner");
        return a;
    }

    /** Opens the user's profile (as the Park list does) and returns one of its strips. */
    private View profileStrip(long userId, int strip) throws Exception {
        // USERID carries the profile's user id into DetailActivity.
        Intent i = new Intent(app, DetailActivity.class).putExtra("USERID", userId);
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
        app.appraise.dialog.UserDetailFragment f = (app.appraise.dialog.UserDetailFragment)
                d.getSupportFragmentManager().findFragmentByTag(DetailActivity.TAG_PARK_DETAIL);
        // Waits until userDetail is loaded from the server, so the strip holds its data before it
        // is tapped.
        waitFor(() -> f.userDetail != null);
        return f.getView().findViewById(strip);
    }

    private StationProgramDetailActivity openProgram(long userId) throws Exception {
        return follow(profileStrip(userId, R.id.user_program_layout), StationProgramDetailActivity.class);
    }

    @Test
    public void j45_frozenPublisherNotice() throws Exception {
        String her = author("13900450101");
        program(her, "Frozen dinner");
        long herId = idOf(her);
        token = signIn(app, "13900450102", 1);
        View strip = profileStrip(herId, R.id.user_program_layout);
        // Freezes her only after the profile has loaded, so the notice has to come from the
        // program detail's own request.
        server.setFrozen("13900450101", true);
        follow(strip, StationProgramDetailActivity.class);
        waitFor(() -> dialogText().contains("用户被冻结"));
    }

    @Test
    public void j45_programDetailAndComment() throws Exception {
        StationProgramDetailActivity a = programDetail("139004500", 1);
        send(StationProgramDetailActivity.getCommentInput(a), "Count me in");
        see(a.getWindow().getDecorView(), "Count me in");
    }

    @Test
    public void j46_signUpWithFrontPhoto() throws Exception {
        StationProgramDetailActivity a = programDetail("139004600", 1);
        // Writes an 8x8 JPEG to the cache directory for the picker to return as the chosen front
        // photo.
        java.io.File photo = new java.io.File(app.getCacheDir(), "front.jpg");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, new java.io.FileOutputStream(photo));
        tap(a.enrollButton);
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("fragment_program_signup");
        // Must be set before the photo tap, which opens the picker and takes this path as its
        // result.
        com.luck.picture.lib.PictureSelector.setNextResult(photo.getPath());
        tap(f.getView().findViewById(R.id.photo));
        // Runs the picked result on the main looper before the form is committed.
        shadowIdle();
        tap(f.getView().findViewById(R.id.commit_btn));
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // program/{userId} looks the program up by its publisher's id, as j49 does too;
        // ownEnrollCount must read true for this viewer.
        assertTrue(StubBackend.post("aqs/uapi/radio/program/" + StationProgramDetailActivity.getDetail(a).getUserId(), token, Map.of())
                .get("ownEnrollCount").getAsBoolean());
    }

    @Test
    public void j46_sameGenderRefused() throws Exception {
        // With gender 2 the viewer matches the author, and the toast is read right after the tap,
        // so the refusal has to happen without waiting on the server.
        StationProgramDetailActivity a = programDetail("139004601", 2);
        tap(a.enrollButton);
        assertEquals("抱歉，不能报名同性发布的节目", ShadowToast.getTextOfLatestToast());
    }

    private static void shadowIdle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void j47_userDynamics() throws Exception {
        String her = author("13900470001");
        dynamic(her, "Only hers");
        token = signIn(app, "13900470002", 1);
        // The start_dynamic_layout strip opens that user's own dynamics list.
        see(follow(profileStrip(idOf(her), R.id.start_dynamic_layout), StationUserDynamicActivity.class)
                .getWindow().getDecorView(), "Only hers");
    }

    @Test
    public void j40_bannerHiddenWithoutBanners() throws Exception {
        dynamic(author("13900400001"), "Bannerless");
        View v = station("13900400002", 1);
        see(v, "Bannerless");
        // No banner was added on the server, so the banner view stays GONE.
        assertEquals(View.GONE, v.findViewById(R.id.program_banner).getVisibility());
    }

    @Test
    public void j40_bannerOpensItsPage() throws Exception {
        server.addBanner("http://127.0.0.1:1/banner.jpg", "http://127.0.0.1:1/event.html");
        View v = station("13900400003", 1);
        androidx.recyclerview.widget.RecyclerView pager = ((com.milavia.coverface.widget.banner.Banner) v.findViewById(R.id.program_banner)).pager;
        // The pager shows once banners load; one child means the one banner added.
        waitFor(() -> pager.isShown() && pager.getChildCount() == 1);
        WebActivity web = follow(pager.getChildAt(0), WebActivity.class);
        // URL_KEY must carry the banner's target page, not its image URL.
        assertEquals("http://127.0.0.1:1/event.html", web.getIntent().getStringExtra("URL_KEY"));
    }

    @Test
    public void j43_mediaBurnAfterReading() throws Exception {
        long id = dynamic(author("13900430001"), "Fire photo");
        View v = station("13900430002", 1);
        see(v, "Fire photo");
        StationMediaBrowserActivity a = follow(v.findViewById(R.id.image0), StationMediaBrowserActivity.class);
        View image = ProfileJobsTest.find(a.getWindow().getDecorView(), app.ui.widget.photo.ZoomImageView.class);
        long t = android.os.SystemClock.uptimeMillis();
        // Holds the image for a second: ACTION_DOWN at t, the looper clock advanced one second,
        // then ACTION_UP at t + 1000.
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // The dynamic's JSON holding "fired":true shows the app told the server the photo was
        // viewed.
        waitFor(() -> dynamicOnServer(id).toString().contains("\"fired\":true"));
    }

    /** Taps the Station's publish button and one of the sheet's two choices. */
    private static <T extends Activity> T publish(View station, int choice, Class<T> type) throws Exception {
        tap(station.findViewById(R.id.floating_action_button));
        // The publish sheet is the latest dialog; first_button leads to programs and second_button
        // to dynamics.
        return follow(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(choice), type);
    }

    private PublishDynamicActivity publishDynamic(String phone) throws Exception {
        return publish(station(phone, 1), R.id.second_button, PublishDynamicActivity.class);
    }

    @Test
    public void j48_publishDynamicMeetsPayGate() throws Exception {
        PublishDynamicActivity a = publishDynamic("13900480002");
        a.contentEdit.setText("My first post");
        tap(a.publishButton);
        // This viewer is a new, unverified gender-1 user, so publishing stops at NonVipDialog.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("NonVipDialog") != null);
        tap(fragmentView(a, "NonVipDialog").findViewById(R.id.tv_renew)); // pay for this post
        // Confirms in the dialog the renew tap opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        waitFor(() -> server.lastRecordNo("13900480002") != null); // an order is placed; billing leaves it unpaid
        // The post must not appear among the user's dynamics while the order stays unpaid.
        assertTrue(!dynamicsOf(token).contains("My first post"));
    }

    /** The contents of the dynamics the stub server lists for this user. */
    private static String dynamicsOf(String t) throws Exception {
        // Calls the owner list by raw HTTP with the token header and paging pn 1, ps 10, and
        // returns the whole body, which tests search for a content string.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubBackend.server().baseUrl()
                + "aqs/uapi/radio/dynamic/owner").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the JSON body written below.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty(StubServer.TOKEN_HEADER, t);
        c.getOutputStream().write("{\"pn\":1,\"ps\":10}".getBytes());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void j48_verifiedWomanPublishes() throws Exception {
        String t = author("13900480201");
        // stationAs is used because she already exists; being face-verified, she publishes without
        // the pay gate.
        PublishDynamicActivity a = publish(stationAs(t), R.id.second_button, PublishDynamicActivity.class);
        a.contentEdit.setText("Sunny day");
        tap(a.publishButton);
        // The publish screen finishing means the post went through.
        waitFor(a::isFinishing);
        assertTrue(dynamicsOf(t).contains("Sunny day"));
    }

    @Test
    public void j48_emptyTextRefused() throws Exception {
        PublishDynamicActivity a = publishDynamic("13900480102");
        // With the content empty the toast appears on the tap itself, so no waiting is needed.
        tap(a.publishButton);
        assertEquals(app.getString(R.string.enter_text_tips), ShadowToast.getTextOfLatestToast());
    }

    /** Fills the program form: type "eat", tomorrow, the first time slot, a text; then submits. */
    private static PublishProgramActivity submitProgram(View station, String text) throws Exception {
        PublishProgramActivity a = publish(station, R.id.first_button, PublishProgramActivity.class);
        tap(a.programNameView);
        tap(fragmentView(a, "SelectProgramDlg").findViewById(R.id.view_type_3));
        tap(a.dateView);
        java.time.LocalDate d = java.time.LocalDate.now().plusDays(1);
        ((android.widget.DatePicker) ProfileJobsTest.find(fragmentView(a, "ProgramDatePickerDlg"), android.widget.DatePicker.class))
                .updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        tap(fragmentView(a, "ProgramDatePickerDlg").findViewById(R.id.tv_confirm));
        tap(a.timeSlotView);
        // Takes the sheet's first time slot.
        ProfileJobsTest.sheetItem(0);
        a.contentEdit.setText(text);
        tap(a.submitButton);
        return a;
    }

    @Test
    public void j49_publishProgramMeetsPayGate() throws Exception {
        PublishProgramActivity a = submitProgram(station("13900490002", 1), "Hiking on Sunday");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("NonVipDialog") != null);
    }

    @Test
    public void j49_verifiedWomanPublishesProgram() throws Exception {
        String t = author("13900490201");
        PublishProgramActivity a = submitProgram(stationAs(t), "Hotpot tomorrow");
        waitFor(a::isFinishing);
        // program/{userId} returns that user's program; its content is checked by substring.
        assertTrue(StubBackend.post("aqs/uapi/radio/program/" + idOf(t), t, Map.of()).get("content").getAsString().contains("Hotpot"));
    }

    @Test
    public void j49_missingTypeRefused() throws Exception {
        PublishProgramActivity a = publish(station("13900490102", 1), R.id.first_button, PublishProgramActivity.class);
        // Submitting with nothing chosen is refused first for the missing type, on the tap itself.
        tap(a.submitButton);
        assertEquals(app.getString(R.string.hint_choose_1st_time2), ShadowToast.getTextOfLatestToast());
    }

    private static View fragmentView(androidx.fragment.app.FragmentActivity a, String tag) {
        // Dialog fragments draw in their own window, so views are looked up through the dialog's
        // decor view; an unknown tag ends in a NullPointerException.
        return ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
