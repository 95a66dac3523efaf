/*
 * Callback that a message item's name span runs when it is clicked.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

public interface ClickCallback {
    void onClicked();
}
