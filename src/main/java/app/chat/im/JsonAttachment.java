/*
 * Attachment with type code 0 that keeps its payload as a JSON string; parse assigns it to any
 * unrecognized type.
 */
package app.chat.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonAttachment extends BaseAttachment {
	public String json;

	public JsonAttachment() {
		super(0);
	}

	@Override
	public void fromPayload(JSONObject data) {
		json = data.toJSONString();
	}

	@Override
	public JSONObject toPayload() {
		JSONObject object = null;
		try {
			// Unparseable or null text yields null, which buildJson writes with no data key.
			object = JSON.parseObject(json);
		}
		catch (Exception e) {}
		return object;
	}
}
