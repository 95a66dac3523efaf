/*
 * Deferred task that hides the chat UI through FNChatUI.hide.
 */
package com.lanvelor.chat.ui.full;

class HideChatRunnable implements Runnable {
    HideChatRunnable(ChatPluginExport chatPluginExport) {
    }

    @Override
    public void run() {
        FNChatUI.hide();
    }
}
