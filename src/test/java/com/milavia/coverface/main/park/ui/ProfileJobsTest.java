/*
 * Drives another user's profile screen (DetailActivity with UserDetailFragment) against the stub
 * server, and offers public static helpers that NoticeJobsTest reuses. herAndMe registers a woman
 * and signs in a man, who then views her profile. open and start build DetailActivity with a
 * USERID extra and pull the fragment by tag. waitFor polls while idling the main looper. texts
 * flattens the shown text. click, clickInDialog, sheetItem and tap perform taps, sleeping 510 ms
 * first so the app's tap guard does not drop them. Each test ends by asserting on text shown in
 * the UI, a dialog or a toast, or on server state read back through detail.
 */
package com.milavia.coverface.main.park.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.appraise.dialog.AppraiseDialogFragment;
import app.appraise.dialog.AppraiseDialogFragment2;
import app.appraise.dialog.PhotoApplyFragment;
import app.appraise.dialog.UserDetailFragment;
import app.ui.dialog.PriceSelectDialog;
import app.widget.NetworkErrorView;
import com.luck.picture.lib.PictureSelector;
import stub.server.StubServer;

/** A user's profile and what one can do there (J25–J38), through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private Application app;
    /**
     * The server StubBackend.start returns. Tests use its hooks: stop, setFrozen, markPaid,
     * lastRecordNo, reviewGoddess and baseUrl.
     */
    private StubServer server;
    /**
     * Token of the signed-in viewer, set by herAndMe or by a test. detail makes its reads with it.
     */
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubBackend.start();
    }

    /** Signs in through the app's start (which fills the user store) and returns the main screen's intent. */
    public static String signIn(Application app, String phone, int gender) throws Exception {
        String token = StubBackend.registerCompleteUser(phone, "123456", gender);
        // Stored before the welcome screen is built, so that screen finds the token and goes
        // straight to the main screen.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        // Only the welcome screen is built. The main screen's intent is captured and checked but
        // not built, and the token is returned.
        Robolectric.buildActivity(WelcomActivity.class).setup();
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return token;
    }

    public static long idOf(String token) {
        // The check endpoint returns the current user's record, including its id.
        return StubBackend.post("aqs/uapi/user/check", token, Map.of()).get("id").getAsLong();
    }

    public static void waitFor(BooleanSupplier ok) throws InterruptedException {
        // At most 100 rounds of idling the main looper and sleeping 50 ms, about 5 s. The last
        // assert tests the condition once more, so a condition that never holds fails as an
        // assertion.
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    /** The texts shown under a view. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // isShown skips hidden views and those under hidden parents. Each text is followed by '|',
        // in depth-first order, so two shown labels "A" and "B" give "A|B|".
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or it is not showing, which lets open(id, false) wait
        // until any dialog shows text.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Clicks what shows this text (its nearest clickable parent) in the latest dialog. */
    public static void clickInDialog(String text) throws InterruptedException {
        // Fails when no shown text contains the string, or when the clickable ancestor's
        // performClick returns false.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean click(View v, String text) throws InterruptedException {
        // Substring match; the first shown TextView in depth-first order that contains the text
        // wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            Thread.sleep(510); // the app ignores taps closer than 500 ms
            // Climbs from the text to the first ancestor with a click listener and stops at a
            // parent that is not a View. If none has a listener, the search moves on to the
            // siblings that follow.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    return p.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the n-th row of the latest bottom sheet. */
    public static void sheetItem(int n) throws InterruptedException {
        // The first RecyclerView found depth-first in the latest dialog. n is a laid-out child
        // index, so 0 is the top row.
        View list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        tap(((ViewGroup) list).getChildAt(n));
    }

    public static View find(View v, Class<?> type) {
        // Checks the view itself first, then its children in order, returning the first match or
        // null.
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(View v) throws InterruptedException {
        // Waits past the 500 ms gap the app requires between taps, then idles so work posted by
        // the click runs.
        Thread.sleep(510);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a profile the way DetailActivity.start does and waits for it to load. */
    private UserDetailFragment open(long userId, boolean loads) throws InterruptedException {
        UserDetailFragment f = start(userId);
        // With loads true it waits for the fragment's userDetail to be set; with false it waits
        // for any shown dialog text, as with the frozen-user and quota errors.
        waitFor(() -> loads ? f.userDetail != null : !dialogText().isEmpty());
        return f;
    }

    private UserDetailFragment start(long userId) {
        // The profile to show goes in the USERID extra, the same key the income notice test reads.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("USERID", userId);
        Activity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        return (UserDetailFragment) ((DetailActivity) a).getSupportFragmentManager()
                .findFragmentByTag(DetailActivity.TAG_PARK_DETAIL);
    }

    private JsonObject detail(long userId) {
        return StubBackend.post("aqs/uapi/user/detail", token, Map.of("userId", userId));
    }

    /** A woman (phone 1380000xx01) and a signed-in man (…02) looking at her; returns her token. */
    private String herAndMe(String prefix) throws Exception {
        // The prefix makes both phones: "138000025" gives her 13800002501 and the viewer
        // 13800002502. The expected nickname "U2501" is "U" plus the phone's last four digits.
        String her = StubBackend.registerCompleteUser(prefix + "01", "123456", 2);
        token = signIn(app, prefix + "02", 1);
        return her;
    }

    @Test
    public void j25_viewProfile() throws Exception {
        long her = idOf(herAndMe("138000025"));
        UserDetailFragment f = open(her, true);
        // Her nickname "U2501" and 165 must both appear in the profile's shown text.
        assertTrue(texts(f.getView()).contains("U2501"));
        assertTrue(texts(f.getView()).contains("165"));
    }

    @Test
    public void j25_noNetworkShowsRetryView() throws Exception {
        long her = idOf(herAndMe("138000325"));
        // The server is stopped before the profile screen starts, so its detail request fails and
        // a NetworkErrorView appears.
        server.stop();
        UserDetailFragment f = start(her);
        waitFor(() -> find(f.getActivity().getWindow().getDecorView(), NetworkErrorView.class) != null);
    }

    @Test
    public void j25_frozenUser() throws Exception {
        long her = idOf(herAndMe("138000125"));
        // Freezes her account by phone on the server, so opening her profile shows a dialog
        // instead of loading.
        server.setFrozen("13800012501", true);
        open(her, false);
        assertTrue(dialogText().contains("冻结"));
    }

    @Test
    public void j25_dailyQuotaUsedUp() throws Exception {
        herAndMe("138000225");
        // i runs from 3 to 8: the viewer reads five profiles (3 to 7) through the API, then opens
        // the sixth (8) on the screen, which must report the day's views used up.
        for (int i = 3; i < 9; i++) {
            long other = idOf(StubBackend.registerCompleteUser("1380002250" + i, "123456", 2));
            if (i < 8) {
                detail(other);
            } else {
                open(other, false);
            }
        }
        assertTrue(dialogText().contains("今天的查看次数已经用完"));
    }

    @Test
    public void j26_avatarFullScreen() throws Exception {
        String her = herAndMe("138000026");
        // Gives her an avatar URL served from the stub server's files path, so tapping the avatar
        // has an image to show.
        StubBackend.post("aqs/uapi/auth/updateHeadImg", her, Map.of("headImg", server.baseUrl() + "files/a.jpg"));
        UserDetailFragment f = open(idOf(her), true);
        tap(f.avatarImage);
        // Tapping the avatar adds the full-screen browser fragment to the parent fragment manager.
        assertNotNull(f.getParentFragmentManager().findFragmentByTag("fragment_img_browser"));
    }

    @Test
    public void j27_followFromProfile() throws Exception {
        long her = idOf(herAndMe("138000027"));
        UserDetailFragment f = open(her, true);
        tap(f.favoriteButton);
        // Waits for the server to store the follow, then for the button to show it as selected;
        // the second tap must clear the flag.
        waitFor(() -> detail(her).get("favorite").getAsBoolean());
        waitFor(() -> f.favoriteButton.isSelected());
        tap(f.favoriteButton);
        waitFor(() -> !detail(her).get("favorite").getAsBoolean());
    }

    @Test
    public void j28_appraisalSummaryIsLocked() throws Exception {
        long her = idOf(herAndMe("138000028"));
        UserDetailFragment f = open(her, true);
        tap(f.appraiseText);
        AppraiseDialogFragment sheet = (AppraiseDialogFragment) f.getParentFragmentManager().findFragmentByTag("fragment_dialog_appriase_look");
        // The submit button gets its listener only after the appraisal summary loads, so tapping
        // earlier would do nothing.
        waitFor(() -> sheet.submitButton.hasOnClickListeners());
        tap(sheet.submitButton);
        // Without an unlocked chat, submitting shows the unlock toast instead of the appraisal
        // picker.
        assertEquals(app.getString(com.milavia.coverface.R.string.toast_unlock_unbaned_woman), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j29_appraiseAfterUnlockedChat() throws Exception {
        long her = idOf(herAndMe("138000029"));
        // Chat bought through the billing stand-in (its test hook marks the order paid); nobody appraised her yet.
        StubBackend.post("aqs/uapi/pay/preAli", token, Map.of("pricingId", 301, "relationUserId", her));
        // Marks the viewer's latest order paid through the server hook, which unlocks the chat
        // with her.
        server.markPaid(server.lastRecordNo("13800002902"));
        UserDetailFragment f = open(her, true);
        tap(f.appraiseText);
        AppraiseDialogFragment sheet = (AppraiseDialogFragment) f.getParentFragmentManager().findFragmentByTag("fragment_dialog_appriase_look");
        waitFor(() -> sheet.submitButton.hasOnClickListeners());
        tap(sheet.submitButton);
        AppraiseDialogFragment2 pick = (AppraiseDialogFragment2) f.getParentFragmentManager().findFragmentByTag("fragment_dialog_appriase_action");
        waitFor(() -> pick.list.getChildCount() > 0);
        // The first label row's only shown text is "友善".
        assertEquals("友善|", texts(pick.list.getChildAt(0)));
        tap(pick.list.getChildAt(0));
        tap(pick.submitButton);
        // Polls her appraisal list until the first type's typeCount is 1.
        waitFor(() -> StubBackend.post("aqs/uapi/user/appraise/" + her, token, Map.of()).getAsJsonArray("appraiseVos").get(0).getAsJsonObject().get("typeCount").getAsInt() == 1);
    }

    @Test
    public void j34_paidAlbumStaysLocked() throws Exception {
        String her = herAndMe("138000034");
        // Adds one photo, then sets albumStatus 2 with price 1000 on her album.
        StubBackend.post("aqs/uapi/album/batchAdd", her, List.of(Map.of("fileType", 1, "imageUrl", server.baseUrl() + "files/p.jpg")));
        StubBackend.post("aqs/uapi/auth/setting", her, Map.of("albumStatus", 2, "albumPrice", 1000));
        UserDetailFragment f = open(idOf(her), true);
        tap(f.unlockAlbumLayout.findViewById(com.milavia.coverface.R.id.photo_unlock_confirm));
        assertTrue(dialogText().contains("成为会员,免费解锁相册"));
        // Tapping unlock only shows the membership dialog; the album status on the server stays at
        // 2.
        assertEquals(2, detail(idOf(her)).get("albumStatus").getAsInt()); // still locked
    }

    @Test
    public void j35_askToViewLockedAlbum() throws Exception {
        String her = herAndMe("138000035");
        StubBackend.post("aqs/uapi/auth/setting", her, Map.of("albumStatus", 3));
        long herId = idOf(her);
        UserDetailFragment f = open(herId, true);
        tap(f.lockedAlbumLayout.findViewById(com.milavia.coverface.R.id.activity_user_detail_look_his_album_confirm));
        PhotoApplyFragment apply = (PhotoApplyFragment) f.getParentFragmentManager().findFragmentByTag("fragment_apple_look");
        // Idles so the dialog fragment's view exists before its submit button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(apply.getView().findViewById(com.milavia.coverface.R.id.photo_apply_submit));
        // Submitting without a photo is refused with a toast and sends nothing.
        assertEquals("请选择一张正面照片再提交", ShadowToast.getTextOfLatestToast());
        // The next pick from PictureSelector returns this path, so tapping photoView fills the
        // photo without a real picker.
        PictureSelector.setNextResult(png().getPath());
        tap(apply.photoView);
        tap(apply.getView().findViewById(com.milavia.coverface.R.id.photo_apply_submit));
        // Polls until the server shows the album status her viewer sees has moved to 4 after the
        // application.
        waitFor(() -> detail(herId).get("albumStatus").getAsInt() == 4);
    }

    /** Holds a finger on the photo for a second, then lifts it. */
    public static void holdAndRelease(View photo) {
        // Press and release at the same point (5, 5). The second event reads the clock again after
        // idleFor(1000 ms), so it carries the later time and the delayed long-press work has run
        // in between.
        long t = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        t = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void j32_albumBurnAfterReading() throws Exception {
        String her = herAndMe("138000032");
        StubBackend.post("aqs/uapi/album/batchAdd", her, List.of(Map.of("fileType", 1, "imageUrl", server.baseUrl() + "files/f.jpg", "fire", true)));
        long herId = idOf(her);
        UserDetailFragment f = open(herId, true);
        androidx.recyclerview.widget.RecyclerView grid = f.getView().findViewById(com.milavia.coverface.R.id.user_detail_rv_photo_grid);
        // Waits until the grid has laid out its one photo before tapping it.
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        androidx.fragment.app.Fragment browser = f.getParentFragmentManager().findFragmentByTag("fragment_album_browser");
        waitFor(() -> browser.getView() != null && find(browser.getView(), app.ui.widget.photo.ZoomImageView.class) != null);
        assertTrue(texts(browser.getView()).contains(app.getString(com.milavia.coverface.R.string.burn_after_view_photo)));
        // The browser shows index "1/1" for a single photo.
        assertEquals("1/1", ((TextView) browser.getView().findViewById(com.milavia.coverface.R.id.media_index_view)).getText().toString());
        View photo = find(browser.getView(), app.ui.widget.photo.ZoomImageView.class);
        holdAndRelease(photo);
        // Polls until the server marks the photo fired.
        waitFor(() -> detail(herId).getAsJsonArray("albums").get(0).getAsJsonObject().get("fired").getAsBoolean());
    }

    @Test
    public void j33_redEnvelopePhotoStaysLocked() throws Exception {
        String her = herAndMe("138000033");
        long herId = idOf(her);
        // She is a verified goddess (her own server calls and the review hook) with one red-envelope photo.
        JsonObject fa = StubBackend.post("aqs/uapi/fa/pre", her, Map.of("opType", 1, "imgUrl", server.baseUrl() + "files/me.jpg"));
        StubBackend.post("aqs/uapi/fa/after", her, Map.of("bizId", fa.get("bizId").getAsString(), "faceAuthId", fa.get("faceAuthId").getAsInt()));
        StubBackend.post("aqs/uapi/fa/goddessApply", her, Map.of("imgUrls", List.of(server.baseUrl() + "files/g.jpg")));
        server.reviewGoddess("13800003301", true, null);
        StubBackend.post("aqs/uapi/album/batchAdd", her, List.of(Map.of("fileType", 1, "imageUrl", server.baseUrl() + "files/r.jpg", "fire", true)));
        // Reads the new photo's id from her profile so that it can be set as red.
        long item = detail(herId).getAsJsonArray("albums").get(0).getAsJsonObject().get("id").getAsLong();
        StubBackend.post("aqs/uapi/album/modify", her, Map.of("id", item, "red", true));
        UserDetailFragment f = open(herId, true);
        androidx.recyclerview.widget.RecyclerView grid = f.getView().findViewById(com.milavia.coverface.R.id.user_detail_rv_photo_grid);
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        androidx.fragment.app.Fragment browser = f.getParentFragmentManager().findFragmentByTag("fragment_album_browser");
        // A locked red photo shows an unlock button in the browser; the test waits for it before
        // acting.
        waitFor(() -> browser.getView() != null && browser.getView().findViewById(com.milavia.coverface.R.id.unlock_button) != null);
        // Holding and releasing the locked burn-after-reading photo neither shows nor burns it.
        View photo = find(browser.getView(), app.ui.widget.photo.ZoomImageView.class);
        holdAndRelease(photo);
        tap(browser.getView().findViewById(com.milavia.coverface.R.id.unlock_button));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PriceSelectDialog);
        // Neither payment nor burning happened: both flags stay false.
        assertFalse(detail(herId).getAsJsonArray("albums").get(0).getAsJsonObject().get("payRed").getAsBoolean());
        assertFalse(detail(herId).getAsJsonArray("albums").get(0).getAsJsonObject().get("fired").getAsBoolean());
    }

    private static File png() throws java.io.IOException {
        // A new temp file on each call, so three calls give three distinct paths.
        File shot = File.createTempFile("shot", ".png");
        // A 4×4 image of type 1 (TYPE_INT_RGB), written out as PNG.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, 1), "png", shot);
        return shot;
    }

    @Test
    public void j30_reportWithPhotos() throws Exception {
        long her = idOf(herAndMe("138000030"));
        UserDetailFragment f = open(her, true);
        tap(f.getActivity().findViewById(com.milavia.coverface.R.id.menu_user_report));
        // Picks row 1 of the sheet; its label cannot be matched by text.
        sheetItem(1); // the report item's label is one of the first commit's blank strings
        Intent next = StubBackend.awaitNextStartedActivity(2000);
        assertEquals(ComplainActivity.class.getName(), next.getComponent().getClassName());
        ComplainActivity c = Robolectric.buildActivity(ComplainActivity.class, next).setup().get();
        c.findViewById(com.milavia.coverface.R.id.complain_submit).performClick();
        // Submitting with no reason picked is refused with a toast.
        assertEquals("请选择一个举报原因", ShadowToast.getTextOfLatestToast());
        tap(c.typeList.getChildAt(0));
        // Three paths fill slots 1 to 3, so the third slot's delete button shows.
        PictureSelector.setNextResult(png().getPath(), png().getPath(), png().getPath());
        tap(c.picView1);
        assertEquals(View.VISIBLE, c.picDeleteButton3.getVisibility());
        // Picking again from slot 1 empties slots 2 and 3.
        PictureSelector.setNextResult(png().getPath()); // picking again from slot 1 empties slots 2 and 3
        tap(c.picView1);
        assertEquals(View.GONE, c.picDeleteButton2.getVisibility());
        assertEquals(View.GONE, c.picDeleteButton3.getVisibility());
        c.contentInput.setText("spam");
        tap(c.findViewById(com.milavia.coverface.R.id.complain_submit));
        // A sent report gives the viewer one unread system message.
        waitFor(() -> StubBackend.post("aqs/uapi/user/check", token, Map.of()).get("unreadSysMsgCount").getAsInt() == 1);
    }

    @Test
    public void j31_blockAndUnblock() throws Exception {
        long her = idOf(herAndMe("138000031"));
        UserDetailFragment f = open(her, true);
        tap(f.getActivity().findViewById(com.milavia.coverface.R.id.menu_user_report));
        clickInDialog("拉黑(屏蔽对方)");
        // Choosing block first shows a confirmation that explains the effect; the block is stored
        // only after "确定".
        assertTrue(dialogText().contains("拉黑后你将看不到对方和对方的动态"));
        clickInDialog("确定");
        waitFor(() -> detail(her).get("blacklist").getAsBoolean());
        // A fresh DetailActivity, so the menu reflects the stored block.
        UserDetailFragment again = open(her, true);
        tap(again.getActivity().findViewById(com.milavia.coverface.R.id.menu_user_report));
        // Picks row 0 of the sheet; its label cannot be matched by text.
        sheetItem(0); // the unblock item's label is one of the first commit's blank strings
        waitFor(() -> !detail(her).get("blacklist").getAsBoolean());
    }

    @Test
    public void j36_unlockChatStaysBehindVipOrPay() throws Exception {
        long her = idOf(herAndMe("138000036"));
        UserDetailFragment f = open(her, true);
        tap(f.chatText);
        // Without membership, tapping chat shows the membership offer; choosing to pay opens the
        // price picker but leaves unbanChat false.
        assertTrue(dialogText().contains("成为会员,免费私聊"));
        clickInDialog("付费查看和私聊");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PriceSelectDialog);
        assertFalse(detail(her).get("unbanChat").getAsBoolean());
    }

    @Test
    public void j36_womanMustBeVerified() throws Exception {
        // Genders are swapped here: the signed-in viewer is a woman, so chatting asks her to
        // verify herself first.
        String him = StubBackend.registerCompleteUser("13800013601", "123456", 1);
        token = signIn(app, "13800013602", 2);
        UserDetailFragment f = open(idOf(him), true);
        tap(f.chatText);
        assertTrue(dialogText().contains(app.getString(com.milavia.coverface.R.string.certify)));
    }

    @Test
    public void j37_socialAccountStaysBehindVipOrPay() throws Exception {
        String her = herAndMe("138000037");
        StubBackend.post("aqs/uapi/auth/updateBaseInfo", her, Map.of("wechatId", "wx037", "showWechat", true));
        UserDetailFragment f = open(idOf(her), true);
        tap(f.wechatButton);
        // The dialog offers to unlock her social account, and the account id itself never shows on
        // the profile.
        assertTrue(dialogText().contains("是否与她私聊，同时会解锁她的社交账号"));
        assertFalse(texts(f.getView()).contains("wx037"));
    }

    @Test
    public void j38_sendMyWechatId() throws Exception {
        // The viewer is a woman looking at a man, the case in which the send-WeChat button is
        // shown.
        String him = StubBackend.registerCompleteUser("13800003801", "123456", 1);
        token = signIn(app, "13800003802", 2);
        UserDetailFragment f = open(idOf(him), true);
        assertTrue(f.wechatButton.isShown());
        tap(f.wechatButton);
        clickInDialog(app.getString(com.milavia.coverface.R.string.send_wechat));
        // Sending with an empty field is refused with a toast; the field is then filled and sent
        // again.
        assertEquals("请填写后再发送", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(com.milavia.coverface.R.id.input_field)).setText("wxme01");
        clickInDialog(app.getString(com.milavia.coverface.R.string.send_wechat));
        // A sent id reaches him as one unread system message.
        waitFor(() -> StubBackend.post("aqs/uapi/user/check", him, Map.of()).get("unreadSysMsgCount").getAsInt() == 1);
    }
}
