/*
 * Small working replacement of the chat SDK's Msg: one message of a single, group or channel chat.
 * subType is the ChannelType value for channel messages, 0 otherwise; ext holds the app's own values.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

import android.content.Context;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.AttachStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttach;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Msg {
	public String msgId;
	public String content;
	public MsgType msgType;
	public String tag;
	public ChatType chatType;
	public int subType;
	public MsgDir direct;
	public MsgStatus status;
	public String fromId;
	public String fromName;
	public String fromAvatar;
	public String toId;
	public long time;
	public MsgAttach attach;
	public Map<String, String> ext = new HashMap<String, String>();

	public Msg() {
	}

	/** an ext value, or null */
	public String get(String key) {
		return ext.get(key);
	}

	public void put(String key, String value) {
		ext.put(key, value);
	}

	/** true when the voice of this message is in a local file */
	public boolean hasDownloadAttach() {
		return attach instanceof MsgAttachVoice && ((MsgAttachVoice) attach).isLocalFileExist();
	}

	public void downloadAttach() {
		downloadAttach(null);
	}

	/** Fetches the voice file from the server: 1 when fetched, -1 "attach is exist" when it is already local. */
	public void downloadAttach(FNCallback<Msg> cb) {
		final Req<Msg> req = new Req<Msg>();
		if (cb != null) {
			req.setCallback(cb);
		}
		if (!(attach instanceof MsgAttachVoice)) {
			req.fail("no attach to download");
			return;
		}
		final MsgAttachVoice voice = (MsgAttachVoice) attach;
		if (voice.isLocalFileExist()) {
			req.fail("attach is exist");
			return;
		}
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				byte[] bytes = ChatServer.getInstance().getFile(voice.url);
				if (bytes == null) {
					voice.status = AttachStatus.FAIL;
					req.fail("attach not found: " + voice.url);
					return;
				}
				Context ctx = FNChat.getContext();
				File dir = new File(ctx != null ? ctx.getCacheDir() : new File(System.getProperty("java.io.tmpdir")),
						"fnchat_voice");
				dir.mkdirs();
				File file = new File(dir, msgId + ".amr");
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(bytes);
					} finally {
						out.close();
					}
				} catch (IOException e) {
					voice.status = AttachStatus.FAIL;
					req.fail("cannot save attach: " + e.getMessage());
					return;
				}
				voice.path = file.getPath();
				voice.status = AttachStatus.DOWNLOAD_SUCC;
				FNChat.get(MsgManager.class).saveMsg(Msg.this);
				req.succ(Msg.this);
			}
		});
	}

	public String toJson() {
		JSONObject o = new JSONObject();
		try {
			o.put("msgId", msgId);
			o.put("content", content);
			o.put("msgType", msgType == null ? null : msgType.name());
			o.put("tag", tag);
			o.put("chatType", chatType == null ? null : chatType.name());
			o.put("subType", subType);
			o.put("direct", direct == null ? null : direct.name());
			o.put("status", status == null ? null : status.name());
			o.put("fromId", fromId);
			o.put("fromName", fromName);
			o.put("fromAvatar", fromAvatar);
			o.put("toId", toId);
			o.put("time", time);
			o.put("ext", new JSONObject(ext));
			if (attach != null) {
				o.put("attach", attach.toJsonObject());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o.toString();
	}

	/** the copy a receiver gets */
	public Msg copy() {
		Msg m = new Msg();
		m.msgId = msgId;
		m.content = content;
		m.msgType = msgType;
		m.tag = tag;
		m.chatType = chatType;
		m.subType = subType;
		m.direct = direct;
		m.status = status;
		m.fromId = fromId;
		m.fromName = fromName;
		m.fromAvatar = fromAvatar;
		m.toId = toId;
		m.time = time;
		m.attach = attach == null ? null : attach.copy();
		m.ext = new HashMap<String, String>(ext);
		return m;
	}
}
