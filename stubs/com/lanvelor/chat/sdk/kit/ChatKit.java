/*
 * Stand-in for the host kit's ChatKit: the host registers plug-ins; invoke calls the public export method of
 * that name, in the form (ChatParam, ChatBack), (ChatBack) or (), on whichever registered plug-in has it.
 */
package com.lanvelor.chat.sdk.kit;

import com.lanvelor.chat.sdk.kit.sdk.PluginEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ChatKit {
	private static final List<PluginEntry> plugins = new ArrayList<PluginEntry>();

	/** Registers a plug-in; a plug-in already registered is not added twice. */
	public static synchronized void register(PluginEntry plugin) {
		if (!plugins.contains(plugin)) {
			plugins.add(plugin);
		}
	}

	public static void invoke(String method, ChatParam param, ChatBack back) {
		List<PluginEntry> list;
		synchronized (ChatKit.class) {
			list = new ArrayList<PluginEntry>(plugins);
		}
		for (PluginEntry plugin : list) {
			for (Method m : plugin.getExportClass().getMethods()) {
				if (!m.getName().equals(method)) {
					continue;
				}
				Class<?>[] types = m.getParameterTypes();
				Object[] args;
				if (types.length == 2 && types[0] == ChatParam.class && types[1] == ChatBack.class) {
					args = new Object[] { param, back };
				} else if (types.length == 1 && types[0] == ChatBack.class) {
					args = new Object[] { back };
				} else if (types.length == 0) {
					args = new Object[0];
				} else {
					continue;
				}
				call(m, plugin.getExport(), args);
				return;
			}
		}
		if (back != null) {
			back.onBack(-1, "no plug-in exports " + method, null);
		}
	}

	private static void call(Method m, Object target, Object[] args) {
		try {
			m.setAccessible(true);
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
