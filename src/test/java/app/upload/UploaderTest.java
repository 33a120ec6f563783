/*
 * Runs Uploader end to end against a StubServer for a signed-in user. It writes three bytes to a
 * temp file, uploads them as a head image, waits for the callback, then downloads the returned URL
 * and compares the bytes. It then moves the lifecycle owner to DESTROYED, uploads again, and
 * expects no callback within the wait. The callback writes the final URL or the error text into a
 * one-element array, which the polling loops read.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.chat.session.AppServices;
import common.util.ApiClient;
import stub.server.StubServer;
import stub.server.TestUsers;

/** Every upload job: ask the server for an upload slot, PUT the file there with its headers, report the final URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploaderTest {

    @Test
    public void uploadsToTheSlotTheServerHandsOut() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            ApiClient.setBaseUrl(server.baseUrl());
            // The upload requests need a token; TestUsers.signedIn creates a user on this server
            // and returns its token for the shared store.
            AppServices.getInstance().store.setAqsToken(TestUsers.signedIn(server, "13900000001", "up"));
            // A minimal lifecycle owner whose state the test sets directly, unlike an activity.
            LifecycleOwner owner = new LifecycleOwner() {
                final LifecycleRegistry registry = new LifecycleRegistry(this);

                {
                    // This runs in the instance initializer after the registry field is assigned,
                    // so the owner is already RESUMED when Uploader receives it.
                    registry.setCurrentState(Lifecycle.State.RESUMED);
                }

                @Override
                public Lifecycle getLifecycle() {
                    return registry;
                }
            };
            byte[] bytes = {1, 2, 3};
            File file = File.createTempFile("head", ".jpg");
            Files.write(file.toPath(), bytes);
            Uploader uploader = new Uploader(owner);
            // UploadRequest is an inner class, so it is created through the uploader instance, and
            // setFile returns the request for chaining.
            Uploader.UploadRequest request = uploader.new UploadRequest().setFile(file.getPath());
            request.fileType = FileType.UP_LOAD_TYPE_IMG;
            request.tagType = MediaType.TYPE_HEAD;
            // The OkHttp type is fully qualified because MediaType in this package is the app's
            // tag type used just above.
            request.mediaType = okhttp3.MediaType.parse("image/jpeg");
            // The callback is anonymous, so it writes into an array slot; null means no callback
            // has come yet.
            String[] result = new String[1];
            request.callback = new UploadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String finalUrl) {
                    result[0] = finalUrl;
                }

                @Override
                public void onError(UploadError error, String msg) {
                    // An error also fills the slot, which ends the wait, and its text becomes the
                    // message of the assertion that follows.
                    result[0] = error + " " + msg;
                }
            };

            uploader.upload(request);
            // At most 500 rounds of 10 ms, about 5 s, idling the main looper so that callbacks
            // posted to it run.
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The final URL must lie under the server's "oss/" storage path.
            assertTrue(result[0], result[0].startsWith(server.baseUrl() + "oss/"));
            // Reading the URL back shows that the server stored exactly the three bytes that were
            // sent.
            try (InputStream in = new URL(result[0]).openStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }

            // Once the screen is destroyed, the same upload succeeds but its result is dropped.
            result[0] = null;
            ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
            uploader.upload(request);
            // Here no callback is expected, so the loop normally runs the full 5 s.
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(result[0]);
        } finally {
            // Stops the server even when an assertion or the upload throws.
            server.stop();
        }
    }
}
