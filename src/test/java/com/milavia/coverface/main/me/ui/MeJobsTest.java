/*
 * Exercises the Me tab of MainActivity under Robolectric against the stub backend: profile
 * display, avatar and profile editing, album uploads, visibility and price, burn-after-reading
 * records, visitor clearing and red-envelope picks. Users are made straight through server
 * endpoints (user, other, goddess), their data is seeded with further posts, and signIn stores the
 * token and walks the start screen into the main screen. The static app, token and main fields
 * carry that session between the helpers, so signIn must run before click, meTab or me(token).
 * Outcomes arrive while the test waits, so tests poll with idle and await and check results by
 * reading the user back from user/check.
 */
package com.milavia.coverface.main.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.ui.MainActivity;

import app.login.ui.PerfectInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Me: profile and album (J65–J74), driven from the main screen's Me tab against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * These statics are shared by every helper. setUp sets app, signIn sets token and main, and
     * the tests read all three.
     */
    static Application app;
    static String token;
    static MainActivity main;

    @Before
    public void setUp() {
        // Refreshed for each test because Robolectric gives each test its own Application.
        app = RuntimeEnvironment.getApplication();
        StubBackend.start();
    }

    /** Registers a user and signs it in through the start screen; returns the main screen on the Me tab. */
    static MainActivity signIn(String phone, int gender) throws Exception {
        return signIn(user(phone, gender, "U"));
    }

    static MainActivity signIn(String t) throws Exception {
        token = t;
        // commit() writes at once, so the start screen built on the next line already finds the
        // token under the preference keys used here.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        // The start screen starts MainActivity with a signed-in token. That intent, awaited for up
        // to 5 s, is used to build the real main screen.
        main = Robolectric.buildActivity(MainActivity.class, StubBackend.awaitNextStartedActivity(5000)).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // The idle gives the profile request on the Me tab time to answer before callers look at
        // the screen.
        idle(300);
        return main;
    }

    /** Another user, made through the server's own paths; returns its token. */
    static String user(String phone, int gender, String name) {
        // Registers with a password, then register3 completes the profile. The nickname is name
        // plus phone.substring(7); for an 11-digit phone that is the last four digits, so "U" with
        // 13900000065 gives "U0065", as j65 expects.
        String t = StubBackend.register(phone, "123456");
        StubBackend.post("aqs/uapi/auth/register3", t, Map.of("gender", gender, "nickName", name + phone.substring(7),
                "birthday", "1990-01-01", "height", 175, "weight", 60, "cityIds", java.util.List.of(1)));
        return t;
    }

    static String other(String phone, int gender) {
        return user(phone, gender, "O");
    }

    static long id(String t) {
        // Reads the id from user/check, so it works for any token, not just the signed-in one.
        return me(t).get("id").getAsLong();
    }

    static JsonObject me(String t) {
        return StubBackend.post("aqs/uapi/user/check", t, new HashMap<>());
    }

    static void idle(long millis) throws InterruptedException {
        // Runs the main looper again and again for at least millis of wall time, sleeping 20 ms
        // between passes so work from other threads can post its results. A 0 still gives one
        // pass.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of 40 ms, about 6 s, ending early once done holds. The failure message
        // carries the latest toast, which is where error answers show up.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle(40);
        }
        assertTrue("no answer shown; toast " + toast(), done.getAsBoolean());
    }

    static void click(int id) throws InterruptedException {
        // Looks the view up in main, so signIn must have run first.
        main.findViewById(id).performClick();
        idle(100);
    }

    /** Builds the screen the last click started, after checking it is the expected one. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        // Fails if nothing was started within 5 s, or if the started screen is not of the class
        // asked for.
        Intent intent = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into "null", so equals checks and await messages
        // never hit a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the view showing the given text in the latest dialog (or its clickable parent). */
    static void tapInDialog(String label) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        // find returns null when no view shows the label, and the loop below would then throw a
        // NullPointerException.
        View v = find(d.getWindow().getDecorView(), label);
        // A label's TextView is often not clickable itself, so this climbs to the first clickable
        // ancestor. If none is found, it stops at the top view and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(200);
    }

    static View find(View v, String label) {
        // Depth-first search in child order that returns the first view whose text equals the
        // label exactly.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void j65_meTabShowsMyProfile() throws Exception {
        signIn("13900000065", 1);
        View me = main.getWindow().getDecorView();
        // The nickname is built by user() as "U0065". Gender 1 shows the male-only block and hides
        // the female-only one.
        await(() -> text(me, R.id.my_profile_fragment_nickname_text).equals("U0065"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_profile_fragment_male_only_layout).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_profile_fragment_female_only_layout).getVisibility());
        assertEquals(3, ((ViewGroup) me.findViewById(R.id.fragment_me_tag_layout)).getChildCount());
        // one-time guide to edit the profile
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j65_unreachableProfileShowsNoBadgesAndTheAppsNetworkText() throws Exception {
        // Same start as signIn, but the server is stopped after the main screen exists and before
        // the Me tab is opened, so the profile request fails.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", user("13900000165", 1, "U")).commit();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, StubBackend.awaitNextStartedActivity(5000)).setup().get();
        StubBackend.server().stop();
        click(R.id.tab_me);
        // The failure shows the app's network error toast, and the goddess and face-auth badges
        // stay hidden.
        await(() -> toast().equals("网络错误，请重试"));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_me_goddess_photo_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_me_face_auth_ok_icon).getVisibility());
    }

    @Test
    public void j72_clearVisitors() throws Exception {
        String mine = user("13900000072", 1, "U");
        // Another user opening mine's detail records a visit, which is what makes the visitor tip
        // appear after sign-in.
        StubBackend.post("aqs/uapi/user/detail", other("13900001072", 2), Map.of("userId", id(mine)));
        signIn(mine);
        await(() -> main.findViewById(R.id.my_profile_his_visitor_tip_text).getVisibility() == View.VISIBLE);
        click(R.id.my_profile_his_visitor_tip_text);
        // Confirming in the clear dialog hides the tip and brings the server's hisVisitorCount to
        // 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> main.findViewById(R.id.my_profile_his_visitor_tip_text).getVisibility() == View.GONE);
        assertEquals(0, me(token).get("hisVisitorCount").getAsInt());
    }

    static java.io.File image(String name) throws Exception {
        // Written to the app's cache directory; reusing a name overwrites the earlier file.
        java.io.File f = new java.io.File(app.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void j66_changeAvatar() throws Exception {
        signIn("13900000066", 1);
        // The queued image is used by the picker that the avatar click opens. The test waits until
        // the stored headImg is an uploaded URL, recognized by that path segment.
        com.luck.picture.lib.PictureSelector.setNextResult(image("a.jpg").getPath());
        click(R.id.my_profile_fragment_avatar_view);
        await(() -> me(token).get("headImg").getAsString().contains("/oss/11/"));
    }

    @Test
    public void j67_editProfile() throws Exception {
        signIn("13900000067", 1);
        click(R.id.my_profile_fragment_edit_info_text);
        EditInformationActivity edit = open(EditInformationActivity.class);
        edit.nickNameEdit.setText("NewName");
        // Both pickers are filled before saving; j67_noProgrammeRefused shows that a save without
        // a dating programme is refused.
        String programme = pickFirst(edit, R.id.datingFlow, "DatingShowDialog");
        pickFirst(edit, R.id.expectation_flow, "ExpectationDialog");
        // Each row shows its own kind of tag: dating labels as text, expectations as images; a pick
        // has one name in the dialog, the edit row and the sign-up form.
        assertEquals(programme, ((TextView) edit.datingFlow.getChildAt(0)).getText().toString());
        // The sign-up form's tag built with 1 must show the same name that the dialog and the edit
        // row show.
        assertEquals(programme, PerfectInfoFragment.createProfessionTag(edit, 1).getText().toString());
        assertTrue(edit.expectationFlow.getChildAt(0) instanceof android.widget.ImageView);
        edit.saveText.performClick();
        await(() -> me(token).get("nickName").getAsString().equals("NewName"));
    }

    @Test
    public void j67_noProgrammeRefused() throws Exception {
        signIn("13900000167", 1);
        click(R.id.my_profile_fragment_edit_info_text);
        open(EditInformationActivity.class).saveText.performClick();
        assertEquals(app.getString(R.string.select_right_program), toast());
    }

    /** Opens a tag picker from the edit screen, ticks its first item and confirms; returns that item's name. */
    static String pickFirst(EditInformationActivity edit, int flow, String tag) throws InterruptedException {
        // Clicking the row opens a DialogFragment registered under tag, and its AlertDialog is
        // taken from that fragment.
        edit.findViewById(flow).performClick();
        idle(100);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // Position 0 is ticked through the list view, then the positive button confirms the
        // choice.
        d.getListView().performItemClick(null, 0, 0);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Returns item 0's toString from the dialog's adapter, which the caller compares with the
        // rows.
        return d.getListView().getAdapter().getItem(0).toString();
    }

    @Test
    public void j68_addPhotosToAlbum() throws Exception {
        signIn("13900000068", 1);
        // Two images are queued, so one pick through the preview screen adds both.
        com.luck.picture.lib.PictureSelector.setNextResult(image("p1.jpg").getPath(), image("p2.jpg").getPath());
        click(R.id.my_profile_fragment_album_privacy_text);
        Intent preview = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        AlbumPreviewActivity a = Robolectric.buildActivity(AlbumPreviewActivity.class, preview).setup().get();
        // The choose button ends the preview screen with its result. await waits for it to finish.
        a.findViewById(R.id.button_choose).performClick();
        await(a::isFinishing);
        // results cross processes as parcels on a device, so the screen gets a copy of the list
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(a).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(main).receiveResult(preview, shadowOf(a).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        await(() -> me(token).get("albumCount").getAsInt() == 2);
    }

    @Test
    public void j70_albumVisibility() throws Exception {
        signIn("13900000070", 1);
        click(R.id.my_profile_fragment_album_status_text);
        // Choosing the private option sets albumStatus 3 on the server and shows the same label on
        // the Me tab.
        tapInDialog(app.getString(R.string.album_private_text));
        await(() -> me(token).get("albumStatus").getAsInt() == 3);
        assertEquals(app.getString(R.string.album_private_text), text(main.getWindow().getDecorView(), R.id.my_profile_fragment_album_status_text));
    }

    @Test
    public void j71_resetBurnedRecords() throws Exception {
        String mine = user("13900000071", 2, "U");
        // Seeds one photo with fire set; another user reading it with fired 1 leaves a burned
        // record that shows the tip after sign-in.
        StubBackend.post("aqs/uapi/album/batchAdd", mine, java.util.List.of(Map.of("fileType", 1, "imageUrl", "http://127.0.0.1/x.jpg", "fire", true)));
        long photo = me(mine).getAsJsonArray("albums").get(0).getAsJsonObject().get("id").getAsLong();
        StubBackend.post("aqs/uapi/album/read", other("13900001071", 1), Map.of("albumId", photo, "fired", 1));
        signIn(mine);
        await(() -> main.findViewById(R.id.my_profile_fragment_fired_album_tip_text).getVisibility() == View.VISIBLE);
        click(R.id.my_profile_fragment_fired_album_tip_text);
        // The confirm dialog lives in the child fragment manager of the fragment tagged f3.
        // Confirming resets firedAlbumCount to 0.
        androidx.fragment.app.Fragment tip = main.getSupportFragmentManager().findFragmentByTag("f3")
                .getChildFragmentManager().findFragmentByTag("ResumeAlbumTipDialog");
        tip.getView().findViewById(R.id.text_confirm).performClick();
        await(() -> main.findViewById(R.id.my_profile_fragment_fired_album_tip_text).getVisibility() == View.GONE);
        assertEquals(0, me(token).get("firedAlbumCount").getAsInt());
    }

    static app.me.callback.MeFragment meTab() {
        // The Me tab's fragment is found under tag f3; callers reach its album adapter and child
        // dialogs through it.
        return (app.me.callback.MeFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
    }

    @Test
    public void j69_burnFlagThenDeleteAlbumItem() throws Exception {
        String mine = user("13900000069", 1, "U");
        StubBackend.post("aqs/uapi/album/batchAdd", mine, java.util.List.of(Map.of("fileType", 1, "imageUrl", "http://127.0.0.1/x.jpg"),
                Map.of("fileType", 1, "imageUrl", "http://127.0.0.1/y.jpg")));
        signIn(mine);
        // Both seeded photos must be loaded before the first item is opened in the viewer.
        await(() -> meTab().albumAdapter.items.size() == 2);
        meTab().onItemClick(null, null, 0, 0);
        MyAlbumViewerActivity viewer = open(MyAlbumViewerActivity.class);
        // Ticking the checkbox in the viewer sets fire on album 0. The more button with its
        // positive confirm then deletes that photo.
        viewer.findViewById(R.id.fire_checkbox).performClick();
        await(() -> me(token).getAsJsonArray("albums").get(0).getAsJsonObject().get("fire").getAsBoolean());
        viewer.moreButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> me(token).get("albumCount").getAsInt() == 1);
        idle(500);
        // The photo left was never touched: it stays unburnt.
        assertFalse(me(token).getAsJsonArray("albums").get(0).getAsJsonObject().get("fire").getAsBoolean());
    }

    /** A woman with a face-verified album photo (and video) whose goddess application the review passed. */
    static String goddess(String phone) {
        // A woman (gender 2) passes a check through fa/pre with opType 1 and an image, followed by
        // fa/after with the handed-out ids. She then adds a photo and a video with that same
        // image, applies, and the review passes with no reason.
        String t = user(phone, 2, "G");
        String face = "http://127.0.0.1/face.jpg";
        JsonObject pre = StubBackend.post("aqs/uapi/fa/pre", t, Map.of("opType", 1, "imgUrl", face));
        StubBackend.post("aqs/uapi/fa/after", t, Map.of("bizId", pre.get("bizId").getAsString(), "faceAuthId", pre.get("faceAuthId").getAsInt()));
        StubBackend.post("aqs/uapi/album/batchAdd", t, java.util.List.of(Map.of("fileType", 1, "imageUrl", face),
                Map.of("fileType", 2, "imageUrl", face, "videoUrl", "http://127.0.0.1/face.mp4")));
        StubBackend.post("aqs/uapi/fa/goddessApply", t, Map.of("imgUrls", java.util.List.of(face)));
        StubBackend.server().reviewGoddess(phone, true, null);
        return t;
    }

    static Activity redEnvelope(String phone, int option, Class<? extends Activity> type) throws Exception {
        signIn(goddess(phone));
        // The goddess entry shows only once the profile has loaded. Clicking it opens a sheet, and
        // the option id picks the photo or the video screen.
        await(() -> main.findViewById(R.id.my_profile_fragment_goddess_text).getVisibility() == View.VISIBLE);
        click(R.id.my_profile_fragment_goddess_text);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return open(type);
    }

    static boolean red(String t, int fileType) {
        // Returns the red flag of the first album entry with the given fileType, or false if there
        // is none.
        for (com.google.gson.JsonElement e : me(t).getAsJsonArray("albums")) {
            if (e.getAsJsonObject().get("fileType").getAsInt() == fileType) {
                return e.getAsJsonObject().get("red").getAsBoolean();
            }
        }
        return false;
    }

    @Test
    public void j73_pickRedEnvelopePhoto() throws Exception {
        SetRedEnvelopePhotoActivity a = (SetRedEnvelopePhotoActivity) redEnvelope("13900000073", R.id.text_sheet_option_first, SetRedEnvelopePhotoActivity.class);
        // The goddess album holds one photo (fileType 1) and one video (fileType 2), so each
        // picker lists one item.
        await(() -> a.adapter.items.size() == 1);
        a.onItemClick(null, null, 0, 0);
        a.sendButton.performClick();
        await(() -> red(token, 1));
    }

    @Test
    public void j74_pickRedEnvelopeVideo() throws Exception {
        SetRedEnvelopeVideoActivity a = (SetRedEnvelopeVideoActivity) redEnvelope("13900000074", R.id.text_sheet_option_second, SetRedEnvelopeVideoActivity.class);
        await(() -> a.adapter.items.size() == 1);
        a.onItemClick(null, null, 0, 0);
        a.sendButton.performClick();
        await(() -> red(token, 2));
    }

    @Test
    public void j70_paidAlbumPrice() throws Exception {
        signIn("13900000170", 1);
        click(R.id.my_profile_fragment_album_status_text);
        tapInDialog(app.getString(R.string.album_paid_text));
        // The price dialog sits in the Me fragment's child manager. Confirming it empty is refused
        // with the no-input toast.
        app.ui.dialog.InputNumberDialog price = (app.ui.dialog.InputNumberDialog) meTab().getChildFragmentManager().findFragmentByTag("InputNumberDialog");
        price.confirmView.performClick();
        assertEquals(app.getString(R.string.error_current_no_input), toast());
        price.inputView.setText("20");
        price.confirmView.performClick();
        // An input of 20 is stored as albumPrice 2000 with albumStatus 2, and the Me tab label
        // then shows the 20 price.
        await(() -> me(token).get("albumPrice").getAsInt() == 2000 && me(token).get("albumStatus").getAsInt() == 2);
        await(() -> text(main.getWindow().getDecorView(), R.id.my_profile_fragment_album_status_text).equals("20元查看相册"));
    }

    @Test
    public void j68_videoNeedsRealIdentity() throws Exception {
        signIn("13900000168", 2);
        click(R.id.my_profile_fragment_album_privacy_text);
        // A woman without a passed check who picks video gets an ActionDialog.
        tapInDialog(app.getString(R.string.choose_video_text));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.dialog.ActionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j68_failedFaceCheckLeadsBackToTheCheck() throws Exception {
        String mine = user("13900000268", 2, "U");
        // A failed check is set up before sign-in. Choosing video and then the real-auth action
        // starts RealIdentityActivity.
        CertificationJobsTest.failedCheck(mine);
        signIn(mine);
        click(R.id.my_profile_fragment_album_privacy_text);
        tapInDialog(app.getString(R.string.choose_video_text));
        tapInDialog(app.getString(R.string.get_real_auth));
        assertEquals(RealIdentityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j72_expiredSessionAsksToSignInAgain() throws Exception {
        String mine = user("13900000172", 1, "U");
        StubBackend.post("aqs/uapi/user/detail", other("13900001172", 2), Map.of("userId", id(mine)));
        signIn(mine);
        await(() -> main.findViewById(R.id.my_profile_his_visitor_tip_text).getVisibility() == View.VISIBLE);
        // Logging out on the server makes the token the app still holds invalid.
        StubBackend.post("aqs/uapi/auth/logout", token, Map.of());
        click(R.id.my_profile_his_visitor_tip_text);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        // The clear request with the dead token brings up a QMUIDialog, and the visitor tip stays
        // visible.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.qmuiteam.qmui.widget.dialog.QMUIDialog);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_profile_his_visitor_tip_text).getVisibility());
    }
}
