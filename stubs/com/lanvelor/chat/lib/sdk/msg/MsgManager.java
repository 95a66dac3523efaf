/*
 * Small working replacement of the chat SDK's MsgManager: sends the signed-in player's messages through the
 * server (status SENDING, then SUCC or FAIL, each told by a MsgChange; the conversation's recent follows),
 * receives the messages of his chats (MsgChange, and the recent's unread count grows), keeps them, and gives
 * the history of a conversation.
 */
package com.lanvelor.chat.lib.sdk.msg;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.LibConfig;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.AttachStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgManager {
	/** the messages of each conversation, oldest first */
	private final Map<String, List<Msg>> msgs = new HashMap<String, List<Msg>>();

	/** Sends a message; the result is its final status. A voice file is uploaded with it. */
	public Req<MsgStatus> sendMsg(final Msg msg) {
		final Req<MsgStatus> req = new Req<MsgStatus>();
		if (FNChat.getUserInfo() == null) {
			msg.status = MsgStatus.FAIL;
			req.fail("not signed in");
			return req;
		}
		msg.status = MsgStatus.SENDING;
		msg.time = System.currentTimeMillis();
		if (msg.chatType == null || msg.toId == null) {
			msg.status = MsgStatus.FAIL;
			req.fail("no receiver");
			return req;
		}
		keep(msg);
		notifyMsg(msg);
		FNChat.get(RecentManager.class).onMsg(msg);
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				String reason = upload(msg);
				if (reason == null) {
					reason = ChatServer.getInstance().send(msg.copy(), true);
				}
				msg.status = reason == null ? MsgStatus.SUCC : MsgStatus.FAIL;
				notifyMsg(msg);
				req.answer(reason == null ? msg.status : reason);
			}
		});
		return req;
	}

	/** Keeps the changed message (e.g. its voice marked listened) in place of the kept one. */
	public void saveMsg(Msg msg) {
		synchronized (this) {
			List<Msg> list = msgs.get(key(msg));
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).msgId != null && list.get(i).msgId.equals(msg.msgId)) {
						list.set(i, msg);
						return;
					}
				}
			}
		}
		keep(msg);
	}

	/**
	 * The history of a conversation from the server, oldest first: at most count messages before the given one
	 * (null: the latest). Channels whose type LibConfig "channel_save_msg_&lt;type&gt;" sets to "0" keep none.
	 */
	public Req<List<Msg>> fetchHistory(final Recent recent, final Msg before, final int count) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				List<Msg> list = new ArrayList<Msg>();
				if (recent.chatType != ChatType.CHANNEL || !"0".equals(LibConfig.getConfig(
						"channel_save_msg_" + ChannelType.valueOf(recent.subType).getKey(), "1"))) {
					list = ChatServer.getInstance().history(me, recent.chatType, recent.toId,
							before == null ? 0 : before.time);
				}
				if (list.size() > count) {
					list = new ArrayList<Msg>(list.subList(list.size() - count, list.size()));
				}
				for (int i = 0; i < list.size(); i++) {
					Msg local = find(list.get(i));
					if (local != null) {
						list.set(i, local);
					}
				}
				return list;
			}
		});
	}

	// ------------------------------------------------------------------ SDK side

	/** a message of one of the player's chats arrived from the server (or one he sent elsewhere) */
	public void onReceive(Msg msg) {
		msg.status = MsgStatus.SUCC;
		FNChat.get(LoginManager.class).getOrFetch(msg.fromId);
		if (msg.direct == MsgDir.RECEIVE && msg.msgType == MsgType.VOICE
				&& "true".equals(LibConfig.getConfig("auto_download_voice_when_recv_msg", "true"))) {
			msg.downloadAttach();
		}
		keep(msg);
		notifyMsg(msg);
		FNChat.get(RecentManager.class).onMsg(msg);
	}

	private String upload(Msg msg) {
		if (!(msg.attach instanceof MsgAttachVoice)) {
			return null;
		}
		MsgAttachVoice voice = (MsgAttachVoice) msg.attach;
		if (!voice.isLocalFileExist()) {
			return voice.url == null ? "no voice file: " + voice.path : null;
		}
		File file = new File(voice.path);
		byte[] bytes = new byte[(int) file.length()];
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				int off = 0;
				while (off < bytes.length) {
					int n = in.read(bytes, off, bytes.length - off);
					if (n < 0) {
						break;
					}
					off += n;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			voice.status = AttachStatus.FAIL;
			return "cannot read voice file: " + e.getMessage();
		}
		if (voice.url == null) {
			voice.url = "fnchat://voice/" + msg.msgId;
		}
		ChatServer.getInstance().putFile(voice.url, bytes);
		voice.status = AttachStatus.UPLOAD_SUCC;
		return null;
	}

	private synchronized void keep(Msg msg) {
		String key = key(msg);
		List<Msg> list = msgs.get(key);
		if (list == null) {
			list = new ArrayList<Msg>();
			msgs.put(key, list);
		}
		if (!list.contains(msg)) {
			list.add(msg);
		}
	}

	private synchronized Msg find(Msg msg) {
		List<Msg> list = msgs.get(key(msg));
		if (list != null) {
			for (Msg m : list) {
				if (m.msgId != null && m.msgId.equals(msg.msgId)) {
					return m;
				}
			}
		}
		return null;
	}

	private static String key(Msg msg) {
		return msg.chatType + ":" + Recent.conversationId(msg);
	}

	private static void notifyMsg(Msg msg) {
		MsgChange change = new MsgChange();
		change.msgs.add(msg);
		FNChat.notifyChange(MsgChange.class, change);
	}
}
