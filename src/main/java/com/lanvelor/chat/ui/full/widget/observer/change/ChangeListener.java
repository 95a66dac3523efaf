package com.lanvelor.chat.ui.full.widget.observer.change;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;

/**
 * The SDK's change events, as ChangeNotifier hands them on, on the main thread.
 */
public interface ChangeListener {

    void onMsgChange(MsgChange change);

    void onChannelChange(ChannelChange change);

    void onRecentChange(RecentChange change);

    void onBroadChange(BroadChange change);
}
