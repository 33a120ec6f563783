/*
 * Robolectric tests drive the Me tab's list screens (favourites, blacklist, my dynamics and
 * programs, sign-ups, comments, appraisals, feedback, invitation code, invite page and sharing)
 * against StubBackend. Each test seeds data by posting straight to stub endpoints with a token
 * returned by user or other. It then signs in, clicks a Me-tab row, builds the started activity
 * with open, and polls with await until an adapter, toast or server record shows the answer. The
 * helpers and the app field come from MeJobsTest by static import. publish, broadcasts and
 * myPrograms chain these steps for the dynamic and program tests, and a few tests bind view
 * holders by hand to check that reused rows reset their views.
 */
package com.milavia.coverface.main.me.ui;

import static com.milavia.coverface.main.me.ui.MeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import app.model.CommentInfo;
import app.program.list.holder.ClickableItemViewHolder;
import app.program.list.holder.CommentAdapter;

import androidx.fragment.app.Fragment;

import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Me: my dynamics, programs, lists and contacts (J75–J88), from the main screen's Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeListsJobsTest {
    /**
     * Runs before each test: puts the Robolectric application into the statically imported app
     * field that the helpers and holder binds use, then starts the stub backend so posts and
     * sign-in have a server to reach.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubBackend.start();
    }

    @Test
    public void j81_myFavourites() throws Exception {
        String her = other("13900001081", 2);
        String mine = user("13900000081", 1, "U");
        // The favourite is posted before signing in, so the I-like screen's first load should hold
        // exactly this one row.
        StubBackend.post("aqs/uapi/user/favorite", mine, Map.of("otherUserId", id(her), "favorite", true));
        signIn(mine);
        click(R.id.my_profile_fragment_i_like_text);
        ILikeActivity like = open(ILikeActivity.class);
        await(() -> like.adapter.items.size() == 1);
        // The last argument picks the row action; with position 0 and code 1 the test expects the
        // row to leave the list, checked by the await below.
        like.onItemClick(null, null, 0, 1);
        await(() -> like.adapter.items.isEmpty());
    }

    @Test
    public void j81_rowReusedForStrangerDropsOnlineIcon() throws Exception {
        // Two binds on one holder mimic a recycled row: the second profile's online value of -1
        // must clear the left drawable the first bind set, or the stranger would show the online
        // icon.
        signIn("13900002081", 1);
        // Inflated with a null parent, because the holder is built by hand and never added to a
        // list.
        app.chat.holder.UserCardHolder3 row = new app.chat.holder.UserCardHolder3(android.view.LayoutInflater.from(app).inflate(R.layout.item_user_card_3, null));
        app.model.UserProfile online = new app.model.UserProfile();
        online.online = 1;
        row.bind(app, online);
        app.model.UserProfile stranger = new app.model.UserProfile();
        stranger.online = -1;
        row.bind(app, stranger);
        assertEquals(null, row.onlineStatusText.getCompoundDrawables()[0]);
    }

    @Test
    public void j82_myBlacklist() throws Exception {
        String him = other("13900001082", 1);
        String mine = user("13900000082", 2, "U");
        // Same pattern as favourites: one blacklist entry is posted up front, then code 1 on row 0
        // must empty the list.
        StubBackend.post("aqs/uapi/user/blacklist/update", mine, Map.of("otherUserId", id(him), "blacklist", true));
        signIn(mine);
        click(R.id.my_profile_fragment_black_list_text);
        BlackListActivity black = open(BlackListActivity.class);
        await(() -> black.adapter.items.size() == 1);
        black.onItemClick(null, null, 0, 1);
        await(() -> black.adapter.items.isEmpty());
    }

    @Test
    public void j84_customerServiceOpensChat() throws Exception {
        signIn("13900000084", 1);
        click(R.id.my_profile_fragment_customer_service_text);
        // The customer-service row must start the chat screen; the wait is capped at 5000 ms.
        Intent chat = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MessageUserActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void j85_sendFeedback() throws Exception {
        signIn("13900000085", 1);
        click(R.id.my_profile_fragment_feedback_text);
        FeedbackActivity f = open(FeedbackActivity.class);
        f.contentEdit.setText("Nice app");
        // With non-empty text the send is accepted and the screen finishes once the server
        // answers, hence the polling await.
        f.sendButton.performClick();
        await(f::isFinishing);
    }

    @Test
    public void j85_emptyFeedbackRefused() throws Exception {
        signIn("13900000185", 1);
        click(R.id.my_profile_fragment_feedback_text);
        FeedbackActivity f = open(FeedbackActivity.class);
        f.sendButton.performClick();
        // A fixed 300 ms idle stands in for await here, because the expected outcome is that
        // nothing happens and there is no condition to poll for.
        idle(300);
        assertTrue(!f.isFinishing());
    }


    @Test
    public void j86_invitationCode() throws Exception {
        // Her invite code is read back from the server record and typed into the dialog; success
        // shows as inputInviteCode turning true on the signed-in user's record.
        String her = other("13900001086", 2);
        signIn("13900000086", 1);
        click(R.id.my_profile_invitation_code_text);
        // The input dialog is a child fragment of the Me tab, so it is looked up through that
        // fragment's child manager by its tag.
        Fragment input = meTab().getChildFragmentManager().findFragmentByTag("FillInvitationCodeDialog");
        ((EditText) input.getView().findViewById(R.id.input_field)).setText(me(her).get("inviteCode").getAsString());
        input.getView().findViewById(R.id.tv_confirm).performClick();
        await(() -> me(token).get("inputInviteCode").getAsBoolean());
    }

    @Test
    public void j86_unknownCodeShowsServerMessage() throws Exception {
        signIn("13900000186", 1);
        click(R.id.my_profile_invitation_code_text);
        Fragment input = meTab().getChildFragmentManager().findFragmentByTag("FillInvitationCodeDialog");
        ((EditText) input.getView().findViewById(R.id.input_field)).setText("NOPE00");
        input.getView().findViewById(R.id.tv_confirm).performClick();
        await(() -> toast().equals("邀请码不存在"));
    }

    @Test
    public void j87_inviteRewardPage() throws Exception {
        signIn("13900000087", 1);
        click(R.id.my_profile_fragment_invite_reward_text);
        Intent web = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is passed in the URL_KEY extra and must end with the signed-in user's
        // token.
        assertTrue(web.getStringExtra("URL_KEY").endsWith(token));
        // the page, served by the stub server, shows my invite code
        assertTrue(new String(new java.net.URL(web.getStringExtra("URL_KEY")).openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8).contains(me(token).get("inviteCode").getAsString()));
    }

    @Test
    public void j88_shareToWechatNotInstalled() throws Exception {
        signIn("13900000088", 1);
        click(R.id.my_profile_fragment_feedback_settings_text);
        // Under Robolectric no WeChat app is present, so choosing moments must end in the
        // not-installed toast rather than a share.
        tapInDialog(app.getString(R.string.share_wechat_moments));
        await(() -> toast().equals("未安装微信"));
    }

    @Test
    public void j88_copyShareLink() throws Exception {
        signIn("13900000188", 1);
        click(R.id.my_profile_fragment_feedback_settings_text);
        tapInDialog(app.getString(R.string.share_copy_link));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard is polled, not read once, since the link is only copied after the dialog's
        // click is handled; it must contain the /share/ path.
        await(() -> clip.getText() != null && clip.getText().toString().contains("/share/"));
    }

    /** The user publishes a dynamic or program and pays its fee (billing stand-in marked paid); returns its id. */
    static long publish(String phone, String t, boolean program, Map<?, ?>... images) {
        // Copied into a HashMap because Map.of is immutable and more keys are put below; the
        // content text is what olderDynamicDetailShowsTheDynamic looks for.
        Map<String, Object> body = new java.util.HashMap<>(Map.of("content", "Mine " + phone));
        // The image list key depends on the kind; with no images passed the body still carries an
        // empty list.
        body.put(program ? "programImageAddDtos" : "dynamicImageAddDtos", java.util.List.of(images));
        if (program) {
            // Programs also need a programme, a city, a time and an ISO date two days ahead, which
            // keeps the program from having run out when j79 contacts an applicant.
            body.putAll(Map.of("programmeId", 1, "date", java.time.LocalDate.now().plusDays(2).toString(), "time", 0, "cityId", 1));
        }
        // The server's answer to the add call holds the new record's id, which the payment below
        // refers to.
        long id = StubBackend.post(program ? "aqs/uapi/radio/program/add" : "aqs/uapi/radio/dynamic/add", t, body).get("id").getAsLong();
        // Pricing 701 is used for a program and 601 for a dynamic; detailId ties the order to the
        // record just created.
        StubBackend.post("aqs/uapi/pay/preAli", t, Map.of("pricingId", program ? 701 : 601, "detailId", id));
        // Must follow preAli: lastRecordNo reads the newest order for this phone, and markPaid
        // must report success or the helper fails the test.
        assertTrue(StubBackend.server().markPaid(StubBackend.server().lastRecordNo(phone)));
        return id;
    }

    static MyBroadcastActivity broadcasts(int page) throws Exception {
        // Opens My broadcast from the Me tab; page 0 holds dynamics and page 1 programs, as the
        // callers cast fragments.get(0) and fragments.get(1).
        click(R.id.my_profile_fragment_online_status_text);
        MyBroadcastActivity b = open(MyBroadcastActivity.class);
        b.viewPager.setCurrentItem(page);
        // Gives the selected page 300 ms on the looper so its fragment can start loading before
        // callers poll its adapter.
        idle(300);
        return b;
    }

    @Test
    public void j75_myDynamics() throws Exception {
        String mine = user("13900000075", 1, "U");
        publish("13900000075", mine, false);
        signIn(mine);
        app.me.callback.DynamicListFragment list = (app.me.callback.DynamicListFragment) broadcasts(0).fragments.get(0);
        await(() -> list.adapter.getItemCount() == 1);
        idle(100);
        Thread.sleep(510); // the app ignores taps closer than 500 ms
        // The more button of the first row opens a popup window rather than a dialog, so it is
        // read back through the shadow application's latest popup.
        list.recyclerView.getChildAt(0).findViewById(R.id.moreButton).performClick();
        idle(100);
        // The "more" popup shows both rows within its height; the second deletes.
        android.widget.ListView menu = (android.widget.ListView) com.milavia.coverface.main.park.ui.ProfileJobsTest.find(
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        assertEquals(2, menu.getChildCount());
        // Checks that the second row's bottom edge fits inside the list, so the delete row is not
        // cut off.
        assertTrue(menu.getChildAt(1).getBottom() <= menu.getHeight());
        // Position 1 with id 1 is the delete row; the list then empties once the server confirms.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        await(() -> list.adapter.getItemCount() == 0);
    }

    /** The older detail screen that nothing in the app starts opens on the dynamic it is given. */
    @Test
    public void olderDynamicDetailShowsTheDynamic() throws Exception {
        String mine = user("13900000275", 1, "U");
        publish("13900000275", mine, false);
        signIn(mine);
        MyBroadcastActivity b = broadcasts(0);
        app.me.callback.DynamicListFragment list = (app.me.callback.DynamicListFragment) b.fragments.get(0);
        await(() -> list.adapter.getItemCount() == 1);
        // Launched directly with the first loaded item, since no screen in the app opens it.
        DynamicDetailActivity.launch(b, list.adapter.getCurrentList().get(0));
        DynamicDetailActivity d = open(DynamicDetailActivity.class);
        assertTrue(com.milavia.coverface.main.park.ui.ProfileJobsTest.texts(d.getWindow().getDecorView()).contains("Mine 13900000275"));
    }

    /**
     * Creates a user of the given gender with one paid program, signs in and returns the programs
     * page once that single row has loaded.
     */
    static app.me.callback.MyProgramFragment myPrograms(String phone, int gender) throws Exception {
        String mine = user(phone, gender, "U");
        publish(phone, mine, true);
        signIn(mine);
        app.me.callback.MyProgramFragment list = (app.me.callback.MyProgramFragment) broadcasts(1).fragments.get(1);
        await(() -> list.adapter.items.size() == 1);
        return list;
    }

    @Test
    public void j78_deleteMyProgram() throws Exception {
        app.me.callback.MyProgramFragment list = myPrograms("13900000078", 1);
        // Code 1 on row 0 with its item view as anchor shows a menu window instead of a dialog.
        list.onItemClick(null, list.recyclerView.findViewHolderForAdapterPosition(0).itemView, 0, 1);
        // The window manager shadow lists every added view in order, so the last one is the menu
        // just shown.
        java.util.List<android.view.View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(main.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.delete_text).performClick();
        idle(100);
        // Deleting asks for confirmation in a dialog; only its positive button sends the delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> list.adapter.items.isEmpty());
    }

    @Test
    public void j77_myBroadcastImages() throws Exception {
        String mine = user("13900000077", 1, "U");
        // One image is attached to the program, so the viewer must hold one album entry and one
        // pager page.
        publish("13900000077", mine, true, Map.of("imageUrl", "http://127.0.0.1/p.jpg", "imageType", 1));
        signIn(mine);
        app.me.callback.MyProgramFragment list = (app.me.callback.MyProgramFragment) broadcasts(1).fragments.get(1);
        await(() -> list.adapter.items.size() == 1);
        // Code 3 on row 0 opens the album viewer for that program.
        list.onItemClick(null, null, 0, 3);
        MyBroadcastAlbumViewerActivity v = open(MyBroadcastAlbumViewerActivity.class);
        assertEquals(1, v.albumData.size());
        assertEquals(1, v.pager.getAdapter().getCount());
    }

    @Test
    public void j77_emptyNextPageKeepsMyPrograms() throws Exception {
        String mine = user("13900000177", 1, "U");
        // Twenty programs fill the first page, so the list still expects more and can ask for a
        // second page, which comes back empty.
        for (int i = 0; i < 20; i++) { // exactly one full page
            publish("13900000177", mine, true);
        }
        signIn(mine);
        app.me.callback.MyProgramFragment list = (app.me.callback.MyProgramFragment) broadcasts(1).fragments.get(1);
        await(() -> list.adapter.items.size() == 20);
        list.recyclerView.loadMoreListener.onLoadMore(); // the list came to rest at its end
        // Stops once loading ends or the empty view appears; the asserts below then require the 20
        // rows to stay and the empty view to stay hidden.
        await(() -> !list.recyclerView.hasMore || list.emptyView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(20, list.adapter.items.size());
        assertEquals(android.view.View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void j76_myDynamicComments() throws Exception {
        String mine = user("13900000076", 1, "U");
        long id = publish("13900000076", mine, false);
        // The comment comes from a second user, so the owner sees one comment from someone else.
        StubBackend.post("aqs/uapi/radio/comment/add", other("13900001076", 2), Map.of("radioId", id, "content", "Hi"));
        signIn(mine);
        app.me.callback.DynamicListFragment list = (app.me.callback.DynamicListFragment) broadcasts(0).fragments.get(0);
        await(() -> list.adapter.getItemCount() == 1);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamicDetailLayout).performClick();
        com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity d = open(com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity.class);
        await(() -> d.commentAdapter.getItemCount() == 1);
        // an unverified man shows neither the face-auth nor the goddess badge
        assertEquals(android.view.View.GONE, d.findViewById(R.id.authface_img).getVisibility());
        assertEquals(android.view.View.GONE, d.findViewById(R.id.godness_img).getVisibility());
        // a reply needs the comment it answers
        EditText input = com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity.getCommentInput(d);
        input.setText("Thanks");
        // Sending with no comment chosen must be refused with a toast and nothing posted.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertEquals("请先选择要回复的评论", toast());
        idle(600); // past the app's double-tap guard
        d.commentList.getChildAt(0).performClick(); // the comment's menu: reply
        idle(600);
        tapInDialog("回复");
        input.setText("Thanks");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // Waits until some view shows the rendered reply text, which only happens after the server
        // accepts the reply.
        await(() -> find(d.getWindow().getDecorView(), "U0076O1076:Thanks") != null);
        // a row that showed the reply, reused for the comment, names the comment's author again
        CommentAdapter adapter = d.commentAdapter;
        // The list now holds the comment and the reply in either order; this picks the reply's
        // index and 1 - reply is the comment's.
        int reply = ((CommentInfo) CommentAdapter.itemAt(adapter, 0)).isAnswer ? 0 : 1;
        ClickableItemViewHolder row = adapter.onCreateViewHolder(d.commentList, 0);
        // Binding the reply first and then the comment to one fresh holder mimics reuse; the name
        // view must come back as visible.
        adapter.onBindViewHolder(row, reply);
        adapter.onBindViewHolder(row, 1 - reply);
        assertEquals(android.view.View.VISIBLE, row.nameView.getVisibility());
    }

    @Test
    public void j83_appraisalsIReceived() throws Exception {
        String mine = user("13900000083", 1, "U");
        String her = other("13900001083", 2);
        JsonObject pre = StubBackend.post("aqs/uapi/fa/pre", her, Map.of("opType", 2));
        // The face-auth pair reuses bizId and faceAuthId from the pre answer; unbanChat is posted
        // for her before the appraisal of type 1.
        StubBackend.post("aqs/uapi/fa/after", her, Map.of("bizId", pre.get("bizId").getAsString(), "faceAuthId", pre.get("faceAuthId").getAsInt()));
        StubBackend.post("aqs/uapi/user/unbanChat", her, Map.of("userId", id(mine)));
        StubBackend.post("aqs/uapi/user/appraise/add", her, Map.of("otherUserId", id(mine), "appraiseaTypes", java.util.List.of(1)));
        signIn(mine);
        click(R.id.my_profile_fragment_my_appraise_text);
        // Only the appraisal dialog's appearance as a tagged child fragment of the Me tab is
        // checked.
        await(() -> meTab().getChildFragmentManager().findFragmentByTag("AppraiseDialog") != null);
    }

    @Test
    public void j79_signUpsOfMyProgram() throws Exception {
        app.me.callback.MyProgramFragment list = myPrograms("13900000079", 2);
        long radio = ((app.model.ProgrammeComment) list.adapter.getItem(0)).id;
        StubBackend.post("aqs/uapi/radio/enroll/add", other("13900001079", 1), Map.of("radioId", radio, "imageUrl", "http://127.0.0.1/me.jpg"));
        // Code 2 on row 0 opens the sign-up list for that program.
        list.onItemClick(null, null, 0, 2);
        ViewRegistrationActivity v = open(ViewRegistrationActivity.class);
        // Waits for both the adapter item and its drawn child, since the next step clicks inside
        // the first row view.
        await(() -> v.adapter.items.size() == 1 && v.listView.getChildCount() >= 1);
        // contact the applicant: the program has not run out yet, so the chat opens
        v.listView.getChildAt(0).findViewById(R.id.gender_text).performClick();
        assertEquals(MessageUserActivity.class.getName(), StubBackend.awaitNextStartedActivity(5000).getComponent().getClassName());
    }

    @Test
    public void j80_deleteCommentOnMyProgram() throws Exception {
        app.me.callback.MyProgramFragment list = myPrograms("13900000080", 1);
        long radio = ((app.model.ProgrammeComment) list.adapter.getItem(0)).id;
        StubBackend.post("aqs/uapi/radio/comment/add", other("13900001080", 2), Map.of("radioId", radio, "content", "Hi"));
        // Code 0 on row 0 opens the program detail screen, whose comment list lives in a fragment
        // in main_frame_layout.
        list.onItemClick(null, null, 0, 0);
        ProgramDetailActivity d = open(ProgramDetailActivity.class);
        app.me.callback.ProgramDetailFragment f = (app.me.callback.ProgramDetailFragment) d.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
        await(() -> f.adapter.items.size() == 1);
        // Tapping the comment opens an action dialog; delete then asks for a confirmation dialog,
        // read as the latest dialog after idling.
        f.onItemClick(null, null, 0, 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text_delete).performClick();
        idle(100);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> f.adapter.items.isEmpty());
    }

    @Test
    public void j80_rowReusedAfterMyReplyShowsOnlyTheComment() throws Exception {
        signIn("13900002080", 1);
        app.chat.holder.MessageHolder row = new app.chat.holder.MessageHolder(android.view.LayoutInflater.from(app).inflate(R.layout.item_message, null));
        app.model.CommentInfo reply = new app.model.CommentInfo();
        // A reply bound first and a plain comment bound second to the same holder; contentText
        // must end hidden for the plain comment.
        reply.isAnswer = true;
        reply.nickName = "U0081";
        reply.content = "See you";
        row.bind(app, reply);
        app.model.CommentInfo comment = new app.model.CommentInfo();
        comment.nickName = "U0082";
        comment.content = "Hi";
        row.bind(app, comment);
        assertEquals(android.view.View.GONE, row.contentText.getVisibility());
    }

    @Test
    public void j80_myReplyShowsItsTextAsTyped() throws Exception {
        signIn("13900003080", 1);
        app.chat.holder.MessageHolder row = new app.chat.holder.MessageHolder(android.view.LayoutInflater.from(app).inflate(R.layout.item_message, null));
        app.model.CommentInfo reply = new app.model.CommentInfo();
        reply.isAnswer = true;
        reply.nickName = "U0083";
        reply.content = "if a<b then b>a";
        row.bind(app, reply);
        // The expected text is the answer prefix string, then the nickname, then the content with
        // its angle brackets kept exactly as typed.
        assertEquals(app.getString(R.string.answer_) + "U0083if a<b then b>a", row.contentText.getText().toString());
    }
}
