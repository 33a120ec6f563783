/*
 * Walks sign-in, registration, WeChat binding, password reset, the community rules and profile
 * completion through the real login screens under Robolectric. setUp starts a StubServer and
 * tearDown stops it. The activity field holds the screen under test, and click, type, text and
 * shows find their views there, so every step that moves to a new screen reassigns it. A move
 * between screens is checked by waiting for the next activity StubBackend reports as started and
 * then building that activity from its intent. await polls about five seconds for asynchronous
 * server replies, while pick and turn work the picker screens and the date wheels as a user would.
 */
package app.login.ui;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.milavia.coverface.wxapi.WXEntryActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.login.ui.PerfectInfoActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.chat.session.AppServices;
import stub.server.StubServer;

/** Sign-in, registration and profile completion (J05–J17) through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The running server; tests read SMS codes and reported logs from it and can mark an account
     * frozen.
     */
    private StubServer server;
    /**
     * The screen under test; click, type, text and shows look up their views here.
     */
    private Activity activity;

    @Before
    public void setUp() {
        server = StubBackend.start();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started, so the next test starts its own.
        server.stop();
    }

    private LoginActivity login() {
        // setup runs create, start and resume, so the screen is ready to take clicks.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity = a;
        return a;
    }

    /** Taps a view; the screens drop a tap within half a second of the last one, so each tap comes "later". */
    private void click(int id) throws Exception {
        // Resets the private static lastClickTime in ToastUtils through reflection; if that field
        // is renamed, every test that clicks fails with NoSuchFieldException.
        java.lang.reflect.Field last = app.chat.util.ToastUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L); // as if the last tap was long ago
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events, so text watchers fire but no IME action does.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * 100 rounds of looper idling and a 50 ms sleep, about 5 seconds; a timeout fails with "timed
     * out".
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Compares the latest toast's text exactly; an earlier toast with the same text also satisfies
     * it.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Class name of the next activity started within 5000 ms, or null if none was started.
     */
    private static String next() throws Exception {
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * True when a fragment with this tag is added; the current screen must be a FragmentActivity.
     */
    private boolean shows(String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** Sends an SMS code of the given field to the phone and types it into the code field. */
    private void smsCode(int phoneId, String phone, int sendId, int codeId) throws Exception {
        // Waits first for the server to record the code and then for the "code sent" toast, and
        // only then types the code the server recorded.
        type(phoneId, phone);
        click(sendId);
        await(() -> server.lastSmsCode(phone) != null);
        awaitToast("验证码已发送");
        type(codeId, server.lastSmsCode(phone));
    }

    /** Taps the view showing this text (or its clickable parent) inside root. */
    private static boolean clickText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            android.view.View v = root;
            // Labels inside list rows are often not clickable themselves, so the click goes to the
            // row that handles it.
            while (!v.isClickable() && v.getParent() instanceof android.view.View) {
                v = (android.view.View) v.getParent();
            }
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a substring, unlike clickText, which needs the whole text; a view that is neither a
     * TextView nor a ViewGroup gives false.
     */
    private static boolean findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView) {
            return ((android.widget.TextView) root).getText().toString().contains(text);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (findText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void clickInDialog(String text) {
        // The text is also the assertion message, so a failure names the missing label.
        assertTrue(text, clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** A registered user without a profile logs in and lands on profile completion. */
    private PerfectInfoActivity perfectInfo(String phone) throws Exception {
        // The user has only a phone and password, without a profile, so login must send them to
        // profile completion.
        StubBackend.register(phone, "123456");
        login();
        click(R.id.phone_sign_in_button);
        type(R.id.phone_edit, phone);
        type(R.id.password_edit, "123456");
        click(R.id.login_button);
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        // The next screen must be profile completion, not the main screen.
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        PerfectInfoActivity p = Robolectric.buildActivity(PerfectInfoActivity.class, next).setup().get();
        activity = p;
        return p;
    }

    /** Chooses a gender and confirms it: the profile form opens. */
    private PerfectInfoFragment chooseGender(int boxId) throws Exception {
        // Confirming before any box is ticked must show the "please choose gender" toast and go no
        // further.
        click(R.id.dl_gender_confirm);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(boxId);
        click(R.id.dl_gender_confirm);
        // Gender needs a second confirmation in a dialog before the form opens.
        clickInDialog("确定");
        // Null if the form fragment was not added.
        return (PerfectInfoFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("fragment_perfect");
    }

    /** Opens a picker screen from the profile form, taps the texts there and hands its answer back. */
    private void pick(int openId, Class<? extends Activity> screen, int confirmId, String... texts) throws Exception {
        // The open button starts the picker, which is then built from the intent it was given.
        click(openId);
        Intent start = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(screen.getName(), start.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(screen, start).setup().get();
        for (String text : texts) {
            assertTrue(text, clickText(picker.getWindow().getDecorView(), text));
            // 100 ms of idling after each tap lets the next list fill in, such as the cities of a
            // tapped province.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        picker.findViewById(confirmId).performClick();
        // The confirm button must set the result and finish the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities built apart, so the picker's result
        // code and intent go to onActivityResult through receiveResult.
        shadowOf(activity).receiveResult(start, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Drags the wheel a row at a time, as a finger does, until it shows the value.
    private static void turn(android.app.Dialog dialog, int id, String value) {
        // The drag starts at the wheel's centre.
        android.widget.NumberPicker wheel = dialog.findViewById(id);
        int x = wheel.getWidth() / 2, y = wheel.getHeight() / 2;
        // One row is taken as a third of the wheel's height; for a wheel 300 px high, dy is 100
        // and the finger goes to y+50 and then y+150.
        int row = wheel.getHeight() / 3;
        // A value missing from the displayed values gives -1, which the wheel never reaches, so
        // the 100-step assertion ends the loop.
        int target = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        for (int i = 0; wheel.getValue() != target; i++) {
            assertTrue(value, i < 100);
            // Drags down when the target is above the current row and up otherwise, one row per
            // gesture.
            int dy = target < wheel.getValue() ? row : -row;
            long t = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_MOVE, x, y + dy / 2 + dy, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y + dy / 2 + dy, 0));
            // Idles one second so the wheel finishes scrolling and settles on a row before
            // getValue is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j11_chooseGenderOpensProfileForm() throws Exception {
        perfectInfo("13800000011");
        PerfectInfoFragment form = chooseGender(R.id.dl_gender_one);
        assertNotNull(form);
        // Ticking dl_gender_one must leave gender 2 on the form.
        assertEquals(2, form.gender);
    }

    @Test
    public void j12_completeProfileOpensMain() throws Exception {
        perfectInfo("13800000012");
        PerfectInfoFragment form = chooseGender(R.id.dl_gender_one);
        click(R.id.dl_perfect_info_submit);
        // Submitting an empty form must stop at the first required field, the nickname.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // Writes a small image file from the embedded bytes, to be returned as the picked head
        // photo.
        java.io.File head = java.io.File.createTempFile("head", ".png");
        java.nio.file.Files.write(head.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Makes the next photo pick return that file, so tapping the head image starts an upload
        // without opening a gallery.
        com.luck.picture.lib.PictureSelector.setNextResult(head.getPath());
        click(R.id.dl_perfect_info_head_img);
        awaitToast("上传成功");

        type(R.id.dl_perfect_info_nickname, "Lily");
        pick(R.id.dl_perfect_info_city_address, com.milavia.coverface.main.me.ui.CitySelectActivity.class,
                R.id.button_choose, "广东省", "深圳市");
        click(R.id.dl_perfect_info_birthday);
        app.ui.dialog.DatePickerDialog2 date = (app.ui.dialog.DatePickerDialog2) ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        turn(date, R.id.year_picker, "1995");
        turn(date, R.id.month_picker, "3月");
        turn(date, R.id.day_picker, "8日");
        date.findViewById(R.id.confirmButton).performClick();
        // The field shows the picked date as year, month and day with two-digit month and day.
        assertEquals("1995年03月08日", text(R.id.dl_perfect_info_birthday));
        pick(R.id.dl_perfect_info_profession_select, com.milavia.coverface.main.me.ui.OccupationSelectActivity.class,
                R.id.tv_confirm, "程序员");
        // Going by the assertions below, dl_perfect_info_city_picker holds the height and
        // dl_perfect_info_hometown_picker the weight; each opens a list dialog.
        click(R.id.dl_perfect_info_city_picker);
        clickInDialog("160");
        click(R.id.dl_perfect_info_hometown_picker);
        clickInDialog("50");
        assertEquals("160cm", text(R.id.dl_perfect_info_city_picker));
        assertEquals("50KG", text(R.id.dl_perfect_info_hometown_picker));
        // For each of the two tag fields: open its list dialog, tick the first item, confirm, and
        // check that the row shows that item's label.
        for (int tags : new int[] {R.id.dl_perfect_info_programme, R.id.dl_perfect_info_expection}) {
            click(tags);
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            String label = dialog.getListView().getAdapter().getItem(0).toString();
            dialog.getListView().performItemClick(null, 0, 0);
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag shown is the one picked.
            android.view.ViewGroup row = tags == R.id.dl_perfect_info_programme ? form.programmeLayout : form.expectLayout;
            assertEquals(label, ((android.widget.TextView) row.getChildAt(0)).getText().toString());
        }
        click(R.id.dl_perfect_info_submit);
        // Once the rest is filled in, submit must still stop at the missing WeChat account.
        assertEquals("需填写微信账号,我们会保护你的账号隐私", ShadowToast.getTextOfLatestToast());
        type(R.id.dl_perfect_info_wechat_input, "lily_wx");
        click(R.id.dl_perfect_info_submit);

        assertEquals(MainActivity.class.getName(), next());
        // Reads the new profile back from the server with the token the app stored; each picked
        // value must be there, including the birthday at midnight, the occupation's code 101 and
        // the height 160.
        com.google.gson.JsonObject me = StubBackend.post("aqs/uapi/user/check", AppServices.getInstance().store.getAqsToken(), java.util.Map.of());
        assertEquals(30, me.get("status").getAsInt());
        assertEquals("Lily", me.get("nickName").getAsString());
        assertEquals("1995-03-08 00:00:00", me.get("birthday").getAsString());
        assertEquals(101, me.get("professionType").getAsInt());
        assertEquals(160, me.get("height").getAsInt());
        assertTrue(me.get("headImg").getAsString().length() > 0);
    }

    @Test
    public void j13_abandonRegistrationReturnsToLogin() throws Exception {
        perfectInfo("13800000013");
        // Back on profile completion asks for confirmation first; "退出" must return to login.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog("退出");
        assertEquals(LoginActivity.class.getName(), next());
        // The last log the app reported must carry the title "step_sex".
        assertEquals("step_sex", server.reportedLogs().get(server.reportedLogs().size() - 1).get("title"));
    }

    @Test
    public void j13_abandonWechatBindingClosesLogin() throws Exception {
        login();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-open-id-13";
        // Delivers a WeChat auth answer with a new code, so the app asks to bind a phone.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(WXAPIFactory.RESP_EXTRA, resp)).setup();
        await(() -> shows("fragment_bind_phone"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Giving up on binding must finish the login screen.
        clickInDialog("放弃");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j14_pickResidentCity() throws Exception {
        perfectInfo("13800000014");
        PerfectInfoFragment form = chooseGender(R.id.dl_gender_one);
        pick(R.id.dl_perfect_info_city_address, com.milavia.coverface.main.me.ui.CitySelectActivity.class,
                R.id.button_choose, "广东省", "深圳市");
        // The picked city is kept on the form as the single id 1010102, and its name is shown in
        // the field.
        assertEquals(java.util.List.of(1010102), form.cityIds);
        assertEquals("深圳市", text(R.id.dl_perfect_info_city_address));
    }

    @Test
    public void j15_pickOccupation() throws Exception {
        perfectInfo("13800000015");
        PerfectInfoFragment form = chooseGender(R.id.dl_gender_one);
        pick(R.id.dl_perfect_info_profession_select, com.milavia.coverface.main.me.ui.OccupationSelectActivity.class,
                R.id.tv_confirm, "教育", "教师");
        // Picking a category and then an occupation stores that occupation's code on the form.
        assertEquals(201, form.professionType);
        assertEquals("教师", text(R.id.dl_perfect_info_profession_select));
    }

    @Test
    public void j16_agreementOpensInWebPage() throws Exception {
        login();
        // Opens the registration form; register_hint there opens the user agreement.
        click(R.id.mobile_register_button);
        click(R.id.register_hint);
        Intent web = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(com.milavia.coverface.main.me.ui.WebActivity.class.getName(), web.getComponent().getClassName());
        activity = Robolectric.buildActivity(com.milavia.coverface.main.me.ui.WebActivity.class, web).setup().get();
        assertEquals("用户协议", text(R.id.title_text));
        // The page must load a URL ending in "/user_agreement.html".
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("/user_agreement.html"));
    }

    @Test
    public void j17_firstParkVisitAsksToAcceptRules() throws Exception {
        // This user has a complete profile, so login leads to MainActivity.
        StubBackend.registerCompleteUser("13800000017", "123456");
        login();
        click(R.id.phone_sign_in_button);
        type(R.id.phone_edit, "13800000017");
        type(R.id.password_edit, "123456");
        click(R.id.login_button);
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        // a sign-up on this device leaves the community rules to accept
        app.chat.session.AppConfig.getInstance().agreementPending = true;
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.dialog_agreement_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!rules.isShowing() && !app.chat.session.AppConfig.getInstance().agreementPending);
        // getBoolean defaults to true here, so the check passes only if false was actually stored
        // under "agreement".
        assertTrue(!activity.getSharedPreferences("sp_system", 0).getBoolean("agreement", true));
    }

    @Test
    public void j05_menuOffersPhoneLoginAndRegister() throws Exception {
        login();
        click(R.id.phone_sign_in_button);
        // The phone sign-in button shows the login form as a fragment in the same activity.
        assertTrue(shows("fragment_login"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from a form returns to the menu; the login screen stays.
        assertTrue(!shows("fragment_login") && !activity.isFinishing());
        click(R.id.mobile_register_button);
        assertTrue(shows("fragment_regist"));
    }

    @Test
    public void j07_wechatNotInstalledShowsToast() throws Exception {
        login();
        click(R.id.wechat_auth_login);
        // Robolectric has no WeChat installed, so the button only shows this toast.
        assertEquals("你没有安装微信,需要安装微信才可以操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j08_newWechatAccountBindsPhone() throws Exception {
        login();
        // The app has no WXEntryActivity: post WeChat's auth answer on the tag that activity would use.
        SendAuth.Resp resp = new SendAuth.Resp();
        // A code the server has not seen counts as a new WeChat account, which must bind a phone
        // first.
        resp.code = "wx-open-id-8";
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(WXAPIFactory.RESP_EXTRA, resp)).setup();
        await(() -> shows("fragment_bind_phone"));
        smsCode(R.id.id_phone, "13800000008", R.id.id_send_code, R.id.id_code);
        type(R.id.id_password, "123456");
        click(R.id.id_submit);
        // Binding creates an account without a profile, so the next screen is profile completion.
        assertEquals(PerfectInfoActivity.class.getName(), next());
        // The new account gets the default nickname "微信用户".
        assertEquals("微信用户", AppServices.getInstance().store.getNickName());
    }

    @Test
    public void j09_registerWithSmsCode() throws Exception {
        login();
        click(R.id.mobile_register_button);
        smsCode(R.id.phone, "13800000009", R.id.send_code2, R.id.code);
        type(R.id.password, "123456");
        click(R.id.submit);
        assertEquals(PerfectInfoActivity.class.getName(), next());
        // A successful registration stores the session token under "token" in "sp_system".
        assertNotNull(activity.getSharedPreferences("sp_system", 0).getString("token", null));
    }

    @Test
    public void j09_wrongCodeAndRegisteredPhoneAreRefused() throws Exception {
        StubBackend.register("13800000019", "123456");
        login();
        click(R.id.mobile_register_button);
        // Submitting an empty form must fail on the phone number first.
        click(R.id.submit);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        smsCode(R.id.phone, "13800000029", R.id.send_code2, R.id.code);
        // Types a code that differs from the one the server sent: "000000", or "111111" if the
        // server happened to send "000000".
        type(R.id.code, "000000".equals(server.lastSmsCode("13800000029")) ? "111111" : "000000");
        type(R.id.password, "123456");
        click(R.id.submit);
        awaitToast("验证码错误");
        // A phone that is already registered is refused with its own toast, even with a made-up
        // code.
        type(R.id.phone, "13800000019");
        type(R.id.code, "1234");
        type(R.id.password, "123456");
        click(R.id.submit);
        awaitToast("该手机号已注册");
    }

    @Test
    public void j09_passwordOver16CharsIsRefused() throws Exception {
        login();
        click(R.id.mobile_register_button);
        smsCode(R.id.phone, "13800000039", R.id.send_code2, R.id.code);
        type(R.id.password, "abit7998fbjw5994t"); // 17 characters: login would refuse it
        click(R.id.submit);
        assertEquals("密码格式错误,6-16位的数字和字母", ShadowToast.getTextOfLatestToast());
        StubBackend.register("13800000039", "123456"); // the phone is still free: nothing was registered
    }

    @Test
    public void j10_resetPasswordThenLogIn() throws Exception {
        StubBackend.register("13800000010", "123456");
        login();
        click(R.id.phone_sign_in_button);
        // register_tv on the login form opens the password reset form.
        click(R.id.register_tv);
        smsCode(R.id.phone_reset, "13800000010", R.id.send_code_reset, R.id.code_reset);
        type(R.id.password_reset, "654321");
        click(R.id.submit_reset);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog's "现在登录" button must return to the login form.
        clickInDialog("现在登录");
        assertTrue(shows("fragment_login"));
        // Signs in on the server directly with the new password, outside the UI.
        StubBackend.post("aqs/api/auth/telLogin", null, java.util.Map.of("tel", "13800000010", "password", "654321"));
    }

    @Test
    public void j06_frozenAccountShowsNotice() throws Exception {
        StubBackend.registerCompleteUser("13800000016", "123456");
        // The account exists but is frozen, so signing in must stop at a notice.
        server.setFrozen("13800000016", true);
        login();
        click(R.id.phone_sign_in_button);
        click(R.id.login_button);
        // Tapping login with both fields empty asks for the account first.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_edit, "13800000016");
        type(R.id.password_edit, "123456");
        click(R.id.login_button);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号已被冻结"));
        clickInDialog("确定");
        // Confirming the frozen notice must finish the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j06_phoneAndPasswordOpenMain() throws Exception {
        StubBackend.registerCompleteUser("13800000006", "123456");
        login();
        click(R.id.phone_sign_in_button);
        type(R.id.phone_edit, "13800000006");
        type(R.id.password_edit, "123456");
        click(R.id.login_button);
        assertEquals(MainActivity.class.getName(), next());
        // The nickname stored after sign-in comes from the server's profile.
        assertEquals("U0006", AppServices.getInstance().store.getNickName());
        // The token the app keeps in its store must be the same one saved in "sp_system".
        assertEquals(AppServices.getInstance().store.getAqsToken(),
                activity.getSharedPreferences("sp_system", 0).getString("token", null));
    }
}
