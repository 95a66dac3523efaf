package com.lanvelor.chat.ui.full.widget.user.data;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.FNObserver;
import com.lanvelor.chat.lib.sdk.login.entity.UserChange;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to the SDK's user changes: keeps the changed info in UserCache and hands each change to
 * the registered observers, on the main thread.
 */
public class UserInfoManager implements FNObserver<UserChange> {
    private static final UserInfoManager instance = new UserInfoManager();

    private final CopyOnWriteArrayList<UserChangedObserver> observers = new CopyOnWriteArrayList<UserChangedObserver>();

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void init() {
        FNChat.addObserver(UserChange.class, this);
    }

    public void registerObserver(UserChangedObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void unregisterObserver(UserChangedObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChange(UserChange change) {
        UserCache.getInstance().put(change.user);
        for (UserChangedObserver observer : observers) {
            observer.onUserChange(change);
        }
    }
}
