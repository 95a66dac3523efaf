/*
 * Small working replacement of the chat SDK's ChatSettingManager: the signed-in player's chat setting on the
 * server ({"only_follow": bool}: only single messages from followed players reach him).
 */
package com.lanvelor.chat.lib.sdk.chatsetting;

import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.chatsetting.entity.ChatSettingResult;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettingManager {

	public Req<ChatSettingResult> getChatSetting() {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				ChatSettingResult r = new ChatSettingResult();
				r.onlyFollow = ChatServer.getInstance().getOnlyFollow(me);
				return r;
			}
		});
	}

	public Req<Void> setChatSetting(final String json) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				boolean onlyFollow;
				try {
					JSONObject o = new JSONObject(json);
					onlyFollow = o.has("only_follow") ? o.getBoolean("only_follow")
							: ChatServer.getInstance().getOnlyFollow(me);
				} catch (JSONException | NullPointerException e) {
					return "invalid chat setting: " + json;
				}
				return ChatServer.getInstance().setOnlyFollow(me, onlyFollow);
			}
		});
	}
}
