/*
 * Contract that FNChatUI forwards to; ChatUIImpl is the implementation the facade builds in init.
 * The methods cover setup and teardown, host lifecycle calls, showing and hiding the chat screens,
 * reading and writing chat settings, and message, invite and battle-chat actions that mostly take
 * an Activity and an FNCallback. Callbacks use the facade's code convention: 1 for success and -1
 * for failure.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatParam;

public interface FNChatUIApi {
    /**
     * FNChatUI.init calls this with its own context after it has written the LibConfig settings.
     */
    public void init(Context context);
    public void release();
    
    public void setUIListener(FNChatUIListener listener);
    
    /**
     * FNChatUI reports 1 to its caller once this returns, after also passing this the same
     * callback.
     */
    public void show(Activity activity, FNCallback<Void> callback);
    public void hide();
    public void onResume();
    public void onPause();
    public void onStart();
    public void onStop();
    public void onDestroy();
    public void refresh();
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    
    public void showEntranceChatUI(Activity activity, FNCallback<Void> callback);
    public void hideEntranceChatUI();
    public void jumpToChannelChat(Activity activity, String channelType, FNCallback<Void> callback);
    public void showSingleChat(Activity activity, FNCallback<Void> callback);
    public void hideKeepCache();
    public void hideSingleChat(Activity activity, FNCallback<Void> callback);
    public void hidePublicChatUI();
    
    /**
     * The facade adds no success report for these three, so the implementation is the only source
     * of their result.
     */
    public void setChatSetting(Activity activity, ChatParam param, FNCallback<String> callback);
    public void getChatSetting(Activity activity, FNCallback<ChatParam> callback);
    public void notifySystemMsg(String channelId, String content, FNCallback<Void> callback);
    
    /**
     * 显示游戏提示框
     */
    public void showGameTips(Activity activity, String content, String duration, FNCallback<Void> callback);
    
    /**
     * 添加文本消息到聊天界面中
     */
    public void addLocalSystemMsg(Activity activity, String text, FNCallback<Void> callback);
    
    /**
     * The facade never calls these before init and never reports on their callbacks itself.
     */
    public void chatTo(Activity activity, String target, FNCallback<Void> callback);
    
    public void showInviteDialog(Activity activity, String channelId, FNCallback<Void> callback);
    
    public void sendInviteMsgToUser(Activity activity, String uuid, String chatType, String content, String extJson, String validTime, FNCallback<Void> callback);
    
    public void createGroupChat(Activity activity, String groupName, String memberListJson, FNCallback<Void> callback);
    
    public void sendTeamInviteChannelMsg(Activity activity, String channelId, String content, String extJson, FNCallback<Void> callback);
    
    public void initBattleChat(Activity activity, String teamId, String roomId, String nickName, FNCallback<Void> callback);

    public void exitBattleChat(Activity activity, FNCallback<Void> callback);
    public void showBattleChatMsgView(Activity activity, FNCallback<Void> callback);
    /**
     * duration is an int here, while showGameTips takes its duration as a String.
     */
    public void notifyBattleVoiceMsg(String voicePath, int duration, String content, String voiceUrl, FNCallback<Void> callback);
    
}
