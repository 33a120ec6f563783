/*
 * Base for custom message attachments: subclasses convert their fields to and from a JSON payload,
 * and toJson wraps that payload with the type code through CustomAttachmentParser.buildJson.
 */
package app.chat.im;

import com.alibaba.fastjson.JSONObject;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseAttachment implements MsgAttachment {
    public int type = 0;

    public BaseAttachment(int type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean packed) {
        return CustomAttachmentParser.buildJson(type, toPayload());
    }

    public abstract JSONObject toPayload();

    public abstract void fromPayload(JSONObject data);
}
