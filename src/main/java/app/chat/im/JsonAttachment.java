package app.chat.im;

import c.a.a.a_2;
import c.a.a.e_2;

public class JsonAttachment extends BaseAttachment {
	public String json;

	public JsonAttachment() {
		super(0);
	}

	@Override
	public void fromPayload(e_2 data) {
		// Keeps the payload as a string. toPayload re-parses it and returns null on failure.
		json = data.a();
	}

	@Override
	public e_2 toPayload() {
		e_2 object = null;
		try {
			object = a_2.a(json);
		}
		catch (Exception e) {}
		return object;
	}
}
