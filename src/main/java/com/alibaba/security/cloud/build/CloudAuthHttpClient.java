/*
 * Builds signed requests to a verification gateway and sends them through one shared OkHttp
 * client. buildRequest gathers headers (defaults, a GMT Date, a random nonce) and joins them with
 * the sorted resource path into a newline-separated string to sign. It passes that string to the
 * Security Guard signature component and puts the app key and the Base64 signature into the
 * Authorization header. makeSortedResource is called twice per request: unencoded for the string
 * to sign, URL-encoded for the request URL. executeCall chains buildRequest and getHttpClient, and
 * returns null when signing or I/O fails.
 */
package com.alibaba.security.cloud.build;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.security.realidentity.ALRealIdentityEnv;
import com.alibaba.security.realidentity.RealIdentityTrigger;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TreeMap;
import java.util.UUID;

public class CloudAuthHttpClient {
    /**
     * When true, buildRequest adds "/mock/cloudauth" to the base URL and rewrites the path through
     * pathMapping; the signature is still computed over the path as passed in, not the rewritten
     * one.
     */
    public static boolean useMock = false;
    public static OkHttpClient httpClient = null;
    /** The verification gateway; this machine unless a run or test points it elsewhere. */
    public static String gatewayUrl = "http://127.0.0.1";
    /**
     * Maps the short wireless paths to gateway paths; buildRequest reads it only when useMock is
     * set, and paths without an entry are left unchanged.
     */
    public static final Map<String, String> pathMapping = new HashMap();
    /**
     * Copied into every request's header map; the Accept and the three x-acs-* values are also
     * read into the string to sign, so changing one changes every signature.
     */
    public static final Map<String, String> defaultHeaders = new HashMap();

    /**
     * toString returns the name, and that text is both the HTTP method sent and the first line of
     * the string to sign.
     */
    public enum HttpMethod {
        GET("GET", 1),
        POST("POST", 2),
        PUT("PUT", 3),
        DELETE("DELETE", 4),
        PATCH("PATCH", 5);
        
        public int index = 0;
        public String name = "";

        private HttpMethod(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public String toString() {
            return this.name;
        }
    }

    static {
        pathMapping.put("/cloud/auth/wireless/start", "/openapi/Cloudauth/2019-05-06/StartVerify");
        pathMapping.put("/cloud/auth/wireless/upload", "/openapi/Cloudauth/2019-05-06/Upload");
        pathMapping.put("/cloud/auth/wireless/verify", "/openapi/Cloudauth/2019-05-06/Verify");
        pathMapping.put("/cloud/auth/wireless/event", "/openapi/Cloudauth/2019-05-06/ReportEvent");
        pathMapping.put("/cloud/auth/wireless/risk", "/openapi/Cloudauth/2019-05-06/ReportRisk");
        RequestBody.create(MediaType.parse("application/json"), "{}");
        defaultHeaders.put("x-acs-version", "");
        defaultHeaders.put("Accept", "application/json");
        defaultHeaders.put("x-acs-signature-version", "1.0");
        defaultHeaders.put("x-acs-signature-method", "HMAC-SHA1");
    }

    /**
     * buildRequest uses this to choose between the caller x-acs-* headers (DAILY or PRE) and a
     * fixed Host header (any other environment).
     */
    public static boolean isTestEnv() {
        return RealIdentityTrigger.curEnv == ALRealIdentityEnv.DAILY || RealIdentityTrigger.curEnv == ALRealIdentityEnv.PRE;
    }

    /**
     * Always sends POST; returns null both when buildRequest gives null (signing failed) and on
     * IOException, so callers cannot tell these cases apart from the result, and they own the
     * returned Response.
     */
    public static Response executeCall(Context context, String path, Map<String, String> queryParams, String body) {
        try {
            Request request = buildRequest(context, path, HttpMethod.POST, queryParams, body);
            if (request == null) {
                return null;
            }
            return getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("[executeCall]");
            sb.append(e.getMessage());
            Log.e("RPSDK.SyncOkHttpManager", sb.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Header order matters: every value in headers must be final before the string to sign is
     * built, because that string reads them back from the map. Date and nonce are generated per
     * call, so two calls with the same arguments carry different signatures.
     */
    public static Request buildRequest(Context context, String path, HttpMethod httpMethod, Map<String, String> queryParams, String body) {
        String signature;
        String appKey;
        String contentMd5;
        String requestPath = path;
        HashMap headers = new HashMap();
        Request.Builder builder = new Request.Builder();
        // These headers go straight onto the builder, not into headers, so they never enter the
        // string to sign.
        if (isTestEnv()) {
            builder.header("x-acs-parent-id", "");
            builder.header("x-acs-caller-type", "sub");
            builder.header("x-acs-caller-uid", "");
        } else {
            builder.header("Host", "green.cn-hangzhou.aliyuncs.com");
        }
        // Defaults fill only keys not yet present, so a value placed in headers earlier would win
        // over the default.
        for (Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!headers.containsKey(key)) {
                headers.put(key, value);
            }
        }
        // Content-Type is set only for a non-null, non-empty body; otherwise its line in the
        // string to sign stays empty.
        if (!headers.containsKey("Content-Type") && body != null && body.length() != 0) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }
        if (!headers.containsKey("Content-Type") && body != null && body.length() != 0) {
            byte[] bytes = body.getBytes();
            try {
                MessageDigest instance = MessageDigest.getInstance("");
                instance.update(bytes);
                contentMd5 = Base64.encodeToString(instance.digest(), 2);
            } catch (Exception e) {
                StringBuilder message = new StringBuilder();
                message.append("Failed to generate MD5 : ");
                message.append(e.getMessage());
                throw new Error(message.toString());
            }
            headers.put("Content-MD5", contentMd5);
        }
        // Locale.UK and a zero-offset GMT zone keep weekday and month names in English and the
        // time in GMT, whatever the device settings are.
        if (!headers.containsKey("Date")) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.UK);
            simpleDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
            headers.put("Date", simpleDateFormat.format(date));
        }
        // A fresh random UUID per request makes every signed string unique, even for identical
        // bodies sent in the same second.
        if (!headers.containsKey("x-acs-signature-nonce")) {
            headers.put("x-acs-signature-nonce", UUID.randomUUID().toString());
        }
        // Every collected header, including Date and the nonce, is sent exactly as it was signed.
        for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
            String key = (String) header.getKey();
            String value = (String) header.getValue();
            builder.header(key, value);
        }
        // Layout is method, Accept, Content-MD5 or empty, Content-Type or empty, and Date, each
        // ending in a newline; then the four x-acs-* lines in fixed alphabetical order, then the
        // resource. The server must rebuild the same bytes, so neither order nor separators can
        // change.
        StringBuilder stringToSign = new StringBuilder();
        stringToSign.append(httpMethod.toString());
        stringToSign.append("\n");
        stringToSign.append((String) headers.get("Accept"));
        stringToSign.append("\n");
        if (headers.containsKey("Content-MD5")) {
            stringToSign.append((String) headers.get("Content-MD5"));
        }
        stringToSign.append("\n");
        if (headers.containsKey("Content-Type")) {
            stringToSign.append((String) headers.get("Content-Type"));
        }
        StringBuilder dateLine = new StringBuilder();
        dateLine.append("\n");
        dateLine.append((String) headers.get("Date"));
        dateLine.append("\n");
        stringToSign.append(dateLine.toString());
        StringBuilder methodLine = new StringBuilder();
        methodLine.append("x-acs-signature-method:");
        methodLine.append((String) headers.get("x-acs-signature-method"));
        methodLine.append("\n");
        stringToSign.append(methodLine.toString());
        StringBuilder nonceLine = new StringBuilder();
        nonceLine.append("x-acs-signature-nonce:");
        nonceLine.append((String) headers.get("x-acs-signature-nonce"));
        nonceLine.append("\n");
        stringToSign.append(nonceLine.toString());
        StringBuilder signatureVersionLine = new StringBuilder();
        signatureVersionLine.append("x-acs-signature-version:");
        signatureVersionLine.append((String) headers.get("x-acs-signature-version"));
        signatureVersionLine.append("\n");
        stringToSign.append(signatureVersionLine.toString());
        StringBuilder versionLine = new StringBuilder();
        versionLine.append("x-acs-version:");
        versionLine.append((String) headers.get("x-acs-version"));
        versionLine.append("\n");
        stringToSign.append(versionLine.toString());
        // Signed unencoded and with the original path, while the URL below uses the encoded,
        // possibly mock-mapped form.
        stringToSign.append(makeSortedResource(path, queryParams, false));
        // Sign the canonical request string through the Security Guard components
        int i = 0;
        // i records which step failed: 7003 when there is no static data store component, 7004
        // when there is no signature component, 7002 for any Throwable; 0 means appKey and
        // signature were both set.
        try {
            SecurityGuardManager manager = SecurityGuardProvider.getManager(context);
            IStaticDataStoreComponent staticDataStoreComp = manager.getStaticDataStoreComp();
            if (staticDataStoreComp == null) {
                i = 7003;
                signature = null;
                appKey = null;
            } else {
                ISecureSignatureComponent secureSignatureComp = manager.getSecureSignatureComp();
                if (secureSignatureComp == null) {
                    i = 7004;
                    signature = null;
                    appKey = null;
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("INPUT", stringToSign.toString());
                    SecurityGuardParamContext securityGuardParamContext = new SecurityGuardParamContext();
                    // The app key is read by index with the same string later given to
                    // signRequest, and it is also written into the Authorization header.
                    appKey = staticDataStoreComp.getAppKeyByIndex(1, "0670");
                    securityGuardParamContext.appKey = appKey;
                    securityGuardParamContext.paramMap = params;
                    securityGuardParamContext.requestType = 3;
                    signature = secureSignatureComp.signRequest(securityGuardParamContext, "0670");
                }
            }
        } catch (Throwable th) {
            // Catching Throwable turns any failure inside Security Guard, including from
            // getManager, into error code 7002 and a null return instead of an exception.
            th.printStackTrace();
            Log.e("",
                    "\u770b\u5230\u8be5\u65e5\u5fd7\uff0c\u8bf4\u660e\u63a5\u5165\u7684\u56fe\u7247yw_1222_0670\u5b58\u5728\u95ee\u9898\uff0c\u8bf7\u68c0\u67e5\u8fd0\u884c\u65f6apk\u7684\u5305\u540d\u6216\u7b7e\u540d\u4e0e\u7533\u8bf7SDK\u65f6\u7684apk\u5305\u540d\u4e0e\u7b7e\u540d\u662f\u5426\u4e00\u81f4\uff0c\u53ef\u5c1d\u8bd5\u91cd\u65b0\u751f\u6210SDK\u540e\u66ff\u6362yw_1222_0670\u56fe\u7247");
            Log.e("",
                    "\u770b\u5230\u8be5\u65e5\u5fd7\uff0c\u8bf4\u660e\u63a5\u5165\u7684\u56fe\u7247yw_1222_0670\u5b58\u5728\u95ee\u9898\uff0c\u8bf7\u68c0\u67e5\u8fd0\u884c\u65f6apk\u7684\u5305\u540d\u6216\u7b7e\u540d\u4e0e\u7533\u8bf7SDK\u65f6\u7684apk\u5305\u540d\u4e0e\u7b7e\u540d\u662f\u5426\u4e00\u81f4\uff0c\u53ef\u5c1d\u8bd5\u91cd\u65b0\u751f\u6210SDK\u540e\u66ff\u6362yw_1222_0670\u56fe\u7247");
            Log.e("",
                    "\u770b\u5230\u8be5\u65e5\u5fd7\uff0c\u8bf4\u660e\u63a5\u5165\u7684\u56fe\u7247yw_1222_0670\u5b58\u5728\u95ee\u9898\uff0c\u8bf7\u68c0\u67e5\u8fd0\u884c\u65f6apk\u7684\u5305\u540d\u6216\u7b7e\u540d\u4e0e\u7533\u8bf7SDK\u65f6\u7684apk\u5305\u540d\u4e0e\u7b7e\u540d\u662f\u5426\u4e00\u81f4\uff0c\u53ef\u5c1d\u8bd5\u91cd\u65b0\u751f\u6210SDK\u540e\u66ff\u6362yw_1222_0670\u56fe\u7247");
            Log.e("RPSDK.SyncOkHttpManager", "getAuthHeader secException : " + th.getMessage());
            i = 7002;
            signature = null;
            appKey = null;
        }
        // Any nonzero code stops the build before a URL or body is attached, and the caller
        // receives null.
        if (i != 0) {
            Log.e("RPSDK.SyncOkHttpManager", "buildRequest getAuthHeader error : " + i);
            return null;
        }
        StringBuilder authorization = new StringBuilder();
        authorization.append("");
        authorization.append(appKey);
        authorization.append("");
        // Base64 flag 2 is NO_WRAP, so the encoded signature has no trailing newline that would
        // break the header value.
        authorization.append(Base64.encodeToString(ByteConverter.toBytes(signature), 2));
        String authorizationValue = authorization.toString();
        builder.header("Authorization", authorizationValue);
        // The URL is gatewayUrl followed by the encoded sorted resource; for example, with useMock
        // set, "/cloud/auth/wireless/start" becomes gatewayUrl + "/mock/cloudauth" + its
        // pathMapping value.
        String baseUrl = gatewayUrl;
        if (useMock) {
            baseUrl = gatewayUrl + "/mock/cloudauth";
            if (pathMapping.containsKey(requestPath)) {
                requestPath = (String) pathMapping.get(requestPath);
            }
        }
        StringBuilder url = new StringBuilder();
        url.append(baseUrl);
        url.append(makeSortedResource(requestPath, queryParams, true));
        baseUrl = url.toString();
        builder.url(baseUrl);
        // The body is always wrapped as application/json, whatever httpMethod is.
        builder.method(httpMethod.toString(), RequestBody.create(MediaType.parse("application/json"), body));
        return builder.build();
    }

    /**
     * Lazily creates one client with BASIC logging, using double-checked locking on
     * OkHttpClient.class; because httpClient is public, assigning it first replaces the client
     * used by every request.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (OkHttpClient.class) {
                if (httpClient == null) {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.addInterceptor(interceptor);
                    httpClient = clientBuilder.build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Keys are visited in TreeMap order, so the query is sorted lexically whatever map is passed
     * in. Example: path "/p" with {b="2", a=" "} gives "/p?a&b=2", because "a" is whitespace-only
     * and is written without "=". A null or empty map returns the path unchanged.
     */
    public static String makeSortedResource(String path, Map<String, String> queryParams, boolean encode) {
        StringBuilder builder = new StringBuilder(path);
        if (queryParams != null && !queryParams.isEmpty()) {
            builder.append('?');
            for (Map.Entry<String, String> entry : new TreeMap<>(queryParams).entrySet()) {
                // '&' is added only when the last character is not '?', so the first pair follows
                // '?' directly.
                if (builder.charAt(builder.length() - 1) != '?') {
                    builder.append('&');
                }
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    if (value instanceof String) {
                        String text = (String) value;
                        int length = text.length();
                        boolean blank = true;
                        if (length != 0) {
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                } else if (!Character.isWhitespace(text.charAt(i))) {
                                    blank = false;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        // Empty or whitespace-only strings write the bare key with no "=", the
                        // same as null values below.
                        if (blank) {
                            builder.append(key);
                            continue;
                        }
                    }
                    try {
                        // For a List value only the first element is written; an empty list writes
                        // the bare key.
                        if (value instanceof List) {
                            List list = (List) value;
                            if (list.size() == 0) {
                                builder.append(key);
                            } else {
                                builder.append(key);
                                builder.append("=");
                                if (encode) {
                                    builder.append(URLEncoder.encode((String) list.get(0), "UTF-8"));
                                } else {
                                    builder.append((String) list.get(0));
                                }
                            }
                        } else {
                            builder.append(key);
                            builder.append("=");
                            // Encoding is turned on only for the URL, so the signed text and the
                            // sent text differ for values with reserved characters, e.g. a space
                            // is signed raw but sent as "+".
                            if (encode) {
                                builder.append(URLEncoder.encode((String) value, "UTF-8"));
                            } else {
                                builder.append((String) value);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("RPSDK.SyncOkHttpManager", "makeSortedResource :" + e.getMessage());
                    }
                } else {
                    builder.append(key);
                }
            }
            return builder.toString();
        }
        return builder.toString();
    }
}
