/*
 * Runs the in-battle chat started by the initBattleChat export: room messages shown as danmaku,
 * the panel's quick phrases, typed text and message record, and exitBattleChat leaving the
 * channels and windows. startBattle puts another player in room1 and asserts the start succeeded,
 * so tests that check the server read room traffic from that player's history. The export args
 * here use relaxed JSON with unquoted keys and single quotes.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.channel.entity.MinChannel;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.ChatTestBase;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.Views;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.VoiceMsgAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanvelor.chat.ui.full.Views.row;
import static com.lanvelor.chat.ui.full.Views.text;

/** Battle chat: the danmaku, the panel (quick phrases, typed text, the record) and leaving it. */
public class BattleChatTest extends ChatTestBase {

	/**
	 * other joins room1 before the battle starts, giving the room a sender and a history to read
	 * the player's sends from.
	 */
	private void startBattle(String json) {
		server.addUser("other", "Other");
		server.joinChannel("other", "room1", ChannelType.GAME_ROOM);
		Reply reply = invoke("initBattleChat", json);
		assertEquals(1, reply.code);
	}

	@Test
	public void roomTextShowsAsDanmaku() {
		startBattle("{channelid:'room1', nickName:'Me'}");
		server.sendText("other", ChatType.CHANNEL, "room1", "集合");
		idle();

		// One room text gives one danmaku row reading the sender's name, a colon and the text.
		ListView danmaku = find(BattleChatDanmakuView.class).listView;
		assertEquals(1, danmaku.getAdapter().getCount());
		assertEquals("Other:集合", text(row(danmaku, 0)));
	}

	@Test
	public void quickPhraseReachesTheRoomOncePerCooldown() {
		startBattle("{channelid:'room1', nickName:'Me'}");
		// without a team, 切换 keeps the room
		View phrase = phraseAfterChangeChannel();

		// The second tap comes within the 30 s gap, so only one message reaches the room and the
		// cooldown toast shows.
		phrase.performClick();
		idle();
		phrase.performClick();
		idle();

		List<Msg> sent = server.history("other", ChatType.CHANNEL, "room1", 0);
		assertEquals(1, sent.size());
		assertEquals(text(phrase), sent.get(0).content);
		// fromName comes from the nickName passed to initBattleChat.
		assertEquals("Me", sent.get(0).fromName);
		assertEquals("您太着急啦，两次发言间隔为30s", ShadowToast.getTextOfLatestToast());

		// The close tab removes the panel from the windows.
		find(BattleChatPanelView.class).findViewById(R.id.fnchat_chat_game_tab_close).performClick();
		idle();
		assertNull(find(BattleChatPanelView.class));
	}

	@Test
	public void changeChannelSendsThePhraseToTheRoom() {
		// the team's quick phrases are the texts the player sent in team channels
		server.joinChannel(ME, "team1", ChannelType.GAME_ROOM_TEAM);
		// Sent before the battle so the phrase list has one team text to offer.
		server.sendText(ME, ChatType.CHANNEL, "team1", "跟上");
		startBattle("{channelid:'room1', teamId:'team1', teamName:'小队', nickName:'Me'}");
		View phrase = phraseAfterChangeChannel();
		phrase.performClick();
		idle();

		assertEquals("跟上", text(phrase));
		// The phrase goes to room1, while team1 keeps only the one original send.
		assertEquals("跟上", server.history(ME, ChatType.CHANNEL, "room1", 0).get(0).content);
		assertEquals(1, server.history(ME, ChatType.CHANNEL, "team1", 0).size());
	}

	@Test
	public void typedTextGoesToTheTeam() {
		startBattle("{channelid:'room1', teamId:'team1', teamName:'小队', nickName:'Me'}");
		invoke("showBattleChatMsgView", "{}");
		// The send tab opens a text input; its sibling at index 1 is tapped as the send button.
		find(BattleChatPanelView.class).findViewById(R.id.fnchat_chat_game_tab_send_msg).performClick();
		idle();
		EditText input = find(EditText.class);
		input.setText("守住中路");
		((ViewGroup) input.getParent()).getChildAt(1).performClick();
		idle();

		// With a team set, typed text goes only to team1 and room1 stays empty.
		assertEquals("守住中路", server.history(ME, ChatType.CHANNEL, "team1", 0).get(0).content);
		assertTrue(server.history(ME, ChatType.CHANNEL, "room1", 0).isEmpty());
	}

	@Test
	public void voiceAndTextsFillTheRecord() throws Exception {
		startBattle("{channelid:'room1', nickName:'Me'}");
		// An empty temp file registered with ShadowMediaPlayer as 3000 ms long lets playback start
		// without real audio.
		File file = File.createTempFile("voice", ".amr");
		file.deleteOnExit();
		new FileOutputStream(file).close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		server.sendText("other", ChatType.CHANNEL, "room1", "跟我来");
		// The voice export sends a VOICE message after the earlier text, so it is index 1 in
		// other's history and its attach url is the vcode.
		invoke("notifyBattleVoiceMsg", "{voicePath:'" + file.getPath() + "', duration:'3', content:'冲', vcode:'http://voice/1'}");

		Msg voice = server.history("other", ChatType.CHANNEL, "room1", 0).get(1);
		assertEquals(MsgType.VOICE, voice.msgType);
		assertEquals("http://voice/1", ((MsgAttachVoice) voice.attach).url);

		invoke("showBattleChatMsgView", "{}");
		BattleChatPanelView panel = find(BattleChatPanelView.class);
		// The record tab fills the content area with a VoiceMsgAdapter list holding both messages.
		panel.findViewById(R.id.fnchat_chat_game_tab_msg_record).performClick();
		ListView record = (ListView) ((ViewGroup) panel.findViewById(R.id.fnchat_chat_game_content)).getChildAt(0);
		assertTrue(record.getAdapter() instanceof VoiceMsgAdapter);
		assertEquals(2, record.getAdapter().getCount());

		// a voice row plays the voice; a name opens the player's card in the game
		row(record, 1).performClick();
		// Row 0, the text message, is a TextView whose first ClickableSpan is the sender's name,
		// clicked here directly.
		TextView text = (TextView) row(record, 0);
		((Spanned) text.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(text);
		idle();
		// The voice row shows the sender's name, a colon, a star and the voice text.
		assertEquals("Me:*冲", text(row(record, 1)));
		List<String> actions = new ArrayList<String>();
		// Actions are collected in event order, so indexOf finds the first name-click event, whose
		// user must be other.
		for (ChatParam e : events) {
			actions.add(e.get("action"));
		}
		assertTrue(actions.toString(), actions.contains("play_voice_start"));
		ChatParam nameEvent = events.get(actions.indexOf("click_user_name_show_follow_dialog"));
		assertEquals("other", ((ChatParam) nameEvent.getObj("user")).get("uuid"));
	}

	@Test
	public void exitLeavesTheRoomAndClosesTheWindows() {
		// Before any battle starts, exit, the panel and the voice notify all return -1.
		assertEquals(-1, invoke("exitBattleChat", "{}").code);
		assertEquals(-1, invoke("showBattleChatMsgView", "{}").code);
		assertEquals(-1, invoke("notifyBattleVoiceMsg", "{duration:'3'}").code);
		startBattle("{channelid:'room1', teamId:'team1', teamName:'小队', nickName:'Me'}");
		// With a team, the player is in both room1 and team1; exit leaves both and removes the
		// danmaku window.
		assertEquals(2, channelsOfMe());

		assertEquals(1, invoke("exitBattleChat", "{}").code);
		assertEquals(0, channelsOfMe());
		assertNull(find(BattleChatDanmakuView.class));
	}

	/** how many of room1 and team1 the player is in */
	private int channelsOfMe() {
		int n = 0;
		for (MinChannel c : server.channelsOf(ME)) {
			if (c.channelId.equals("room1") || c.channelId.equals("team1")) {
				n++;
			}
		}
		return n;
	}

	/** Shows the panel and taps its 切换; the first quick phrase then shown. */
	private View phraseAfterChangeChannel() {
		invoke("showBattleChatMsgView", "{}");
		BattleChatPanelView panel = find(BattleChatPanelView.class);
		// 切换 swaps the content area for the quick-phrase list; the text view of its first row is
		// returned so the caller can tap and read it.
		panel.findViewById(R.id.fnchat_chat_game_tab_change_channel).performClick();
		ListView quick = (ListView) ((ViewGroup) panel.findViewById(R.id.fnchat_chat_game_content)).getChildAt(0);
		return row(quick, 0).findViewById(R.id.fnchat_chat_game_quick_msg_tv);
	}

	private <T extends View> T find(Class<T> cls) {
		return Views.find(windows(), cls);
	}
}
