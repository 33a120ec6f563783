/*
 * Converts between attachment JSON and attachment objects. buildJson writes {"type": code, "data":
 * payload}. parse reads that shape back, turns data into a JSONObject, picks a class by type and
 * fills it with fromPayload. Paired with BaseAttachment.toJson, a ChartletAttachment or
 * JsonAttachment written by one side is rebuilt by the other.
 */
package app.chat.im;

import app.chat.model.message.CustomFileAttachment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.Map;

public class CustomAttachmentParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = null;
        // Every failure is swallowed, from malformed JSON to an error inside fromPayload. The
        // result is then null or whatever attachment had already been built.
        try {
            JSONObject object = JSON.parseObject(json);
            int type = TypeUtils.castToInt(object.get(KEY_TYPE));
            // data may be an object, a map or a JSON string. Each form is turned into JSONObject before
            // an attachment is built.
            Object data = object.get(KEY_DATA);
            JSONObject dataObject = null;
            if(data instanceof JSONObject) {
                dataObject = (JSONObject) data;
            }
            else if(data instanceof Map) {
                dataObject = new JSONObject((Map)data);
            }
            else if(data instanceof String) {
                dataObject = JSON.parseObject((String) data);
            }
            else {
                // Covers null and any other value. Null data gives a null dataObject, so the
                // attachment is still built but left unfilled.
                dataObject = (JSONObject) JSON.toJSON(data);
            }
            // types 1, 4, 5, 6 and 15 yield no attachment
            if (type != 15) {
                switch (type) {
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    case 2:
                        // Returns at once, so fromPayload is never called on this path.
                        return new CustomFileAttachment(dataObject);
                    case 3:
                        attachment = new ChartletAttachment();
                        break;
                    default:
                        // Any other code, including the 0 written by JsonAttachment, gets a
                        // JsonAttachment that keeps the raw data.
                        attachment = new JsonAttachment();
                        break;
                }
            }
            if (attachment != null && dataObject != null) {
                attachment.fromPayload(dataObject);
            }
        } catch (Exception e) {
        }
        return attachment;
    }

    public static String buildJson(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null payload, such as JsonAttachment gives for unparseable text, leaves out the data
        // key, producing {"type":0}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

}
