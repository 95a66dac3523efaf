/*
 * Shows the stored gold (true) and silver (false) horn counts on the view; HornNumsCallback posts
 * it after saving the counts.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

class HornNumsRunnable implements Runnable {
    final HornNumsCallback owner;

    HornNumsRunnable(HornNumsCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.view.setHornNum(true, ChannelDataManager.sGoldHornCount);
        this.owner.owner.view.setHornNum(false, ChannelDataManager.sSilverHornCount);
    }
}
