/*
 * Small working replacement of the chat SDK's MsgAttachVoice: a voice clip, its local file (path), its address
 * on the server (url) and its length in seconds.
 */
package com.lanvelor.chat.lib.sdk.msg.entity.attach;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MsgAttachVoice extends MsgAttach {
	public String url;
	public String path;
	public int duration;
	public AttachStatus status = AttachStatus.NONE;
	public boolean isListen;

	public boolean isLocalFileExist() {
		return path != null && new File(path).isFile();
	}

	/** the receiver's copy: no local file yet */
	@Override
	public MsgAttach copy() {
		MsgAttachVoice v = new MsgAttachVoice();
		v.url = url;
		v.duration = duration;
		v.status = status;
		return v;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("url", url);
		o.put("path", path);
		o.put("duration", duration);
		o.put("status", status == null ? null : status.name());
		o.put("isListen", isListen);
		return o;
	}

	@Override
	public String toString() {
		return "MsgAttachVoice{url=" + url + ", path=" + path + ", duration=" + duration + ", status=" + status
				+ ", isListen=" + isListen + "}";
	}
}
