package com.lanvelor.chat.ui.full.frame.split;

/**
 * 视图状态
 */
enum ViewState {
	Chat, // 会话消息
	SystemMsg, // 系统消息
	SettingGroup, // 群设置
	EmptyPage, // 空列表
}
