package app.chat.im;

import app.chat.model.message.CustomFileAttachment;
import c.a.a.a_2;
import c.a.a.e_2;
import c.a.a.f.n;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.Map;

public class CustomAttachmentParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = null;
        try {
            e_2 object = a_2.a(json);
            int type = n.i(object.get(KEY_TYPE));
            // data may be an object, a map or a JSON string. Each form is turned into e_2 before
            // an attachment is built.
            Object data = object.i.get(KEY_DATA);
            e_2 dataObject = null;
            if(data instanceof e_2) {
                dataObject = (e_2) data;
            }
            else if(data instanceof Map) {
                dataObject = new e_2((Map)data);
            }
            else if(data instanceof String) {
                dataObject = a_2.a((String) data);
            }
            else {
                dataObject = (e_2) a_2.a(data);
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
                        // File attachments build themselves from the payload, so this returns
                        // before fromPayload.
                        return new CustomFileAttachment(dataObject);
                    case 3:
                        attachment = new ChartletAttachment();
                        break;
                    default:
                        // Unknown types fall back to JsonAttachment, which serializes back with
                        // type 0 rather than the received type.
                        attachment = new JsonAttachment();
                        break;
                }
            }
            if (attachment != null && dataObject != null) {
                attachment.fromPayload(dataObject);
            }
        } catch (Exception e) {
        }
        // Null on any parse failure and for the skipped types.
        return attachment;
    }

    /**
     * Produces {"type":t,"data":{...}} and leaves out data when it is null. parse reads the same
     * two keys.
     */
    public static String buildJson(int type, e_2 data) {
        e_2 object = new e_2();
        object.i.put(KEY_TYPE, type);
        if (data != null) {
            object.i.put(KEY_DATA, data);
        }
        return object.a();
    }

}
