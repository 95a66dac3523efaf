/*
 * Drives the entrance chat widget: it builds a MessageListAdapter that reports clicks to a
 * UserInfoListenerProxy over this manager, loads per-channel display and voice flags from
 * EntranceSettings, and registers a ChatChangeListener with the shared ChangeNotifier. Messages
 * reach the list through addMessage. Trumpet messages fill the view's trumpet bar through
 * showTrumpet, which also opens a floating popup, or through showBangpaiTrumpet. Voice messages
 * play only when the matching channel and voice flags are on. The static suppressed flag is shared
 * by every instance, and unregisterListener detaches the listener that the constructor attached.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.dialog.ChannelDialogManager;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;
import com.lanvelor.chat.ui.full.widget.entrance.view.ChatUIEntranceView;
import com.lanvelor.chat.ui.full.widget.entrance.view.GoldenTrumpetPopupView;
import com.lanvelor.chat.ui.lib.tool.AudioRecorder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页管理器
 */
public class EntranceManager {
    ChatUIEntranceView entranceView;
    /**
     * Filled by loadSettings, each defaulting to true; of these, only shijie, zhandui and duiwu
     * are read in this class, by playVoiceIfNeeded.
     */
    boolean systemEnabled;
    boolean zuduiEnabled;
    boolean shijieEnabled;
    boolean zhanduiEnabled;
    boolean duiwuEnabled;
    /**
     * showTrumpet and showBangpaiTrumpet both set these fields each time a trumpet is displayed;
     * the time is wall-clock milliseconds.
     */
    long lastTrumpetTime;
    String trumpetMsgId;
    List<Recent> publicRecents = new ArrayList<Recent>();
    List<Recent> privateRecents = new ArrayList<Recent>();
    boolean trumpetShowing = false;
    boolean bangpaiShowing = false;
    /**
     * When its queue is empty at display time, a show method posts the 20-second task; otherwise
     * it posts only the 5-second follow-up task.
     */
    List<Msg> trumpetQueue = new ArrayList<Msg>();
    List<Msg> bangpaiQueue = new ArrayList<Msg>();
    /**
     * Static, so setSuppressed on any instance affects all of them; while true, showPopup returns
     * early, voice playback is skipped and addMessage does not move the view to the last item.
     */
    public static boolean suppressed = false;

    private Context context;
    private PopupWindow popupWindow;
    private GoldenTrumpetPopupView trumpetView;
    private MessageListAdapter adapter;
    /**
     * Window of up to 15 recently seen messages, kept by recentReceivedExist for duplicate
     * detection.
     */
    private List<Msg> recentMsgs = new ArrayList<Msg>();
    private ChangeListener changeListener = new ChatChangeListener(this);
    private EntranceSettings settings;
    /**
     * Voice playback flags; shijie defaults to false and the other two to true, which matters for
     * the change check in loadSettings.
     */
    private boolean voiceShijieEnabled;
    private boolean voiceZhanduiEnabled;
    private boolean voiceDuiwuEnabled;

    /**
     * settings must be assigned before loadSettings reads it, and registerListener runs last, so
     * the listener attaches only after the flags are loaded.
     */
    public EntranceManager(Context context, ChatUIEntranceView entranceView) {
        this.context = context;
        this.entranceView = entranceView;

        adapter = new MessageListAdapter(this.context);
        adapter.setListener(new UserInfoListenerProxy(this));
        settings = EntranceSettings.getInstance(context);
        loadSettings();
        registerListener();
    }

    /**
     * Scans newest first for a matching msgId. On a miss it records msg and returns false, so the
     * check also marks the message as seen. A 16th distinct message evicts the oldest entry.
     * Stored msgIds must be non-null, because equals is called on them.
     */
    boolean recentReceivedExist(Msg msg){
        for(int i = recentMsgs.size(); i >= 1; i--){
            Msg oldMsg = recentMsgs.get(i - 1);
            if(oldMsg.msgId.equals(msg.msgId)){
                return true;
            }
        }
        recentMsgs.add(msg);
        if(recentMsgs.size() > 15){
            recentMsgs.remove(0);
        }
        return false;
    }

    /**
     * Falls back from the message's own fromName to the nick in LoginManager's user cache, then to
     * the raw fromId.
     */
    private String getSenderName(Msg msg){

        String fromName;
        if (TextUtils.isEmpty(msg.fromName)) {
            UserInfo userInfo = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
            if (userInfo == null || TextUtils.isEmpty(userInfo.nick)) {
                fromName = msg.fromId;
            } else {
                fromName = userInfo.nick;
            }
        } else {
            fromName = msg.fromName;
        }

        return fromName;
    }

    /**
     * The popup is created once and then reused; the casts below require context to be an
     * Activity.
     */
    private void showPopup(final Msg msg){
        if(EntranceManager.suppressed) return;

        if(popupWindow == null){
            trumpetView = new GoldenTrumpetPopupView(context);
            popupWindow = new PopupWindow(trumpetView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            try {
                // setWindowLayoutType is reached through reflection, and any failure is only
                // printed, so the popup is still shown with its default window type.
                Method m = popupWindow.getClass().getDeclaredMethod("setWindowLayoutType", int.class);
                m.invoke(popupWindow, WindowManager.LayoutParams.LAST_SUB_WINDOW);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        int windowHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // Moves the popup up by a third of the screen height; on a 1920-pixel display dy is 640,
        // so its center sits 640 pixels above the screen center.
        int dy = windowHeight / 3;

        trumpetView.bindMsg(msg);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, -dy);
    }

    final void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    final void showTrumpet(final Msg msg){
        trumpetShowing = true;
        trumpetMsgId = msg.msgId;
        lastTrumpetTime = System.currentTimeMillis();
        Spannable ssb = EmojiParser.parse(context, msg.content);
        entranceView.setTrumpetText(ssb);
        entranceView.setTrumpetName(getSenderName(msg) + ":");
        entranceView.setLayoutTrumpetVisibility(View.VISIBLE);
        entranceView.setTrumpetSelected(true);
        showPopup(msg);

        // The TrumpetHideTask is posted only when nothing is queued, while the VoiceQueueTask is
        // always posted five seconds later.
        if (trumpetQueue.size() == 0) {
            entranceView.postDelayed(new TrumpetHideTask(this, msg), 20 * 1000);
        }
        entranceView.postDelayed(new VoiceQueueTask(this), 5 * 1000);
    }

    /**
     * Updates the bar the same way showTrumpet does but opens no popup, and uses the bangpai flag,
     * queue and tasks.
     */
    final void showBangpaiTrumpet(Msg msg){
        bangpaiShowing = true;
        lastTrumpetTime = System.currentTimeMillis();
        trumpetMsgId = msg.msgId;
        Spannable ssb = EmojiParser.parse(context, msg.content);
        entranceView.setTrumpetText(ssb);
        entranceView.setTrumpetName(getSenderName(msg) + ":");
        entranceView.setLayoutTrumpetVisibility(View.VISIBLE);
        entranceView.setTrumpetSelected(true);

        if (bangpaiQueue.size() == 0) {
            entranceView.postDelayed(new TrumpetDismissTask(this, msg), 20 * 1000);
        }
        entranceView.postDelayed(new PendingMsgTask(this), 5 * 1000);
    }

    /**
     * The result is handled by VoiceDownloadCallback, which gets this manager and the message.
     */
    final void downloadVoice(final Msg msg) {
        msg.downloadAttach(new VoiceDownloadCallback(this, msg));
    }

    /**
     * Three separate checks pair a subtype with its display flag and voice flag: SHIJIE with
     * shijie, BANGPAI with zhandui, DUIWU_TEMP with duiwu. Each check also requires a CHANNEL
     * voice message, no suppression, the UI in the foreground and no recording in progress.
     */
    final void playVoiceIfNeeded(Msg msg) {
        if (msg.chatType == ChatType.CHANNEL && shijieEnabled && msg.subType == ChannelType.SHIJIE.getValue()
                && msg.msgType == MsgType.VOICE && voiceShijieEnabled && !suppressed && UIConfigFull.isForeground && !AudioRecorder.getInstance().isRecording()) {
            VoicePlayManager.getInstance().playVoice(msg);
        }
        if (msg.chatType == ChatType.CHANNEL && zhanduiEnabled && msg.subType == ChannelType.BANGPAI.getValue()
                && msg.msgType == MsgType.VOICE && voiceZhanduiEnabled && !suppressed && UIConfigFull.isForeground && !AudioRecorder.getInstance().isRecording()) {
            VoicePlayManager.getInstance().playVoice(msg);
        }
        if (msg.chatType == ChatType.CHANNEL && duiwuEnabled && msg.subType == ChannelType.DUIWU_TEMP.getValue()
                && msg.msgType == MsgType.VOICE && voiceDuiwuEnabled && !suppressed && UIConfigFull.isForeground && !AudioRecorder.getInstance().isRecording()) {
            VoicePlayManager.getInstance().playVoice(msg);
        }
    }

    /**
     * context must be an Activity here.
     */
    public void openChatUI() {
        FNChatUI.show((Activity) context, new VoidCallback(this));
    }

    public void bindAdapter(ListView minList, ListView maxList) {
        minList.setAdapter(adapter);
        maxList.setAdapter(adapter);
    }

    /**
     * When type is null or no recent exists for it, null is passed to setCurrentRecent.
     */
    public void selectChannel(ChannelType type) {
        Recent recent = findChannelRecent(type);

        FNChat.get(RecentManager.class).setCurrentRecent(recent);
    }

    public void openPrivateChat(UserInfo user, String uid) {
        new ChannelDialogManager(context, 2).showUser(user, uid);
    }

    /**
     * The adapter caps its list at 100 by dropping the oldest message, so count minus one is
     * always the newest item.
     */
    protected void addMessage(Msg msg) {
        adapter.addMessage(msg);
        if (!suppressed) {
            entranceView.setLastItem(adapter.getCount() - 1);
        }
    }

    public void setSuppressed(boolean suppressed) {
        EntranceManager.suppressed = suppressed;
    }

    /**
     * Returns the first CHANNEL recent with this subtype value, or null when type is null or the
     * list is null or empty.
     */
    public Recent findChannelRecent(ChannelType type){
        if (type == null) return null;

        List<Recent> recents = FNChat.get(RecentManager.class).getRecentsWithType(ChatType.CHANNEL, type.getValue());
        return recents == null ? null : recents.size() > 0 ? recents.get(0) : null;
    }

    public void registerListener() {
        ChangeNotifier.getInstance().addListener(changeListener);
    }

    /**
     * While refresh is off, the adapter stores new messages without building their text or
     * notifying the list.
     */
    public void setAdapterRefresh(boolean enabled){
        adapter.setRefreshEnabled(enabled);
    }

    public void loadSettings(){
        shijieEnabled = settings.getBoolean("fnchat_entrance_setting_shijie", true);
        zuduiEnabled = settings.getBoolean("fnchat_entrance_setting_zudui", true);
        zhanduiEnabled = settings.getBoolean("fnchat_entrance_setting_zhandui", true);
        duiwuEnabled = settings.getBoolean("fnchat_entrance_setting_duiwu", true);
        systemEnabled = settings.getBoolean("fnchat_entrance_setting_system", true);

        // The stored flags must be compared before they are overwritten below, and playback stops
        // if any flag changed. On the constructor's first call the fields are still false, so
        // zhandui's true default counts as a change and stop is called.
        if(voiceShijieEnabled != settings.getBoolean("fnchat_entrance_setting_voice_shijie", false)
                || voiceZhanduiEnabled != settings.getBoolean("fnchat_entrance_setting_voice_zhandui", true)
                || voiceDuiwuEnabled != settings.getBoolean("fnchat_entrance_setting_voice_duiwu", true)){
            VoicePlayManager.getInstance().stop();
        }

        voiceShijieEnabled = settings.getBoolean("fnchat_entrance_setting_voice_shijie", false);
        voiceZhanduiEnabled = settings.getBoolean("fnchat_entrance_setting_voice_zhandui", true);
        voiceDuiwuEnabled = settings.getBoolean("fnchat_entrance_setting_voice_duiwu", true);
    }

    /**
     * Should pair with the registration the constructor makes, or ChangeNotifier keeps a reference
     * to this manager.
     */
    public void unregisterListener() {
        ChangeNotifier.getInstance().removeListener(changeListener);
    }
}
