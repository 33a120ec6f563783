package com.milavia.coverface.main.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import com.luck.picture.lib.PictureSelector;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.chat.im.NimMessageManager;
import app.chat.ui.listener.MessageTabFragment;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.chat.ui.listener.RecentContactFragment;

/** Chat (J50–J56) through the app's own screens against the stub server and the NIM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private Application app;
    /**
     * Set by signInAs. partner() reads it to learn the signed-in user's id, so a partner can only
     * be made after sign-in.
     */
    private String token;
    /**
     * The signed-in user's IM account. Injected messages are addressed to it.
     */
    private String myAccid;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, which also takes their IM observers and the open chat off the IM stand-in. */
    @After
    public void tearDown() {
        // Destroys the screens newest first, the reverse of the order open() recorded them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is recorded.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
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
        // Idles the main looper so a callback delivered through it runs before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the app's start and returns the main screen. */
    private MainActivity signIn(String phone) throws Exception {
        StubBackend.registerCompleteUser(phone, "123456");
        return signInAs(phone);
    }

    private MainActivity signInAs(String phone) throws Exception {
        // Logs in with no token and takes aqsToken from the answer. This replaces the token of any
        // earlier signed-in user.
        token = StubBackend.post("aqs/api/auth/telLogin", null, Map.of("tel", phone, "password", "123456")).get("aqsToken").getAsString();
        myAccid = me(token).get("nimAccid").getAsString();
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        // The start screen is opened with no intent. The test then insists that the next started
        // activity is MainActivity.
        open(WelcomActivity.class, null);
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return open(MainActivity.class, main);
    }

    static JsonObject me(String token) {
        return StubBackend.post("aqs/uapi/user/check", token, new HashMap<>());
    }

    /** Another woman who passes real identity and unlocks chat with the signed-in user. */
    private String partner(String phone) {
        String other = StubBackend.registerCompleteUser(phone, "123456");
        // fa/pre returns the bizId and faceAuthId that fa/after must echo back to finish the
        // partner's face check.
        JsonObject pre = StubBackend.post("aqs/uapi/fa/pre", other, Map.of("opType", 2));
        StubBackend.post("aqs/uapi/fa/after", other, Map.of("bizId", pre.get("bizId").getAsString(),
                "faceAuthId", pre.get("faceAuthId").getAsInt()));
        // The partner unlocks chat with the current token's user, the one signed in before this
        // call.
        StubBackend.post("aqs/uapi/user/unbanChat", other, Map.of("userId", me(token).get("id").getAsLong()));
        // Returns the partner's IM account, which tests use as the sender of injected messages.
        return me(other).get("nimAccid").getAsString();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 5000 ms. Each pass advances the looper clock by 100 ms and sleeps 20
        // ms, and a condition still false at the end fails the assert.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private RecentContactFragment recentContacts(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.tab_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message tab is found by the fragment tag "f2". Its first child fragment is the
        // recent-contact list.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f2");
        return (RecentContactFragment) MessageTabFragment.getFragments((MessageTabFragment) tab).get(0);
    }

    @Test
    public void j50_recentConversations() throws Exception {
        signIn("13800000501");
        String other = partner("13800000502");
        // Each logs out of IM as the app's logout does; her one sign-in sends her nickname to IM (LoginCallback).
        NimMessageManager.getInstance().logout();
        signInAs("13800000502");
        NimMessageManager.getInstance().logout();
        MainActivity main = signInAs("13800000501");
        // A text from the partner to the signed-in user creates the one conversation the list
        // should show.
        MsgService.receive(other, MessageBuilder.createTextMessage(myAccid, SessionTypeEnum.P2P, "hello"));
        RecentContactFragment recent = recentContacts(main);
        waitFor(() -> recent.adapter.items.size() == 1);
        RecyclerView list = recent.recyclerView;
        waitFor(() -> list.getChildCount() == 1);
        // The row shows the partner's nickname, "U0502" for phone 13800000502.
        assertEquals("U0502", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("1", ((MessageTabFragment) recent.getParentFragment()).unreadCountView.getText().toString());
        // The avatar opens the partner's profile.
        list.getChildAt(0).findViewById(R.id.img_head).performClick();
        assertEquals(DetailActivity.class.getName(), StubBackend.awaitNextStartedActivity(5000).getComponent().getClassName());
        // Long-press: pin, then delete the conversation.
        menu(recent, R.id.text_pin);
        // Pinning sets bit 0 of the contact's tag.
        assertEquals(1L, ((RecentContact) recent.adapter.items.get(0)).getTag() & 1L);
        menu(recent, R.id.text_delete);
        // Deleting the conversation drops the unread badge from "1" to "0".
        assertEquals("0", ((MessageTabFragment) recent.getParentFragment()).unreadCountView.getText().toString());
        waitFor(() -> recent.adapter.items.isEmpty());
    }

    private static void menu(RecentContactFragment recent, int item) throws InterruptedException {
        // Waits for a row to be laid out before long-pressing it, since the list fills
        // asynchronously.
        waitFor(() -> recent.recyclerView.getChildCount() == 1);
        View row = recent.recyclerView.getChildAt(0);
        row.findViewById(R.id.list_item_container).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long-press menu is a child fragment of the list, tagged RecentContactDialog.
        DialogFragment menu = (DialogFragment) recent.getChildFragmentManager().findFragmentByTag("RecentContactDialog");
        // The menu's first line names the pressed row's partner.
        assertEquals(((TextView) row.findViewById(R.id.tv_nickname)).getText().toString(),
                ((TextView) menu.getDialog().findViewById(R.id.text_recent_contact_name)).getText().toString());
        menu.getDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the chat with a partner who unlocked it, from the conversation list the way a user does. */
    private MessageUserActivity openChat(String phone, String partnerPhone) throws Exception {
        MainActivity main = signIn(phone);
        String other = partner(partnerPhone);
        // The partner's "hello" puts one row in the list. Clicking that row opens the chat as a
        // user would.
        MsgService.receive(other, MessageBuilder.createTextMessage(myAccid, SessionTypeEnum.P2P, "hello"));
        RecentContactFragment recent = recentContacts(main);
        waitFor(() -> recent.recyclerView.getChildCount() == 1);
        recent.recyclerView.getChildAt(0).performClick();
        Intent chat = StubBackend.awaitNextStartedActivity(5000);
        MessageUserActivity activity = open(MessageUserActivity.class, chat);
        // Waits until the chat screen has loaded the partner's details.
        waitFor(() -> activity.userInfo != null);
        return activity;
    }

    private static int sent(MessageUserActivity chat) {
        // Counts every item in the adapter, the received "hello" included.
        return chat.messageAdapter.getItemCount();
    }

    @Test
    public void j51_sendTextMessage() throws Exception {
        MessageUserActivity chat = openChat("13800000511", "13800000512");
        assertEquals("U0512", chat.titleView.getText().toString());
        // The chat starts with the partner's "hello" as its only item.
        waitFor(() -> sent(chat) == 1);
        chat.sendButton.performClick();
        // An empty input is refused with a toast, and nothing is added.
        assertEquals(app.getString(R.string.message_not_empty), ShadowToast.getTextOfLatestToast());
        chat.inputEdit.setText("hi there");
        chat.sendButton.performClick();
        assertEquals(2, sent(chat));
        assertEquals("hi there", chat.messageAdapter.getItem(1).getContent());
        // After a send, the text becomes the second item and the input box is emptied.
        assertEquals("", chat.inputEdit.getText().toString());
    }

    @Test
    public void j52_sendVoiceMessage() throws Exception {
        MessageUserActivity chat = openChat("13800000521", "13800000522");
        // Both permissions are granted before the hold-to-talk button is used.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.voiceButton.performClick();
        chat.keyboardButton.performClick();
        View hold = chat.holdToTalkButton;
        int[] at = new int[2];
        // Touches land one pixel inside the button's top-left corner. The DOWN event is at time 0
        // and the UP event is at time 10, both at the same point.
        hold.getLocationOnScreen(at);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        // Held, then released over the button: the recording is sent.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MsgTypeEnum.audio, chat.messageAdapter.getItem(sent(chat) - 1).getMsgType());
    }

    @Test
    public void j53_sendPhoto() throws Exception {
        MessageUserActivity chat = openChat("13800000531", "13800000532");
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = File.createTempFile("photo", ".jpg");
        PictureSelector.setNextResult(photo.getPath());
        chat.findViewById(R.id.photoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MsgTypeEnum.image, chat.messageAdapter.getItem(sent(chat) - 1).getMsgType());
        // A burn-after-reading photo goes as the app's custom file message.
        PictureSelector.setNextResult(photo.getPath());
        chat.findViewById(R.id.burnPhotoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A burn-after-reading pick is sent as a custom message, not as an image.
        assertEquals(MsgTypeEnum.custom, chat.messageAdapter.getItem(sent(chat) - 1).getMsgType());
        PictureSelector.setNextResult(File.createTempFile("clip", ".mp4").getPath());
        chat.findViewById(R.id.photoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An .mp4 from the same photo entry is sent as a video.
        assertEquals(MsgTypeEnum.video, chat.messageAdapter.getItem(sent(chat) - 1).getMsgType());
    }

    @Test
    public void j53_cancelClosesMorePanel() throws Exception {
        MessageUserActivity chat = openChat("13800000533", "13800000534");
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more button shows the sticker container.
        assertEquals(View.VISIBLE, chat.stickerContainer.getVisibility());
        chat.findViewById(R.id.cancelLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Cancel hides it again and starts no activity.
        assertEquals(View.GONE, chat.stickerContainer.getVisibility());
    }

    @Test
    public void j56_deleteMessage() throws Exception {
        MessageUserActivity chat = openChat("13800000561", "13800000562");
        waitFor(() -> chat.messageList.getChildCount() == 1);
        // Long-presses the same raw view id that messageMenu uses to open the message menu.
        chat.messageList.getChildAt(0).findViewById(2131296842).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MessageUserDialog");
        menu.getView().findViewById(R.id.tv_action_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the only message leaves the adapter empty.
        assertEquals(0, sent(chat));
    }

    @Test
    public void j51_mutedUserIsStopped() throws Exception {
        StubBackend.registerCompleteUser("13800000514", "123456");
        // The user is muted on the server before signing in. Opening a chat must then show a
        // PromptDialog.
        StubBackend.server().setMute("13800000514", true);
        MainActivity main = signInAs("13800000514");
        MessageUserActivity.start(main, partner("13800000515"));
        open(MessageUserActivity.class, StubBackend.awaitNextStartedActivity(5000));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PromptDialog && d.isShowing()));
    }

    @Test
    public void j51_frozenPartnerWarns() throws Exception {
        MainActivity main = signIn("13800000516");
        String other = partner("13800000517");
        // The partner is frozen after unlocking. Opening her chat must show a MessageDialog.
        StubBackend.server().setFrozen("13800000517", true);
        MessageUserActivity.start(main, other);
        open(MessageUserActivity.class, StubBackend.awaitNextStartedActivity(5000));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j51_unknownPartnerShowsServerError() throws Exception {
        MainActivity main = signIn("13800000513");
        // An account the server does not know makes the chat screen show the server's error
        // message as a toast.
        MessageUserActivity.start(main, "nobody");
        open(MessageUserActivity.class, StubBackend.awaitNextStartedActivity(5000));
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j54_sendLocation() throws Exception {
        MessageUserActivity chat = openChat("13800000541", "13800000542");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chat.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.locationLayout).performClick();
        // Tapping location starts the picker for a result, so the intent is taken from the chat's
        // started-for-result queue.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MessageLocationSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's map starts, but its place list comes from AMap's cloud search, out of reach here:
        // with no place listed, confirming sends nothing and the screen stays open.
        MessageLocationSelectActivity picker = open(MessageLocationSelectActivity.class, pick);
        picker.findViewById(R.id.common_confirm).performClick();
        assertFalse(picker.isFinishing());
        PoiItem place = new PoiItem("1", new LatLonPoint(39.9, 116.4), "Tiananmen", "Beijing");
        // The chat receives a picked place under SELECT_ADDRESS_KEY as the picker's result, and
        // sends it as a location message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECT_ADDRESS_KEY", place));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MsgTypeEnum.location, chat.messageAdapter.getItem(sent(chat) - 1).getMsgType());
    }

    @Test
    public void j55_openReceivedPicture() throws Exception {
        MessageUserActivity chat = openChat("13800000551", "13800000552");
        File photo = File.createTempFile("received", ".jpg");
        // chat.netId is the partner's account, so the picture arrives from her. It becomes the
        // second row.
        MsgService.receive(chat.netId, MessageBuilder.createImageMessage(myAccid, SessionTypeEnum.P2P, photo, "p.jpg"));
        waitFor(() -> chat.messageList.getChildCount() == 2);
        chat.messageList.getChildAt(1).performClick();
        Intent viewer = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MessagePictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        open(MessagePictureViewerActivity.class, viewer);
        File clip = File.createTempFile("received", ".mp4");
        // A 3000-duration, 320 by 240 video becomes the third row. Its view with a raw id opens
        // the video player.
        MsgService.receive(chat.netId, MessageBuilder.createVideoMessage(myAccid, SessionTypeEnum.P2P, clip, 3000, 320, 240, "v.mp4"));
        waitFor(() -> chat.messageList.getChildCount() == 3);
        chat.messageList.getChildAt(2).findViewById(2131296726).performClick();
        Intent player = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MessageVideoViewerActivity.class.getName(), player.getComponent().getClassName());
        open(MessageVideoViewerActivity.class, player);
    }

    private void messageMenu(MessageUserActivity chat, int row, int action) throws InterruptedException {
        // Waits until the row exists before long-pressing it, since sends and receives lay out
        // asynchronously.
        waitFor(() -> chat.messageList.getChildCount() > row);
        chat.messageList.getChildAt(row).findViewById(2131296842).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MessageUserDialog");
        menu.getView().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j56_copyAndRevokeOwnMessage() throws Exception {
        MessageUserActivity chat = openChat("13800000563", "13800000564");
        chat.inputEdit.setText("take back");
        chat.sendButton.performClick();
        // Row 1 is the message just sent. Copy puts its text on the clipboard.
        messageMenu(chat, 1, R.id.tv_action_copy);
        assertEquals("take back", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        messageMenu(chat, 1, R.id.tv_action_secondary);
        // The secondary action revokes the message, so no adapter item still carries its text.
        assertTrue(chat.messageAdapter.items.stream().noneMatch(m -> "take back".equals(((IMMessage) m).getContent())));
    }

    @Test
    public void j56_lateRevokeKeepsMessage() throws Exception {
        MessageUserActivity chat = openChat("13800000565", "13800000566");
        chat.inputEdit.setText("too late");
        chat.sendButton.performClick();
        IMMessage sentMsg = chat.messageAdapter.getItem(1);
        // Three minutes later the two-minute revoke window has passed: the revoke fails with 508.
        sentMsg.time -= 3 * 60 * 1000;
        messageMenu(chat, 1, R.id.tv_action_secondary);
        assertEquals(app.getString(R.string.time_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(1, NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(List.of(sentMsg.getUuid())).size());
    }
}
