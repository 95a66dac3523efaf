/*
 * Reports why ChatLimits.checkChannelSend refused a send: the channel is not joined, the cooldown
 * is still running, or the rank is too low.
 */
package com.lanvelor.chat.ui.full.callback;

public interface SendLimitCallback {
    void onNotJoined();

    void onTooFrequent();

    void onLevelTooLow();
}
