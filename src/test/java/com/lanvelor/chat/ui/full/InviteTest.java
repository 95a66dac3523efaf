/*
 * Exercises team-invite cards end to end. Each test opens the dialog or sends through an export,
 * then reads the fake server's history and taps the rendered card to check the event the game
 * receives. The shared helpers are tapCard and assertLastEvent; tapCard renders each chat row from
 * the adapter and clicks the first row whose text holds the wanted description.
 */
package com.lanvelor.chat.ui.full;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickable;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Team-invite cards: the invite dialog, and the cards the game sends to a player or a channel. */
public class InviteTest extends ChatTestBase {

	@Test
	public void inviteDialogSendsACardWithTheRankLimit() throws Exception {
		assertEquals(1, invoke("showInviteDialog", "{channelId:'" + ChatServer.CHANNEL_ZUDUI + "'}").code);
		Spinner grading = Views.find(windows(), Spinner.class);
		EditText content = Views.find(windows(), EditText.class);
		View root = grading.getRootView();
		assertEquals(activity.getString(R.string.fnchat_invite_default_content), content.getText().toString());

		// Sending with the text cleared must be refused with a toast and no message, since the
		// history read later holds only one message.
		root.findViewById(R.id.fnchat_dlg_invite_btn_clear).performClick();
		root.findViewById(R.id.fnchat_dlg_invite_bt_send).performClick();
		idle();
		assertEquals("邀请内容不能为空", ShadowToast.getTextOfLatestToast());

		content.setText("来打排位");
		// Position 2 in the grading spinner is expected to become rankFrom 2 in the card's ext
		// JSON.
		grading.setSelection(2);
		root.findViewById(R.id.fnchat_dlg_invite_bt_send).performClick();
		idle();
		List<Msg> msgs = server.history(ME, ChatType.CHANNEL, ChatServer.CHANNEL_ZUDUI, 0);
		assertEquals(1, msgs.size());
		MsgAttachClickable card = (MsgAttachClickable) msgs.get(0).attach;
		assertEquals("来打排位", card.desc);
		assertEquals(UIConfigFull.CLICKABLE_TYPE_DUIWU_INVITED + "", card.type);
		assertEquals(2, new JSONObject(card.ext).getInt("rankFrom"));
		// A successful send closes the dialog, so no spinner remains in any window.
		assertNull(Views.find(windows(), Spinner.class));
	}

	@Test
	public void cardToAPlayerRaisesAcceptInvitationWhenTapped() {
		server.addUser("other", "Other");
		// validTime is in seconds: 60 becomes a 60000 ms gap between the card's local start and
		// end times.
		assertEquals(1, invoke("sendInviteMsgToUser",
				"{uuid:'other', chatType:'single', content:'一起开黑', extJson:'{\"room\":9}', validTime:'60'}").code);
		// The card is read from the receiver's side of the single chat with ME.
		Msg msg = server.history("other", ChatType.SINGLE, ME, 0).get(0);
		MsgAttachClickable card = (MsgAttachClickable) msg.attach;
		assertEquals(MsgType.CLICKABLE, msg.msgType);
		assertEquals("{\"room\":9}", card.ext);
		assertEquals(60000, card.endTimeLocal - card.startTimeLocal);

		invoke("chatTo", "{uuid:'other'}");
		tapCard("一起开黑");
		// The event must carry the card's ext unchanged, the message id, and ME as uuid.
		assertLastEvent("click_msg_to_accept_invitation", "{\"room\":9}", msg.msgId);
	}

	@Test
	public void cardInAChannelRaisesInviteChannelWhenTapped() {
		invoke("jumpToChannelChat", "{channelType:'zudui'}");
		assertEquals(1, invoke("sendTeamInviteChannelMsg",
				"{channelId:'" + ChatServer.CHANNEL_ZUDUI + "', content:'缺一人', extJson:'{\"team\":7}'}").code);
		Msg msg = server.history(ME, ChatType.CHANNEL, ChatServer.CHANNEL_ZUDUI, 0).get(0);

		tapCard("缺一人");
		assertLastEvent("click_msg_from_invite_channel", "{\"team\":7}", msg.msgId);
	}

	@Test
	public void refusedInvitesAnswerMinusOne() {
		// A player the server does not have, and the channel guild9, are both expected to be
		// refused with -1.
		assertEquals(-1, invoke("sendInviteMsgToUser",
				"{uuid:'nobody', chatType:'single', content:'一起开黑', extJson:'{}', validTime:'60'}").code);
		assertEquals(-1, invoke("sendTeamInviteChannelMsg", "{channelId:'guild9', content:'缺一人', extJson:'{}'}").code);
	}

	private void assertLastEvent(String action, String ext, String msgId) {
		// Only the newest event is checked, so earlier events from opening the chat do not matter.
		ChatParam event = events.get(events.size() - 1);
		assertEquals(action, event.get("action"));
		assertEquals(ext, event.get("ext"));
		assertEquals(msgId, event.get("msgid"));
		assertEquals(ME, event.get("uuid"));
	}

	/** taps the button of the shown card whose text holds desc */
	private void tapCard(String desc) {
		ChatDetailListView list = Views.find(windows(), ChatDetailListView.class);
		ListView listView = (ListView) list.findViewById(R.id.fnchat_list_chat);
		for (int i = 0; i < list.getMsgAdapter().getCount(); i++) {
			View row = list.getMsgAdapter().getView(i, null, listView);
			if (Views.text(row).contains(desc)) {
				// Clicks the card's first button and runs the looper, so the event is raised
				// before the method returns.
				row.findViewById(R.id.fnchat_chat_row_clickable_btn1).performClick();
				idle();
				return;
			}
		}
		// The failure message includes msgList, so a missing card shows what the list held.
		throw new AssertionError("no card " + desc + " in " + list.msgList);
	}
}
