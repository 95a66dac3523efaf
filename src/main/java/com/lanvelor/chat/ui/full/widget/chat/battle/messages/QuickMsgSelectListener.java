/*
 * Receives the text of the quick message the user tapped.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

public interface QuickMsgSelectListener {
    void onSelected(String msgText);
}
