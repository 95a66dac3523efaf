/*
 * Presenter of the in-battle chat, tying a panel view, a danmaku view and their message adapters
 * to the chat SDK. setup must run first. It stores the team and game room conversations, attaches
 * the adapters, registers a change listener, chooses the starting channel and loads phrases. The
 * views then call back to send text or voice, switch channel, handle name clicks and play voice.
 * The team or room conversation is picked by currentRecent or by an explicit channel number.
 * unregisterListener undoes the registration made by setup, and showPopup and onClose show and
 * hide the popup passed to setup.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.AttachStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.phrase.PhraseManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.BattleMsgAdapter;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.ChatMessageItem;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.QuickMsgAdapter;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.VoiceMsgAdapter;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.List;

public class BattleChatPresenterImpl implements BattleChatPresenter {
    final int maxTextMsgCount;
    BattlePanelView panelView;
    BattleDanmakuView danmakuView;
    BattleMsgAdapter danmakuAdapter;
    VoiceMsgAdapter msgAdapter;
    int nickColor;
    int myContentColor;
    Drawable voiceIcon;
    QuickMsgAdapter quickMsgAdapter;
    private String fromNameOverride;
    String selfUuid;
    private int offsetX;
    private int offsetY;
    final int maxMsgCount;
    private Recent teamRecent;
    private ChangeListener changeListener;
    private Recent gameRoomRecent;
    Recent currentRecent;
    private Context context;
    private PopupWindow popupWindow;

    public BattleChatPresenterImpl(Context context, BattlePanelView panelView, BattleDanmakuView danmakuView) {
        this.maxTextMsgCount = 4;
        this.maxMsgCount = 400;
        this.fromNameOverride = "";
        this.offsetX = 0;
        this.offsetY = 0;
        this.selfUuid = "";
        // The same listener object is added in setup and removed in unregisterListener, so it is
        // created once here.
        this.changeListener = new BattleChangeListener(this);
        this.context = context;
        this.panelView = panelView;
        this.danmakuView = danmakuView;
        this.panelView.setPresenter(this);
        this.danmakuView.setPresenter(this);
        this.msgAdapter = new VoiceMsgAdapter(this.context, this);
        this.quickMsgAdapter = new QuickMsgAdapter(this.context);
        this.danmakuAdapter = new BattleMsgAdapter(this.context);
        this.nickColor = context.getResources().getColor(R.color.fnchat_chat_battle_msg_record_nick);
        this.myContentColor = context.getResources().getColor(R.color.fnchat_chat_battle_msg_record_content_myself);
        this.voiceIcon = context.getResources().getDrawable(R.drawable.fnchat_ic_voice_recv_playing_f3);
        // A drawable draws nothing until it has bounds, so they are set once here to its natural
        // size.
        this.voiceIcon.setBounds(0, 0, this.voiceIcon.getIntrinsicWidth(), this.voiceIcon.getIntrinsicHeight());
        this.selfUuid = FNChat.getUserInfo().uuid;
    }

    private void sendTextMsg(String content, Recent recent) {
        Msg msg = MsgBuilder.createMsgText(recent, content);
        // A non-empty nick from setup replaces the sender name the builder filled in.
        msg.fromName = TextUtils.isEmpty(this.fromNameOverride) ? msg.fromName : this.fromNameOverride;
        // Each message gets its own callback holding it, so each send result is tied to the
        // message sent.
        FNChat.get(MsgManager.class).sendMsg(msg).setCallback(new BattleMsgSendCallback(this, msg));
    }

    boolean containsBattleItem(List<ChatMessageItem> items, Msg msg) {
        // Scans from the end and matches by message id, not by object identity, so a different Msg
        // with the same id counts as present; an empty list gives false.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).msg.msgId.equals(msg.msgId)) {
                return true;
            }
        }
        return false;
    }

    final boolean containsMsg(List<Msg> msgs, Msg msg) {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).msgId.equals(msg.msgId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClose() {
        // Dismissing only a popup that is showing makes repeated close calls harmless.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public void onNameClicked(Msg msg) {
        // Clicks are ignored when no UI listener is set or the message is null.
        if (UIEnv.uiListener != null && msg != null) {
            UserInfo userInfo = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
            // When the user is not known locally, a minimal UserInfo is built from the message's
            // sender id and name.
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.uuid = msg.fromId;
                userInfo.nick = msg.fromName;
            }
            // Clicking one's own name raises no event.
            if (!userInfo.uuid.equals(FNChat.getUserInfo().uuid)) {
                UIEnv.uiListener.onEvent("click_user_name_show_follow_dialog", userInfo);
            }
        }
    }

    public void setup(Recent teamRecent, Recent gameRoomRecent, String nick, PopupWindow popupWindow) {
        this.teamRecent = teamRecent;
        this.gameRoomRecent = gameRoomRecent;
        this.panelView.setMsgAdapter(this.msgAdapter);
        this.panelView.setQuickMsgAdapter(this.quickMsgAdapter);
        this.fromNameOverride = nick;
        ChangeNotifier.getInstance().addListener(this.changeListener);
        this.currentRecent = this.teamRecent;
        this.danmakuView.setMsgAdapter(this.danmakuAdapter);
        this.popupWindow = popupWindow;
        // Channel 1 means the team conversation and 0 the game room; without a team the panel
        // starts on the room.
        if (teamRecent == null) {
            this.panelView.setChannel(0);
            this.currentRecent = this.gameRoomRecent;
        } else {
            this.panelView.setChannel(1);
            this.currentRecent = this.teamRecent;
        }
        // Which phrase list is fetched depends on teamRecent, so this runs after that field is
        // set.
        loadPhrases();
    }

    @Override
    public void onSendMessage(String content) {
        // Goes to whichever conversation setup or onChangeChannel last selected.
        sendTextMsg(content, this.currentRecent);
    }

    // channel 1 sends to the team recent, channel 0 to the game room one
    @Override
    public void onSendMessageWithChannel(String content, int channel) {
        // Any other channel number sends nothing.
        if (channel == 1) {
            sendTextMsg(content, this.teamRecent);
        } else if (channel == 0) {
            sendTextMsg(content, this.gameRoomRecent);
        }
    }

    // without a team there is only the room, and the panel stays on it
    @Override
    public void onChangeChannel() {
        if (this.teamRecent != null) {
            // Toggles between the two conversations and keeps the panel's channel number in step,
            // e.g. from team (1) to room (0).
            this.currentRecent = this.currentRecent == this.teamRecent ? this.gameRoomRecent : this.teamRecent;
            this.panelView.setChannel(this.currentRecent == this.teamRecent ? 1 : 0);
        }
    }

    public void sendVoice(String path, int duration, String text, String url) {
        // A voice needs a local path, a non-zero duration and an uploaded url; otherwise nothing
        // is sent.
        if (!TextUtils.isEmpty(path) && duration != 0 && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // Sending needs the game room conversation to exist even when the current one is the
            // team.
            if (this.gameRoomRecent != null && this.currentRecent != null) {
                Msg msg = MsgBuilder.createMsgVoice(this.currentRecent, path, duration);
                MsgAttachVoice voiceAttach = (MsgAttachVoice) msg.attach;
                voiceAttach.url = url;
                // The attachment is marked as uploaded with the given url, and the text goes into
                // the message content.
                voiceAttach.status = AttachStatus.UPLOAD_SUCC;
                msg.content = text;
                msg.fromName = TextUtils.isEmpty(this.fromNameOverride) ? msg.fromName : this.fromNameOverride;
                FNChat.get(MsgManager.class).sendMsg(msg).setCallback(new BattleVoiceSendCallback(this));
            }
        }
    }

    @Override
    public void onDanmakuFinished() {
        if (this.danmakuAdapter != null) {
            this.danmakuAdapter.clear();
        }
    }

    @Override
    public void onDanmakuMessage(Msg msg) {
        boolean needPlay = false;
        // Danmaku messages are handled as voice messages; the cast assumes a voice attachment.
        MsgAttachVoice voiceAttach = (MsgAttachVoice) msg.attach;
        if (msg.direct == MsgDir.RECEIVE) {
            // A received voice plays only if its file is already downloaded; otherwise the
            // download starts and nothing plays this time.
            if (msg.hasDownloadAttach()) {
                needPlay = true;
            } else {
                msg.downloadAttach();
            }
            // The first time a received voice is handled, it is marked as listened and saved, so
            // the save happens once per message.
            if (!voiceAttach.isListen) {
                voiceAttach.isListen = true;
                FNChat.get(MsgManager.class).saveMsg(msg);
            }
        } else if (voiceAttach.isLocalFileExist()) {
            needPlay = true;
        } else {
            FNLog.i("voice not exist: " + voiceAttach);
        }
        if (needPlay) {
            // Any playing audio is stopped first so that only one voice plays; the listener is set
            // before play so it sees this message.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
            }
            AudioPlayer.getInstance().setListener(new BattleVoicePlayerListener(this, msg));
            AudioPlayer.getInstance().play(voiceAttach.path);
        }
    }

    public void loadPhrases() {
        // Phrase list 1 is used without a team and list 2 with one.
        if (this.teamRecent == null) {
            FNChat.get(PhraseManager.class).fetchPhraseList(1).setCallback(new BattleDefaultPhraseCallback(this));
        } else {
            FNChat.get(PhraseManager.class).fetchPhraseList(2).setCallback(new BattleRecentPhraseCallback(this));
        }
    }

    public void unregisterListener() {
        // Pairs with the addListener call in setup.
        ChangeNotifier.getInstance().removeListener(this.changeListener);
    }

    public void showPopup() {
        if (popupWindow != null) {
            // The context must be an Activity; the popup is anchored at the top right of its
            // window.
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }
}
