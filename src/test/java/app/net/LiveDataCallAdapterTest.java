/*
 * Checks that a call made through ApiClient yields a LiveData that later carries a parsed
 * ApiResponse, against a StubServer started on a free port. One test reads a real answer. The
 * other points the base URL at a server that has just been stopped, so the call fails while
 * connecting. Each test keeps its server in the shared field so that tearDown can stop it even
 * after a failed assertion.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.login.model.SmsVerifyRsp;
import app.net.adapter.ApiResponse;
import common.util.ApiClient;
import display.util.ScreenInfo;
import stub.server.StubServer;

/** The LiveData call adapter: a server answer arrives parsed, an IO failure as code -1 with the app's "no network" text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDataCallAdapterTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The failure test has already stopped its own server and cleared the field, so stop is
        // not called a second time.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void serverAnswerIsParsed() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl reports the port it chose.
        server = StubServer.start(0);
        ApiClient.setBaseUrl(server.baseUrl());
        ApiResponse<SmsVerifyRsp> response = await(ApiClient.sendSmsCode("13800000001", 1));
        assertEquals(200, response.code);
        assertNotNull(response.data.smsToken);
        // The stub server keeps the code it issued for this number, which shows that the request
        // reached it.
        assertNotNull(server.lastSmsCode("13800000001"));
    }

    @Test
    public void ioFailureIsNoNetwork() throws Exception {
        server = StubServer.start(0);
        // The URL is read before stopping, so it names a port where nothing listens any more.
        String url = server.baseUrl();
        server.stop();
        server = null;
        ApiClient.setBaseUrl(url);
        ScreenInfo.appContext = RuntimeEnvironment.getApplication();
        ApiResponse<SmsVerifyRsp> response = await(ApiClient.sendSmsCode("13800000001", 1));
        assertEquals(-1, response.code);
        assertEquals("网络错误，请重试", response.message);
    }

    /**
     * Observes forever and polls at most 500 times with 10 ms sleeps, about 5 s in all. Each round
     * idles the main looper so that values posted to it are delivered. A null value counts as no
     * answer, and the observer is never removed.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", value.get());
        return value.get();
    }
}
