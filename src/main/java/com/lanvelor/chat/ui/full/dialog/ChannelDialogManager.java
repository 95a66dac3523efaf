/*
 * Builds and shows one of three kinds of channel-chat dialog, chosen by the style passed to the
 * constructor: a horn message composer with its confirmation prompt, a user card, or a recharge
 * prompt. The constructor inflates only that style's views and wires their buttons to this object,
 * so the show methods for another style must not be called on the same instance. Each show call
 * puts the same inflated view inside a new Dialog. One onClick routes every button tap by
 * comparing the clicked view, and the helper listeners in this package read the shared fields
 * context, source, loadingDialog and inputMethodManager.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.SexType;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.system.SystemManager;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.frame.channelchat.ChannelDataManager;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.full.widget.chat.pubchannel.PubChannelLoadingDialog;
import com.lanvelor.chat.ui.full.widget.chat.sendbar.SendBarListener;
import com.lanvelor.chat.ui.lib.util.DensityUtil;
import com.lanvelor.chat.ui.lib.util.FNLog;

public class ChannelDialogManager implements View.OnClickListener {

	/**
	 * Used for inflation, dialogs, toasts and dp sizing, and passed as the activity when a chat is
	 * opened from the user card.
	 */
	Context context;
	/**
	 * Set by showHornDialog and read later by canUseHorn, the warn prompt and the send callback,
	 * so they all use the mode of the latest horn dialog.
	 */
	private boolean vipMode = false;
	/**
	 * The user whose card was last requested. showUserDialog sets it even when null, and the card
	 * buttons act on it.
	 */
	private UserInfo userInfo;
	/**
	 * Shown while a user's info is fetched. UserInfoCallback dismisses it when the result arrives.
	 */
	PubChannelLoadingDialog loadingDialog;
	/**
	 * Receives horn sends. When it is null, a send only closes the dialogs.
	 */
	private SendBarListener sendListener;
	private Dialog hornDialog;
	/**
	 * Passed to StatHelper when the card is shown, dismissed or tapped. It stays null until
	 * setSource is called.
	 */
	String source = null;

	/**
	 * 喇叭界面
	 */
	private View hornView;
	private ImageView hornCloseButton;
	private EditText hornInput;
	private Button hornSendButton;
	private TextView hornHintView;
	private TextView hornTitleView;
	/**
	 * Only set for style 1. AttachStateListener reads it.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * Text captured when the horn send button is tapped. It is kept so the warn dialog's send
	 * button can send the same text after confirmation.
	 */
	private String content;

	/**
	 * 点击提示喇叭
	 */
	private View warnView;
	private TextView warnHintView;
	private TextView warnTitleView;
	private ImageView warnCloseButton;
	private CheckBox warnRemindCheck;
	private Button warnSendButton;
	private Dialog warnDialog;

	/**
	 * 用户信息
	 */
	private Dialog userDialog;
	private View userView;
	private TextView nickView;
	private TextView idView;
	private TextView teamView;
	private TextView addrView;
	private VipAvatarView avatarView;
	private ImageView sexIconView;
	private ImageView homeButton;
	private ImageView followButton;
	private ImageView inviteButton;
	private ImageView chatButton;
	private ImageView userCloseButton;
	private ImageView inviteTwoButton;

	/**
	 * 提示去充值
	 */
	private View errorView;
	private Dialog errorDialog;
	private ImageView errorCloseButton;
	private Button errorSendButton;

	/**
	 * Style 1 builds the horn and warn views, 2 the user card and 3 the recharge prompt. Any other
	 * value inflates nothing and leaves every view null.
	 */
	public ChannelDialogManager(Context context, int style) {
		this.context = context;
		if (style == 1) {
			hornView = LayoutInflater.from(context).inflate(R.layout.fnchat_channel_chat_horn_dialog, null, false);
			hornCloseButton = (ImageView) hornView.findViewById(R.id.fnchat_dlg_horn_close);
			hornTitleView = (TextView) hornView.findViewById(R.id.fnchat_dlg_horn_tv_title);
			hornInput = (EditText) hornView.findViewById(R.id.fnchat_dlg_horn_et_content);
			hornInput.addTextChangedListener(new HornTextWatcher(this, context));
			hornHintView = (TextView) hornView.findViewById(R.id.fnchat_dlg_horn_et_content_hint);
			hornSendButton = (Button) hornView.findViewById(R.id.fnchat_dlg_horn_bt_send);
			// The cast requires context to be an Activity when style is 1.
			inputMethodManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
			// Each time the input is attached to a window, which happens when the horn dialog is
			// shown, AttachStateListener toggles the soft keyboard.
			hornInput.addOnAttachStateChangeListener(new AttachStateListener(this));
			hornCloseButton.setOnClickListener(this);
			hornSendButton.setOnClickListener(this);
			warnView = LayoutInflater.from(context).inflate(R.layout.fnchat_channel_chat_horn_warn_dialog, null, false);
			warnHintView = (TextView) warnView.findViewById(R.id.fnchat_dlg_horn_et_content_hint);
			warnCloseButton = (ImageView) warnView.findViewById(R.id.fnchat_dlg_horn_close);
			warnTitleView = (TextView) warnView.findViewById(R.id.fnchat_dlg_horn_tv_title);
			warnRemindCheck = (CheckBox) warnView.findViewById(R.id.fnchat_dlg_horn_cb_remind);
			// Checking or unchecking saves the preference that canUseHorn reads, at once and
			// without waiting for a send.
			warnRemindCheck.setOnCheckedChangeListener(new CheckChangeListener(this));
			warnSendButton = (Button) warnView.findViewById(R.id.fnchat_dlg_horn_bt_send);
			warnCloseButton.setOnClickListener(this);
			warnSendButton.setOnClickListener(this);
		} else if (2 == style) {
			userView = LayoutInflater.from(context).inflate(R.layout.fnchat_channel_chat_user_dialog, null, false);
			nickView = (TextView) userView.findViewById(R.id.fnchat_channel_chat_user_nick);
			idView = (TextView) userView.findViewById(R.id.fnchat_channel_chat_user_id);
			teamView = (TextView) userView.findViewById(R.id.fnchat_channel_chat_user_team);
			addrView = (TextView) userView.findViewById(R.id.fnchat_channel_chat_user_addr);
			avatarView = (VipAvatarView) userView.findViewById(R.id.fnchat_channel_chat_user_avatar);
			sexIconView = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_sex_icon);
			homeButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_home);
			followButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_follow);
			inviteButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_invite);
			chatButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_chat);
			userCloseButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_close);
			inviteTwoButton = (ImageView) userView.findViewById(R.id.fnchat_channel_chat_user_invite_two);
			homeButton.setOnClickListener(this);
			inviteButton.setOnClickListener(this);
			chatButton.setOnClickListener(this);
			followButton.setOnClickListener(this);
			userCloseButton.setOnClickListener(this);
			inviteTwoButton.setOnClickListener(this);
		} else if (3 == style) {
			errorView = LayoutInflater.from(context).inflate(R.layout.fnchat_channel_chat_horn_warn_error_dialog, null, false);
			errorCloseButton = (ImageView) errorView.findViewById(R.id.fnchat_dlg_horn_close);
			errorSendButton = (Button) errorView.findViewById(R.id.fnchat_dlg_horn_bt_send);
			errorCloseButton.setOnClickListener(this);
			errorSendButton.setOnClickListener(this);
		}
	}

	/**
	 * Fills the card views from user and needs style 2. A null user only logs, leaving the views
	 * as they were.
	 */
	private void bindUserInfo(UserInfo user) {
		if (user == null) {
			FNLog.e("刷新界面用户信息user为空");
		} else {
			// Any sex other than MALE gets the female icon.
			sexIconView.setImageResource(user.sex == SexType.MALE ? R.drawable.ic_sex_male: R.drawable.ic_sex_female);
			int color = context.getResources().getColor(R.color.fnchat_userinfo_dialog_item_pre);
			// A missing or empty clan is shown as an empty string.
			String userTeam = TextUtils.isEmpty(user.get("clan")) ? "": user.get("clan");
			SpannableString spanNick = new SpannableString(String.format("%s", user.nick));
			SpannableString spanId = new SpannableString(String.format("%s", user.uuid));
			SpannableString spanTeam = new SpannableString(String.format("%s", userTeam));
			ForegroundColorSpan pre = new ForegroundColorSpan(color);
			spanNick.setSpan(pre, 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanId.setSpan(pre, 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanTeam.setSpan(pre, 0, "".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nickView.setText(spanNick);
			idView.setText(spanId);
			teamView.setText(spanTeam);
			addrView.setText(TextUtils.isEmpty(user.addr) ? "": user.addr);
			// For a user who is already followed, the follow button is disabled and shows the
			// checked image, so it cannot be tapped on this card.
			followButton.setEnabled(!user.isFollowed);
			if (user.isFollowed) {
				followButton.setImageResource(R.drawable.fnchat_channel_card_btn_follow_checked);
			} else {
				followButton.setImageResource(R.drawable.fnchat_channel_card_btn_follow_normal);
			}
			ChatLimits.bindAvatar(40, VipAvatarView.SHAPE_ROUND, user, avatarView);
		}
	}

	/**
	 * Stores user before the null check, so a null call also clears the user that the card buttons
	 * act on.
	 */
	final void showUserDialog(UserInfo user) {
		this.userInfo = user;
		if (user == null) {
			FNLog.e("获取用户信息user为空");
		} else {
			this.bindUserInfo(user);
			// The card view is detached from the previous dialog first, because Android throws
			// when a view that already has a parent is added again.
			if (userView.getParent() != null) {
				((ViewGroup) userView.getParent()).removeView(userView);
			}
			userDialog = new Dialog(context, R.style.ChannelDialogStyle);
			userDialog.setContentView(userView);
			// Every dismissal of the card, whether by a button or otherwise, reaches
			// DialogDismissListener.
			userDialog.setOnDismissListener(new DialogDismissListener(this));
			Window window = userDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			// The dialog is 235 dp wide, converted to pixels for this screen, and only as tall as
			// its content.
			wl.width = DensityUtil.dp2px(context, 235);
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			userDialog.show();
			StatHelper.recordIfNotEmpty(this.source, "");
		}
	}

	/**
	 * 是否可直接发送（已勾选不再提示，或计数大于 0）
	 * @return 真 直接发送 假 需先弹出确认界面
	 */
	private boolean canUseHorn() {
		// Example: with vipMode true, a preference of false and sGoldHornCount 0, the result is
		// false, so the warn prompt is shown; with sGoldHornCount 3 the result is true and the
		// horn is sent directly. When vipMode is false, the silver count is checked instead.
		return (Boolean) SystemManager.getPref("KEY_NO_MENTION_USE_HORN",false)|| (vipMode ? ChannelDataManager.sGoldHornCount > 0: ChannelDataManager.sSilverHornCount > 0);
	}

	/**
	 * 显示警告界面
	 */
	private void showWarnDialog() {
		// Needs style 1 and expects vipMode to have been set already by showHornDialog.
		if (warnView.getParent() != null)
			((ViewGroup) warnView.getParent()).removeView(warnView);
		warnTitleView.setText(vipMode ? "": "");
		// Puts 200 into the HTML hint when vipMode is set and 40 otherwise.
		warnHintView.setText(Html.fromHtml(new StringBuilder("确定使用<font color=\"#ed5d5d\"> ").append(this.vipMode ? 200: 40).append("").toString()));
		// If the box was left checked by an earlier prompt, unchecking it fires
		// CheckChangeListener, which stores false.
		warnRemindCheck.setChecked(false);
		warnDialog = new Dialog(context,R.style.ChannelDialogStyle);
		// The prompt cannot be cancelled with back, so it closes only through its own close or
		// send button.
		warnDialog.setCancelable(false);
		warnDialog.setContentView(warnView);
		warnDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Window window = warnDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.dp2px(this.context, 348);
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		warnDialog.show();
	}

	/**
	 * 提示去充值
	 */
	public void showErrorDialog() {
		// Needs style 3 and follows the same detach-then-wrap pattern, at 348 dp wide. Unlike the
		// horn and warn dialogs, this one stays cancelable.
		if (errorView.getParent() != null) {
			((ViewGroup) errorView.getParent()).removeView(errorView);
		}
		this.errorDialog = new Dialog(this.context, R.style.ChannelDialogStyle);
		this.errorDialog.setContentView(errorView);
		this.errorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Window window = this.errorDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.dp2px(this.context, 348);
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		this.errorDialog.show();
	}

	/**
	 * Shows the card at once when user is given. Otherwise it fetches the user by uuid behind a
	 * loading dialog, and UserInfoCallback later closes that dialog and shows the card or a toast.
	 */
	public void showUser(UserInfo user, String uuid) {
		if (user != null) {
			this.showUserDialog(user);
		} else {
			// A loading dialog still showing from an earlier fetch is closed first, because the
			// field only tracks the newest one.
			if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}

			this.loadingDialog = new PubChannelLoadingDialog(this.context);
			this.loadingDialog.show();
			FNChat.get(LoginManager.class)
				.fetchUserInfoBase(uuid)
				.setCallback(new UserInfoCallback(this));
		}
	}

	public void setSendListener(SendBarListener listener) {
		this.sendListener = listener;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Needs style 1. Each call clears the input and records vip, which then decides the prompt,
	 * the horn count checked and the send mode until the next call.
	 */
	public void showHornDialog(boolean vip) {
		this.vipMode = vip;
		this.hornTitleView.setText(this.vipMode ? "": "");
		this.hornHintView.setText(String.format("优先消耗%s喇叭，不足可消耗金萝卜发送", this.vipMode ? "": ""));
		this.hornInput.setText("");
		if (this.hornView.getParent() != null) {
			((ViewGroup)this.hornView.getParent()).removeView(this.hornView);
		}
		this.hornDialog = new Dialog(this.context, R.style.ChannelDialogStyle);
		// The dialog cannot be cancelled with back, so only the close button or a send closes it.
		this.hornDialog.setCancelable(false);
		this.hornDialog.setContentView(this.hornView);
		// This hides the keyboard at the window level, and the attach listener on the input then
		// toggles it.
		this.hornDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Window window = this.hornDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.dp2px(this.context, 348);
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		this.hornDialog.show();
	}

	/**
	 * Unbuilt views of other styles are null and never equal the clicked view, so only this
	 * instance's buttons match.
	 */
	public void onClick(View view) {
		if (view == this.hornSendButton) {
			this.content = this.hornInput.getText().toString();
			// When checkHornSend rejects the text, nothing else happens and the horn dialog stays
			// open.
			if (ChatLimits.checkHornSend(this.context, this.content)) {
				// When a send is allowed directly, it sends and closes both dialogs. Otherwise it
				// closes the horn dialog and asks for confirmation in the warn dialog, so only one
				// of the two is on screen.
				if (this.canUseHorn()) {
					StatHelper.recordIfNotEmpty("", this.vipMode ? "": "");
					if (this.sendListener != null) {
						this.sendListener.onSendHorn(this.vipMode, this.content);
					}

					if (this.warnDialog != null && this.warnDialog.isShowing()) {
						this.warnDialog.dismiss();
					}

					if (this.hornDialog != null && this.hornDialog.isShowing()) {
						this.hornDialog.dismiss();
					}
				} else {
					if (this.hornDialog != null && this.hornDialog.isShowing()) {
						this.hornDialog.dismiss();
					}

					if (this.warnDialog != null && this.warnDialog.isShowing()) {
						this.warnDialog.dismiss();
					}

					StatHelper.recordIfNotEmpty("", this.vipMode ? "": "");
					this.showWarnDialog();
				}
			}
		} else if (view == this.warnSendButton) {
			// Rechecks the text saved from the horn dialog, because the warn dialog has no input
			// of its own.
			if (ChatLimits.checkHornSend(this.context, this.content)) {
				if (this.sendListener != null) {
					this.sendListener.onSendHorn(this.vipMode, this.content);
				}

				if (this.hornDialog != null && this.hornDialog.isShowing()) {
					this.hornDialog.dismiss();
				}

				if (this.warnDialog != null && this.warnDialog.isShowing()) {
					this.warnDialog.dismiss();
				}
			}
		} else if (view == this.errorSendButton) {
			// The recharge event carries the info of the user who is logged in, not a card user.
			if (UIEnv.uiListener != null) {
				UIEnv.uiListener.onEvent("go_to_recharge", FNChat.getUserInfo());
			}

			if (this.errorDialog != null && this.errorDialog.isShowing()) {
				this.errorDialog.dismiss();
			}
		} else if (view == this.hornCloseButton) {
			if (this.hornDialog != null && this.hornDialog.isShowing()) {
				this.hornDialog.dismiss();
			}

			if (this.warnDialog != null && this.warnDialog.isShowing()) {
				this.warnDialog.dismiss();
			}
		} else if (view == this.warnCloseButton) {
			StatHelper.recordIfNotEmpty("", this.vipMode ? "": "");
			if (this.hornDialog != null && this.hornDialog.isShowing()) {
				this.hornDialog.dismiss();
			}

			if (this.warnDialog != null && this.warnDialog.isShowing()) {
				this.warnDialog.dismiss();
			}
		} else if (view == this.errorCloseButton) {
			if (this.errorDialog != null && this.errorDialog.isShowing()) {
				this.errorDialog.dismiss();
			}
		} else if (view == this.userCloseButton) {
			// Dismissing the card also triggers the stat call in DialogDismissListener.
			if (this.userDialog != null && this.userDialog.isShowing()) {
				this.userDialog.dismiss();
			}
		} else if (view == this.homeButton) {
			// The stat and the event only happen when a UI listener is set, but the card closes
			// either way.
			if (UIEnv.uiListener != null) {
				StatHelper.recordIfNotEmpty(this.source, "");
				UIEnv.uiListener.onEvent("click_show_homepage", this.userInfo);
			}

			if (this.userDialog != null) {
				this.userDialog.dismiss();
			}
		} else if (view == this.inviteButton) {
		//判断是否是自己。
			if(userInfo.uuid.equals(FNChat.getUserInfo().uuid)){
				Toast.makeText(context,"不能邀请自己哦~",Toast.LENGTH_SHORT).show();
				// Returning here leaves the card open after the toast.
				return;
			}

			if (UIEnv.uiListener != null) {
				StatHelper.recordIfNotEmpty(this.source, "");
				UIEnv.uiListener.onEvent("click_user_dialog_btn_to_invite", this.userInfo);
			}

			if (this.userDialog != null) {
				this.userDialog.dismiss();
			}
		} else if (view == this.chatButton) {
			//判断是否是自己。
			if(userInfo.uuid.equals(FNChat.getUserInfo().uuid)){
				Toast.makeText(context,"不能给自己发消息~",Toast.LENGTH_SHORT).show();
				return;
			}
			// Opens a chat with the card's user through ChatKit's chatTo call, passing the context
			// as the activity. ChatBackListener ignores the result.
			StatHelper.recordIfNotEmpty(this.source, "");
			ChatParam param = new ChatParam();
			param.putObj("activity", this.context);
			param.put("uuid", this.userInfo.uuid);
			ChatKit.invoke("chatTo", param, new ChatBackListener(this));
			if (this.userDialog != null) {
				this.userDialog.dismiss();
			}
		} else if (view == this.followButton) {
			//判断是否是自己。
			if(userInfo.uuid.equals(FNChat.getUserInfo().uuid)){
				Toast.makeText(context,"不能关注自己啦~",Toast.LENGTH_SHORT).show();
				return;
			}

			// The follow event is sent with the card's user, and the card closes afterwards even
			// without a UI listener.
			if (UIEnv.uiListener != null) {
				StatHelper.recordIfNotEmpty(this.source, this.userInfo.isFollowed ? "": "");
				UIEnv.uiListener.onEvent("click_user_dialog_btn_to_follow", this.userInfo);
			}

			if (this.userDialog != null) {
				this.userDialog.dismiss();
			}
		} else if (view == this.inviteTwoButton) {
			//判断是否是自己。
			if(userInfo.uuid.equals(FNChat.getUserInfo().uuid)){
				Toast.makeText(context,"不能邀请自己哦~",Toast.LENGTH_SHORT).show();
				return;
			}
			if (UIEnv.uiListener != null) {
				StatHelper.recordIfNotEmpty(this.source, "");
				// Same as the invite button, but it sends a separate event name that the UI
				// listener can tell apart.
				UIEnv.uiListener.onEvent("click_user_dialog_btn_to_invite_limit_two", this.userInfo);
			}

			if (this.userDialog != null) {
				this.userDialog.dismiss();
			}
		}

	}

}
