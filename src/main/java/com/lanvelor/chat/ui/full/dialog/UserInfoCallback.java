/*
 * Receives the result of the user-info fetch started by ChannelDialogManager.showUser. It closes
 * the manager's loading dialog, then shows the user card or a toast, and callback only forwards to
 * onUserInfoResult.
 */
package com.lanvelor.chat.ui.full.dialog;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

class UserInfoCallback implements FNCallback<UserInfo> {
	final ChannelDialogManager manager;

	UserInfoCallback(ChannelDialogManager manager) {
		this.manager = manager;
	}

	public void onUserInfoResult(int code, String msg, UserInfo data) {
		if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
			manager.loadingDialog.dismiss();
		}
		// Code 1 counts as success. Any other code shows the returned msg as a toast, and success
		// with null data shows a fixed failure toast.
		if (code == 1) {
			if (data != null) {
				manager.showUserDialog(data);
			} else
				FNLog.toastCover(manager.context, "获取用户信息失败");
		} else {
			FNLog.toastCover(manager.context, msg);
		}
	}

	@Override
	public void callback(int code, String msg, UserInfo data) {
		onUserInfoResult(code, msg, data);
	}
}
