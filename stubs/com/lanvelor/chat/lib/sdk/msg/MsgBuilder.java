/*
 * Small working replacement of the chat SDK's MsgBuilder: a new message of the signed-in player, ready for
 * MsgManager.sendMsg.
 */
package com.lanvelor.chat.lib.sdk.msg;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.UUID;

public class MsgBuilder {

	/** a text message to a player, group or channel (id); set msgType and content */
	public static Msg createMsg(ChatType type, String toId) {
		Msg msg = new Msg();
		msg.msgId = UUID.randomUUID().toString();
		msg.msgType = MsgType.TEXT;
		msg.chatType = type;
		msg.toId = toId;
		msg.direct = MsgDir.SEND;
		msg.status = MsgStatus.SENDING;
		if (type == ChatType.CHANNEL) {
			ChannelType channelType = ChatServer.getInstance().channelType(toId);
			msg.subType = channelType == null ? 0 : channelType.getValue();
		}
		UserInfo me = FNChat.getUserInfo();
		if (me != null) {
			msg.fromId = me.uuid;
			msg.fromName = me.nick;
			msg.fromAvatar = me.avatar;
		}
		return msg;
	}

	/** a text to the conversation (recent may be null: the send then fails) */
	public static Msg createMsgText(Recent recent, String text) {
		Msg msg = createMsg(recent == null ? null : recent.chatType, recent == null ? null : recent.toId);
		msg.content = text;
		return msg;
	}

	/** a voice clip (a local file, durationSec long) to the conversation */
	public static Msg createMsgVoice(Recent recent, String localPath, int durationSec) {
		Msg msg = createMsgText(recent, "");
		msg.msgType = MsgType.VOICE;
		MsgAttachVoice voice = new MsgAttachVoice();
		voice.path = localPath;
		voice.duration = durationSec;
		voice.isListen = true;
		msg.attach = voice;
		return msg;
	}
}
