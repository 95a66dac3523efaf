/*
 * Small working replacement of the chat SDK's KVManager: the signed-in player's KV data on the server.
 */
package com.lanvelor.chat.lib.sdk.kv;

import com.lanvelor.chat.lib.sdk.Req;
import com.lanvelor.chat.lib.sdk.server.ChatServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KVManager {

	/** Stores the keys of a JSON object as the player's KV values. */
	public Req<Void> updateUserData(final String json) {
		return Req.run(new Req.Work() {
			@Override
			public Object run(String me) {
				Map<String, String> values = new HashMap<String, String>();
				try {
					JSONObject o = new JSONObject(json);
					Iterator<String> keys = o.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						values.put(key, o.isNull(key) ? null : String.valueOf(o.get(key)));
					}
				} catch (JSONException | NullPointerException e) {
					return "invalid KV json: " + json;
				}
				return ChatServer.getInstance().updateKV(me, values);
			}
		});
	}
}
