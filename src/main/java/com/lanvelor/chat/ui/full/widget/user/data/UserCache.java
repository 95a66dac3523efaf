/*
 * A process-wide map from uuid to the latest UserInfo; a newer entry for the same uuid replaces
 * the old one.
 */
package com.lanvelor.chat.ui.full.widget.user.data;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The players' info that reached UserInfoManager, by uuid.
 */
public class UserCache {
    private static final UserCache instance = new UserCache();

    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

    public static UserCache getInstance() {
        return instance;
    }

    /**
     * Both methods lock the instance, so a put and a clear never interleave.
     */
    synchronized void put(UserInfo user) {
        users.put(user.uuid, user);
    }

    public synchronized void clear() {
        users.clear();
    }
}
