/*
 * A plain mutable holder; callers such as SettingGroupHolder set user and selected on it directly.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

/**
 * 选择列表中的一项
 */
public class PickUserItem {
	public UserInfo user;
	public boolean selected; // 已勾选
	public boolean existing; // 已在群中(不可选)
	public long selectTime; // 勾选时间
}
