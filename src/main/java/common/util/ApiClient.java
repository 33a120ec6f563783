/*
 * Static helpers used across the app. They provide a lazily built, shared Retrofit client from
 * which the account calls and other services are created. They also cover resource lookups through
 * the app context, Gson parsing, asset reading, permission checks, routing back presses to
 * fragments, the media picker, IM message helpers, and file-size and cache utilities. The Retrofit
 * instance and baseUrl are the mutable shared state. getClient builds the client on first use
 * under the class lock, and setBaseUrl drops it so the next call rebuilds it against the new
 * address.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.serializer.SerializeConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import app.chat.core.GlideImageEngine;
import app.login.api.AuthApi;
import app.login.model.RegistReq;
import app.login.model.SmsRequest;
import app.login.model.SmsVerifyRsp;
import app.model.LogBean;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.net.adapter.LiveDataCallAdapterFactory;
import app.net.converter.json.JsonConverterFactory;
import app.session.BackPressListener;
import display.util.ScreenInfo;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's shared helper: the Retrofit client, resources, JSON, the media picker, permissions,
 * token storage and a few account calls.
 */
public final class ApiClient {
    /** The server; a run or test may change it before the first call (or call setBaseUrl). */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");

    /**
     * A singleton for callers that use the instance methods. Those methods only hand off to the
     * static client.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    private static final Gson GSON = new Gson();
    /**
     * Built lazily by getClient and cleared by setBaseUrl. Both are synchronized on the class, so
     * a reset and a build cannot interleave.
     */
    private static Retrofit retrofit;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the client now instead of at the first request.
     */
    public void init() {
        getClient();
    }

    public <T> T create(Class<T> service) {
        return getClient().create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Services created before this keep the old address; only services created afterwards use
        // the new one.
        retrofit = null;
    }

    /** Interfaces built from it may return LiveData<ApiResponse<T>> or Call<T>. */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Each build gets its own OkHttpClient. The JSON converter is given fastjson's global
            // serialize config, and the LiveData call adapter allows the LiveData return types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addConverterFactory(new JsonConverterFactory(SerializeConfig.getGlobalInstance()))
                    .build();
        }
        return retrofit;
    }

    public static LiveData<ApiResponse<SmsVerifyRsp>> sendSmsCode(String tel, int type) {
        SmsRequest request = new SmsRequest();
        request.setTel(tel);
        request.setType(type);
        // A new AuthApi proxy is created from the shared client on each call.
        return getClient().create(AuthApi.class).sendSms(request);
    }

    public static LiveData<ApiResponse<User>> register(String tel, String code, String smsToken,
            String password, String registerToken) {
        RegistReq request = new RegistReq();
        request.setTel(tel);
        request.setCode(code);
        request.setSmsToken(smsToken);
        request.setPassword(password);
        request.setRegisterToken(registerToken);
        return getClient().create(AuthApi.class).register1(request);
    }

    public static LiveData<ApiResponse<User>> bindPhone(String tel, String code, String smsToken,
            String password, String registerToken) {
        // Sends the same request to the same endpoint as register.
        return register(tel, code, smsToken, password, registerToken);
    }

    public static LiveData<ApiResponse<Void>> reportLog(LogBean log) {
        return getClient().create(AuthApi.class).reportLog(log);
    }

    /** Stores the login token in sp_system/token; an empty or null token signs out. */
    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background. A read right after it sees the new value in
        // memory, even if the disk write has not finished.
        context.getSharedPreferences("sp_system", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }

    private static Context context() {
        // Every resource helper below needs ScreenInfo.appContext to be set before it is used.
        return ScreenInfo.appContext;
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** Null when the attachment is missing or doesn't parse. */
    public static <T> T parseAttachment(String json, Class<T> type) {
        try {
            // Gson throws a RuntimeException subtype on malformed text, and returns null for null
            // or empty input.
            return fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        // TypeToken builds List<type> at runtime, so elements come back as that type instead of as
        // generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static String readAsset(String name) {
        try (InputStream in = context().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a missing asset, yields null instead of an exception.
            return null;
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        if (!hasPermission(activity, permission)) {
            // Request code 0 is what the activity's onRequestPermissionsResult receives. Nothing
            // is asked for if the permission is already granted.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
    }

    /** Gives the back press to the visible child fragments, the one on top (the last added) first. */
    public static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // The first listener that returns true consumes the press. A result of false tells the
        // caller to handle the press itself.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible() && fragment instanceof BackPressListener
                    && ((BackPressListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /** The Me page has a dark header: light status-bar icons while it shows. */
    public static void setPageVisible(Activity activity, boolean visible) {
        if (visible) {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    /**
     * Opens the gallery; the picked media come back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST. withVideo adds videos to images, crop crops a square.
     */
    public static void openPicker(Object host, boolean withVideo, boolean crop, int maxCount) {
        // host must be a Fragment or an Activity; anything else fails the cast.
        PictureSelector selector = host instanceof Fragment
                ? PictureSelector.create((Fragment) host) : PictureSelector.create((Activity) host);
        selector.openGallery(withVideo ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(maxCount)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isEnableCrop(crop)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static boolean isVideo(LocalMedia media) {
        return media.getMimeType() != null && media.getMimeType().startsWith("video");
    }

    /**
     * A media item with no MIME type counts as an image and never as a video.
     */
    public static boolean isImage(LocalMedia media) {
        return media.getMimeType() == null || media.getMimeType().startsWith("image");
    }

    /** Bit 1 of a recent contact's tag marks it as pinned. */
    public static boolean isPinned(RecentContact contact) {
        // Only the lowest bit is tested, e.g. tag 3 is pinned and tag 2 is not.
        return (contact.getTag() & 1L) == 1L;
    }

    /** The text of the tip that replaces a revoked message. */
    public static String buildTipContent(IMMessage message, String account) {
        // The message direction alone picks the wording: first person for outgoing messages, the
        // other party for incoming ones.
        return message.getDirect() == MsgDirectionEnum.Out ? "你撤回了一条消息" : "对方撤回了一条消息";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy, so changing it changes the
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is held to at least 1 px;
        // e.g. a ColorDrawable renders into a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Counts file lengths and adds up folders recursively. listFiles gives null for an
        // unreadable folder, which then adds nothing.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        if (size < 1024 * 1024) {
            // Below 1 MiB the size is shown in whole kilobytes, rounded down; e.g. 1500 bytes
            // shows as 1KB and anything under 1024 bytes as 0KB.
            return size / 1024 + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            // E.g. 5242880 bytes gives 5.00MB. Formatting uses the default locale, so the decimal
            // separator can be a comma.
            return String.format("%.2fMB", size / 1048576d);
        }
        return String.format("%.2fGB", size / 1073741824d);
    }

    public static void clearCache(File dir) {
        // Deletes everything inside dir but keeps dir itself. Each child is emptied before it is
        // deleted, so a folder is already empty when its own delete runs.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clearCache(child);
                child.delete();
            }
        }
    }
}
