/*
 * Checks that a KV write made through the updateUserKVData export is refetched and handed to
 * observers registered on the UserInfoManager singleton, carrying the current player's uuid and
 * the stored clan value.
 */
package com.lanvelor.chat.ui.full;

import static org.junit.Assert.assertEquals;

import com.lanvelor.chat.lib.sdk.login.entity.UserChange;
import com.lanvelor.chat.ui.full.widget.user.data.UserChangedObserver;
import com.lanvelor.chat.ui.full.widget.user.data.UserInfoManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserChangeTest extends ChatTestBase {

	/** The game stores KV data; the refetched info (with the KV keys setup asked for) reaches an observer. */
	@Test
	public void kvUpdateReachesUserObserver() {
		// The observer fills this list, and the asserts run right after invoke with no idle, so
		// the change must be delivered before invoke returns.
		final List<UserChange> changes = new ArrayList<UserChange>();
		UserInfoManager.getInstance().registerObserver(new UserChangedObserver() {
			@Override
			public void onUserChange(UserChange change) {
				changes.add(change);
			}
		});

		// The data field is itself a JSON string, hence the double escaping: the export receives
		// {"clan": "Wolves"} as text.
		Reply reply = invoke("updateUserKVData", "{\"data\": \"{\\\"clan\\\": \\\"Wolves\\\"}\"}");

		assertEquals(1, reply.code);
		assertEquals(1, changes.size());
		assertEquals(ME, changes.get(0).user.uuid);
		assertEquals("Wolves", changes.get(0).user.get(ConfigKV.CLAN));
	}
}
