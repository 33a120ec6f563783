/*
 * Robolectric tests cover the settings screens and account actions against a fresh StubServer for
 * each test. setUp registers a complete user, stores its token in sp_system and builds
 * WelcomActivity, so the app's own start-up check signs in and starts MainActivity, and tearDown
 * stops the server. Tests reach screens by real clicks: openSettings goes from the main screen
 * through the Me tab to settings, and open takes the next started intent, checks its class and
 * builds that activity. await polls a condition while draining the main looper so later server
 * answers reach observers, and me() reads the user record back from the server to confirm what
 * changed.
 */
package com.milavia.coverface.main.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.milavia.coverface.widget.LockView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.chat.session.AppServices;
import app.chat.util.SharedPreferencesUtil;
import stub.server.StubServer;

/** Settings and account (J101–J108): main screen → Me tab → settings, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Registered with password 123456 in setUp; tests compare the server's tel with it to prove
     * the number did not change.
     */
    private static final String PHONE = "13800000101";
    private Application app;
    private StubServer server;
    /**
     * Token of the registered user, used by me() to read that user's record.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubBackend.start();
        token = StubBackend.registerCompleteUser(PHONE, "123456");
        // the app's own auto-login: the welcome screen checks the stored token and fills the store
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        // Proves the stored token was accepted: the welcome screen's next started screen must be
        // the main screen.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent next() throws InterruptedException {
        // Takes the next started activity's intent, waiting up to 5000 ms.
        return StubBackend.awaitNextStartedActivity(5000);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so posted UI updates and observers happen
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server has answered and the screen's observer has run. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks before each sleep, so a condition that is already true costs no wait; otherwise
        // at most 100 rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("no answer shown", done.getAsBoolean());
    }

    private static String toast() {
        // String.valueOf keeps the result non-null when no toast has been shown, so equals checks
        // on it cannot throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Main screen → Me tab → settings row. */
    private SettingActivity openSettings() throws Exception {
        // A new main screen is built for each call; the Me tab fills the nickname only after the
        // server answers, hence the await.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // the Me tab shows my record, with a one-time guide to editing it, which the user closes
        TextView nickname = main.findViewById(R.id.my_profile_fragment_nickname_text);
        await(() -> "U0101".equals(nickname.getText().toString()));
        // The guide is the latest dialog, and it must be closed before the settings row is
        // clicked.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        main.findViewById(R.id.my_profile_fragment_settings_text).performClick();
        return open(SettingActivity.class);
    }

    /** Builds the screen the last click started, after checking it is the expected one. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent so the screen receives the same extras the app passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T tap(Activity screen, int row, Class<T> type) throws Exception {
        screen.findViewById(row).performClick();
        return open(type);
    }

    private JsonObject me() {
        // An empty-body user/check call; the logout test expects the post to throw
        // IllegalStateException once the token is no longer accepted.
        return StubBackend.post("aqs/uapi/user/check", token, new HashMap<>());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void j101_settingsShowPhoneAndClearCache() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"))) {
            // 40960 zero bytes in the cache make sure the size shown before clearing is not 0KB.
            out.write(new byte[40960]);
        }
        SettingActivity settings = openSettings();
        assertEquals(PHONE, settings.phoneText.getText().toString());
        assertNotEquals("0KB", settings.cacheSizeText.getText().toString());
        settings.clearCacheView.performClick();
        assertEquals("0KB", settings.cacheSizeText.getText().toString());
        assertEquals(View.GONE, settings.clearCacheView.getVisibility());
        // Clearing must delete the files themselves, not just reset the label.
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void j102_privacySwitchesReachServer() throws Exception {
        PrivacySettingActivity privacy = tap(openSettings(), R.id.privacy_setting_view, PrivacySettingActivity.class);
        // Each switch click must flip the matching flag on the local user to false, then the
        // server record is checked.
        assertFalse(privacy.showInParkSwitch.isChecked());
        privacy.showInParkSwitch.performClick();
        await(() -> !AppServices.getInstance().user.isShowInPark());
        privacy.showDistanceSwitch.performClick();
        await(() -> !AppServices.getInstance().user.isShowDistance());
        assertFalse(me().get("showInPark").getAsBoolean());
        assertFalse(me().get("showDistance").getAsBoolean());
        // showOnlineTime was never touched, so it must still be true on the server.
        assertTrue(me().get("showOnlineTime").getAsBoolean());
    }

    @Test
    public void j103_changePassword() throws Exception {
        ModifyPasswordActivity screen = tap(openSettings(), R.id.modify_password_view, ModifyPasswordActivity.class);
        type(screen, R.id.edit_old_pwd, "123456");
        type(screen, R.id.edit_new_pwd, "654321");
        screen.submitButton.performClick();
        await(screen::isFinishing);
        assertEquals(app.getString(R.string.reset_password_success), toast());
        // Logs in with the new password; a refused login surfaces as an exception from post and
        // fails the test.
        StubBackend.post("aqs/api/auth/telLogin", null, Map.of("tel", PHONE, "password", "654321"));
    }

    @Test
    public void j103_wrongOldPasswordOrShortNewOneIsRefused() throws Exception {
        ModifyPasswordActivity screen = tap(openSettings(), R.id.modify_password_view, ModifyPasswordActivity.class);
        type(screen, R.id.edit_old_pwd, "123456");
        // A three-character new password is refused on the device with a toast, with no server
        // call, so no await is used.
        type(screen, R.id.edit_new_pwd, "654");
        screen.submitButton.performClick();
        assertEquals(app.getString(R.string.tip_pwd_error), toast());
        type(screen, R.id.edit_old_pwd, "999999");
        type(screen, R.id.edit_new_pwd, "654321");
        screen.submitButton.performClick();
        // The second attempt reaches the server, which refuses the wrong old password; the screen
        // must stay open.
        await(() -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    private ModifyBindPhoneActivity openBindPhone() throws Exception {
        SettingActivity settings = openSettings();
        // Tapping the phone number first asks for confirmation; only the positive button opens the
        // rebinding screen.
        settings.phoneText.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        return open(ModifyBindPhoneActivity.class);
    }

    @Test
    public void j104_changeBoundPhone() throws Exception {
        ModifyBindPhoneActivity screen = openBindPhone();
        type(screen, R.id.edit_phone, "13800000199");
        screen.sendCodeButton.performClick();
        // smsToken is set only after the server has sent the code, and the code is then read back
        // from the server.
        await(() -> screen.smsToken != null);
        type(screen, R.id.edit_code, server.lastSmsCode("13800000199"));
        type(screen, R.id.edit_password, "123456");
        screen.submitButton.performClick();
        await(screen::isFinishing);
        assertEquals("13800000199", me().get("tel").getAsString());
        assertEquals("13800000199", AppServices.getInstance().store.getTel());
    }

    @Test
    public void j104_wrongSmsCodeIsRefused() throws Exception {
        ModifyBindPhoneActivity screen = openBindPhone();
        type(screen, R.id.edit_phone, "13800000199");
        screen.sendCodeButton.performClick();
        await(() -> screen.smsToken != null);
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.edit_code, "000000".equals(server.lastSmsCode("13800000199")) ? "111111" : "000000");
        type(screen, R.id.edit_password, "123456");
        screen.submitButton.performClick();
        await(() -> "验证码错误".equals(toast()));
        // The refused code must leave the bound number unchanged on the server.
        assertEquals(PHONE, me().get("tel").getAsString());
    }

    /** Draws the dots (0..8, row by row) on the lock view as one finger stroke. */
    private static void draw(UnlockPatternSettingActivity screen, String dots) {
        LockView lock = screen.lockView;
        // The view is split into a 3 by 3 grid of cells of a third of its shorter side; dot 4 sits
        // at column 4 % 3 = 1 and row 4 / 3 = 1, so its centre is (1.5 cell, 1.5 cell).
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '0';
            // First dot is DOWN, last is UP, the rest MOVE; a one-dot string sends only DOWN,
            // because the first test wins.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (dot % 3 + 0.5f), cell * (dot / 3 + 0.5f), 0));
        }
        // The lock view's result handling runs only once the looper is drained.
        idle();
    }

    private String storedPattern() {
        // Empty string when no pattern is stored, which the tests treat as no lock.
        return SharedPreferencesUtil.getString2(app, "PATTERN_PASSWORD_KEY", "");
    }

    private void choose(UnlockPatternSettingActivity screen, int item) {
        idle();
        // The options dialog is a tagged DialogFragment, so it is found by tag and its list
        // clicked; item 0 leads on to a new pattern and item 1 removes the lock.
        DialogFragment options = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("unlockPatternDialog");
        AlertDialog dialog = (AlertDialog) options.getDialog();
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void j105_setChangeAndRemovePatternLock() throws Exception {
        SettingActivity settings = openSettings();
        long id = AppServices.getInstance().store.getId();
        UnlockPatternSettingActivity lock = tap(settings, R.id.pattern_lock_view, UnlockPatternSettingActivity.class);
        draw(lock, "0124");
        draw(lock, "0124");
        assertTrue(lock.isFinishing());
        // The stored value is the user id followed by the dot digits: id 42 with pattern 0124
        // gives 420124.
        assertEquals(id + "0124", storedPattern());

        lock = tap(settings, R.id.pattern_lock_view, UnlockPatternSettingActivity.class);
        // Changing needs the current pattern first, then option 0, then the new pattern drawn
        // twice.
        draw(lock, "0124");
        choose(lock, 0);
        draw(lock, "4678");
        draw(lock, "4678");
        assertEquals(id + "4678", storedPattern());

        lock = tap(settings, R.id.pattern_lock_view, UnlockPatternSettingActivity.class);
        // Removing needs the current pattern, then option 1, and leaves the stored value empty.
        draw(lock, "4678");
        choose(lock, 1);
        assertTrue(lock.isFinishing());
        assertEquals("", storedPattern());
    }

    @Test
    public void j105_shortOrMismatchedDrawIsRefused() throws Exception {
        UnlockPatternSettingActivity lock = tap(openSettings(), R.id.pattern_lock_view, UnlockPatternSettingActivity.class);
        draw(lock, "01");
        // Two dots are too few; the status line asks for four and nothing is stored.
        assertEquals(app.getString(R.string.text_setting_unlock_pattern_connect_four), lock.statusText.getText().toString());
        draw(lock, "0124");
        // The second draw differs from the first, so the fail toast shows, the screen stays open
        // and nothing is saved.
        draw(lock, "0125");
        assertEquals(app.getString(R.string.text_setting_unlock_pattern_fail), toast());
        assertFalse(lock.isFinishing());
        assertEquals("", storedPattern());
    }

    @Test
    public void j105_patternSavedForAnotherUserCountsAsNone() throws Exception {
        long id = AppServices.getInstance().store.getId();
        // A leading 7 breaks the id-then-pattern form for this user: with id 42 the value is
        // 7420124, not 42 followed by digits, so it must count as no lock.
        SharedPreferencesUtil.putString2(app, "PATTERN_PASSWORD_KEY", "7" + id + "0124");
        Robolectric.buildActivity(WelcomActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity()); // no unlock screen on start
        UnlockPatternSettingActivity lock = tap(openSettings(), R.id.pattern_lock_view, UnlockPatternSettingActivity.class);
        draw(lock, "0124");
        // With no lock counted, the screen asks for a new pattern twice and replaces the foreign
        // value.
        draw(lock, "0124");
        assertTrue(lock.isFinishing());
        assertEquals(id + "0124", storedPattern());
    }

    @Test
    public void j106_logout() throws Exception {
        SettingActivity settings = openSettings();
        // The messaging client must be logged in before logout and logged out after it.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        settings.logoutView.performClick();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both flags are masked together, so the check passes only when the login screen clears
        // the old task and starts a new one.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, login.getFlags() & clearTask);
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals("", app.getSharedPreferences("sp_system", 0).getString("token", null));
        assertTrue(settings.isFinishing());
        try {
            me();
            throw new AssertionError("token still valid");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void j106_logoutWithServerDownStillSignsOut() throws Exception {
        SettingActivity settings = openSettings();
        // The server is stopped first, so the logout call cannot succeed; the app must still clear
        // the token and show login.
        server.stop();
        settings.logoutView.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("sp_system", 0).getString("token", null));
    }

    @Test
    public void j107_rulesAgreementAndPrivacyPages() throws Exception {
        SettingActivity settings = openSettings();
        int[] rows = {R.id.standard_view, R.id.user_agreement_view, R.id.privacy_policy_view};
        String[] pages = {"standard.html", "user_agreement.html", "privacy.html"};
        // rows[i] and pages[i] pair each settings row with the page file its web view must load.
        for (int i = 0; i < rows.length; i++) {
            WebActivity web = tap(settings, rows[i], WebActivity.class);
            assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/" + pages[i]));
        }
    }

    private void cancelAccount(SettingActivity settings, String password) {
        settings.authCancelView.performClick();
        // Idling lets the dialog fragment be added before it is looked up by tag.
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("authCancelDialog")).getDialog();
        // The password field is found as the first EditText in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void j108_deleteAccount() throws Exception {
        SettingActivity settings = openSettings();
        cancelAccount(settings, "123456");
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(app.getString(R.string.exit_success_tips), toast());
        assertEquals("", app.getSharedPreferences("sp_system", 0).getString("token", null));
        try {
            // A login with the old password must now be refused, which post reports as an
            // IllegalStateException.
            StubBackend.post("aqs/api/auth/telLogin", null, Map.of("tel", PHONE, "password", "123456"));
            throw new AssertionError("account still there");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void j108_wrongPasswordKeepsAccount() throws Exception {
        SettingActivity settings = openSettings();
        cancelAccount(settings, "999999");
        // The server's refusal shows as a toast; the screen stays and the account keeps its
        // number.
        await(() -> "密码错误".equals(toast()));
        assertFalse(settings.isFinishing());
        assertEquals(PHONE, me().get("tel").getAsString());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in pre-order: the view itself is tested before its children, the
        // first match wins, and null means none was found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
