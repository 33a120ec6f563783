package com.milavia.coverface;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the stub server, then the app the way Android would — the
 * application from the manifest, then its launcher activity — lets the main looper run and prints
 * each screen reached with its visible texts. With -Dstart.phone=... it first registers that user on
 * the stub server and stores its token, so the start goes on to the main screen.
 * Run: mvn -B test -Dtest=AppStart [-Dstart.phone=13800000000]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Before
    public void startServer() {
        StubBackend.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            String token = StubBackend.registerCompleteUser(phone, "123456");
            app.getSharedPreferences("sp_system", 0).edit().putString("token", token).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = StubBackend.awaitNextStartedActivity(5000);
            System.out.println("SCREEN " + activity.getClass().getName() + " " + visibleTexts(activity.getWindow().getDecorView()));
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
