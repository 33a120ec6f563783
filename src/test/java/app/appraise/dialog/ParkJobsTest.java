package app.appraise.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.ui.listener.MessageTabFragment;

/** The main screen and the Park lists (J19–J24) through the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ParkJobsTest {
    private Application app;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubBackend.start();
    }

    /** Signs in through the app's start and returns the main screen. */
    private MainActivity signIn(String phone, int gender) throws Exception {
        token = StubBackend.registerCompleteUser(phone, "123456", gender);
        app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        Intent main = StubBackend.awaitNextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String screen(MainActivity a) {
        return String.join("|", texts(a.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void j19_tabsAndUnreadBadge() throws Exception {
        String other = StubBackend.registerCompleteUser("13800001902", "123456", 1);
        MainActivity main = signIn("13800001901", 2);
        long me = StubBackend.post("aqs/uapi/user/check", token, Map.of()).get("id").getAsLong();
        StubBackend.post("aqs/uapi/user/favorite", other, Map.of("otherUserId", me, "favorite", true));
        for (int i = 3; i >= 0; i--) {
            main.tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue(main.tabs[i].isSelected());
        }
        main.tabs[2].performClick();
        waitFor(() -> main.msgHintView.isShown());
        assertEquals("1", main.msgHintView.getText().toString());
    }

    @Test
    public void j20_browseUsers() throws Exception {
        StubBackend.registerCompleteUser("13800002002", "123456", 2);
        MainActivity main = signIn("13800002001", 1);
        waitFor(() -> screen(main).contains("U2002"));
    }
}
