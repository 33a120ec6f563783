/*
 * A file attachment that loads path, md5, url and size from a JSON object. It writes them back as
 * JSON wrapped by CustomAttachmentParser.buildJson with the number 2.
 */
package app.chat.model.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import app.chat.im.CustomAttachmentParser;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.milavia.coverface.annotation.NetData;

/**
 * 各消息自定义内容
 */
@NetData
public class CustomFileAttachment extends FileAttachment {

    public static final String KEY_PATH = "path";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_SIZE = "size";
    public static final String KEY_URL = "url";

    private void load(JSONObject data) {
        this.path = data.getString(KEY_PATH);
        this.md5 = data.getString(KEY_MD5);
        this.url = data.getString(KEY_URL);
        // A missing size becomes 0; TypeUtils.castToLong accepts a number or a numeric string, so
        // "2048" gives 2048.
        this.size = data.containsKey(KEY_SIZE) ?
                    TypeUtils.castToLong(data.get(KEY_SIZE)).longValue() : 0L;
    }

    public CustomFileAttachment(JSONObject source) {
        super();
        load(source);
    }

    public CustomFileAttachment(){
        super();
    }

    @Override
    public String toJson(boolean send) {
        JSONObject params = new JSONObject();
        try {
        // The local path is included only in the non-send form and only when present; the sent
        // JSON carries url and size, plus md5 when it is set.
        if(!send&&!TextUtils.isEmpty(path)) {
            params.put(KEY_PATH,path);
        }
        if(!TextUtils.isEmpty(md5)){
            params.put(KEY_MD5,md5);
        }
        params.put(KEY_URL,url);
        params.put(KEY_SIZE,size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachmentParser.buildJson(2, params);
    }
}
