/*
 * Checks background behaviour: the open_app report the start screen sends to the stub server, an
 * incoming chat message reaching NimMessageService, and the cache provider's update and delete
 * selections. Each test stands alone, and only the first starts the stub server.
 */
package com.milavia.coverface.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.milavia.coverface.StubBackend;
import com.milavia.coverface.db.DataBaseContent;
import com.milavia.coverface.login.ui.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.chat.session.AppConfig;
import stub.server.StubServer;

/** J109, J111: background parts of the app. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    @Test
    public void j111_startReportsOpenAppAndDevice() throws Exception {
        StubServer server = StubBackend.start();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        // The report arrives asynchronously, so this polls up to five seconds; if none comes,
        // get(0) fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (server.reportedLogs().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        Map<String, Object> log = server.reportedLogs().get(0);
        assertEquals("open_app", log.get("title"));
        assertEquals("1", log.get("p1"));
        // The device info must hold the OS release Robolectric reports through Build.
        assertEquals(Build.VERSION.RELEASE, AppConfig.getInstance().phoneInfo.getOsVersion());
    }

    @Test
    public void j109_receivedMessageGoesToMessageService() {
        IMMessage message = MessageBuilder.createTextMessage("me", SessionTypeEnum.P2P, "hello");
        message.setRemoteExtension(Collections.singletonMap("NIM_EXTENSION_KEY", "{\"subtype\":8}"));
        MsgService.receive("someone", message);
        // Runs the receiving code queued on the main looper so that it starts its service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do { // the AMap location service may have started too
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Each pass takes the next started service; running out fails on assertNotNull instead
            // of looping forever.
            assertNotNull(started);
        } while (!NimMessageService.class.getName().equals(started.getComponent().getClassName()));
        // assertSame requires the very message object to be carried in the extra.
        assertSame(message, started.getSerializableExtra("EXTRA_ROOM_MESSAGE"));
    }

    @Test
    public void j109_cacheProviderChangesTheRowsItsSelectionPicks() {
        ContentProvider cache = Robolectric.setupContentProvider(DataBaseContent.class, "content.milavia.coverface.content");
        Uri table = Uri.parse("content://content.milavia.coverface.content/chat_user");
        for (String netid : new String[]{"a", "b"}) {
            ContentValues row = new ContentValues();
            row.put("netid", netid);
            cache.insert(table, row);
        }
        ContentValues read = new ContentValues();
        read.put("readStatus", 1);
        // Marks only row a as read; the delete by readStatus 1 then removes just that row, so b
        // must be the single row left.
        assertEquals(1, cache.update(table, read, "netid=?", new String[]{"a"}));
        assertEquals(1, cache.delete(table, "readStatus=?", new String[]{"1"}));
        try (Cursor left = cache.query(table, new String[]{"netid"}, null, null, null)) {
            assertTrue(left.moveToFirst());
            assertEquals("b", left.getString(0));
            assertEquals(1, left.getCount());
        }
    }
}
