/*
 * Launches WelcomActivity through the app's launcher intent, with a new StubServer for each test,
 * and reads which activity it starts next. setUp points ApiClient at that server, storeToken puts
 * a token in the "sp_system" preferences before launch, and next() runs the main looper for up to
 * 5 s and returns the started class name or null. Other tests change what the server reports for a
 * release, stop it, pass push extras, store a pattern key or simulate a login from another client,
 * then follow the screens that result.
 */
package com.milavia.coverface.login.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.milavia.coverface.StubBackend;
import com.milavia.coverface.main.me.ui.UnlockPatternSettingActivity;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import app.chat.util.SharedPreferencesUtil;
import app.login.ui.UpgradeDialogFragment;
import app.widget.NetworkErrorView;
import com.netease.nimlib.sdk.auth.AuthService;

import common.util.ApiClient;
import stub.server.StubServer;

/** The start (J01–J04, J18): the launcher screen routes by the stored token and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubBackend.start();
    }

    /**
     * The intent comes from the package manager, so it is the one a real launcher would send;
     * setup takes the activity through create, start and resume.
     */
    private Activity launch(Intent extras) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(WelcomActivity.class, intent).setup().get();
    }

    private void storeToken(String token) {
        // commit writes synchronously, so the token is stored before the launched activity reads
        // it.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
    }

    private static String next() throws InterruptedException {
        Intent next = StubBackend.awaitNextStartedActivity(5000);
        // null means no activity was started within 5 s.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void j01_freshStartOpensLogin() throws Exception {
        launch(null);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void j01_storedTokenOpensMain() throws Exception {
        storeToken(StubBackend.registerCompleteUser("13800000001", "123456"));
        launch(null);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void j01_incompleteProfileOpensPerfectInfo() throws Exception {
        // Only registered, with the profile not yet completed, so the start goes on to profile
        // entry.
        storeToken(StubBackend.register("13800000002", "123456"));
        launch(null);
        assertEquals(PerfectInfoActivity.class.getName(), next());
    }

    @Test
    public void j01_expiredTokenOpensLogin() throws Exception {
        // A token this server never issued, so the start falls back to login.
        storeToken("no-such-token");
        launch(null);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void j01_noNetworkShowsRetryView() throws Exception {
        // Stopped before launch, so the first request fails; no screen starts and the welcome
        // screen shows a NetworkErrorView instead.
        server.stop();
        Activity welcome = launch(null);
        assertNull(next());
        assertTrue(contains(welcome.getWindow().getDecorView(), NetworkErrorView.class));
    }

    @Test
    public void j02_newReleaseShowsUpgradeDialog() throws Exception {
        // With a release set on the server, the start stops at the upgrade dialog instead of
        // routing, so next() is null.
        server.releaseVersion = "2.0";
        server.releaseChangeLog = "New look";
        FragmentActivity welcome = (FragmentActivity) launch(null);
        assertNull(next());
        // The dialog is found by its tag, and its update button starts the download.
        androidx.fragment.app.Fragment upgrade = welcome.getSupportFragmentManager().findFragmentByTag("fragment_dialog_upgrade");
        upgrade.getView().findViewById(com.milavia.coverface.R.id.btn_update).performClick();
        // the release's file is downloaded from the server's storage and handed to the installer
        assertEquals("application/vnd.android.package-archive", StubBackend.awaitNextStartedActivity(5000).getType());
    }

    @Test
    public void j02_interruptedDownloadIsReplacedByWholeRelease() throws Exception {
        server.releaseVersion = "2.0";
        server.releaseChangeLog = "New look";
        FragmentActivity welcome = (FragmentActivity) launch(null);
        assertNull(next());
        // an earlier download of this release stopped halfway; the server answers the retry with the whole file
        byte[] release = new URL(server.baseUrl() + "oss/app-2.0.apk").openStream().readAllBytes();
        File apk = new File(welcome.getExternalFilesDir(null), "2.0.apk");
        // Writes the first half of the file, for example 500 of 1000 bytes, where the dialog saves
        // this release.
        Files.write(apk.toPath(), Arrays.copyOf(release, release.length / 2));
        androidx.fragment.app.Fragment upgrade = welcome.getSupportFragmentManager().findFragmentByTag("fragment_dialog_upgrade");
        upgrade.getView().findViewById(com.milavia.coverface.R.id.btn_update).performClick();
        // waits for the download itself: FileProvider keeps its roots from the JVM's first test, so a later
        // test's install intent may not come
        ((UpgradeDialogFragment) upgrade).downloadTask.worker.join(5000);
        // The file must equal the whole release, not the half with more appended.
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void j03_pushClickOpensItsChat() throws Exception {
        storeToken(StubBackend.registerCompleteUser("13800000003", "123456"));
        HashMap<String, String> payload = new HashMap<>();
        // The push payload is a serialized map under PAYLOAD_KEY whose sessionID names the chat
        // partner.
        payload.put("sessionID", "someone");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("PAYLOAD_KEY", payload);
        launch(new Intent().putExtras(extras));
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the intent the welcome screen passed on, and it in turn opens
        // the chat.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(MessageUserActivity.class.getName(), next());
    }

    @Test
    public void j04_storedPatternAsksToUnlock() throws Exception {
        storeToken(StubBackend.registerCompleteUser("13800000004", "123456"));
        // Fetches the signed-in user's id with the stored token; the pattern value stored next is
        // that id followed by "1235".
        long id = StubBackend.post("aqs/uapi/user/check", app.getSharedPreferences("sp_system", 0).getString("token", ""),
                new HashMap<>()).get("id").getAsLong();
        SharedPreferencesUtil.putString2(app, "PATTERN_PASSWORD_KEY", id + "1235");
        launch(null);
        // Both start from the same step; Robolectric hands back the later one first.
        assertEquals(UnlockPatternSettingActivity.class.getName(), next());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void j18_signedInElsewhereReturnsToLogin() throws Exception {
        storeToken(StubBackend.registerCompleteUser("13800000018", "123456"));
        launch(null);
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Runs pending main-thread work so that MainActivity finishes starting before the kick-out
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // Simulates the IM service reporting a login from another client for the account now
        // signed in.
        AuthService.loginFromOtherClient(AuthService.account);
        Intent login = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told that this is a kick-out.
        assertTrue(login.getBooleanExtra("kick_out", false));
    }

    @Test
    public void j18_kickedOutLoginShowsNotice() {
        // Opens login directly with the kick-out flag, without going through the start.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("kick_out", true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is the most recent dialog, and it must still be showing.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A depth-first search of the view tree that returns true at the first view of the given type.
     */
    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
