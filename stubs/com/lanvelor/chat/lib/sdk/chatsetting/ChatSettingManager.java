/*
 * Small working replacement of the chat SDK's ChatSettingManager: the signed-in player's chat setting on the
 * server ({"only_follow": bool}: only single messages from followed players reach him).
 */
package com.lanvelor.chat.lib.sdk.chatsetting;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.chatsetting.entity.ChatSettingResult;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettingManager {

	public Req<ChatSettingResult> getChatSetting() {
		final Req<ChatSettingResult> req = new Req<ChatSettingResult>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (me == null) {
					req.fail("not signed in");
					return;
				}
				ChatSettingResult r = new ChatSettingResult();
				r.onlyFollow = ChatServer.getInstance().getOnlyFollow(me.uuid);
				req.succ(r);
			}
		});
		return req;
	}

	public Req<Void> setChatSetting(final String json) {
		final Req<Void> req = new Req<Void>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				if (me == null) {
					req.fail("not signed in");
					return;
				}
				boolean onlyFollow;
				try {
					JSONObject o = new JSONObject(json);
					onlyFollow = o.has("only_follow") ? o.getBoolean("only_follow")
							: ChatServer.getInstance().getOnlyFollow(me.uuid);
				} catch (JSONException | NullPointerException e) {
					req.fail("invalid chat setting: " + json);
					return;
				}
				String reason = ChatServer.getInstance().setOnlyFollow(me.uuid, onlyFollow);
				if (reason == null) {
					req.succ(null);
				} else {
					req.fail(reason);
				}
			}
		});
		return req;
	}
}
