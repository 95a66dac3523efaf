/*
 * Exposes the chat UI operations that the plugin entry publishes, each taking a ChatParam of
 * string values and a ChatBack for results. Most of them resolve the Activity through ChatPlugin,
 * read their keys, and post a task object to that Activity's UI thread through runOnUiThread,
 * which wraps it in SafeRunnable. A few call FNChatUI or ChatKit directly on the calling thread
 * instead. Task and callback objects receive this instance along with the caller's ChatBack.
 * Lifecycle methods forward straight to FNChatUI.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.kv.KVManager;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导出类，定义插件导出方法。
 */
public class ChatPluginExport {

    /**
     * 如果调用ChatKit.invoke时，传给ChatKit了一个Activity，则传给FNChat的也为这个Activity，否则，传这个Context
     */
	public void init(final ChatParam param, final ChatBack callback) {

		// Passes the Activity or Context found in param, or FNChat's global context if there is
		// none; the callback, which may be null, gets code 1 with "succ" once FNChatUI.init
		// returns.
		FNChatUI.init(ChatPlugin.getContext(param));
		if (callback != null) {
			callback.onBack(1, "succ", null);
		}

	}

	/** 更新用户kv数据 */
	public void updateUserKVData(ChatParam param, final ChatBack callback) {
		// The "data" value must parse as a JSON object; the parsed object is thrown away, and
		// KVManager receives the raw string.
		String json = param.get("data");
		try {
			new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			// Rejects with code -1 and a message saying the KV structure is invalid, returning
			// before KVManager is reached.
			callback.onBack(-1, "KV 结构非法", null);
			return;
		}
		
		KVManager kvManager = FNChat.get(KVManager.class);
		// The outcome is reported later through LoginRefreshCallback, which holds this instance
		// and the caller's callback.
		kvManager.updateUserData(json).setCallback(new LoginRefreshCallback(this,callback));
		

	}

	/** 释放资源 */
	public void release(final ChatBack callback) {
		FNChatUI.release();
		if (callback != null) {
			callback.onBack(1, "succ", null);
		}

	}

	/** 跳转入口聊天界面 */
	public void showEntranceChatUI(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);

		// If no Activity can be resolved, runOnUiThread drops the task, so the callback is never
		// called.
		runOnUiThread(context, new EntranceChatRunnable(this, context, callback));
	}

	/** 跳转到公共频道 */
	public void jumpToChannelChat(final ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);

		// channelType stays a string here; JumpToChannelRunnable receives it as read.
		String channelType = param.get("channelType");

		runOnUiThread(context, new JumpToChannelRunnable(this, context, channelType, callback));
	}

	/** 跳转到聊天界面，单聊 or 群聊 */
	public void showChatUI(final ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);

		runOnUiThread(context, new ShowUIRunnable(this, context, callback));

	}

	/** 跳转到单聊界面 */
	public void showSingleChat(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new SingleChatRunnable(this, context, callback));
	}

	/** 隐藏入口按钮、单聊框、群聊框 */
	public void hideChatUI(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new HideChatRunnable(this));
	}

	/** 隐藏单聊框、群聊框 */
	public void hideChatUIKeepCache(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new HideKeepCacheRunnable(this));
	}

	/** 隐藏单聊 */
	public void hideSingleChat(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new HideSingleChatRunnable(this, context, callback));
	}

	/** 发送游戏队伍邀请 */
	public void sendInviteMsgToUser(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		final String uuid = param.get("uuid");
		final String chatType = param.get("chatType"); // 单聊和群聊的类型
		final String content = param.get("content");
		final String extJson = param.get("extJson");
		// validTime is passed on as the raw string, without parsing.
		final String validTime = param.get("validTime");
		runOnUiThread(context, new SendInviteMsgRunnable(this, context, uuid, chatType, content, extJson, validTime,
				callback));
	}

	/** 显示游戏提示内容 */
	public void showGameTips(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		final String content = param.get("content");
		final String duration = param.get("duration");
		runOnUiThread(context, new GameTipsRunnable(this, context, content, duration, callback));
	}

	/** 设置UI事件监听回调 */
	public void setUIListener(ChatParam param, final ChatBack callback) {
		// Registered at once on the calling thread, with no Activity lookup; UI events reach the
		// caller through ChatUiEventListener.
		FNChatUI.setUIListener(new ChatUiEventListener(this, callback));
	}

	/** 进入战场初始化 */
	public void initBattleChat(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		param.get("channelName");
		final String roomId = param.get("channelid");
		final String teamId = param.get("teamId");
		final String teamName = param.get("teamName");
		final String nickName = param.get("nickName");
		// The same param is forwarded to the "joinChannel" plugin method, and JoinChannelBack
		// keeps the team, room, nickname, Activity and callback for when joining answers.
		ChatKit.invoke("joinChannel", param, new JoinChannelBack(this, teamId, teamName, context, roomId, nickName,
				callback));
	}

	/** 通知语音消息 */
	public void notifyBattleVoiceMsg(ChatParam param, final ChatBack callback) {
		String voicePath = param.get("voicePath");
		String duration = param.get("duration");
		String content = param.get("content");
		String voiceUrl = param.get("vcode");

		// duration must be a decimal integer string, so "12" gives 12; a missing or non-numeric
		// value makes Integer.parseInt throw before FNChatUI is called.
		FNChatUI.notifyBattleVoiceMsg(voicePath, Integer.parseInt(duration), content, voiceUrl,
				new ExportBackAdapter(this, callback));
	}

	/**
	 * 进入战场界面
	 */
	final void startBattleChat(final Activity context, String teamId, String roomId, String nickName,
			final ChatBack callback) {
		runOnUiThread(context, new InitBattleChatRunnable(this, context, teamId, roomId, nickName, callback));
	}

	/** 显示战场聊天框 */
	public void showBattleChatMsgView(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new ShowBattleChatMsgRunnable(this, context, callback));

	}

	/** 退出战场聊天 */
	public void exitBattleChat(ChatParam param, final ChatBack callback) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new ExitBattleChatRunnable(this, context, callback));
	}

	/** 创建群聊 */
	public void createGroupChat(ChatParam param, final ChatBack chatBack) {
		final Activity context = ChatPlugin.getActivity(param);
		// The group name is read from the "id" key.
		final String groupName = param.get("id");
		// The member list is passed on as an unparsed string from the "grouplistjson" key.
		final String memberListJson = param.get("grouplistjson");
		runOnUiThread(context, new CreateGroupChatRunnable(this, context,groupName, memberListJson, chatBack));
	}
	
	/** 设置聊天窗参数 */
	public void setChatSetting(ChatParam param, final ChatBack chatBack) {
		final Activity context = ChatPlugin.getActivity(param);
		// The whole param goes to the task, so the setting keys are read there rather than here.
		runOnUiThread(context, new SetChatSettingRunnable(this, context, param, chatBack));

		
	}
	
	
	public void getChatSetting(ChatParam param, final ChatBack chatBack) {
		final Activity context = ChatPlugin.getActivity(param);
		runOnUiThread(context, new GetChatSettingRunnable(this, context, chatBack));

	}

	public void chatTo(ChatParam param, ChatBack back) {
		final Activity context = ChatPlugin.getActivity(param);

		String uuid = param.get("uuid");

		runOnUiThread(context, new ChatToRunnable(this, context, uuid, back));
	}

	/** 显示队伍邀请框 */
	public void showInviteDialog(ChatParam param, ChatBack back) {
		final Activity context = ChatPlugin.getActivity(param);

		String channelId = param.get("channelId");

		runOnUiThread(context, new InviteDialogRunnable(this, context, channelId, back));
	}

	/** 通知系统消息 */
	public void notifySystemMsg(ChatParam param, ChatBack back) {
		String channelId = param.get("channelId");
		String content = param.get("content");

		// Runs on the calling thread and needs no Activity; the result returns through
		// ExportBackAdapter.
		FNChatUI.notifySystemMsg(channelId, content, new ExportBackAdapter(this, back));
	}

	/** 发送组队邀请 */
	public void sendTeamInviteChannelMsg(ChatParam param, final ChatBack chatBack) {
		final Activity context = ChatPlugin.getActivity(param);
		final String channelId = param.get("channelId");
		final String content = param.get("content");
		final String extJson = param.get("extJson");
		runOnUiThread(context, new TeamInviteChannelRunnable(this, context, channelId, content, extJson, chatBack));
	}

	/** 添加本地系统消息 */
	public void addLocalSystemMsg(ChatParam param, ChatBack back) {
		final Activity context = ChatPlugin.getActivity(param);
		final String systemMsgs = param.get("systemMsgs");
		runOnUiThread(context, new AddLocalSystemMsgRunnable(this, context, systemMsgs, back));
	}

	/** 通用逻辑 */
	private static void runOnUiThread(Activity activity, Runnable runnable) {
		// A null Activity or a null task is ignored without any callback; each posted task is
		// wrapped in SafeRunnable.
		if (activity != null && runnable != null) {
			activity.runOnUiThread(new SafeRunnable(runnable));
		}
	}

	/** 生命周期回调 */
	public void onResume() {
		FNChatUI.onResume();
	}

	/** 生命周期回调 */
	public void onDestroy() {
		FNChatUI.onDestroy();
	}

	/** 生命周期回调 */
	public void onPause() {
		FNChatUI.onPause();
	}

	/** 生命周期回调 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode, resultCode and data are forwarded unchanged.
		FNChatUI.onActivityResult(requestCode, resultCode, data);
	}

	/** 生命周期回调 */
	public void onStart() {
		FNChatUI.onStart();
	}

	/** 生命周期回调 */
	public void onStop() {
		FNChatUI.onStop();
	}


}
