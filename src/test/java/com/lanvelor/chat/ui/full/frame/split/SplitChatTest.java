/*
 * Exercises the private and group chat frame through the chat exports and the frame's own buttons,
 * checking results both in the views and on the fake server. A ChatUIView found among the open
 * windows is the frame. Its left side holds the conversation list and the pick lists, and
 * rightView holds the open chat, whose recent.toId names the partner or group. Helpers look views
 * up again on every call instead of keeping them, because closing and reopening replaces them.
 * click() idles after each tap so server round trips and list refreshes land before the next
 * assert.
 */
package com.lanvelor.chat.ui.full.frame.split;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.ChatTestBase;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.Views;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;
import com.lanvelor.chat.ui.full.widget.pick.PickUserView;
import com.lanvelor.chat.ui.full.widget.setting.SettingGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The private and group chat frame (showSingleChat): its jobs through the exports and the frame's own controls.
 */
public class SplitChatTest extends ChatTestBase {

	@Test
	public void theFrameOpensAndCloses() {
		// Three ways close the frame: the hideSingleChat export, its close button, and back
		// pressed on the latest dialog.
		assertEquals(1, invoke("showSingleChat", "{}").code);
		assertNotNull(frame());
		assertEquals(1, invoke("hideSingleChat", "{}").code);
		assertNull(frame());

		invoke("showSingleChat", "{}");
		click(frame().findViewById(R.id.fnchat_frame_btn_close));
		assertNull(frame());

		invoke("showSingleChat", "{}");
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
		assertNull(frame());
	}

	@Test
	public void chatToOpensTheChatAndATextReachesThePlayer() {
		server.addUser("bob", "Bob");
		// An empty uuid and the player's own uuid are both refused with -1 and open no frame.
		assertEquals(-1, invoke("chatTo", "{\"uuid\":\"\"}").code);
		assertEquals(-1, invoke("chatTo", "{\"uuid\":\"" + ME + "\"}").code);
		assertNull(frame());

		invoke("chatTo", "{\"uuid\":\"bob\"}");
		// The right side now chats with bob; a text sent from it must land both in bob's history
		// and as the first shown message.
		assertEquals("bob", frame().rightView.recent.toId);
		((EditText) frame().findViewById(R.id.fnchat_edt_input_bar)).setText("hello");
		click(frame().findViewById(R.id.fnchat_btn_send));

		List<Msg> got = server.history("bob", ChatType.SINGLE, ME, 0);
		assertEquals("hello", got.get(got.size() - 1).content);
		assertEquals("hello", shownMsgs().get(0).content);
	}

	@Test
	public void aMessageRaisesTheUnreadCountAndOpeningTheChatShowsIt() {
		server.addUser("bob", "Bob");
		invoke("showSingleChat", "{}");
		// An incoming single message shows a count of 1 on Bob's row; opening the row shows the
		// message and hides the count.
		server.sendText("bob", ChatType.SINGLE, ME, "hi");
		idle();
		TextView unread = (TextView) row("Bob").findViewById(R.id.fnchat_item_chatlist_unread_dot);
		assertEquals(View.VISIBLE, unread.getVisibility());
		assertEquals("1", unread.getText().toString());

		click(row("Bob"));
		assertEquals("hi", shownMsgs().get(0).content);
		assertEquals(View.GONE, row("Bob").findViewById(R.id.fnchat_item_chatlist_unread_dot).getVisibility());
	}

	@Test
	public void aDeletedConversationLeavesTheList() {
		server.addUser("bob", "Bob");
		server.sendText("bob", ChatType.SINGLE, ME, "hi");
		invoke("showSingleChat", "{}");
		// A long press offers a delete dialog; its positive button removes the conversation row.
		row("Bob").performLongClick();
		idle();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.fnchat_sl_common_dlg_positive));
		assertNull(row("Bob"));
	}

	@Test
	public void theGroupAndFriendTabsListGroupsAndMutualFollows() {
		server.addUser("ann", "Ann");
		server.addUser("bob", "Bob");
		// Only ann and the player follow each other, so the friends tab lists Ann but not Bob,
		// whom only the player follows.
		server.createGroup("ann", "Team", Arrays.asList(ME));
		server.follow(ME, "ann");
		server.follow("ann", ME);
		server.follow(ME, "bob");
		invoke("showSingleChat", "{}");

		click(frame().findViewById(R.id.fnchat_chatlist_btn_group));
		assertNotNull(row("Team"));
		click(frame().findViewById(R.id.fnchat_chatlist_btn_contacts));
		assertNotNull(row("Ann"));
		assertNull(row("Bob"));
	}

	@Test
	public void aGroupPickedFromThreeFollowedPlayersListsItsMembers() {
		// Three followed players fill the pick list; picking all three makes a group of 4 with the
		// player, which opens as the current chat.
		for (String uuid : new String[] {"ann", "bob", "cid"}) {
			server.addUser(uuid, uuid.toUpperCase());
			server.follow(ME, uuid);
		}
		invoke("showSingleChat", "{}");
		click(frame().findViewById(R.id.fnchat_chatlist_add_friends));
		PickUserView pick = frame().leftView.followListView;
		for (int i = 0; i < 3; i++) {
			pickRow(pick, i).performClick();
		}
		click(pick.findViewById(R.id.fnchat_pick_btn_select));

		GroupInfo group = server.groupsOf(ME).get(0);
		assertEquals(4, group.members.size());
		assertEquals(group.groupId, frame().rightView.recent.toId);
		// The group's more button opens its settings, whose all-member layout has one child per
		// member.
		click(row(group.name).findViewById(R.id.fnchat_item_chatlist_more));
		assertEquals(4, allMembers().getChildCount());
	}

	@Test
	public void createGroupChatMakesTheGroupAndOpensIt() {
		for (String uuid : new String[] {"ann", "bob", "cid"}) {
			server.addUser(uuid, uuid);
		}
		// grouplistjson is a JSON string inside the JSON args, itself wrapping a grouplistjson
		// array of uid objects.
		invoke("createGroupChat", "{\"id\":\"Team\",\"grouplistjson\":"
				+ "\"{\\\"grouplistjson\\\":[{\\\"uid\\\":\\\"ann\\\"},{\\\"uid\\\":\\\"bob\\\"},{\\\"uid\\\":\\\"cid\\\"}]}\"}");
		GroupInfo group = server.groupsOf(ME).get(0);
		assertEquals(4, group.members.size());
		assertEquals(group.groupId, frame().rightView.recent.toId);
	}

	@Test
	public void createGroupChatRefusesTooFewPlayersAndATakenName() {
		for (String uuid : new String[] {"ann", "bob", "cid"}) {
			server.addUser(uuid, uuid);
		}
		// Two picked players are fewer than three, so a toast refuses the request and no group is
		// made.
		invoke("createGroupChat", "{\"id\":\"Team\",\"grouplistjson\":"
				+ "\"{\\\"grouplistjson\\\":[{\\\"uid\\\":\\\"ann\\\"},{\\\"uid\\\":\\\"bob\\\"}]}\"}");
		assertEquals("人数不足3人，不能创建群组", ShadowToast.getTextOfLatestToast());
		assertTrue(server.groupsOf(ME).isEmpty());

		// ann's group named Team with bob and cid makes the same request be refused with a
		// different toast; the player still belongs to no group.
		server.createGroup("ann", "Team", Arrays.asList("bob", "cid"));
		invoke("createGroupChat", "{\"id\":\"Team\",\"grouplistjson\":"
				+ "\"{\\\"grouplistjson\\\":[{\\\"uid\\\":\\\"ann\\\"},{\\\"uid\\\":\\\"bob\\\"},{\\\"uid\\\":\\\"cid\\\"}]}\"}");
		assertEquals("群组已由其他玩家创建，快去聊天吧！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.groupsOf(ME).isEmpty());
	}

	@Test
	public void theSystemEntryShowsTheLocalSystemMessages() {
		// systemMsgs is likewise a JSON string wrapping an array of msg objects.
		invoke("addLocalSystemMsg", "{\"systemMsgs\":\"{\\\"systemMsgs\\\":[{\\\"msg\\\":\\\"notice\\\"}]}\"}");
		invoke("showSingleChat", "{}");
		// shownRow reads laid-out children, so 100 ms of idling lets the list draw before row 0,
		// the system entry here, is checked.
		idleFor(100);
		assertEquals(View.VISIBLE, shownRow(0).findViewById(R.id.fnchat_item_chatlist_unread_dot).getVisibility());
		click(shownRow(0));
		List<Msg> shown = shownMsgs();
		assertEquals("notice", shown.get(shown.size() - 1).content);
		// Opening the system chat hides the chat detail's layout_below view, and its last message
		// is the local notice.
		assertEquals(View.GONE, frame().findViewById(R.id.fnchat_view_chatdetail_layout_below).getVisibility());
		// read: the badge goes
		idleFor(100);
		assertEquals(View.GONE, shownRow(0).findViewById(R.id.fnchat_item_chatlist_unread_dot).getVisibility());
	}

	@Test
	public void aGroupIsRenamedAndLeftFromItsSettings() {
		GroupInfo group = groupWithAnnAndBob();
		click(row(group.name));
		openSettings(group);
		// Renaming goes through the common input dialog; its positive button updates both the
		// server's group and the settings title.
		click(settings().findViewById(R.id.fnchat_setting_group_layout_update_group_name));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.fnchat_sl_common_dlg_input)).setText("Night");
		click(dialog.findViewById(R.id.fnchat_sl_common_dlg_positive));
		assertEquals("Night", server.group(group.groupId).name);
		assertEquals("Night", ((TextView) settings().findViewById(R.id.fnchat_setting_group_tv_gropu_name)).getText());

		// Delete leaves the group: the player has no groups left, the row goes and the settings
		// view closes.
		click(settings().findViewById(R.id.fnchat_setting_group_btn_delete));
		assertTrue(server.groupsOf(ME).isEmpty());
		assertNull(row("Night"));
		assertNull(settings());
	}

	@Test
	public void anInvitedPlayerJoinsTheMemberList() {
		server.addUser("cid", "Cid");
		server.follow(ME, "cid");
		GroupInfo group = groupWithAnnAndBob();
		openSettings(group);
		// Child 3, just past the three member items, opens the invite pick list; cid, the only
		// player the player follows, is row 0 there.
		click(((ViewGroup) settings().findViewById(R.id.fnchat_setting_group_flowlayout_members)).getChildAt(3));
		PickUserView invite = frame().leftView.inviteMemberView;
		pickRow(invite, 0).performClick();
		click(invite.findViewById(R.id.fnchat_pick_btn_select));

		assertEquals(4, server.group(group.groupId).members.size());
		assertEquals(4, allMembers().getChildCount());
	}

	@Test
	public void aKickedMemberLeavesTheMemberList() {
		GroupInfo group = groupWithAnnAndBob();
		openSettings(group);
		// Tapping child 1 and then confirming the delete pick list leaves 2 members both on the
		// server and in the settings.
		click(((ViewGroup) settings().findViewById(R.id.fnchat_setting_group_flowlayout_members)).getChildAt(1));
		click(frame().leftView.deleteMemberView.findViewById(R.id.fnchat_pick_btn_select));

		assertEquals(2, server.group(group.groupId).members.size());
		assertEquals(2, allMembers().getChildCount());
	}

	@Test
	public void theInviteButtonOfAChatTellsTheGame() {
		server.addUser("bob", "Bob");
		invoke("chatTo", "{\"uuid\":\"bob\"}");
		// The two-player invite reports its action with toId and chatType single; the group invite
		// button isn't shown in a single chat.
		click(frame().findViewById(R.id.fnchat_btn_chatdetail_start_game_double));
		ChatParam event = events.get(events.size() - 1);
		assertEquals("click_single_chat_btn_to_invite_limit_two", event.get("action"));
		assertEquals("bob", event.get("toId"));
		assertEquals("single", event.get("chatType"));
		assertFalse(frame().findViewById(R.id.fnchat_btn_chatdetail_start_game_group).isShown());
	}

	// ------------------------------------------------------------------ helpers

	/** a group of ME (owner), ann and bob, its frame open */
	private GroupInfo groupWithAnnAndBob() {
		server.addUser("ann", "Ann");
		server.addUser("bob", "Bob");
		GroupInfo group = server.createGroup(ME, "Team", Arrays.asList("ann", "bob"));
		invoke("showSingleChat", "{}");
		return group;
	}

	private void openSettings(GroupInfo group) {
		click(row(group.name).findViewById(R.id.fnchat_item_chatlist_more));
	}

	/**
	 * Idling after each tap lets the click's server calls and list updates finish before the
	 * caller asserts.
	 */
	private void click(View view) {
		view.performClick();
		idle();
	}

	private ChatUIView frame() {
		return Views.find(windows(), ChatUIView.class);
	}

	private SettingGroup settings() {
		return Views.find(windows(), SettingGroup.class);
	}

	private ViewGroup allMembers() {
		return (ViewGroup) settings().findViewById(R.id.fnchat_setting_group_flowlayout_all_member);
	}

	private List<Msg> shownMsgs() {
		// Searches only the right side, so a message list elsewhere in the frame can't be picked
		// up by mistake.
		return Views.find(Arrays.<View>asList(frame().rightView), ChatDetailListView.class).msgList;
	}

	/** the chat list's row with this name, bound by its adapter, or null */
	private View row(String name) {
		ListView list = (ListView) frame().findViewById(R.id.fnchat_chatlist_listview);
		// Binds every adapter row fresh and compares its name field, so rows scrolled off screen
		// are found too; null when no name matches.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = Views.row(list, i);
			if (name.equals(((TextView) row.findViewById(R.id.fnchat_item_chatlist_name)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/** the chat list's row as the list shows it */
	private View shownRow(int position) {
		// Unlike row(), this is the child the ListView has laid out, so it reflects state only
		// after a layout pass, and its position counts from the first visible row.
		return ((ListView) frame().findViewById(R.id.fnchat_chatlist_listview)).getChildAt(position);
	}

	private static View pickRow(PickUserView pick, int position) {
		return Views.row((ListView) pick.findViewById(R.id.fnchat_pick_listview), position);
	}
}
