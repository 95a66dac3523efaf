/*
 * Tests the chat's entrance bar by calling plugin methods by name with JSON parameters
 * (showEntranceChatUI, hideChatUI, setChatSetting and others) and by having a fake chat server
 * send messages as another player. Each test finds the bar's popup by searching the open window
 * roots for a view id, then asserts on reminder visibility, banner text and the rows of the
 * message strip ListView. SDK changes reach the UI through posts to the main thread
 * (FNChat.notifyChange), so every send is followed by an idle before anything is checked. Bob is
 * added before each test, and the entrance settings are put back after it.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.ChatTestBase;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** The entrance bar: its strip, reminders, banners, settings, voice, and hiding or freeing the chat. */
public class EntranceTest extends ChatTestBase {

    @Before
    public void addBob() {
        // Bob sends every incoming message in these tests, and the strip and the banner show him
        // under the name given here.
        server.addUser("bob", "Bob");
    }

    /** The entrance settings outlive a test (one preferences object for the process): back to their defaults. */
    @After
    public void resetSettings() {
        EntranceSettings settings = EntranceSettings.getInstance(activity);
        // The world-channel filter defaults to on and "only receive unfollowed" to off; the world
        // checkbox check in the settings test relies on the first value.
        settings.putBoolean("fnchat_entrance_setting_shijie", true);
        settings.putBoolean("fnchat_entrance_setting_is_only_receive_unatten", false);
        settings.commit();
    }

    @Test
    public void showEntranceShowsTheBar() {
        // A code of 1 is the success answer of an invoked call, as in the SDK callbacks.
        assertEquals(1, invoke("showEntranceChatUI", "{}").code);
        // The root holding the content parent is the bar's popup, and the same id is then looked
        // up inside it to read that view's own visibility.
        View bar = window(R.id.fnchat_entrance_content_parent);
        assertNotNull(bar);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.fnchat_entrance_content_parent).getVisibility());
        // no team channel yet: no team voice button
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.fnchat_entrance_voice_duiwu_icon).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the taps fall on the name and beside the text as drawn
    public void channelMessageShowsInTheStripAndItsTapsOpenTheChatAndTheCard() {
        invoke("showEntranceChatUI", "{}");
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "hello");
        // Gives the posted message time to reach the strip before the rows are counted.
        idleFor(100);
        assertEquals(1, strip().getCount());
        View row = strip().getChildAt(0);
        TextView text = (TextView) row.findViewById(R.id.fnchat_entrance_list_item_content);
        assertTrue(text.getText().toString().contains("Bob: hello"));

        // a tap on the name opens the player card alone
        int open = windows().size();
        // The tap's x is the text view's left edge plus its padding plus the pen offset of the
        // character after the first one of "Bob". If "Bob" starts at index 0, this is the offset
        // of 'o', which lies inside the name.
        float x = text.getLeft() + text.getTotalPaddingLeft()
                + text.getLayout().getPrimaryHorizontal(text.getText().toString().indexOf("Bob") + 1);
        // The tap's y is two pixels above the first line's baseline, so it falls on that line's
        // glyphs.
        float y = text.getTop() + text.getTotalPaddingTop() + text.getLayout().getLineBaseline(0) - 2;
        // A down and an up at the same point make a click at that spot.
        Views.touch(row, MotionEvent.ACTION_DOWN, x, y);
        Views.touch(row, MotionEvent.ACTION_UP, x, y);
        idle();
        // One more window means the player card opened, and the bar staying visible shows the tap
        // did not also open the chat.
        assertEquals(open + 1, windows().size());
        assertEquals(View.VISIBLE, window(R.id.fnchat_entrance_content_parent)
                .findViewById(R.id.fnchat_entrance_content_parent).getVisibility());

        // a tap beside the text opens the channel chat
        Views.touch(row, MotionEvent.ACTION_DOWN, row.getWidth() - 2, y);
        Views.touch(row, MotionEvent.ACTION_UP, row.getWidth() - 2, y);
        idle();
        assertEquals(View.GONE, window(R.id.fnchat_entrance_content_parent)
                .findViewById(R.id.fnchat_entrance_content_parent).getVisibility());
    }

    @Test
    public void remindersLightForPrivateAndGuildMessages() {
        // Both players are in a BANGPAI channel, so a message there counts as a guild message for
        // the public reminder.
        server.joinChannel(ME, "guild1", ChannelType.BANGPAI);
        server.joinChannel("bob", "guild1", ChannelType.BANGPAI);
        invoke("showEntranceChatUI", "{}");
        View bar = window(R.id.fnchat_entrance_content_parent);
        View privateDot = bar.findViewById(R.id.fnchat_entrance_private_reminder);
        View publicDot = bar.findViewById(R.id.fnchat_entrance_public_reminder);

        // A single chat to ME lights the private dot only.
        server.sendText("bob", ChatType.SINGLE, ME, "hi");
        idle();
        assertEquals(View.VISIBLE, privateDot.getVisibility());
        assertEquals(View.GONE, publicDot.getVisibility());

        server.sendText("bob", ChatType.CHANNEL, "guild1", "集合");
        idle();
        assertEquals(View.VISIBLE, publicDot.getVisibility());
    }

    @Test
    public void leavingTheTeamChannelPutsItsReminderOut() {
        server.joinChannel(ME, "team1", ChannelType.DUIWU_TEMP);
        server.joinChannel("bob", "team1", ChannelType.DUIWU_TEMP);
        invoke("showEntranceChatUI", "{}");
        View publicDot = window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_public_reminder);
        server.sendText("bob", ChatType.CHANNEL, "team1", "集合");
        idle();
        assertEquals(View.VISIBLE, publicDot.getVisibility());

        // Leaving the channel through the manager puts out the reminder that the message in that
        // channel had lit.
        FNChat.get(ChannelManager.class).exitChannel("team1");
        idle();
        assertEquals(View.GONE, publicDot.getVisibility());
    }

    @Test
    public void settingsFilterAChannelAndSaveOnlyFollowed() {
        invoke("showEntranceChatUI", "{}");
        // The settings button opens a separate panel window, which is found by its world checkbox.
        window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_setting).performClick();
        View panel = window(R.id.fnchat_entrance_setting_shijie);
        CheckBox world = (CheckBox) panel.findViewById(R.id.fnchat_entrance_setting_shijie);
        assertTrue(world.isChecked());
        // Unchecking world and choosing only-followed, then pressing cancel, still saves: the
        // panel closes and the server holds only_follow as true.
        world.performClick();
        panel.findViewById(R.id.fnchat_entrance_setting_is_only_atten).performClick();
        panel.findViewById(R.id.fnchat_entrance_setting_cancel).performClick();
        idle();
        assertNull(window(R.id.fnchat_entrance_setting_shijie));
        assertTrue(server.getOnlyFollow(ME));

        // With world filtered out, only the ZUDUI message reaches the strip.
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "hidden");
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_ZUDUI, "shown");
        idle();
        assertEquals(1, strip().getCount());
        assertTrue(row(0).getText().toString().contains("shown"));
    }

    @Test
    public void setChatSettingThenGetChatSettingReturnsIt() {
        // setConfig is a JSON string nested in JSON, hence the doubled escapes; its value is
        // {"only_follow":true}.
        assertEquals(1, invoke("setChatSetting", "{\"setConfig\":\"{\\\"only_follow\\\":true}\"}").code);
        assertTrue(server.getOnlyFollow(ME));
        ChatParam data = invoke("getChatSetting", "{}").data;
        assertEquals("{\"only_follow\":true}", data.get("setConfig"));

        // "only" does not parse as a JSON object, so the call answers -1.
        assertEquals(-1, invoke("setChatSetting", "{\"setConfig\":\"only\"}").code);
    }

    @Test
    public void hideChatUILeavesNoChatWindowOpen() {
        invoke("showEntranceChatUI", "{}");
        // Clicking the public icon opens the chat, which adds windows on top of the bar.
        window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_public_icon).performClick();
        idle();
        assertTrue(windows().size() > 2);

        invoke("hideChatUI", "{}");
        assertEquals(1, windows().size());
    }

    @Test
    public void hideKeepCacheThenShowShowsTheSameMessages() {
        invoke("showEntranceChatUI", "{}");
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "one");
        idle();
        // The bar's window closes, but its messages are kept. "two" arrives while the bar is
        // hidden and is still collected, so the reopened strip lists both messages in arrival
        // order.
        invoke("hideChatUIKeepCache", "{}");
        assertNull(window(R.id.fnchat_entrance_content_parent));
        server.sendText("bob", ChatType.CHANNEL, ChatServer.CHANNEL_SHIJIE, "two");
        idle();

        invoke("showEntranceChatUI", "{}");
        assertEquals(2, strip().getCount());
        assertTrue(row(0).getText().toString().contains("one"));
        assertTrue(row(1).getText().toString().contains("two"));
    }

    @Test
    public void hornShowsTheBannerAndTheTrumpetForTwentySeconds() {
        invoke("showEntranceChatUI", "{}");
        // A CUSTOM1 world message is a horn. It is built by hand so that its type and content are
        // exactly these.
        Msg horn = new Msg();
        horn.msgId = UUID.randomUUID().toString();
        horn.msgType = MsgType.CUSTOM1;
        horn.chatType = ChatType.CHANNEL;
        horn.toId = ChatServer.CHANNEL_SHIJIE;
        horn.fromId = "bob";
        horn.fromName = "Bob";
        horn.content = "大家好";
        horn.direct = MsgDir.SEND;
        server.send(horn, false);
        idle();
        View bar = window(R.id.fnchat_entrance_content_parent);
        View banner = bar.findViewById(R.id.fnchat_entrance_trumpet_layout);
        // The horn shows in the bar's banner as "Bob:" plus its text, and in a second popup
        // window. It is not added to the strip (count 0).
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Bob:", text(bar, R.id.fnchat_entrance_trumpet_name));
        assertEquals("大家好", text(bar, R.id.fnchat_entrance_laba_text));
        assertEquals("大家好", text(window(R.id.fnchat_groden_trumpet_pw_content), R.id.fnchat_groden_trumpet_pw_content));
        assertEquals(0, strip().getCount());

        // After 20 seconds the banner turns INVISIBLE and the popup window is closed.
        idleFor(20000);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertNull(window(R.id.fnchat_groden_trumpet_pw_content));
    }

    @Test
    public void aBatchGoesOnPastAFailedSendAndAHornWhoseSenderIsGone() {
        invoke("showEntranceChatUI", "{}");
        Msg failed = worldMsg(MsgType.TEXT, ME, "lost");
        failed.direct = MsgDir.SEND;
        failed.status = MsgStatus.FAIL;
        // the server no longer knows the horn's sender: his info can't be fetched
        Msg horn = worldMsg(MsgType.CUSTOM1, "gone", "大家好");
        // The change goes straight to the observers, bypassing the server, with a failed send, a
        // horn from an unknown sender and a plain text, in that order.
        MsgChange change = new MsgChange();
        change.msgs.addAll(Arrays.asList(failed, horn, worldMsg(MsgType.TEXT, "bob", "hello")));
        FNChat.notifyChange(MsgChange.class, change);
        idle();

        // The horn still shows even though its sender can't be fetched. The text after both is the
        // only strip row, so the failed send is not listed.
        assertEquals("大家好", text(window(R.id.fnchat_entrance_content_parent), R.id.fnchat_entrance_laba_text));
        assertEquals(1, strip().getCount());
        assertTrue(row(0).getText().toString().contains("hello"));
    }

    @Test
    public void guildVoicesPlayOneAfterAnother() throws Exception {
        // Every source reports a 1000 ms length and no preparation delay, so each voice plays for
        // one second in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        server.joinChannel(ME, "guild1", ChannelType.BANGPAI);
        server.joinChannel("bob", "guild1", ChannelType.BANGPAI);
        invoke("showEntranceChatUI", "{}");
        sendVoice("http://voice/1");
        sendVoice("http://voice/2");
        List<String> plays = new ArrayList<String>();
        // Polls at most 200 times, each a 50 ms real sleep plus 100 ms of looper time, so the wait
        // is bounded. It stops once four play events have been seen.
        for (int i = 0; i < 200 && plays.size() < 4; i++) {
            // the player starts on the executor's thread
            Thread.sleep(50);
            idleFor(100);
            plays = playEvents();
        }
        // start, end, start, end proves the second voice starts only after the first has ended.
        assertEquals("[play_voice_start, play_voice_end, play_voice_start, play_voice_end]", plays.toString());
        assertEquals(2, strip().getCount());
    }

    @Test
    public void holdToTalkSendsAVoiceToTheButtonsChannel() {
        server.joinChannel(ME, "guild1", ChannelType.BANGPAI);
        // Lets the join be handled before the bar is built, so the bar knows the guild channel.
        idle();
        invoke("showEntranceChatUI", "{}");
        // Holding this button opens the microphone window at once.
        View talk = window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_voice_zhandui_icon);
        Views.touch(talk, MotionEvent.ACTION_DOWN, 10, 10);
        assertNotNull(window(R.id.fnchat_iv_mic));
        // Holds for 2.5 seconds so there is a recording to send on release.
        idleFor(2500);
        Views.touch(talk, MotionEvent.ACTION_UP, 10, 10);
        idle();
        assertNull(window(R.id.fnchat_iv_mic));
        // the voice went to the guild (the upload then fails: Robolectric records no sound file)
        Msg sent = FNChat.get(RecentManager.class)
                .getRecentsWithType(ChatType.CHANNEL, ChannelType.BANGPAI.getValue()).get(0).lastMsg;
        assertEquals(MsgType.VOICE, sent.msgType);
        assertEquals("guild1", sent.toId);

        // the world channel needs the silver rank: nothing is recorded
        Views.touch(window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_voice_shijie_icon),
                MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(window(R.id.fnchat_iv_mic));
    }

    private void sendVoice(String url) {
        // The bytes are stored at the url on the fake server so that the voice can be downloaded
        // and played. The message has a one-second duration and empty content.
        server.putFile(url, new byte[]{1, 2, 3});
        Msg msg = new Msg();
        msg.msgId = UUID.randomUUID().toString();
        msg.msgType = MsgType.VOICE;
        msg.chatType = ChatType.CHANNEL;
        msg.toId = "guild1";
        msg.fromId = "bob";
        msg.fromName = "Bob";
        msg.content = "";
        msg.direct = MsgDir.SEND;
        MsgAttachVoice voice = new MsgAttachVoice();
        voice.url = url;
        voice.duration = 1;
        msg.attach = voice;
        server.send(msg, false);
    }

    /** a world channel message from that player, as the SDK hands it on */
    private static Msg worldMsg(MsgType type, String from, String content) {
        Msg msg = new Msg();
        msg.msgId = UUID.randomUUID().toString();
        msg.msgType = type;
        msg.chatType = ChatType.CHANNEL;
        // subType is set to the world value and direction to RECEIVE with SUCC status, which are
        // fields the server path fills in by itself.
        msg.subType = ChannelType.SHIJIE.getValue();
        msg.toId = ChatServer.CHANNEL_SHIJIE;
        msg.fromId = from;
        msg.fromName = from;
        msg.content = content;
        msg.direct = MsgDir.RECEIVE;
        msg.status = MsgStatus.SUCC;
        return msg;
    }

    /**
     * Keeps only the play_voice actions from the recorded events, in the order they happened.
     */
    private List<String> playEvents() {
        List<String> plays = new ArrayList<String>();
        for (ChatParam event : events) {
            if (event.get("action").startsWith("play_voice")) {
                plays.add(event.get("action"));
            }
        }
        return plays;
    }

    /** The root of the open window that holds a view with this id, or null. */
    private View window(int id) {
        // The first root that contains the id wins. Null is returned when none does, which is what
        // the asserts for closed windows check.
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    private ListView strip() {
        // Needs the bar to be open; otherwise window() returns null and this call throws.
        return (ListView) window(R.id.fnchat_entrance_content_parent).findViewById(R.id.fnchat_entrance_msg_min_list);
    }

    private TextView row(int position) {
        // Reads the content text view of the strip row at that position.
        return (TextView) Views.row(strip(), position).findViewById(R.id.fnchat_entrance_list_item_content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
