/*
 * Implements the chat UI API on top of the chat SDK through four surfaces: a small entrance popup
 * anchored bottom-left, a full-height channel popup anchored top-left, a dialog holding the
 * one-to-one chat view, and an optional battle chat window. Popups and views are built the first
 * time they are shown and then reused. hide() releases the views and sets the fields to null, so
 * the next show rebuilds them, while hideKeepCache() only dismisses. init() registers the user
 * info observer before any UI is used, and onDestroy() removes it. Invite and setting calls pack
 * values into ChatParam or JSON and report through FNCallback, with -1 on failure.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.LibConfig;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.chatsetting.ChatSettingManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.MsgBuilder;
import com.lanvelor.chat.lib.sdk.msg.MsgManager;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.frame.channelchat.ChannelChatUIView;
import com.lanvelor.chat.ui.full.frame.split.ChatUIView;
import com.lanvelor.chat.ui.full.widget.user.data.ChangeNotifier;
import com.lanvelor.chat.ui.full.widget.user.data.UserCache;
import com.lanvelor.chat.ui.full.widget.user.data.UserChangedObserver;
import com.lanvelor.chat.ui.full.widget.user.data.UserInfoManager;
import com.lanvelor.chat.ui.full.widget.chat.battle.BattleChatWindowManager;
import com.lanvelor.chat.ui.full.widget.chat.invite.InviteDialog;
import com.lanvelor.chat.ui.full.widget.entrance.EntranceManager;
import com.lanvelor.chat.ui.full.widget.entrance.EntranceSettings;
import com.lanvelor.chat.ui.full.widget.entrance.VoicePlayManager;
import com.lanvelor.chat.ui.full.widget.entrance.view.ChatUIEntranceView;
import com.lanvelor.chat.ui.lib.dialog.FNDialog;
import com.lanvelor.chat.ui.lib.tool.AudioRecorder;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUIImpl implements FNChatUIApi {
	
	/**
	 * One-to-one chat view placed in mChatDialog; rebuilt when the logged-in uuid changes and
	 * released by hide().
	 */
	ChatUIView mChatUIView = null;
	/**
	 * Full-height channel chat popup, created by the first show() and reused until hide() sets it
	 * back to null.
	 */
	PopupWindow mPopupWindow;
	
    /**
     * Entrance popup wrapping mEntranceView, built by the first showEntranceChatUI() call.
     */
    PopupWindow mEntrancePopupWindow;
	
	ChatUIEntranceView mEntranceView;
	private Activity mActivity;
	
	/**
	 * Settings store read by getChatSetting(); loaded lazily from whichever activity reaches it
	 * first.
	 */
	EntranceSettings mSPHolder;
	
	private Dialog mChatDialog;
	/**
	 * uuid the current mChatUIView was built for; it starts empty, so the first logged-in uuid
	 * differs from it and gets recorded.
	 */
	private String mCurUuid = "";
	private boolean popupWindowIsInit = false;
	
	ChannelChatUIView mChannelChatUIView = null;
	
	/**
	 * Limits the stat record in show() and jumpToChannelChat() to once per instance.
	 */
	private boolean isFirstInit = true;
	
	private UserChangedObserver userInfoChangeObserver = new UserChangeListener(this);
	/**
	 * Non-null only between initBattleChat() and exitBattleChat() or onDestroy(); while it is
	 * null, the voice and panel calls report -1.
	 */
	private BattleChatWindowManager mBattleChatManager = null;

	/**
	 * The group recent is stored and made current before selectCurrentChat() runs on the split
	 * view; with no view built, only the recent state changes.
	 */
	final void chatToGroup(String toId) {
		Recent recent = RecentBuilder.createRecentGroup(toId);
		FNChat.get(RecentManager.class).updateRecent(recent);
		FNChat.get(RecentManager.class).setCurrentRecent(recent);

		if (mChatUIView != null) mChatUIView.selectCurrentChat();
	}
	
	/**
	 * Same sequence as chatToGroup() for a user recent; chatTo() calls showSingleChat() first, so
	 * the view normally exists by this point.
	 */
	private void chatToSingle(String toId) {
		Recent recent = RecentBuilder.createRecentUser(toId);
		FNChat.get(RecentManager.class).updateRecent(recent);
		FNChat.get(RecentManager.class).setCurrentRecent(recent);

		if (mChatUIView != null) mChatUIView.selectCurrentChat();
	}
	
	/**
	 * Loads the settings store if needed and fetches the chat setting, passing the result to
	 * ChatSettingCallback; showEntranceChatUI() calls this only while
	 * EntranceSettings.settingChecked is false.
	 */
	private void checkSetting() {
		if (mSPHolder == null) mSPHolder = EntranceSettings.getInstance(mActivity);
		
		FNChat.get(ChatSettingManager.class).getChatSetting()
		.setCallback(new ChatSettingCallback(this));
	}

	private PopupWindow createPopupWindow(View contentView) {
		
		// Content width, parent height, and not focusable at first; handleWindowFocus() changes
		// focus later.
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    	// This call replaces the mode set on the line above, so the effective mode is adjust-pan
    	// with the keyboard hidden.
    	pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // Non-modal touch lets touches outside the popup reach the windows below; setTouchModal is
        // not public API, so it is called by reflection.
        setPopupWindowTouchModal(pw, false);
        pw.setAnimationStyle(R.style.fnchat_popupwindow_anim);
        // An empty BitmapDrawable gives the popup a background, which PopupWindow needs in order
        // to handle outside touches.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new WindowFocusTouchListener(this));
    	return pw;
	}
	
	/**
	 * Returns early when there is no popup or it already has the requested focus state, so
	 * update() runs only on a real change; losing focus also hides the soft keyboard.
	 */
	final void handleWindowFocus(boolean focusable) {
		if (mPopupWindow == null || mPopupWindow.isFocusable() == focusable) return;
		mPopupWindow.setFocusable(focusable);
		// update() applies the new focus flag to a popup that is already showing.
		mPopupWindow.update();
		if (!focusable) UIEnv.hideInputMethod();
	}

	/**
	 * Dismisses the chat dialog if it is showing, keeping the dialog and its view for reuse.
	 */
	final void hideSL() {
		if (mChatDialog != null) {
    		if (mChatDialog.isShowing()) {
    			mChatDialog.dismiss();
    		}
    	}
	}
	
	@Override
	public void init(Context context) {
		// Sets up config, turns off automatic voice download on message receipt, starts the
		// notifier and user info manager, and registers the observer that onDestroy() later
		// unregisters.
		UIConfigFull.setup(context);
		LibConfig.setConfig("auto_download_voice_when_recv_msg", "false");
		ChangeNotifier.getInstance().init();
		UserInfoManager.getInstance().init();
		UserInfoManager.getInstance().registerObserver(userInfoChangeObserver);
	}
	
	/**
	 * Calls setWindowLayoutType with LAST_SUB_WINDOW by reflection; any reflection failure is only
	 * printed, and the popup keeps its default type.
	 */
	private void setPopupWindowLayoutType(final PopupWindow pw) {
		Method m;
		try {
			m = pw.getClass().getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
			m.invoke(pw, WindowManager.LayoutParams.LAST_SUB_WINDOW);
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
	
	/**
	 * Calls PopupWindow.setTouchModal by reflection; a null window is skipped, and any exception
	 * is printed and ignored.
	 */
	private static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if(null == popupWindow) {
            return;
        }
        Method method = null;
        try {
        	method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
		    method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public void jumpToChannelChat(Activity activity, String type, FNCallback<Void> callback) {
		// Shows the channel popup, then maps type to a channel: shijie, zhandui, duiwu and zudui
		// each select their own type, and any other string keeps SHIJIE.
		show(activity, callback);
		ChannelType channelType = ChannelType.SHIJIE;
		if (type.equals("shijie")) channelType = ChannelType.SHIJIE;
		else if (type.equals("zhandui")) channelType = ChannelType.BANGPAI;
		else if ("duiwu".equals(type)) channelType = ChannelType.DUIWU_TEMP;
		else if ("zudui".equals(type)) channelType = ChannelType.DUIWU_INVITE;
		
		if (mChannelChatUIView != null) mChannelChatUIView.selectChannel(channelType);

		if (isFirstInit) {
			StatHelper.recordIfNotEmpty("", "");
			isFirstInit = false;
		}
		
     	mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
	}

	@Override
	public void initBattleChat(final Activity activity, String teamId, String roomId, String nickName, FNCallback<Void> callback) {
		// Static flag shared with EntranceManager; exitBattleChat() sets it back to false.
		EntranceManager.suppressed = true;
		
		// Closes the entrance UI and stops any recording or voice playback before a new battle
		// window is created and shown.
		if (mEntranceView != null && mEntranceView.getPopup() != null) {
			mEntranceView.getPopup().dismiss();
		}
		hideEntranceChatUI();
		// 1、停止录音
		if (AudioRecorder.getInstance().isRecording()) {
			AudioRecorder.getInstance().stop();
		}
		// 2、停止音频播放
		VoicePlayManager.getInstance().stop();
		mBattleChatManager = new BattleChatWindowManager(activity, teamId, roomId, nickName);
		mBattleChatManager.show();
		
		if (mBattleChatManager != null) {
			callback.callback(1, "战斗内聊天初始化成功", null);
		}else {
			callback.callback(-1, "", null);
		}
	}

	@Override
	public void exitBattleChat(Activity activity, final FNCallback<Void> callback) {
		// Lifts the entrance suppression in both branches; with no battle window, it still leaves
		// every game-room channel listed among recents and then reports -1.
		EntranceManager.suppressed = false;
		if (mBattleChatManager != null) {
			mBattleChatManager.destroy();
			mBattleChatManager = null;
			callback.callback(1, "战斗内聊天退出成功", null);
		}else {
				List<Recent> recents = FNChat.get(RecentManager.class).getRecentsWithType(ChatType.CHANNEL, ChannelType.GAME_ROOM.getValue());
				if (recents != null && recents.size() > 0) {
					for (Recent r : recents) {
						FNChat.get(ChannelManager.class).exitChannel(r.toId);
					}
				}
				callback.callback(-1, "", null);
		}
		
	}

	@Override
	public void notifyBattleVoiceMsg(String voicePath, int duration, String content,
			String voiceUrl, final FNCallback<Void> callback) {
		// Forwards the voice message to the battle window; with no window, it reports -1 when a
		// callback is given, while success reports nothing.
		if (mBattleChatManager != null) {
			mBattleChatManager.pushMessage(voicePath, duration, content, voiceUrl);
		}else if (callback != null){
			callback.callback(-1, "", null);
		}
	}
	
	@Override
	public void showInviteDialog(Activity activity, String channelId, FNCallback<Void> callback) {
		// Reports 1 when the dialog is showing right after show(), otherwise -1.
		final InviteDialog inviteDialog = new InviteDialog(activity, channelId);
		inviteDialog.show();
		if (inviteDialog != null && inviteDialog.isShowing()) callback.callback(1, "打开邀请对话框成功", null);
		else callback.callback(-1, "打开邀请对话框失败", null);
		
	}

	@Override
	public void hidePublicChatUI() {
		// Dismisses the channel popup and restores the entrance content that show() hid.
		if (mPopupWindow != null) mPopupWindow.dismiss();
		if (mEntranceView != null) mEntranceView.showContent();
	}

	@Override
	public void hideEntranceChatUI() {
		if (mEntrancePopupWindow != null) mEntrancePopupWindow.dismiss();
	}
	
	
	@Override
	public void showBattleChatMsgView(Activity activity, final FNCallback<Void> callback) {
		// Opens the battle panel; with no battle window, it reports -1 when a callback is given.
		if (mBattleChatManager != null) {
			mBattleChatManager.showPanel();
		}else if (callback != null){
			callback.callback(-1, "", null);
		}
	}

	@Override
	public void notifySystemMsg(String channelId, String content, final FNCallback<Void> callback) {
		// Builds a broadcast message to channelId with a fixed JSON tag and sends it;
		// MsgStatusCallback relays the send result to callback.
		Msg msg = MsgBuilder.createMsg(ChatType.CHANNEL, channelId);
		msg.msgType = MsgType.BROAD;
		msg.content = content;
		msg.tag = "{\"roleName\": \"玩家昵称\","
        		+ "\"specialMark\": [{"
        		+ 					"\"key\": \"xxx\","
        		+ 					"\"color\": \"#fffff\"},"
        		+ 					"{\"key\": \"yyy\","
        		+ 					"\"color\": \"#fffff\"}]}";
		FNChat.get(MsgManager.class)
					   .sendMsg(msg)
					   .setCallback(new MsgStatusCallback(this, callback));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onDestroy() {
		// Tears down the battle window, notifier, observer and user cache; the popups and dialog
		// are left to hide().
		if (mBattleChatManager != null) {
			mBattleChatManager.destroy();
			mBattleChatManager = null;
		}
		ChangeNotifier.getInstance().release();
		UserInfoManager.getInstance().unregisterObserver(userInfoChangeObserver);
    	UserCache.getInstance().clear();
	}

	@Override
	public void onPause() {
		// Marks the app as background and stops voice playback; onResume() sets the flag back to
		// true.
		UIConfigFull.isForeground = false;
		VoicePlayManager.getInstance().stop();
	}

	@Override
	public void onResume() {
		UIConfigFull.isForeground = true;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
	@Override
	public void refresh() {

	}
	
	@Override
	public void release() {
		// Same teardown as hide(), releasing every view and popup.
		hide();
	}

	@Override
	public void sendInviteMsgToUser(Activity act,
			String uuid, String chatType, String content, String extJson, String validTime, FNCallback<Void> callback) {
		// Sends a clickable team-forming invite to one user through ChatKit, with start and end as
		// local epoch milliseconds in string form.
		ChatParam cp = new ChatParam();
		cp.put("tag", "");
		cp.put("toId", uuid);
		cp.put("chatType", chatType);
		cp.put("desc", content);
		cp.put("btnText", "");
		cp.put("ext", extJson);
		
		long startTimeLocal = System.currentTimeMillis();
		cp.put("type", UIConfigFull.CLICKABLE_TYPE_FORM_TEAM + "");
		// validity in seconds, 30 when not given
		int ttl = TextUtils.isEmpty(validTime) ? 30 : Integer.parseInt(validTime);
		cp.put("startTimeLocal", startTimeLocal + "");
		// For example, validTime "45" gives endTimeLocal = startTimeLocal + 45000; a non-numeric
		// validTime makes parseInt throw before anything is sent.
		long endTimeLocal = startTimeLocal + ttl * 1000;
		cp.put("endTimeLocal", endTimeLocal + "");
		
		ChatKit.invoke("sendMsgClickable", cp, new InviteResultForwarder(this, callback));
	}

	@Override
	public void sendTeamInviteChannelMsg(Activity act,
			String channelId, String content, String extJson, FNCallback<Void> callback) {
		
		// Channel invite with a fixed 30-second validity; a start of 1000 ms gives an end of 31000
		// ms, and InviteResultBack handles the result.
		ChatParam cp = new ChatParam();
		// tag
		cp.put("tag", "");
		cp.put("toId", channelId);
		cp.put("chatType", "channel");
		// subType
		cp.put("subType", "");
		// 显示文字
		cp.put("desc", content);
		// 显示按钮文字
		cp.put("btnText", "");
		// type
		cp.put("type", UIConfigFull.CLICKABLE_TYPE_DUIWU_INVITED + "");
		cp.put("ext", extJson);
		// 开始时间
		long startTimeLocal = System.currentTimeMillis();
		cp.put("startTimeLocal", startTimeLocal + "");
		// 消息失效时间
		long endTimeLocal = startTimeLocal + 30L* 1000;
		cp.put("endTimeLocal", endTimeLocal + "");
		
		
		ChatKit.invoke("sendMsgClickable", cp, new InviteResultBack(this, callback));
	}
	
	@Override
	public void showEntranceChatUI(Activity act, FNCallback<Void> callback) {
		FNLog.i("==打开大厅界面==");
		
		// The first call builds the popup and creates the channel and entrance views if they are
		// missing; later calls only show it again.
		if (mEntrancePopupWindow == null) {
			
			mActivity = act;
			
			if (mChannelChatUIView == null) {
				
				mChannelChatUIView = new ChannelChatUIView(act);
			}
			if (mEntranceView == null) {
					
				mEntranceView = new ChatUIEntranceView(act);
			}
			mEntrancePopupWindow = new PopupWindow(mEntranceView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
			
			mEntrancePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			mEntrancePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			mEntrancePopupWindow.setTouchable(true);
			mEntrancePopupWindow.setOutsideTouchable(true);
			setPopupWindowTouchModal(mEntrancePopupWindow, false);
			mEntrancePopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Only the entrance popup gets the sub-window layout type; createPopupWindow() does
			// not set it.
			setPopupWindowLayoutType(mEntrancePopupWindow);
			mEntrancePopupWindow.setTouchInterceptor(new BackKeyTouchListener(this));
			// hide() clears this listener before dismissing, so it does not run during teardown.
			mEntrancePopupWindow.setOnDismissListener(new EntranceDismissListener(this));
		}

		// When the popup exists but the view field is null, a new view is created and swapped into
		// the existing popup.
		if (mEntranceView == null) {
			
			FNLog.i("打开大厅界面 view == null");
			mEntranceView = new ChatUIEntranceView(act);
			mEntrancePopupWindow.setContentView(mEntranceView);
		}
		
		StatHelper.recordIfNotEmpty("", "");
		
		// Shown at bottom-left on every call; the setting check follows only until
		// EntranceSettings.settingChecked is set.
		mEntrancePopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
		mEntranceView.showContent();
		mEntranceView.setIsShow(true);
		if (!EntranceSettings.settingChecked) checkSetting();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void show(Activity act, FNCallback<Void> callback) {
		// mChannelChatUIView may already exist from showEntranceChatUI(); it is created here only
		// if missing, and then becomes the popup content.
		if (mPopupWindow == null) {
			mActivity = act;
			if (mChannelChatUIView == null) mChannelChatUIView = new ChannelChatUIView(act);

			mPopupWindow = createPopupWindow(mChannelChatUIView);
			// hide() removes this listener before dismissing the popup.
			mPopupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
		
		if (isFirstInit) {
			StatHelper.recordIfNotEmpty("", "");
			isFirstInit = false;
		}
		
		if (mChannelChatUIView != null) {
			// Reselects the last channel the view held, so reopening returns to it; a null type
			// leaves the view's selection unchanged.
			ChannelType type = mChannelChatUIView.getLastType();
			if (type != null) mChannelChatUIView.selectChannel(type);
			mChannelChatUIView.onShow();
		}
		
		// Hides the entrance content while the full popup is open; hidePublicChatUI() shows it
		// again.
		if (mEntranceView != null) mEntranceView.hideContent();
		
		// 在Window的左上角弹出PopupWindow
        mPopupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
	}

	@Override
	public void showSingleChat(Activity act, FNCallback<Void> callback) {
    	// The dialog is created on the first call even when no user is logged in.
    	if (mChatDialog == null) {
    		mChatDialog =  FNDialog.getDialog(act, new DialogBackCallback(this, act));
    		mChatDialog.setOnDismissListener(new DialogDismissListener(this));
    	}
    	
        UserInfo info = FNChat.getUserInfo();
        
        // With no user or no uuid, nothing is shown and -1 is reported when a callback is given.
        if (info != null && info.uuid != null) {
	        // A different logged-in uuid releases the old view, so a user switch never reuses the
	        // previous user's chat view.
	        if (!info.uuid.equals(mCurUuid)) {
	        	if (mChatUIView != null) {
	        		mChatUIView.release();
	        		mChatUIView = null;
	        	}
	        	mCurUuid = info.uuid;
	        }
        	
        	if (mChatUIView == null) {
        		mChatUIView = new ChatUIView(act);
        		mChatUIView.setListener(new FrameCloseCallback(this));
        	}
        	
        	// A view can have only one parent, so it is detached from any earlier container;
        	// setContentView would throw otherwise.
        	ViewGroup vg = (ViewGroup) mChatUIView.getParent();
            if (vg != null) vg.removeView(mChatUIView);
	        
	        mChatDialog.setContentView(mChatUIView);
	        mChatDialog.setCancelable(true);
	        mChatDialog.show();
	        mChatUIView.refresh();
	        
	        UIConfigFull.isShouldClearUnRead = true;
	        
	        StatHelper.recordIfNotEmpty("", "");
        } else if (callback != null) {
        	callback.callback(-1, "获取当前登录用户uuid为空", null);
        }
	}

	
	@Override
	public void showGameTips(Activity activity, String content,String duration, FNCallback<Void> callback) {
		// duration is seconds as text: 0 uses the short toast length, and any other value passes
		// seconds times 1000 as the duration, so "3" gives 3000.
		int timeNum = Integer.parseInt(duration);
		if(timeNum==0){
			Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(activity, content,timeNum*1000).show();
		}
	}
	
	
	@Override
	public void hide() {
		if (mChatDialog != null) {
			if (mChatDialog.isShowing()) {
				mChatDialog.dismiss();
				mChatDialog = null;
			}
		}
		
		if (mChatUIView != null) {
			mChatUIView.release();
			mChatUIView = null;
		}
		
		if (mPopupWindow != null) {
			// mChannelChatUIView is set whenever mPopupWindow exists, because show() creates the
			// view before the popup.
			mChannelChatUIView.release();
			mChannelChatUIView = null;
			
			// The listener is cleared first, so the dismiss below does not trigger
			// PopupDismissListener.
			mPopupWindow .setOnDismissListener(null);
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
		
		if (mEntrancePopupWindow != null) {
			
			mEntranceView.release();
			mEntranceView = null;
			
			mEntrancePopupWindow.setOnDismissListener(null);
			mEntrancePopupWindow.dismiss();
			mEntrancePopupWindow = null;
			
			StatHelper.recordIfNotEmpty("", "");
		}
	}
	
	@Override
	public void hideKeepCache() {
		if (mChatDialog != null) {
			mChatDialog.dismiss();
		}
		
		if (mEntrancePopupWindow != null) {
			mEntrancePopupWindow.dismiss();
			StatHelper.recordIfNotEmpty("", "");
		}
		
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
		if (mEntranceView != null && mEntranceView.getPopup() != null) {
			mEntranceView.getPopup().dismiss();
		}
	}

	@Override
	public void hideSingleChat(Activity act, FNCallback<Void> callback) {
		// Dismisses the one-to-one dialog but keeps it and its view for reuse.
		if (mChatDialog != null) {
    		if (mChatDialog.isShowing()) {
    			mChatDialog.dismiss();
    		}
    	}
	}

	@Override
	public void setChatSetting(Activity activity, ChatParam param, FNCallback<String> callback) {
		// Reads only_follow from the setConfig JSON; malformed JSON or a missing key throws and
		// reports -1, and an empty value reports -1 at the next check.
		String json = param.get("setConfig");
		String only;
		try {
			only = new JSONObject(json).getString("only_follow");
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.callback(-1, "传入参数json格式有误", null);
			}
			return;
		}
		
		if (TextUtils.isEmpty(only)) {
			if (callback != null) {
				callback.callback(-1, "传入参数为空", null);
			}
			
			return;
		}

		// Text other than "true", in any letter case, parses as false, so "yes" sends false.
		Boolean onlyReceive = Boolean.parseBoolean(only);
		JSONObject data = new JSONObject();
		try {
			data.put("only_follow", onlyReceive);
		} catch (JSONException e) {
			if (callback != null) {
				callback.callback(-1, "", null);
			}
			e.printStackTrace();
			return;
		}
		
		if (mSPHolder == null) mSPHolder = EntranceSettings.getInstance(activity);
		
		// Saves {"only_follow": value} through the SDK; OnlyReceiveSaveCallback gets the parsed
		// flag and the caller's callback.
		FNChat.get(ChatSettingManager.class)
		.setChatSetting(data.toString())
		.setCallback(new OnlyReceiveSaveCallback(this,onlyReceive, callback));
	}

	@Override
	public void getChatSetting(Activity activity, FNCallback<ChatParam> callback) {
		if (mSPHolder == null) mSPHolder = EntranceSettings.getInstance(activity);
		
		// Answers from the local store rather than the SDK: the saved flag, defaulting to false,
		// is wrapped as {"only_follow": ...} under setConfig and returned with code 1.
		boolean onlyReceive = mSPHolder.getBoolean("fnchat_entrance_setting_is_only_receive_unatten", false);
		ChatParam p = new ChatParam();
		JSONObject param = new JSONObject();
		
		try {
			param.put("only_follow", onlyReceive);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		p.put("setConfig", param.toString());

		if (callback != null) {
			callback.callback(1, "", p);
		}
	}

	@Override
	public void addLocalSystemMsg(Activity activity, String content,
			FNCallback<Void> callback) {
		// Content such as {"systemMsgs":[{"msg":"a"},{"msg":"b"}]} queues "a" and "b" in
		// PendingMessages.
		PendingMessages.addMessages(jsonToList(content, "systemMsgs", "msg")	);
		
	}
	

	@Override
	public void setUIListener(FNChatUIListener listener) {
		
		UIEnv.setUIListener(listener);
	}

	@Override
	public void createGroupChat(Activity activity, String groupName, String memberListJson,
			FNCallback<Void> callback) {
		// Asks ChatKit whether a group named groupName exists; CreateGroupBack receives the member
		// list and the activity to act on the answer.
		ChatParam cp = new ChatParam();
		cp.put("id", groupName);
		ChatKit.invoke("checkGroupIsCreated", cp, new CreateGroupBack(this, memberListJson, activity));
	}

	@Override
	public void chatTo(Activity activity, String uuid, FNCallback<Void> callback) {
		// An empty uuid, no logged-in user, or the user's own uuid each reports -1 and stops.
		if (TextUtils.isEmpty(uuid)) {
			if (callback != null) {
				callback.callback(-1, "私聊的用户uuid为空", null);
			}
			
			return;
		}
		
		UserInfo info = FNChat.getUserInfo();
		
		if (info == null || info.uuid == null) {
			if (callback != null) {
				callback.callback(-1, "获取当前登录用户uuid为空", null);
			}
			
			return;
		} else if (info.uuid.equals(uuid)) {
			if (callback != null) {
				callback.callback(-1, "不能和自己聊天", null);
			}
			
			return;
		}
		
		// The dialog is shown before the recent is set, so selectCurrentChat() has a view to act
		// on.
		showSingleChat(activity, callback);
		chatToSingle(uuid);
	}
	
	/**
	 * Collects the itemKey string from each object in the arrayKey array; empty json gives an
	 * empty list, and on a JSON error the items read so far are kept, so a third element lacking
	 * itemKey returns the first two.
	 */
	static List<String> jsonToList(String json, String arrayKey, String itemKey) {
    	List<String> list = new ArrayList<String>();
    	if (!TextUtils.isEmpty(json)) {
    		JSONObject params;
			try {
				params = new JSONObject(json);
				JSONArray jarr = params.getJSONArray(arrayKey);
	    		for (int i = 0; i < jarr.length(); i++) {
					list.add(jarr.getJSONObject(i).getString(itemKey));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	return list;
    }
}
