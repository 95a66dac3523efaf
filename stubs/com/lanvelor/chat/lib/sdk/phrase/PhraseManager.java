/*
 * Small working replacement of the chat SDK's PhraseManager: quick phrases. Type 1: the server's default
 * phrases; type 2: the team phrases, the texts the player last sent in team (GAME_ROOM_TEAM) channels.
 */
package com.lanvelor.chat.lib.sdk.phrase;

import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.List;

public class PhraseManager {

	public Req<List<String>> fetchPhraseList(final int type) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				List<String> list = ChatServer.getInstance().phrases(me, type);
				return list == null ? "no phrases of type " + type : list;
			}
		});
	}
}
