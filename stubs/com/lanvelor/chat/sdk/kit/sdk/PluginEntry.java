/*
 * Stand-in for the host kit's PluginEntry: a plug-in that the host registers with ChatKit. It creates one
 * object of its export class, whose public methods ChatKit.invoke calls by name.
 */
package com.lanvelor.chat.sdk.kit.sdk;

import java.lang.reflect.Constructor;

public class PluginEntry {
	private final Class<?> exportClass;
	private final Object export;

	public PluginEntry(Class<?> exportClass) {
		this.exportClass = exportClass;
		try {
			Constructor<?> ctor = exportClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			this.export = ctor.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot create export " + exportClass.getName(), e);
		}
	}

	public Class<?> getExportClass() {
		return exportClass;
	}

	public Object getExport() {
		return export;
	}
}
