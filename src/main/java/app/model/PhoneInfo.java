/*
 * Collects device identifiers and turns them into an encoded feature string on the same object.
 * Callers must set androidId, mac and oaid before calling buildFeature, because it reads them into
 * a JSON object along with build brand and model, a fixed subChannel and free-space figures. The
 * JSON text and the key bytes go to b_2.a, and its result, Base64 encoded, replaces feature.
 * Lombok @Data supplies accessors for every field.
 */
package app.model;

import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import app.text.a_2;
import c.j.c.a.a.j.b_2;
import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class PhoneInfo {

    public String id;
    public String osVersion;

    public int type;

    public String feature;

    public String androidId;
    public String oaid;
    public String mac;

    public void buildFeature() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("brand", Build.BRAND);
        jsonParams.put("model", Build.MODEL);
        jsonParams.put("device_sn", androidId);
        jsonParams.put("wlan_mac", mac);
        jsonParams.put("oaid", oaid);
        jsonParams.put("subChannel", "store");
        // ext stays null when any free-space lookup throws; the empty catch keeps that from
        // stopping the rest of the build.
        String ext = null;
        try {
            // 各分区剩余空间
            long data = Environment.getDataDirectory().getFreeSpace();
            long download = Environment.getDownloadCacheDirectory().getFreeSpace();
            long rootDirectory = Environment.getRootDirectory().getFreeSpace();
            // Example with the three getFreeSpace byte counts 1000, 2000 and 300 for root, data
            // and download: root:1000|data:2000|dl:300.
            ext = String.format("root:%d|data:%d|dl:%d", rootDirectory, data, download);
        } catch (Throwable e) {

        }
        jsonParams.put("ext", ext);
        String subString = "subString:";
        String json = jsonParams.toJSONString();
        a_2.d(subString, json);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside feature.
        byte[] bytes = b_2.a(json.getBytes(), "YOUR_SUB_KEY".getBytes());
        feature = Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
