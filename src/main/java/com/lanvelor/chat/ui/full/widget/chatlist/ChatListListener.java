package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

/**
 * The interface Chat list listener.
 */
public interface ChatListListener {
    /**
     * On refresh.
     */
    public void onRefresh();

    /**
     * On select.
     *
     * @param recent the recent
     */
    public void onSelect(Recent recent);

    /**
     * On delete.
     *
     * @param recent the recent
     */
    public void onDelete(Recent recent);

    /**
     * On recent click.
     *
     * @param recent the recent
     */
    public void onRecentClick(Recent recent);
}
