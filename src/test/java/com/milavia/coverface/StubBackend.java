package com.milavia.coverface;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.chat.util.RegionTable;
import common.util.ApiClient;
import stub.server.StubServer;

/**
 * Test support: starts the stub server on a free port with the app's base-URL setting pointed at
 * it, makes the few backend calls a test makes as "another user", and follows started screens.
 */
public final class StubBackend {
    private static StubServer server;

    public static StubServer start() {
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ApiClient.setBaseUrl(server.baseUrl());
        return server;
    }

    public static StubServer server() {
        return server;
    }

    /** POSTs a JSON body to the stub server and returns the answer's data object. */
    public static JsonObject post(String path, String token, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("aqsToken", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user (status 10, profile not completed) and returns its token. */
    public static String register(String phone, String password) {
        String smsToken = post("aqs/api/sys/sms", null, Map.of("tel", phone, "type", 1)).get("smsToken").getAsString();
        return post("aqs/api/auth/register1", null, Map.of("tel", phone, "password", password,
                "code", server.lastSmsCode(phone), "smsToken", smsToken)).get("aqsToken").getAsString();
    }

    /** Registers a user with a completed profile (status 30) and returns its token. */
    public static String registerCompleteUser(String phone, String password) {
        return registerCompleteUser(phone, password, 2);
    }

    /** Same, with the given gender (1 man, 2 woman). */
    public static String registerCompleteUser(String phone, String password, int gender) {
        String token = register(phone, password);
        // as PerfectInfoFragment sends them: the birthday as the picker writes it, the cities' RegionTable codes
        post("aqs/uapi/auth/register3", token, Map.of("gender", gender, "nickName", "U" + phone.substring(7),
                "birthday", "1995-01-01 00:00:00", "height", 165, "weight", 50,
                "cityIds", List.of(RegionTable.provinces.valueAt(0).cities.valueAt(1).code)));
        return token;
    }

    /** Runs the main looper until an activity is started or the time is up; returns its intent. */
    public static Intent awaitNextStartedActivity(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
