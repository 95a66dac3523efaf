/*
 * Stand-in for the host kit's ChatParam: the parameters of a plug-in call, a string map plus an object map.
 * Keys may be "" and values may be null.
 */
package com.lanvelor.chat.sdk.kit;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatParam {
	private final Map<String, String> values = new HashMap<String, String>();
	private final Map<String, Object> objs = new HashMap<String, Object>();

	public ChatParam() {
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	/** null when the key is absent */
	public String get(String key) {
		return values.get(key);
	}

	public String get(String key, String def) {
		return values.containsKey(key) ? values.get(key) : def;
	}

	public void putObj(String key, Object value) {
		objs.put(key, value);
	}

	public Object getObj(String key) {
		return objs.get(key);
	}

	/** Loads the keys of a JSON object; a nested object or array is kept as its JSON text. */
	public void fromJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				values.put(key, obj.isNull(key) ? null : String.valueOf(obj.get(key)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "ChatParam" + values + objs.keySet();
	}
}
