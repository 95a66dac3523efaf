/*
 * Drives the plug-in's non-screen exports through ChatTestBase's invoke helper. It checks the
 * effect each export leaves on the fake server, the pending messages, the toast or the foreground
 * flag.
 */
package com.lanvelor.chat.ui.full;

import android.view.View;
import android.widget.ListView;

import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The exports that are not a screen: init, KV data, system messages, tips and the lifecycle. */
public class ExportsTest extends ChatTestBase {

	@Test
	public void initAnswersAtOnceWithoutAnActivity() {
		// init is called directly through ChatKit, with no Activity, and the assertion runs
		// without idle, so the answer must arrive synchronously.
		final List<Integer> codes = new ArrayList<Integer>();
		ChatKit.invoke("init", new ChatParam(), new ChatBack() {
			@Override
			public void onBack(int code, String desc, ChatParam data) {
				codes.add(code);
			}
		});
		assertEquals(Arrays.asList(1), codes);
	}

	@Test
	public void badKvJsonAnswersMinusOne() {
		final List<String> replies = new ArrayList<String>();
		ChatParam param = new ChatParam();
		// This is not valid JSON, so the export must refuse it with code -1 and its message.
		param.put("data", "{clan");
		activity.invoke("updateUserKVData", param, new ChatBack() {
			@Override
			public void onBack(int code, String desc, ChatParam data) {
				replies.add(code + " " + desc);
			}
		});
		idle();
		assertEquals(Arrays.asList("-1 KV 结构非法"), replies);
	}

	@Test
	public void systemBroadcastShowsInTheChannel() {
		invoke("jumpToChannelChat", "{channelType:'shijie'}");
		// The channel must be open first, so that its list view exists to show the broadcast.
		assertEquals(1, invoke("notifySystemMsg", "{channelId:'" + ChatServer.CHANNEL_SHIJIE + "', content:'今晚八点维护'}").code);

		ChatDetailListView list = Views.find(windows(), ChatDetailListView.class);
		ListView listView = (ListView) list.findViewById(R.id.fnchat_list_chat);
		// Builds the newest row straight from the adapter to read its text.
		View row = list.getMsgAdapter().getView(list.getMsgAdapter().getCount() - 1, null, listView);
		assertTrue(Views.text(row), Views.text(row).contains("今晚八点维护"));
	}

	@Test
	public void localSystemMessagesAreAdded() {
		// Counted beforehand because PendingMessages is shared, so only the messages added by this
		// call are compared.
		int before = PendingMessages.getMessages().size();
		// The systemMsgs value is itself a JSON string whose array holds the message texts in
		// order.
		invoke("addLocalSystemMsg", "{systemMsgs:'{\"systemMsgs\":[{\"msg\":\"欢迎\"},{\"msg\":\"停服补偿\"}]}'}");
		List<String> msgs = PendingMessages.getMessages();
		assertEquals(Arrays.asList("欢迎", "停服补偿"), msgs.subList(before, msgs.size()));
	}

	@Test
	public void gameTipShowsAToast() {
		assertEquals(1, invoke("showGameTips", "{content:'准备开战', duration:'0'}").code);
		assertEquals("准备开战", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleFollowsTheGame() {
		invoke("onPause", "{}");
		assertFalse(UIConfigFull.isForeground);
		invoke("onResume", "{}");
		assertTrue(UIConfigFull.isForeground);

		// After onDestroy, the test expects a send to the battle room to get null back from the
		// fake server.
		invoke("initBattleChat", "{channelid:'room1', nickName:'Me'}");
		invoke("onDestroy", "{}");
		assertNull(server.sendText(ME, ChatType.CHANNEL, "room1", "还在吗"));
	}
}
