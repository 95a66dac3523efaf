/*
 * Static facade that the host initializes with init, which writes chat library settings and builds
 * a ChatUIImpl; every other method checks that this implementation exists and forwards its
 * arguments to it. Before init, some methods that take a callback report -1 with a not-initialized
 * message, while others return silently without touching the callback. The show, jump and
 * game-tips methods report success to the caller as soon as the forwarding call returns, and they
 * also hand the same callback to the implementation. The image loader is a separate, lazily built
 * singleton that does not depend on init.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.LibConfig;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.lib.util.FNImageLoader;
import com.lanvelor.chat.ui.lib.util.FNLog;

public class FNChatUI {
    
    public final static String VERSION = "2.0.4";
    
    /**
     * Null until init runs, and checkInit treats null as not initialized; each init call replaces
     * it with a fresh instance.
     */
    private static FNChatUIApi mFNChatUIApi = null;
    
    private static FNImageLoader mFNImageLoader = null;
    
    /**
     * The loader is built from the context passed on the first call; later calls return that same
     * loader and ignore their context.
     */
    public static FNImageLoader getImageLoader(Context context) {
        if (null == mFNImageLoader) {
            mFNImageLoader = new FNImageLoader(context);
        }
        
        return mFNImageLoader;
    }
    
    private static Context mContext = null;
    
    /**
     * Logs the version, writes the LibConfig settings and then creates and initializes the
     * implementation, so the settings are already stored when the implementation's init runs.
     * Every value is passed as a string, including booleans and numbers such as -1 and 0.
     */
    public static void init(Context context) {
        FNLog.log("------ FNChatUI init -> v" + VERSION + " ------");
        
        mContext = context;
        
        LibConfig.setConfig("auto_download_image_when_recv_msg", "false");
        LibConfig.setConfig("is_check_msg_send_result", "true");
        LibConfig.setConfig("channel_name_bangpai", "战队");
        LibConfig.setConfig("channel_name_duiwu_temp", "队伍");
        // The same three channel types get a join limit of -1 here and a save-message setting of 0
        // below.
        LibConfig.setConfig("channel_join_limit_duiwu_temp", "-1");
        LibConfig.setConfig("channel_join_limit_game_room", "-1");
        LibConfig.setConfig("channel_join_limit_game_room_team", "-1");
        
        LibConfig.setConfig("channel_save_msg_duiwu_temp", "0");
        LibConfig.setConfig("channel_save_msg_game_room", "0");
        LibConfig.setConfig("channel_save_msg_game_room_team", "0");
        
        // Assigned before its init runs, so from this point checkInit passes even if that init
        // throws.
        mFNChatUIApi = new ChatUIImpl();
        
        mFNChatUIApi.init(context);
    }
    
    public static void setUIListener(FNChatUIListener listener) {
        if (!checkInit()) return;
        mFNChatUIApi.setUIListener(listener);
    }
    
    /**
     * Before init, reports -1 with a not-initialized message. Otherwise reports 1 with "succ"
     * right after the implementation's show returns, whatever that call did with the same
     * callback.
     */
    public static void show(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }
        
        mFNChatUIApi.show(activity, callback);
        
        if (callback != null) callback.callback(1, "succ", null);
    }
    
    /**
     * Uses the same guard and the same success report after the forwarding call as show.
     */
    public static void showEntranceChatUI(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }

        mFNChatUIApi.showEntranceChatUI(activity, callback);

        if (callback != null)
            callback.callback(1, "succ", null);
    }
    
    /**
     * A silent no-op before init, because it has no callback to report through.
     */
    public static void hideEntranceChatUI() {
        if (!checkInit()) return;
        
        mFNChatUIApi.hideEntranceChatUI();
    }
    
    /**
     * 通过频道类型直接跳转到频道大厅
     */
    public static void jumpToChannelChat(Activity activity, String channelType, FNCallback<Void> callback) {
        // channelType is forwarded unchecked, and success is reported once the call returns, as in
        // show.
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }

        mFNChatUIApi.jumpToChannelChat(activity, channelType, callback);

        if (callback != null)
            callback.callback(1, "succ", null);
    }
    
    /**
     * 单独显示公屏聊天界面
     */
    public static void showSingleChat(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }

        mFNChatUIApi.showSingleChat(activity, callback);

        if (callback != null)
            callback.callback(1, "succ", null);
    }
    
    public static void hideKeepCache() {
        if (!checkInit()) return;
        
        mFNChatUIApi.hideKeepCache();
    }
    
    /**
     * 单独关闭公屏聊天界面
     */
    public static void hideSingleChat(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }

        // Success is reported after the call returns even when this only closes a screen.
        mFNChatUIApi.hideSingleChat(activity, callback);

        if (callback != null)
            callback.callback(1, "succ", null);
    }
    
    public static void hidePublicChatUI() {
        if (!checkInit()) return;

        mFNChatUIApi.hidePublicChatUI();
    }
    
    public static void setChatSetting(Activity activity, ChatParam param, FNCallback<String> callback) {
        // Unlike show, nothing is reported after the forwarding call, so once init has run the
        // result comes only from what the implementation does with the callback; getChatSetting
        // and notifySystemMsg behave the same way.
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }
        
        mFNChatUIApi.setChatSetting(activity, param, callback);
    }
    
    public static void getChatSetting(Activity activity, FNCallback<ChatParam> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }
        
        mFNChatUIApi.getChatSetting(activity, callback);
    }
    
    /**
     * 显示系统消息
     */
    public static void notifySystemMsg(String channelId, String content, FNCallback<Void> callback) {
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }
        
        mFNChatUIApi.notifySystemMsg(channelId, content, callback);
    }
    
    /**
     * 页面接口
     */
    public static void hide() {
        if (!checkInit()) return;

        mFNChatUIApi.hide();
    }
    
    /**
     * 生命周期接口
     */
    public static void onResume() {
        // Each lifecycle method is a silent no-op before init and otherwise forwards directly.
        if (!checkInit()) return;
        mFNChatUIApi.onResume();
    }

    public static void onPause() {
        if (!checkInit()) return;
        mFNChatUIApi.onPause();
    }
    
    public static void onStart() {
        if (!checkInit()) return;
        mFNChatUIApi.onStart();
    }

    public static void onStop() {
        if (!checkInit()) return;

        mFNChatUIApi.onStop();
    }
    
    public static void onDestroy() {
        if (!checkInit()) return;
        mFNChatUIApi.onDestroy();
    }
    
    public static void release() {
        // Logs before the init check, so the line appears even when nothing is released.
        // mFNChatUIApi stays set afterwards, so later calls still pass checkInit.
        FNLog.i("ui release");
        if (!checkInit()) return;
        mFNChatUIApi.release();
    }
    
    public static void refresh() {
        if (!checkInit()) return;
        mFNChatUIApi.refresh();
    }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!checkInit()) return;
        // Request code, result code and intent are passed through unchanged.
        mFNChatUIApi.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 显示游戏提示框
     */
    public static void showGameTips(Activity activity, String content, String duration, FNCallback<Void> callback) { 
        // duration is a String here and is forwarded as is; success is reported after the call
        // returns, as in show.
        if (!checkInit()) {
            if (callback != null) callback.callback(-1, "未初始化完成", null);
            return;
        }
        mFNChatUIApi.showGameTips(activity, content, duration, callback);
        if (callback != null) callback.callback(1, "succ", null);
    }
    
    /**
     * 添加文本消息到本地聊天界面
     */
    public static void addLocalSystemMsg(Activity activity, String text, FNCallback<Void> callback) {
        // From here to the end, methods return without calling the callback when init has not run,
        // so a caller waiting on the callback gets no reply.
        if (!checkInit()) return;
        mFNChatUIApi.addLocalSystemMsg(activity, text, callback);
    }
    
    public static void chatTo(Activity activity, String target, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.chatTo(activity, target, callback);
    }
    
    /**
     * 显示邀请弹框
     */
    public static void showInviteDialog(Activity activity, String channelId, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.showInviteDialog(activity, channelId, callback);
    }
    
    public static void sendInviteMsgToUser(Activity activity, String uuid, String chatType, String content, String extJson, String validTime, FNCallback<Void> callback) {
        //给某个用户发送战队邀请信息
        if (!checkInit()) return;
        mFNChatUIApi.sendInviteMsgToUser(activity, uuid, chatType, content, extJson, validTime, callback);
    }
    
    public static void createGroupChat(Activity activity, String groupName, String memberListJson, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.createGroupChat(activity, groupName, memberListJson, callback);
    }
    
    public static void sendTeamInviteChannelMsg(Activity activity, String channelId, String content, String extJson, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.sendTeamInviteChannelMsg(activity, channelId, content, extJson, callback);
    }
    
    /**
     * 实时对战界面聊天相关接口
     */
    public static void initBattleChat(Activity activity, String teamId, String roomId, String nickName, FNCallback<Void> callback) {
        if (!checkInit()) return;
        // teamId, roomId and nickName go straight to the implementation without checks.
        mFNChatUIApi.initBattleChat(activity, teamId, roomId, nickName, callback);
    }
    
    public static void exitBattleChat(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.exitBattleChat(activity, callback);
    }
    
    public static void showBattleChatMsgView(Activity activity, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.showBattleChatMsgView(activity, callback);
    }
    
    public static void notifyBattleVoiceMsg(String voicePath, int duration, String content, String voiceUrl, FNCallback<Void> callback) {
        if (!checkInit()) return;
        mFNChatUIApi.notifyBattleVoiceMsg(voicePath, duration, content, voiceUrl, callback);
    }

    private static boolean checkInit() {
        // Passes null, so a failure is only logged; callers that need to report -1 do it
        // themselves.
        return checkInit(null);
    }
    
    private static boolean checkInit(FNCallback<?> callback) {
        // With a callback, reports -1 with a message naming init as the missing call before
        // returning false.
        if (null == mFNChatUIApi) {
            FNLog.i("未调用初始化接口FNChatUI.init(...)");
            if (callback != null) callback.callback(-1, "未调用初始化接口FNChatUI.init(...)", null);
            return false;
        }
        return true;
    }
    
}
