/*
 * Small working replacement of the chat SDK plug-in's export methods, called through ChatKit.invoke.
 * Answers: 1 with "" on success, -1 with the reason on failure, on the main thread.
 */
package com.lanvelor.chat.lib.sdk;

import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickable;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

public class SdkPluginExport {

	/** Joins the GAME_ROOM channel "channelid" (named "channelName"). */
	public void joinChannel(ChatParam param, final ChatBack back) {
		String id = param.get("channelid");
		if (id == null || id.length() == 0) {
			answer(back, -1, "channelid is empty", null);
			return;
		}
		FNChat.get(ChannelManager.class).joinChannel(id, param.get("channelName"), ChannelType.GAME_ROOM)
				.setCallback(new FNCallback<MinChannel>() {
					@Override
					public void callback(int code, String desc, MinChannel data) {
						if (back != null) {
							back.onBack(code, desc, null);
						}
					}
				});
	}

	/**
	 * Sends a clickable card: "toId" (player, group or channel), "chatType" (single, group or channel), "subType"
	 * (a ChannelType value, may be empty), "desc", "btnText", "type", "ext", "tag", "startTimeLocal",
	 * "endTimeLocal" (ms). Answers 1 with data {"msgId"}.
	 */
	public void sendMsgClickable(ChatParam param, final ChatBack back) {
		ChatType chatType = null;
		String type = param.get("chatType");
		for (ChatType t : ChatType.values()) {
			if (t.name().equalsIgnoreCase(type)) {
				chatType = t;
			}
		}
		if (chatType == null) {
			answer(back, -1, "unknown chatType: " + type, null);
			return;
		}
		final Msg msg = MsgBuilder.createMsg(chatType, param.get("toId"));
		msg.msgType = MsgType.CLICKABLE;
		msg.tag = param.get("tag");
		msg.content = param.get("desc");
		try {
			String subType = param.get("subType");
			if (subType != null && subType.length() > 0) {
				msg.subType = Integer.parseInt(subType);
			}
			MsgAttachClickable attach = new MsgAttachClickable();
			attach.desc = param.get("desc");
			attach.btnText = param.get("btnText");
			attach.type = param.get("type");
			attach.ext = param.get("ext");
			attach.startTimeLocal = toLong(param.get("startTimeLocal"));
			attach.endTimeLocal = toLong(param.get("endTimeLocal"));
			msg.attach = attach;
		} catch (NumberFormatException e) {
			answer(back, -1, "bad number: " + e.getMessage(), null);
			return;
		}
		FNChat.get(MsgManager.class).sendMsg(msg).setCallback(new FNCallback<MsgStatus>() {
			@Override
			public void callback(int code, String desc, MsgStatus data) {
				if (back == null) {
					return;
				}
				if (code == 1) {
					ChatParam p = new ChatParam();
					p.put("msgId", msg.msgId);
					back.onBack(1, "", p);
				} else {
					back.onBack(-1, desc, null);
				}
			}
		});
	}

	/** Answers 1 when no group named "id" exists yet, -1 when one does. */
	public void checkGroupIsCreated(ChatParam param, ChatBack back) {
		String id = param.get("id");
		if (id == null || id.length() == 0) {
			answer(back, -1, "id is empty", null);
		} else if (ChatServer.getInstance().hasGroupNamed(id)) {
			answer(back, -1, "group " + id + " is already created", null);
		} else {
			answer(back, 1, "", null);
		}
	}

	private static long toLong(String s) {
		return s == null || s.length() == 0 ? 0 : Long.parseLong(s);
	}

	private static void answer(final ChatBack back, final int code, final String desc, final ChatParam data) {
		if (back == null) {
			return;
		}
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				back.onBack(code, desc, data);
			}
		});
	}
}
