/*
 * Application subclass that initialises the IM SDK in every process and, only in the main process,
 * builds the device identity and starts the other SDKs. The identity is a uid persisted in the
 * "sp_system" preferences, a hex digest of the Android id joined with that uid, and the wlan0 MAC.
 * These values are written into the shared PhoneInfo held by AppServices before buildFeature and
 * AppServices init run. After that, analytics, OAID, screen metrics, the API client, real-person
 * verification and a location observer are started. getProxy separately builds one media cache
 * proxy per application on first call and returns the stored instance afterwards.
 */
package com.milavia.coverface;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import support.base.BaseApplication;

import app.text.StringHelpers;
import app.model.PhoneInfo;
import app.chat.im.NimSessionManager;
import app.chat.options.NimSdkOptions;
import app.chat.session.AppServices;
import app.chat.im.MixPushClickHandler;
import app.chat.util.DeviceUtils;
import app.chat.util.LocationClientHolder;
import app.chat.util.LocationLiveData;
import common.util.ApiClient;
import app.ui.LocationListener;
import app.ui.OaidListener;

import display.util.ScreenInfo;

import mediacache.CacheConfig;
import mediacache.CacheProxyServer;
import mediacache.CacheStorageUtils;
import mediacache.file.CountLimitedDiskUsage;
import mediacache.file.HashFileNameGenerator;
import mediacache.file.SizeLimitedDiskUsage;
import mediacache.headers.DefaultHeaderInjector;
import mediacache.storage.SourceInfoStore;

import com.alibaba.security.biometrics.theme.ALBiometricsConfig;
import com.alibaba.security.biometrics.transition.TransitionMode;
import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

public class MainApplication  extends BaseApplication {
   public CacheProxyServer proxy = null;

    /**
     * The cast requires a context whose application is MainApplication. The proxy is created once
     * and cached in the proxy field, so later calls skip construction.
     */
    public static CacheProxyServer getProxy(Context context) {
        MainApplication application = (MainApplication) context.getApplicationContext();
        CacheProxyServer cache = application.proxy;
        if (null == cache) {
            SourceInfoStore loader = new SourceInfoStore(application);
            File file = CacheStorageUtils.getCacheDirectory(application);
            HashFileNameGenerator idGen = new HashFileNameGenerator();

            SizeLimitedDiskUsage generator = new SizeLimitedDiskUsage(512 * 1024 * 1024);
            DefaultHeaderInjector analyzer = new DefaultHeaderInjector();
            // The CacheConfig receives this count limit of 20 files as its disk-usage policy.
            CountLimitedDiskUsage g = new CountLimitedDiskUsage(20);
            CacheConfig config = new CacheConfig(file, idGen, g, loader, analyzer);
            cache = application.proxy = new CacheProxyServer(config, null);
        }
        return cache;
    }
    /**
     * Set at the start of onCreate, so it stays null for any code that reads it before the
     * application is created.
     */
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SDKOptions options = NimSdkOptions.create(this);
        // The SDK is initialised in every process; everything inside the following check runs only
        // in the main process.
        NIMClient.init(this, null, options);
        if (NIMUtil.isMainProcess(this)) {
            ActivityMgr.INST.init(this);
            //设置点击回调
            NIMPushClient.registerMixPushMessageHandler(new MixPushClickHandler());
            NimSessionManager.getInstance().init();

            Context context = getApplicationContext();
            // This PhoneInfo is the shared instance from AppServices. All its setters run before
            // buildFeature and before AppServices init further down.
            PhoneInfo phoneInfo = AppServices.getInstance().network;
            String androidId = DeviceUtils.getAndroidId(context);
            // 本地保存的 uid，没有则用去掉横线的 UUID 生成
            String uid;
            try {
                uid = context.getSharedPreferences("sp_system", 0).getString("uid", "");
                if (uid == null || uid.length() == 0) {
                    String uuid = UUID.randomUUID().toString();
                    // Canonical UUID text has dashes at indexes 8, 13, 18 and 23, and these
                    // substrings skip them. For example, 123e4567-e89b-12d3-a456-426614174000
                    // becomes the 32-character 123e4567e89b12d3a456426614174000, which is saved so
                    // later launches reuse it.
                    uid = uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23)
                            + uuid.substring(24);
                    SharedPreferences.Editor editor = context.getSharedPreferences("sp_system", 0).edit();
                    editor.putString("uid", uid);
                    editor.apply();
                }
            } catch (Throwable e) {
                // If the preferences cannot be read or written, the current time in milliseconds
                // becomes the uid. It is not saved, so it differs on each launch.
                uid = String.valueOf(new Date().getTime());
            }
            // 设备 id：androidId 与 uid 拼接后取摘要的十六进制串
            String deviceId;
            if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(uid)) {
                deviceId = String.valueOf(new Date().getTime());
            } else {
                // The digest input is the Android id followed by the uid, so the result stays
                // stable while both stay the same.
                String raw = StringHelpers.concatTwoStrings(androidId, uid);
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        byte[] digest = MessageDigest.getInstance("").digest(raw.getBytes());
                        StringBuilder builder = new StringBuilder();
                        for (byte value : digest) {
                            // Masking with 0xff turns the signed byte into 0–255, so -1 becomes
                            // "ff" rather than a negative value. A single-digit result such as "a"
                            // is padded to "0a", keeping two characters per byte.
                            String hex = Integer.toHexString(value & 0xff);
                            if (hex.length() == 1) {
                                hex = "0" + hex;
                            }
                            builder.append(hex);
                        }
                        deviceId = builder.toString();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        deviceId = "";
                    }
                } else {
                    deviceId = "";
                }
            }
            phoneInfo.setId(deviceId);
            phoneInfo.setOsVersion(Build.VERSION.RELEASE);
            phoneInfo.setType(1);
            phoneInfo.setAndroidId(DeviceUtils.getAndroidId(context));
            // wlan0 的 MAC 地址；没有硬件地址时为 null，找不到或出错时为空串
            String mac = "";
            try {
                // When getNetworkInterfaces returns null, Collections.list throws. The catch below
                // then leaves mac as the empty string.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        mac = null;
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte value : hardwareAddress) {
                        builder.append(String.format("", value));
                    }
                    // Removes the last appended character, so the text has no trailing separator
                    // after the final byte.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    mac = builder.toString();
                    break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            phoneInfo.setMac(mac);
            phoneInfo.buildFeature();

            AppServices.getInstance().init(getApplicationContext());
            UMConfigure.init(appContext,"", "tencent", UMConfigure.DEVICE_TYPE_PHONE,"");
            UMConfigure.setProcessEvent(true);//支持多进程打点
            //开启页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //OAID
            MdidSdkHelper.InitSdk(this, true,new OaidListener(this));
            // ScreenInfo keeps the application context and density in static fields that are
            // filled here at startup.
            ScreenInfo.appContext = getApplicationContext().getApplicationContext();
            ApiClient.getInstance().init();
            DisplayMetrics metrics = getApplicationContext().getApplicationContext().getResources().getDisplayMetrics();
            ScreenInfo.density = metrics.density;
            float scaledDensity = metrics.scaledDensity;
            //初始化阿里实人认证
            ALBiometricsConfig config = new ALBiometricsConfig(null, null, null, null, null, null, null, TransitionMode.BOTTOM,false);
            CloudRealIdentityTrigger.initialize(this, true, config);

            // observeForever has no lifecycle owner, so the listener stays registered until it is
            // removed, and nothing here removes it.
            LocationLiveData mLocationLiveData = new LocationLiveData(new LocationClientHolder());
            mLocationLiveData.observeForever(new LocationListener(this));
        }
    }
}
