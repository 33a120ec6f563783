/*
 * Signs in a user, has another user act on the stub server so that a notice is made, then drives
 * the Msg tab's notices page and the screen each notice row opens. setUp starts the stub backend.
 * open builds each activity up to resumed and records its controller, so that tearDown can destroy
 * them newest first. signIn stores the token before starting the welcome screen, then builds the
 * main screen from the intent that screen starts. openNotices finds the row of a given msgType,
 * clicks it and opens whatever activity it started. Each test then waits on text the screen shows,
 * or polls the server until the action's effect appears.
 */
package com.milavia.coverface.main.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;
import com.milavia.coverface.main.park.ui.ProfileJobsTest;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.ui.listener.MessageTabFragment;
import app.chat.ui.listener.NotificationFragment;
import app.ui.dialog.EvaluationDialog;

/** Notices (J57–J64): made on the stub server by what another user does, read through the Msg tab. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    /**
     * Controllers of every activity built through open, in build order. tearDown walks this list
     * backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;
    /**
     * Set by signIn and read by the tests and helpers that call the server as the signed-in user.
     */
    private String token;
    /**
     * Server id of the signed-in user, used as the target of the other user's actions (favorite,
     * apply, pay, appraise).
     */
    private long myId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubBackend.start();
    }

    @After
    public void tearDown() {
        // Walks backwards so a screen opened later is destroyed before the screens it was started
        // from.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the lifecycle through resume. A null intent is passed on as is for the
        // welcome screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private MainActivity signIn(String phone) throws Exception {
        // Gender 2 unless a test asks otherwise; j62_systemNoticeForMen passes 1.
        return signIn(phone, 2);
    }

    private MainActivity signIn(String phone, int gender) throws Exception {
        token = StubBackend.registerCompleteUser(phone, "123456", gender);
        myId = ChatJobsTest.me(token).get("id").getAsLong();
        // commit() writes synchronously, so the token is in "sp_system" before WelcomActivity
        // reads it on create.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        open(WelcomActivity.class, null);
        // Waits up to 5000 ms for the intent the welcome screen starts, then builds MainActivity
        // from that same intent so its extras match.
        return open(MainActivity.class, StubBackend.awaitNextStartedActivity(5000));
    }

    /** Another user; a verified one has passed real identity on the server. */
    private static String other(String phone, boolean verified) {
        String other = StubBackend.registerCompleteUser(phone, "123456");
        if (verified) {
            // Only a verified user is allowed to unlock chat in the appraisal and social-account
            // tests.
            verify(other);
        }
        return other;
    }

    private static void verify(String token) {
        // Two-step face check: "pre" with opType 2 returns bizId and faceAuthId, and "after" must
        // send both back to complete the verification. The order of the two calls is required.
        Map<String, Object> pre = new HashMap<>();
        pre.put("opType", 2);
        com.google.gson.JsonObject ids = StubBackend.post("aqs/uapi/fa/pre", token, pre);
        StubBackend.post("aqs/uapi/fa/after", token, Map.of("bizId", ids.get("bizId").getAsString(),
                "faceAuthId", ids.get("faceAuthId").getAsInt()));
    }

    private MessageTabFragment msgTab(MainActivity main) {
        // Idling the main looper lets the tab's fragment transaction run before the fragment is
        // looked up by tag "f2".
        main.findViewById(R.id.tab_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageTabFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    /** Msg tab, notices page: taps the row of that notice type and opens the screen it starts. */
    private Activity openNotices(MainActivity main, int msgType) throws Exception {
        MessageTabFragment tab = msgTab(main);
        // Page 1 of the tab's pager is the notices page, whose fragment is index 1 of
        // getFragments.
        tab.viewPager.setCurrentItem(1);
        NotificationFragment page = (NotificationFragment) MessageTabFragment.getFragments(tab).get(1);
        // The click targets the child at the adapter position, so the wait needs both the row in
        // the adapter and at least that many laid-out children. A row at position 2 needs
        // getChildCount() to be 3 or more.
        ChatJobsTest.waitFor(() -> row(page, msgType) >= 0 && page.recyclerView.getChildCount() > row(page, msgType));
        page.recyclerView.getChildAt(row(page, msgType)).performClick();
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        // Resolves the started component by name, so one helper serves every notice type.
        // asSubclass throws if the class is not an Activity.
        Activity screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        return screen;
    }

    private static int row(NotificationFragment page, int msgType) {
        // Returns the first position whose msgType matches, or -1 while the adapter is null or
        // holds no such row.
        for (int i = 0; page.adapter != null && i < page.adapter.getItemCount(); i++) {
            if (page.adapter.getItem(i).msgType == msgType) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the screen shows that text (a notice row's sentence). */
    private static void waitShows(Activity screen, String text) throws InterruptedException {
        // texts joins the shown TextViews with '|', so this is a substring match against the
        // screen's whole text.
        ChatJobsTest.waitFor(() -> ProfileJobsTest.texts(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void j57_j58_likeNoticeOpensLikeList() throws Exception {
        MainActivity main = signIn("13800000571");
        // The other user favorites the signed-in user, which makes a notice of type 100 that
        // openNotices then looks for.
        StubBackend.post("aqs/uapi/user/favorite", other("13800000572", false), Map.of("otherUserId", myId, "favorite", true));
        Activity likes = openNotices(main, 100);
        // On the notices page the row shows its title and then its sentence, each followed by '|'.
        assertTrue(ProfileJobsTest.texts(main.getWindow().getDecorView()).contains("谁喜欢我|U0572喜欢了你|"));
        assertEquals(LikeActivity.class, likes.getClass());
        waitShows(likes, "U0572喜欢了你");
        // Hold and release, confirm: the notice is deleted on the server; the row does not also open.
        ProfileJobsTest.holdAndRelease(((LikeActivity) likes).recyclerView.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // A long press must not start loading: the loading dialog stays hidden and only the delete
        // confirmation opens.
        assertFalse(((LikeActivity) likes).loadingDialog.isShowing());
        DialogFragment confirm = (DialogFragment) ((LikeActivity) likes).getSupportFragmentManager().findFragmentByTag("SysMsgDeleteTipDialog");
        confirm.getView().findViewById(R.id.text_confirm).performClick();
        // Polls the server's notice summary until it lists no items, which shows the delete
        // reached the server.
        ChatJobsTest.waitFor(() -> StubBackend.post("aqs/uapi/sysMsg/summary", token, new HashMap<>()).getAsJsonArray("items").size() == 0);
    }

    @Test
    public void j57_readingEachCategoryClearsTheBadge() throws Exception {
        MainActivity main = signIn("13800000573");
        StubBackend.post("aqs/uapi/user/favorite", other("13800000574", false), Map.of("otherUserId", myId, "favorite", true));
        // Verifying the signed-in user adds a second category (500), so the badge counts two
        // categories before both are read.
        verify(token);
        openNotices(main, 100);
        openNotices(main, 500);
        // Opening each category's row marks it read, so the pending count drops to "0".
        assertEquals("0", msgTab(main).pendingCountView.getText().toString());
    }

    @Test
    public void j58_likesOnMyDynamicTitled() throws Exception {
        MainActivity main = signIn("13800000581");
        // Posts a dynamic with one image and keeps the id the server returns for the later praise.
        long dynamic = StubBackend.post("aqs/uapi/radio/dynamic/add", token, Map.of("content", "Mine",
                "dynamicImageAddDtos", List.of(Map.of("imageUrl", "http://127.0.0.1:1/a.jpg", "imageType", 1)))).get("id").getAsLong();
        // Places an order with pricingId 601 on the dynamic, then marks the viewer's latest order
        // paid through the server hook.
        StubBackend.post("aqs/uapi/pay/preAli", token, Map.of("pricingId", 601, "detailId", dynamic));
        StubBackend.server().markPaid(StubBackend.server().lastRecordNo("13800000581"));
        // The other user praises the dynamic, giving a notice of type 600 whose screen is a
        // LikeActivity with its own title.
        StubBackend.post("aqs/uapi/radio/praise/add", other("13800000582", false), Map.of("radioId", dynamic));
        LikeActivity screen = (LikeActivity) openNotices(main, 600);
        assertEquals("点赞与评论", screen.titleView.getText().toString());
        waitShows(screen, "U0582赞了你的动态");
    }

    @Test
    public void j57_signedInElsewhereAsksToSignInAgain() throws Exception {
        MainActivity main = signIn("13800000573");
        // Signing in again with the same phone and password from outside the app (no token) leaves
        // the app's session signed in elsewhere.
        StubBackend.post("aqs/api/auth/telLogin", null, Map.of("tel", "13800000573", "password", "123456"));
        MessageTabFragment tab = msgTab(main);
        tab.viewPager.setCurrentItem(1);
        // Showing the notices page makes a request that meets the stale session, and the app
        // answers with a QMUIDialog.
        ChatJobsTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QMUIDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j59_approveAlbumRequest() throws Exception {
        MainActivity main = signIn("13800000591");
        // The same album setting as j35_askToViewLockedAlbum, under which another user can apply
        // to see the album.
        StubBackend.post("aqs/uapi/auth/setting", token, Map.of("albumStatus", 3));
        String other = other("13800000592", false);
        // The application is sent as the other user and targets myId, making the type 200 notice.
        StubBackend.post("aqs/uapi/album/apply", other, Map.of("ownUserId", myId, "imageUrl", "http://img/face.jpg"));
        ViewApplicationActivity screen = (ViewApplicationActivity) openNotices(main, 200);
        waitShows(screen, "U0592申请查看你的相册");
        screen.recyclerView.getChildAt(0).findViewById(R.id.reply_button).performClick();
        // Approved: the applicant may now read the album.
        ChatJobsTest.waitFor(() -> {
            try {
                StubBackend.post("aqs/uapi/album/search", other, Map.of("userId", myId));
                return true;
            } catch (IllegalStateException e) {
                return false;
            }
        });
    }

    @Test
    public void j60_incomeNotice() throws Exception {
        MainActivity main = signIn("13800000601");
        // A mutable copy of the order fields; tradeType 30 with relationUserId sets the signed-in
        // user as the one who earns.
        Map<String, Object> order = new HashMap<>(Map.of("pricingId", 301, "tradeType", 30, "relationUserId", myId));
        String payer = other("13800000602", false);
        String recordNo = StubBackend.post("aqs/uapi/pay/preAli", payer, order).get("recordNo").getAsString();
        StubBackend.server().markPaid(recordNo);
        Activity screen = openNotices(main, 300);
        assertEquals(IncomeNoticeActivity.class, screen.getClass());
        // The sentence names the payer and the earned amount of 10.0.
        waitShows(screen, "U0602付费解锁了你的私聊，你获得收益10.0元");
        // The row names its payer: the avatar opens the payer's profile.
        View avatar = ((IncomeNoticeActivity) screen).recyclerView.getChildAt(0).findViewById(R.id.avatar_image);
        assertTrue(avatar.isShown());
        avatar.performClick();
        Intent detail = StubBackend.awaitNextStartedActivity(5000);
        // The profile is opened by the payer's id, passed in the USERID extra.
        assertEquals(ChatJobsTest.me(payer).get("id").getAsLong(), detail.getExtras().getLong("USERID"));
    }

    @Test
    public void j61_appraisalNotice() throws Exception {
        MainActivity main = signIn("13800000611");
        String other = other("13800000612", true);
        // The verified other user unlocks chat with the signed-in user before appraising, as
        // appraising follows an unlocked chat.
        StubBackend.post("aqs/uapi/user/unbanChat", other, Map.of("userId", myId));
        // Two appraisal types, 1 and 2. The notice sentence lists both labels.
        StubBackend.post("aqs/uapi/user/appraise/add", other, Map.of("otherUserId", myId, "appraiseaTypes", List.of(1, 2)));
        EvaluationNoticeActivity screen = (EvaluationNoticeActivity) openNotices(main, 400);
        waitShows(screen, "U0612评价了你：友善、有礼貌");
        // Appeal: the notice's "appeal" picks one of the two appraisals; the server drops it.
        screen.recyclerView.getChildAt(0).findViewById(R.id.action_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping "appeal" shows an EvaluationDialog. The cast fails if any other dialog is the
        // latest.
        EvaluationDialog picker = (EvaluationDialog) ShadowDialog.getLatestDialog();
        RecyclerView labels = picker.findViewById(R.id.evaluation_list);
        // One label per appraisal in the notice, here two; the first must read "友善".
        ChatJobsTest.waitFor(() -> labels.getChildCount() == 2);
        assertEquals("友善", ((android.widget.TextView) labels.getChildAt(0).findViewById(R.id.label)).getText().toString());
        labels.getChildAt(0).performClick();
        picker.findViewById(R.id.evaluation_confirm).performClick();
        // After the appeal the server drops that appraisal, so the first entry's typeCount falls
        // to 0.
        ChatJobsTest.waitFor(() -> StubBackend.post("aqs/uapi/user/appraise/" + myId, token, new HashMap<>())
                .getAsJsonArray("appraiseVos").get(0).getAsJsonObject().get("typeCount").getAsInt() == 0);
    }

    @Test
    public void j62_systemNotice() throws Exception {
        MainActivity main = signIn("13800000621");
        verify(token);
        Activity screen = openNotices(main, 500);
        // The same notice type opens a different screen by gender: gender 2 gives the female
        // screen, 1 the male screen.
        assertEquals(FemaleSystemNoticeActivity.class, screen.getClass());
        waitShows(screen, "真人认证");
    }

    @Test
    public void j62_systemNoticeForMen() throws Exception {
        MainActivity main = signIn("13800000622", 1);
        verify(token);
        Activity screen = openNotices(main, 500);
        assertEquals(MaleSystemNoticeActivity.class, screen.getClass());
        waitShows(screen, "真人认证");
    }

    @Test
    public void j63_socialAccountNotice() throws Exception {
        MainActivity main = signIn("13800000631");
        // A verified user unlocking chat with the signed-in user makes a notice of type 700.
        StubBackend.post("aqs/uapi/user/unbanChat", other("13800000632", true), Map.of("userId", myId));
        Activity screen = openNotices(main, 700);
        assertEquals(SocialAccountActivity.class, screen.getClass());
        waitShows(screen, "U0632解锁了你的社交账号");
    }

    @Test
    public void j64_turnOffChatNotifications() throws Exception {
        MainActivity main = signIn("13800000641");
        // The tab's notice entry starts NewMessageNotificationActivity, which is built from the
        // captured intent.
        msgTab(main).noticeEntry.performClick();
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        NewMessageNotificationActivity screen = open(NewMessageNotificationActivity.class, next);
        // The chat switch shows as on once the screen has loaded the settings.
        ChatJobsTest.waitFor(() -> screen.chatSwitch.isChecked());
        screen.chatSwitch.performClick();
        // Polls until the server's "chat" setting reads false. The voice setting must stay on.
        ChatJobsTest.waitFor(() -> !StubBackend.post("aqs/uapi/auth/msg/select", token, new HashMap<>()).get("chat").getAsBoolean());
        assertFalse(screen.chatSwitch.isChecked());
        assertTrue(screen.voiceSwitch.isChecked());
    }
}
