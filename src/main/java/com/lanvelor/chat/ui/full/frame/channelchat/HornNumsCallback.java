/*
 * Receives the horn counts requested by ChannelChatPresenter.requestHornNums and stores them in
 * ChannelDataManager's static fields. It then posts HornNumsRunnable to the main-looper handler to
 * show them; any code other than 1 shows a toast of the code joined to the description.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.lib.util.FNLog;

class HornNumsCallback implements ChatBack {
    final ChannelChatPresenter owner;

    HornNumsCallback(ChannelChatPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onBack(int code, String desc, ChatParam chatParam) {
        int goldNums = 0;
        if (code == 1) {
            int silverNums;
            String goldText = chatParam.get("goldHornNums", "0");
            String silverText = chatParam.get("silverHornNums", "0");
            // Both counts are parsed before either is kept, so a bad value in either one zeroes
            // both: gold "5" with silver "x" gives 0 and 0. Negative values also become 0.
            try {
                int parsedGold = Integer.parseInt(goldText);
                silverNums = Integer.parseInt(silverText);
                if (parsedGold < 0) {
                    goldNums = 0;
                } else {
                    goldNums = parsedGold;
                }
                if (silverNums < 0) {
                    silverNums = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                silverNums = 0;
            }
            ChannelDataManager.sGoldHornCount = goldNums;
            ChannelDataManager.sSilverHornCount = silverNums;
            this.owner.handler.post(new HornNumsRunnable(this));
            return;
        }
        FNLog.toast(this.owner.context, code + desc);
    }
}
