package com.lanvelor.chat.ui.full.widget.chatlist;

/**
 * 分组类型
 */
enum ListType {
    /**
     * The Recent.
     */
    Recent,
    /**
     * The Group.
     */
    Group,
    /**
     * The Friend.
     */
    Friend
}
