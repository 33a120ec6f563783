package app.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.session.AppServices;

import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.main.ui.MainActivity;

import stub.server.StubServer;

/** J06: from the sign-in menu, log in with phone and password; the user is stored and main opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJ06Test {
    private final StubServer server = StubBackend.start();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j06_phoneAndPasswordOpenMain() throws Exception {
        StubBackend.registerCompleteUser("13800000006", "123456");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.phone_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13800000006");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("123456");
        // the login button drops a tap that comes within half a second of the previous one
        Thread.sleep(600);
        activity.findViewById(R.id.login_button).performClick();

        Intent next = StubBackend.awaitNextStartedActivity(5000);
        assertNotNull("no screen opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U0006", AppServices.getInstance().store.getNickName());
        String token = activity.getSharedPreferences("sp_system", 0).getString("token", null);
        assertNotNull(token);
        assertEquals(AppServices.getInstance().store.getAqsToken(), token);
    }
}
