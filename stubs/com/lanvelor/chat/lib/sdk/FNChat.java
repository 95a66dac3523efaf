/*
 * Small working replacement of the chat SDK's FNChat: the entry of the SDK. The host calls init and login;
 * get(X.class) gives the one manager of each kind for the signed-in session; addObserver subscribes to the
 * change events (MsgChange, RecentChange, ChannelChange, BroadChange, UserChange), which arrive on the main thread.
 */
package com.lanvelor.chat.lib.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserChange;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatKit;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNChat {
	private static Context sContext;
	private static Activity sActivity;
	private static UserInfo sUser;
	private static final Map<Class<?>, Object> managers = new HashMap<Class<?>, Object>();
	private static final Map<Class<?>, List<FNObserver<?>>> observers = new HashMap<Class<?>, List<FNObserver<?>>>();

	/** Keeps the context (and the Activity when it is one) and registers the SDK's plug-in with ChatKit. */
	public static void init(Context context) {
		sContext = context;
		sActivity = context instanceof Activity ? (Activity) context : null;
		ChatKit.register(SdkPlugin.getInstance());
	}

	/** Signs in a player that exists on the server; getUserInfo() returns it at once. */
	public static Req<UserInfo> login(String uuid) {
		Req<UserInfo> req = new Req<UserInfo>();
		logout();
		UserInfo info = ChatServer.getInstance().fetchUser(uuid, uuid);
		if (info == null) {
			req.fail("no such player: " + uuid);
			return req;
		}
		synchronized (FNChat.class) {
			sUser = info;
		}
		ChatServer.getInstance().connect(uuid);
		get(LoginManager.class).cache(info);
		get(RecentManager.class).loadChannels();
		UserChange change = new UserChange();
		change.user = info;
		notifyChange(UserChange.class, change);
		req.succ(info);
		return req;
	}

	/** Signs out: the session's managers and their data are dropped. Observers stay subscribed. */
	public static void logout() {
		ChatServer.getInstance().disconnect();
		synchronized (FNChat.class) {
			sUser = null;
			managers.clear();
		}
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(Class<T> cls) {
		Object m = managers.get(cls);
		if (m == null) {
			try {
				Constructor<T> ctor = cls.getDeclaredConstructor();
				ctor.setAccessible(true);
				m = ctor.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("not a manager: " + cls.getName(), e);
			}
			managers.put(cls, m);
		}
		return (T) m;
	}

	public static Context getContext() {
		return sContext;
	}

	public static Activity getActivity() {
		return sActivity;
	}

	/** the signed-in player, or null */
	public static synchronized UserInfo getUserInfo() {
		return sUser;
	}

	public static synchronized boolean isMe(String uuid) {
		return sUser != null && sUser.uuid != null && sUser.uuid.equals(uuid);
	}

	public static <T> void addObserver(Class<T> changeClass, FNObserver<T> observer) {
		synchronized (observers) {
			List<FNObserver<?>> list = observers.get(changeClass);
			if (list == null) {
				list = new ArrayList<FNObserver<?>>();
				observers.put(changeClass, list);
			}
			if (!list.contains(observer)) {
				list.add(observer);
			}
		}
	}

	public static <T> void removeObserver(Class<T> changeClass, FNObserver<T> observer) {
		synchronized (observers) {
			List<FNObserver<?>> list = observers.get(changeClass);
			if (list != null) {
				list.remove(observer);
			}
		}
	}

	/** SDK side: the signed-in player's info was fetched again. */
	public static synchronized void updateUserInfo(UserInfo info) {
		if (sUser != null && info != null && sUser.uuid.equals(info.uuid)) {
			sUser = info;
		}
	}

	/** SDK side: runs work on the main thread, after what is already queued there. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** SDK side: hands a change to the observers of its type, on the main thread. */
	@SuppressWarnings("unchecked")
	public static <T> void notifyChange(final Class<T> changeClass, final T change) {
		post(new Runnable() {
			@Override
			public void run() {
				List<FNObserver<?>> list;
				synchronized (observers) {
					List<FNObserver<?>> l = observers.get(changeClass);
					if (l == null) {
						return;
					}
					list = new ArrayList<FNObserver<?>>(l);
				}
				for (FNObserver<?> o : list) {
					((FNObserver<T>) o).onChange(change);
				}
			}
		});
	}
}
