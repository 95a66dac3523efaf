/*
 * Small working replacement of the chat SDK's PhraseManager: quick phrases. Type 1: the server's default
 * phrases; type 2: the team phrases, the texts the player last sent in team (GAME_ROOM_TEAM) channels.
 */
package com.lanvelor.chat.lib.sdk.phrase;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.List;

public class PhraseManager {

	public Req<List<String>> fetchPhraseList(final int type) {
		final Req<List<String>> req = new Req<List<String>>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				List<String> list = ChatServer.getInstance().phrases(me == null ? null : me.uuid, type);
				if (list == null) {
					req.fail("no phrases of type " + type);
				} else {
					req.succ(list);
				}
			}
		});
		return req;
	}
}
