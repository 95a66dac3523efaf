/*
 * Small working replacement of the chat SDK's RelationManager: the players the signed-in player follows, the
 * latest first, in pages of 50 (page 1 first).
 */
package com.lanvelor.chat.lib.sdk.relation;

import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.relation.entity.RelationListConfig;
import com.lanvelor.chat.lib.sdk.relation.entity.RelationType;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import java.util.ArrayList;
import java.util.List;

public class RelationManager {
	public static final int PAGE_SIZE = 50;

	public Req<List<UserInfo>> fetchRelationList(RelationType type, int page) {
		return fetchRelationListWithConfig(type, page, new RelationListConfig());
	}

	public Req<List<UserInfo>> fetchRelationListWithConfig(final RelationType type, final int page,
			final RelationListConfig config) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				if (type != RelationType.FOLLOW || page < 1) {
					return "no such relation page: " + type + " " + page;
				}
				List<UserInfo> all = ChatServer.getInstance().follows(me, config != null && config.isFollowedEach);
				int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
				int to = Math.min(all.size(), page * PAGE_SIZE);
				return new ArrayList<UserInfo>(all.subList(from, to));
			}
		});
	}
}
