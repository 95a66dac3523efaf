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
    private final int maxTextMsgCount;
    BattlePanelView mainView;
    BattleDanmakuView recordView;
    BattleMsgAdapter textMsgAdapter;
    VoiceMsgAdapter msgAdapter;
    int nickColor;
    int myContentColor;
    Drawable playingIcon;
    QuickMsgAdapter quickMsgAdapter;
    private String fromNameOverride;
    String selfUuid;
    private int offsetX;
    private int offsetY;
    private final int maxMsgCount;
    private Recent primaryRecent;
    private ChangeListener changeListener;
    private Recent secondaryRecent;
    Recent currentRecent;
    private Context context;
    private PopupWindow popupWindow;

    public BattleChatPresenterImpl(Context context, BattlePanelView mainView, BattleDanmakuView recordView) {
        this.maxTextMsgCount = 4;
        this.maxMsgCount = 400;
        this.fromNameOverride = "";
        this.offsetX = 0;
        this.offsetY = 0;
        this.selfUuid = "";
        this.changeListener = new BattleChangeListener(this);
        this.context = context;
        this.mainView = mainView;
        this.recordView = recordView;
        this.mainView.setPresenter(this);
        this.recordView.setPresenter(this);
        this.msgAdapter = new VoiceMsgAdapter(this.context, this);
        this.quickMsgAdapter = new QuickMsgAdapter(this.context);
        this.textMsgAdapter = new BattleMsgAdapter(this.context);
        this.nickColor = context.getResources().getColor(R.color.fnchat_chat_battle_msg_record_nick);
        this.myContentColor = context.getResources().getColor(R.color.fnchat_chat_battle_msg_record_content_myself);
        this.playingIcon = context.getResources().getDrawable(R.drawable.fnchat_ic_voice_recv_playing_f3);
        this.playingIcon.setBounds(0, 0, this.playingIcon.getIntrinsicWidth(), this.playingIcon.getIntrinsicHeight());
        this.selfUuid = FNChat.getUserInfo().uuid;
    }

    private void sendMsg2(String content, Recent recent) {
        Msg msg = MsgBuilder.createMsgText(recent, content);
        msg.fromName = TextUtils.isEmpty(this.fromNameOverride) ? msg.fromName : this.fromNameOverride;
        ((MsgManager) FNChat.get(MsgManager.class)).sendMsg(msg).setCallback(new BattleMsgSendCallback(this, msg));
    }

    boolean containsBattleItem(List<ChatMessageItem> items, Msg msg) {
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
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public void onMessage(Msg msg) {
        if (UIEnv.uiListener != null && msg != null) {
            UserInfo userInfo = ((LoginManager) FNChat.get(LoginManager.class)).getUserInfo(msg.fromId);
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.uuid = msg.fromId;
                userInfo.nick = msg.fromName;
            }
            if (!userInfo.uuid.equals(FNChat.getUserInfo().uuid)) {
                UIEnv.uiListener.onEvent("click_user_name_show_follow_dialog", userInfo);
            }
        }
    }

    public void setup(Recent primaryRecent, Recent secondaryRecent, String nick, PopupWindow popupWindow) {
        this.primaryRecent = primaryRecent;
        this.secondaryRecent = secondaryRecent;
        this.mainView.setMsgAdapter(this.msgAdapter);
        this.mainView.setQuickMsgAdapter(this.quickMsgAdapter);
        this.fromNameOverride = nick;
        ChangeNotifier.getInstance().addListener(this.changeListener);
        this.currentRecent = this.primaryRecent;
        this.recordView.setMsgAdapter(this.textMsgAdapter);
        this.popupWindow = popupWindow;
        if (primaryRecent == null) {
            this.mainView.setChannel(0);
            this.currentRecent = this.secondaryRecent;
        } else {
            this.mainView.setChannel(1);
            this.currentRecent = this.primaryRecent;
        }
        loadPhrases();
    }

    @Override
    public void onSendMessage(String content) {
        sendMsg2(content, this.currentRecent);
    }

    // channel 1 sends to the primary recent, channel 0 to the secondary one
    @Override
    public void onSendMessageWithChannel(String content, int channel) {
        if (channel == 1) {
            sendMsg2(content, this.primaryRecent);
        } else if (channel == 0) {
            sendMsg2(content, this.secondaryRecent);
        }
    }

    // without a team there is only the room, and the panel stays on it
    @Override
    public void onChangeChannel() {
        if (this.primaryRecent != null) {
            this.currentRecent = this.currentRecent == this.primaryRecent ? this.secondaryRecent : this.primaryRecent;
            this.mainView.setChannel(this.currentRecent == this.primaryRecent ? 1 : 0);
        }
    }

    public void sendVoice(String path, int duration, String text, String url) {
        if (!TextUtils.isEmpty(path) && duration != 0 && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            if (this.secondaryRecent != null && this.currentRecent != null) {
                Msg msg = MsgBuilder.createMsgVoice(this.currentRecent, path, duration);
                MsgAttachVoice cc = (MsgAttachVoice) msg.attach;
                cc.url = url;
                cc.status = AttachStatus.UPLOAD_SUCC;
                msg.content = text;
                msg.fromName = TextUtils.isEmpty(this.fromNameOverride) ? msg.fromName : this.fromNameOverride;
                ((MsgManager) FNChat.get(MsgManager.class)).sendMsg(msg).setCallback(new BattleVoiceSendCallback(this));
            }
        }
    }

    @Override
    public void onDanmakuFinished() {
        if (this.textMsgAdapter != null) {
            this.textMsgAdapter.clear();
        }
    }

    @Override
    public void onDanmakuMessage(Msg msg) {
        boolean needPlay = false;
        MsgAttachVoice cc = (MsgAttachVoice) msg.attach;
        if (msg.direct == MsgDir.RECEIVE) {
            if (msg.hasDownloadAttach()) {
                needPlay = true;
            } else {
                msg.downloadAttach();
            }
            if (!cc.isListen) {
                cc.isListen = true;
                ((MsgManager) FNChat.get(MsgManager.class)).saveMsg(msg);
            }
        } else if (cc.isLocalFileExist()) {
            needPlay = true;
        } else {
            FNLog.i("voice not exist: " + cc);
        }
        if (needPlay) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
            }
            AudioPlayer.getInstance().setListener(new BattleVoicePlayerListener(this, msg));
            AudioPlayer.getInstance().play(cc.path);
        }
    }

    public void loadPhrases() {
        if (this.primaryRecent == null) {
            ((PhraseManager) FNChat.get(PhraseManager.class)).fetchPhraseList(1).setCallback(new BattleDefaultPhraseCallback(this));
        } else {
            ((PhraseManager) FNChat.get(PhraseManager.class)).fetchPhraseList(2).setCallback(new BattleRecentPhraseCallback(this));
        }
    }

    public void unregisterListener() {
        ChangeNotifier.getInstance().removeListener(this.changeListener);
    }

    public void showPopup() {
        if (popupWindow != null) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }
}
