/*
 * Deferred task that hides the chat UI through FNChatUI.hideKeepCache.
 */
package com.lanvelor.chat.ui.full;

class HideKeepCacheRunnable implements Runnable {
    HideKeepCacheRunnable(ChatPluginExport export) {
    }

    @Override
    public void run() {
        FNChatUI.hideKeepCache();
    }
}
