/*
 * Small working replacement of the chat SDK's attach base: what a voice or clickable message carries.
 */
package com.lanvelor.chat.lib.sdk.msg.entity.attach;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MsgAttach {
	/** the attach as the receiver gets it */
	public abstract MsgAttach copy();

	public abstract JSONObject toJsonObject() throws JSONException;
}
