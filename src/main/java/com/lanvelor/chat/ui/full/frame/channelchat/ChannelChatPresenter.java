/*
 * Drives the channel chat screen by turning incoming messages, broadcasts and sends into calls on
 * ChannelChatUIView and on the ChatDetailListView it is given. The constructor registers a
 * ChannelChangeListener with ChangeNotifier, and unregisterListener removes it. An incoming
 * message goes straight into the list, unless the channel is locked or already holding messages;
 * then it is held in ChannelDataManager until loadHistory flushes the held messages. Text and horn
 * sends go through MsgManager, with TextSendCallback and HornSendCallback handling the result, and
 * users picked by onUserAt are attached to the next text send.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.Broad;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.dialog.ChannelDialogManager;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;
import com.lanvelor.chat.ui.full.widget.chat.emoji.Emojicon;
import com.lanvelor.chat.ui.full.widget.chat.pubchannel.PubChannelLoadingDialog;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ChannelChatPresenter {
    /**
     * UUIDs picked by onUserAt. Once a sendText passes its limit check, they are written into the
     * message under key_at and the list is cleared.
     */
    private List<String> atUsers = new ArrayList<String>();
    private ChangeListener changeListener;
    Context context;
    private Recent currentRecent;
    /**
     * Bound to the main looper so that callbacks arriving on other threads, such as
     * HornNumsCallback, can update the view there.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last message id seen in onNewMsg for each direction. A message whose id equals the
     * previous one of the same direction is dropped, so only back-to-back repeats are filtered.
     */
    private String lastReceivedMsgId = null;
    private String lastSentMsgId = null;
    PubChannelLoadingDialog pubChannelDialog;
    private ChannelDialogManager userDialog;
    ChannelDialogManager errorDialog;
    ChannelChatUIView view;

    public ChannelChatPresenter(Context context, ChannelChatUIView channelChatUIView) {
        this.context = context;
        this.view = channelChatUIView;
        initChangeListener();
    }

    /**
     * Appends the message to the channel's @-list in ChannelDataManager when it mentions the
     * current user. If that list is then non-empty, its size is shown on the list view; a null
     * list view skips only the display.
     */
    private void showAtMessages(ChatDetailListView chatDetailListView, ChannelType channelType, Msg msg) {
        List<Msg> atMsgs = ChannelDataManager.getInstance().getAtMsgs(channelType);
        collectAtMessage(atMsgs, channelType, msg);
        if (!atMsgs.isEmpty() && chatDetailListView != null) {
            chatDetailListView.showAtCount(atMsgs.size());
        }
    }

    // Adds the message once when an "@" entry in it points at the current user
    private void collectAtMessage(List<Msg> atMsgs, ChannelType channel, Msg msg) {
        String atJson = msg.get("key_at");
        try {
            if (atJson == null)
                return;
            // Malformed JSON goes to the catch below, so the message is simply not counted as a
            // mention.
            JSONArray atArray = new JSONArray(atJson);
            for (int i = 0; i < atArray.length(); i++){
                if (FNChat.isMe(atArray.optString(i))) {
                    atMsgs.add(msg);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only gold horns match, because sendHorn gives gold horns CUSTOM1 and others CUSTOM2. The
     * chat type and the SHIJIE subtype must also agree.
     */
    private boolean isHornMessage(Msg msg) {
        return msg.chatType == ChatType.CHANNEL && msg.subType == ChannelType.SHIJIE.getValue() && msg.msgType == MsgType.CUSTOM1;
    }

    private void showHornMessage(Msg msg) {
        if (isHornMessage(msg)) {
            // The arrival of a horn ends the wait that sendHorn started, so the loading dialog is
            // closed before the message is flashed.
            if (this.pubChannelDialog != null && this.pubChannelDialog.isShowing()) {
                this.pubChannelDialog.dismiss();
            }
            this.view.flashMessage(msg);
        }
    }

    private void initChangeListener() {
        this.changeListener = new ChannelChangeListener(this);
        ChangeNotifier.getInstance().addListener(this.changeListener);
    }

    /**
     * Undoes the registration made in the constructor. Without this call the listener stays
     * registered with ChangeNotifier.
     */
    public void unregisterListener() {
        if (this.changeListener != null) {
            ChangeNotifier.getInstance().removeListener(this.changeListener);
        }
    }

    public void handleBroadcast(BroadChange broadChange, ChatDetailListView chatDetailListView) {
        // Only received broadcasts with broadType 2 are shown, each as a synthetic received
        // CUSTOM9 message with an empty sender name. Nothing happens when there is no list view.
        if (chatDetailListView != null && broadChange.state == BroadChange.STATE_RECEIVE) {
            Iterator<Broad> it = broadChange.broads.iterator();
            while (it.hasNext()) {
                Broad broad = it.next();
                if (broad.broadType == 2) {
                    Msg msg = new Msg();
                    msg.fromName = "";
                    msg.direct = MsgDir.RECEIVE;
                    msg.content = broad.content;
                    msg.msgType = MsgType.CUSTOM9;
                    chatDetailListView.addMsg(msg);
                }
            }
        }
    }

    public void setCurrentChannel(ChannelType channelType) {
        Recent recent = ChannelDataManager.getInstance().getRecent(channelType);
        FNChat.get(RecentManager.class).setCurrentRecent(recent);
        this.currentRecent = recent;
    }

    /**
     * Flushes the messages held while the channel was locked. Each is appended to the list and
     * checked for mentions, then the store is emptied and the new-message count reset to 0. The
     * lock is cleared and the view refreshed even when nothing was held.
     */
    public void loadHistory(ChannelType channelType, ChatDetailListView chatDetailListView) {
        List<Msg> msgList = ChannelDataManager.getInstance().getMsgList(channelType);
        if (!msgList.isEmpty()) {
            Iterator<Msg> it = msgList.iterator();
            while (it.hasNext()) {
                Msg msg = it.next();
                chatDetailListView.addMsg(msg);
                showAtMessages(chatDetailListView, channelType, msg);
            }
            ChannelDataManager.getInstance().clearMsgs(channelType);
            chatDetailListView.showNewMsgCount(0);
        }
        ChannelDataManager.getInstance().clearLocked(channelType);
        this.view.refreshLock(channelType);
    }

    public void onNewMsg(ChannelType channelType, ChatDetailListView chatDetailListView, Msg msg) {
        Recent recent = ChannelDataManager.getInstance().getRecent(channelType);
        // Only messages that succeeded or are still sending are handled, and only for a channel
        // that has a recent.
        if (recent != null && (msg.status == MsgStatus.SUCC || msg.status == MsgStatus.SENDING)) {
            if (msg.direct == MsgDir.SEND) {
                if (this.lastSentMsgId != null && this.lastSentMsgId.equals(msg.msgId)) {
                    return;
                }
                this.lastSentMsgId = msg.msgId;
            } else if (msg.direct == MsgDir.RECEIVE) {
                if (this.lastReceivedMsgId != null && this.lastReceivedMsgId.equals(msg.msgId)) {
                    return;
                }
                this.lastReceivedMsgId = msg.msgId;
            }
            if (chatDetailListView != null && chatDetailListView.getMsgAdapter() != null) {
                // While the channel is locked, or while earlier messages are still held, new
                // messages are held too. This keeps their order, so loadHistory later puts them
                // after the older held ones.
                if (ChannelDataManager.getInstance().isLocked(channelType) || !ChannelDataManager.getInstance().isMsgEmpty(channelType)) {
                    showHornMessage(msg);
                    // Keep shown plus held messages at no more than 100, dropping the oldest
                    if (chatDetailListView.msgList.size() + ChannelDataManager.getInstance().getMsgCount(channelType) + 1 > 100) {
                        // Worked case: 60 shown plus 40 held plus the new one is 101, so the first
                        // shown message is removed. The oldest held message is removed only when
                        // the list is empty, and at most one message is dropped per call.
                        if (!chatDetailListView.msgList.isEmpty()) {
                            chatDetailListView.msgList.remove(0);
                        } else {
                            ChannelDataManager.getInstance().removeFirstMsg(channelType);
                        }
                    }
                    ChannelDataManager.getInstance().addMsg(channelType, msg);
                    chatDetailListView.showNewMsgCount(ChannelDataManager.getInstance().getMsgCount(channelType));
                } else {
                    showHornMessage(msg);
                    chatDetailListView.addMsg(msg);
                    showAtMessages(chatDetailListView, channelType, msg);
                }
            }
            // Unread is cleared only when the message's channel is the one on screen; other
            // channels keep counting.
            if (this.view.getCurrentType() != null && recent.subType == this.view.getCurrentType().getValue()) {
                clearUnread(recent);
            }
        }
    }

    /**
     * A failed limit check puts the text back into the input and sends nothing. The @-users stay
     * queued for the next attempt.
     */
    public void sendText(ChannelType channelType, String text, String countMark) {
        StatHelper.recordIfNotEmpty(countMark, "");
        Recent recent = ChannelDataManager.getInstance().getRecent(channelType);
        if (!ChatLimits.checkSendMessage(this.context, recent, channelType, text)) {
            this.view.setInputText(text);
            return;
        }
        FNChat.get(RecentManager.class).setCurrentRecent(recent);
        Msg msg = MsgBuilder.createMsgText(recent, text);
        if (!(this.atUsers == null || this.atUsers.isEmpty())) {
            JSONArray atArray = new JSONArray();
            for (String uuid : this.atUsers) {
                atArray.put(uuid);
            }
            msg.put("key_at", atArray.toString());
            this.atUsers.clear();
        }
        // Held messages are flushed first so the user's own message lands after them. The flush
        // uses the view's current type and list, not the channelType argument.
        if (ChannelDataManager.getInstance().isLocked(channelType)) {
            loadHistory(this.view.getCurrentType(), this.view.getCurrentList());
        }
        FNChat.get(MsgManager.class).sendMsg(msg).setCallback(new TextSendCallback(this, countMark));
        // This counts toward the world send limit as soon as the send is started, before its
        // result arrives.
        ChatLimits.recordWorldSend(channelType);
    }

    public void sendHorn(boolean gold, String text) {
        // The loading dialog stays up until the horn arrives through onNewMsg or HornSendCallback
        // finishes.
        this.pubChannelDialog = new PubChannelLoadingDialog(this.context);
        this.pubChannelDialog.show();
        Recent recent = ChannelDataManager.getInstance().getRecent(ChannelType.SHIJIE);
        FNChat.get(RecentManager.class).setCurrentRecent(recent);
        Msg msg = MsgBuilder.createMsgText(recent, text);
        msg.msgType = gold ? MsgType.CUSTOM1 : MsgType.CUSTOM2;
        FNChat.get(MsgManager.class).sendMsg(msg).setCallback(new HornSendCallback(this, gold));
    }

    public void onUserAt(UserInfo userInfo) {
        // The current user cannot @ themselves. Any other id is queued, and the user is shown in
        // the input.
        if (!FNChat.isMe(userInfo.uuid)) {
            this.atUsers.add(userInfo.uuid);
            this.view.setInputUser(userInfo);
        }
    }

    public void clearUnread(Recent recent) {
        FNChat.get(RecentManager.class).clearUnreadCount(recent);
    }

    public void previewEmoji(Emojicon emojicon, ChannelType channelType) {
        // Only a failed synchronous load of the icon has an effect, which is a toast; nothing else
        // is done with the emoji here.
        if (FNChatUI.getImageLoader(this.context).getImageLoader().loadImageSync(emojicon.getIconUri()) == null) {
            FNLog.toast(this.context, "\u60a8\u6ca1\u6709\u9009\u4e2d\u56fe\u7247\u54e6");
        }
    }

    public void showUserDialog(String userId, UserInfo userInfo, String source) {
        // One user dialog is created on first use and reused after that, with its source updated
        // on each call.
        if (this.userDialog == null) {
            this.userDialog = new ChannelDialogManager(this.context, 2);
        }
        this.userDialog.setSource(source);
        this.userDialog.showUser(userInfo, userId);
    }

    public void requestHornNums() {
        // The result arrives in HornNumsCallback, which stores the counts and updates the view on
        // the main thread.
        UIEnv.uiListener.onEvent("request_horn_nums", FNChat.getUserInfo(), new HornNumsCallback(this));
    }

    public Recent getRecent() {
        return this.currentRecent;
    }
}
