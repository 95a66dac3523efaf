/*
 * Drives the channel chat frame opened by the showChatUI export. It covers tab selection by
 * jumpToChannelChat, live channel messages routed to their own tab with an unread dot, and the
 * lock toggle that holds arrivals behind a counting bar. It also covers the sending rules
 * (mention, length, rank, cooldown, read-only tab), horns, voice recording, the player card and
 * hiding. Messages sent on the fake server only reach the views once idle() or idleFor() runs.
 * open() fails the test unless the export returns 1 and the frame is shown, while channelView()
 * returns null once the frame has left the windows.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.ChatTestBase;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.Views;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ChannelChatTest extends ChatTestBase {

    /**
     * Every test here needs a second player to send messages and to be mentioned.
     */
    @Before
    public void addBob() {
        server.addUser("bob", "Bob");
    }

    @Test
    public void jumpSelectsTheNamedChannel() {
        // zudui selects DUIWU_INVITE and marks its menu item selected; a second jump to duiwu
        // switches the same view instance, fetched once here, to DUIWU_TEMP.
        assertEquals(1, invoke("jumpToChannelChat", "{\"channelType\":\"zudui\"}").code);
        ChannelChatUIView view = channelView();
        assertEquals(ChannelType.DUIWU_INVITE, view.getCurrentType());
        assertTrue(view.findViewById(R.id.fnchat_menu_zudui).isSelected());

        invoke("jumpToChannelChat", "{\"channelType\":\"duiwu\"}");
        assertEquals(ChannelType.DUIWU_TEMP, view.getCurrentType());
    }

    @Test
    public void liveMessagesGoToTheirTabWithAnUnreadDot() {
        ChannelChatUIView view = open();
        // A zudui message that arrives while the world tab is shown must not land in the world
        // list; it only lights that tab's unread dot.
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_ZUDUI, "组队来人");
        idle();
        assertTrue(view.worldList.msgList.isEmpty());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fnchat_zudui_unread_dot).getVisibility());

        // Switching to the tab shows the message that waited there and clears the dot.
        view.findViewById(R.id.fnchat_menu_zudui).performClick();
        assertEquals("组队来人", view.getCurrentList().msgList.get(0).content);
        assertEquals(View.GONE, view.findViewById(R.id.fnchat_zudui_unread_dot).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows take their measured height, so 15 overflow the list
    public void theListFollowsNewMessagesPastItsHeight() {
        ChannelChatUIView view = open();
        // Each arrival is idled on its own so the list can follow it; 15 rows fill positions 0 to
        // 14, so a last visible position of 14 means the list is at the bottom even though the
        // rows overflow its height.
        for (int i = 1; i <= 15; i++) {
            server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "line" + i);
            idle();
        }
        ListView list = (ListView) view.worldList.findViewById(R.id.fnchat_list_chat);
        assertEquals(14, list.getLastVisiblePosition());

        // held messages shown by a tap on the bar are followed too
        view.lockToggle.performClick();
        // While locked, five more arrivals are held back; the bar tap releases them, and the list
        // must then end at position 19, the twentieth row.
        for (int i = 16; i <= 20; i++) {
            server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "line" + i);
        }
        idle();
        view.worldList.findViewById(R.id.fnchat_frame_halfscreen_new_msgs).performClick();
        idle();
        assertEquals(19, list.getLastVisiblePosition());
    }

    @Test
    public void lockedListHoldsMessagesUntilTheBarIsTapped() {
        ChannelChatUIView view = open();
        // With the lock checked, arrivals stay out of msgList and the bar counts them, here 2 for
        // the two sends.
        view.lockToggle.performClick();
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "one");
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "two");
        idle();
        assertTrue(view.worldList.msgList.isEmpty());
        TextView bar = (TextView) view.worldList.findViewById(R.id.fnchat_frame_halfscreen_new_msgs);
        assertEquals("2条新消息", bar.getText().toString());

        // A bar tap flushes both held messages, unchecks the lock and hides the bar.
        bar.performClick();
        assertEquals(2, view.worldList.msgList.size());
        assertFalse(view.lockToggle.isChecked());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aTabSwitchShowsTheHeldMessagesAndDropsTheBar() {
        ChannelChatUIView view = open();
        view.lockToggle.performClick();
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "one");
        idle();
        // Leaving the world tab and coming back flushes the one held message, as a bar tap would,
        // and hides the bar.
        view.findViewById(R.id.fnchat_menu_zudui).performClick();
        view.findViewById(R.id.fnchat_menu_shijie).performClick();
        assertEquals(1, view.worldList.msgList.size());
        assertEquals(View.GONE, view.worldList.findViewById(R.id.fnchat_frame_halfscreen_new_msgs).getVisibility());
    }

    @Test
    public void textWithMentionReachesTheChannel() {
        // Both players join guild1 so the BANGPAI tab, reached through the zhandui menu item, has
        // a channel to show and send to.
        server.joinChannel(ME, "guild1", ChannelType.BANGPAI);
        server.joinChannel("bob", "guild1", ChannelType.BANGPAI);
        ChannelChatUIView view = open();
        view.findViewById(R.id.fnchat_menu_zhandui).performClick();
        server.sendText("bob", ChatType.CHANNEL, "guild1", "hi");
        idle();
        // Tapping the sender's nick in the received row puts an @-mention of that nick plus a
        // space into the input.
        row(view.getCurrentList(), 0).findViewById(R.id.fnchat_chat_row_recv_tv_nick).performClick();
        EditText input = (EditText) view.findViewById(R.id.fnchat_edt_input_bar);
        assertEquals("@Bob ", input.getText().toString());

        input.append("hello");
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        // The sent text becomes row 1 after Bob's hi; the copy in Bob's history carries the
        // mentioned uuids as a JSON array under key_at.
        assertEquals("@Bob hello", view.getCurrentList().msgList.get(1).content);
        List<Msg> bobSees = server.history("bob", ChatType.CHANNEL, "guild1", 0);
        Msg got = bobSees.get(bobSees.size() - 1);
        assertEquals("@Bob hello", got.content);
        assertEquals("[\"bob\"]", got.get("key_at"));

        // a text over 30 characters is refused and stays in the input
        input.setText("1234567890123456789012345678901");
        // 31 characters is one past the limit, so the send is refused: the input keeps all 31 and
        // the list still holds 2 messages.
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        assertEquals(31, input.length());
        assertEquals(2, view.getCurrentList().msgList.size());
    }

    @Test
    public void worldChatNeedsSilverAndThirtySecondsAndTheTeamUpTabIsReadOnly() {
        ChannelChatUIView view = open();
        EditText input = (EditText) view.findViewById(R.id.fnchat_edt_input_bar);
        input.setText("hi");
        // The starting level fails the world tab's rank check, so this send only shows a toast and
        // adds nothing to the list.
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        assertEquals("世界聊天需要白银段位才能发言", ShadowToast.getTextOfLatestToast());
        assertTrue(view.worldList.msgList.isEmpty());

        // Level "2" passes the rank check; without the 30 s idle the send would still fall inside
        // the cooldown window.
        FNChat.getUserInfo().level = "2";
        idleFor(30000); // the cooldown counts from the device's start
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        assertEquals(1, view.worldList.msgList.size());
        // A second world send right after the first falls inside the 30 s gap, so it is refused
        // with the cooldown toast and the list stays at 1.
        input.setText("again");
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        assertEquals("您太着急啦，两次发言间隔为30s", ShadowToast.getTextOfLatestToast());
        assertEquals(1, view.worldList.msgList.size());

        // The zudui tab refuses every send with its own toast, and nothing reaches that channel's
        // history on the server.
        view.findViewById(R.id.fnchat_menu_zudui).performClick();
        view.findViewById(R.id.fnchat_btn_send).performClick();
        idle();
        assertEquals("组队频道无法发送消息", ShadowToast.getTextOfLatestToast());
        assertTrue(server.history(ME, ChatType.CHANNEL, ChatServer.CHANNEL_ZUDUI, 0).isEmpty());
    }

    @Test
    public void hornAsksTheGameForCountsAndFlashesTheBanner() {
        // horns are 30 s apart, counted from the device's start
        idleFor(30000);
        // The fake server gives the player 3 of one horn kind and 4 of the other; the silver
        // button shows 4 at once, the gold one shows 3 after it is tapped.
        server.setHorns(ME, 3, 4);
        ChannelChatUIView view = open();
        // opening asks the game for the counts
        assertEquals("request_horn_nums", events.get(events.size() - 1).get("action"));
        // Opening must already have asked the game for the counts, so the silver count reads 4
        // without any tap.
        assertEquals("4", ((TextView) view.findViewById(R.id.fnchat_btn_silver_horn).findViewById(R.id.fnchat_btn_horn_num)).getText().toString());
        // The gold tap opens the horn dialog, found below as the shown window that holds its
        // input.
        view.findViewById(R.id.fnchat_btn_gold_horn).performClick();
        idle();
        assertEquals("3", ((TextView) view.findViewById(R.id.fnchat_btn_gold_horn).findViewById(R.id.fnchat_btn_horn_num)).getText().toString());

        View dialog = window(R.id.fnchat_dlg_horn_et_content);
        EditText hornInput = (EditText) dialog.findViewById(R.id.fnchat_dlg_horn_et_content);
        // The test expects the input to cap text at 30 characters, so this 33-character text is
        // cut to 30.
        hornInput.setText("123456789012345678901234567890XYZ");
        assertEquals(30, hornInput.length());
        hornInput.setText("大家好");
        // A horn that goes out shows as "Me: text" in the banner and as a CUSTOM1 message in the
        // world list, and the frame asks the game for the counts again.
        dialog.findViewById(R.id.fnchat_dlg_horn_bt_send).performClick();
        idle();
        TextView banner = (TextView) view.findViewById(R.id.fnchat_frame_halfscreen_horn_msgs);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Me: 大家好", banner.getText().toString());
        assertEquals(MsgType.CUSTOM1, view.worldList.msgList.get(0).msgType);
        assertEquals("request_horn_nums", events.get(events.size() - 1).get("action"));
        // a horn that went out opens no recharge dialog
        assertNull(window(R.id.fnchat_dlg_horn_bt_send));
    }

    @Test
    public void holdToRecordSendsAVoiceAndSlidingUpCancels() {
        // A guild channel gives the BANGPAI tab somewhere to send voice; the idle lets the join
        // settle before the frame opens.
        server.joinChannel(ME, "guild1", ChannelType.BANGPAI);
        idle();
        ChannelChatUIView view = open();
        view.findViewById(R.id.fnchat_menu_zhandui).performClick();
        // Switching to voice input shows the hold-to-talk area.
        view.findViewById(R.id.fnchat_btn_input_voice).performClick();
        View talk = view.findViewById(R.id.fnchat_input_menu_bar_input);
        assertEquals(View.VISIBLE, talk.getVisibility());

        // Pressing shows the cover overlay; holding 2.5 s and releasing in place sends one VOICE
        // message and hides the overlay.
        Views.touch(talk, MotionEvent.ACTION_DOWN, 10, 0);
        assertEquals(View.VISIBLE, view.coverLayout.getVisibility());
        idleFor(2500);
        Views.touch(talk, MotionEvent.ACTION_UP, 10, 0);
        idle();
        assertEquals(View.GONE, view.coverLayout.getVisibility());
        List<Msg> shown = view.getCurrentList().msgList;
        assertEquals(1, shown.size());
        assertEquals(MsgType.VOICE, shown.get(0).msgType);

        // The second hold ends 500 px above the press point, which cancels it: the list still
        // holds only the first voice.
        Views.touch(talk, MotionEvent.ACTION_DOWN, 10, 0);
        idleFor(2500);
        Views.touch(talk, MotionEvent.ACTION_MOVE, 10, -500);
        Views.touch(talk, MotionEvent.ACTION_UP, 10, -500);
        idle();
        assertEquals(1, view.getCurrentList().msgList.size());
    }

    @Test
    public void playerCardShowsTheSender() {
        ChannelChatUIView view = open();
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "hi");
        idle();
        // The avatar of the received row opens a card window whose nick and id fields show Bob's
        // name and uuid.
        row(view.worldList, 0).findViewById(R.id.fnchat_chat_row_recv_iv_avatar).performClick();
        idle();
        View card = window(R.id.fnchat_channel_chat_user_nick);
        assertEquals("Bob", ((TextView) card.findViewById(R.id.fnchat_channel_chat_user_nick)).getText().toString());
        assertEquals("bob", ((TextView) card.findViewById(R.id.fnchat_channel_chat_user_id)).getText().toString());

        // Follow on the card reports click_user_dialog_btn_to_follow to the game, with the card's
        // user as a nested ChatParam.
        card.findViewById(R.id.fnchat_channel_chat_user_follow).performClick();
        ChatParam event = events.get(events.size() - 1);
        assertEquals("click_user_dialog_btn_to_follow", event.get("action"));
        assertEquals("bob", ((ChatParam) event.getObj("user")).get("uuid"));
    }

    @Test
    public void hideButtonClosesTheChannelChat() {
        ChannelChatUIView view = open();
        // Hide removes the frame from the windows and resets its current type to UNDEFINE; the old
        // reference can still be read after removal.
        view.findViewById(R.id.fnchat_frame_halfscreen_btn_hide).performClick();
        idle();
        assertNull(channelView());
        assertEquals(ChannelType.UNDEFINE, view.getCurrentType());
        // opening again shows the last tab
        invoke("showChatUI", "{}");
        assertEquals(ChannelType.SHIJIE, channelView().getCurrentType());
    }

    /**
     * Fails the test unless showChatUI returns code 1 and a ChannelChatUIView is shown.
     */
    private ChannelChatUIView open() {
        assertEquals(1, invoke("showChatUI", "{}").code);
        ChannelChatUIView view = channelView();
        assertNotNull(view);
        return view;
    }

    /**
     * Breadth-first search over every open window's views; null once the frame is closed.
     */
    private ChannelChatUIView channelView() {
        return Views.find(windows(), ChannelChatUIView.class);
    }

    /** the root of the shown window that holds a view of that id, or null */
    private View window(int id) {
        // Roots that hold the id but aren't shown are skipped, so a dismissed window counts as
        // absent.
        for (View root : windows()) {
            if (root.isShown() && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    /**
     * Views.row binds a fresh row through the adapter instead of reading the laid-out child, so a
     * row's listeners can be clicked whether or not the list has drawn it.
     */
    private static View row(ChatDetailListView list, int position) {
        return Views.row((ListView) list.findViewById(R.id.fnchat_list_chat), position);
    }
}
