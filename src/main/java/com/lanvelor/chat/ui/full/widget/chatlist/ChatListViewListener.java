package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * 会话列表的事件监听
 */
public interface ChatListViewListener {
    /**
     * 发起会话(打开关注列表)
     */
    void onStartChat();

    /**
     * 选中会话
     *
     * @param recent the recent
     */
    void onRecentSelected(Recent recent);

    /**
     * 点击系统消息
     */
    void onSystemMsgClick();

    /**
     * 点击会话的更多(群设置)
     *
     * @param recent the recent
     */
    void onRecentMoreClick(Recent recent);
}
