/*
 * Small working replacement of the chat SDK's MsgAttachClickable: a card with a text, a button and the app's
 * own type and ext, valid from startTimeLocal to endTimeLocal (ms).
 */
package com.lanvelor.chat.lib.sdk.msg.entity.attach;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgAttachClickable extends MsgAttach {
	public String desc;
	public String btnText;
	public String type;
	public String ext;
	public long startTimeLocal;
	public long endTimeLocal;

	@Override
	public MsgAttach copy() {
		MsgAttachClickable c = new MsgAttachClickable();
		c.desc = desc;
		c.btnText = btnText;
		c.type = type;
		c.ext = ext;
		c.startTimeLocal = startTimeLocal;
		c.endTimeLocal = endTimeLocal;
		return c;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("desc", desc);
		o.put("btnText", btnText);
		o.put("type", type);
		o.put("ext", ext);
		o.put("startTimeLocal", startTimeLocal);
		o.put("endTimeLocal", endTimeLocal);
		return o;
	}
}
