/*
 * On dismissal, and only while ChatUIImpl still holds the channel-chat popup, notifies the channel
 * chat view and resets its current tab to UNDEFINE. If the entrance popup is still showing, it
 * also tells the entrance view that the channel chat closed.
 */
package com.lanvelor.chat.ui.full;

import android.widget.PopupWindow;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final ChatUIImpl chatUI;

    PopupDismissListener(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public void onDismiss() {
        if (chatUI.mPopupWindow != null) {
            chatUI.mChannelChatUIView.onDismiss();
            chatUI.mChannelChatUIView.setCurrentTabChannel(ChannelType.UNDEFINE);
            if (chatUI.mEntrancePopupWindow != null && chatUI.mEntrancePopupWindow.isShowing()) {
                chatUI.mEntranceView.onChannelChatDismiss();
            }
        }
    }
}
