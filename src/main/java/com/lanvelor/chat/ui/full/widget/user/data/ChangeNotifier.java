/*
 * Holds one forwarder per SDK change type (message, channel, recent and broadcast) and adds or
 * removes all four as SDK observers together. Each forwarder passes its events on to the
 * ChangeNotifier in widget.observer.change, which listeners such as GroupChangeListener join.
 */
package com.lanvelor.chat.ui.full.widget.user.data;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;

/**
 * Subscribes the change listener registry (widget.observer.change.ChangeNotifier) to the SDK's
 * change events, and unsubscribes it. A second init subscribes nothing twice.
 */
public class ChangeNotifier {
    /**
     * A single shared instance, so release removes the very forwarders that init added.
     */
    private static final ChangeNotifier instance = new ChangeNotifier();

    /**
     * Kept in fields rather than created per call, because removeObserver needs the same objects
     * that addObserver received.
     */
    private final ChangeForwarder<MsgChange> msgObserver = new ChangeForwarder<MsgChange>();
    private final ChangeForwarder<ChannelChange> channelObserver = new ChangeForwarder<ChannelChange>();
    private final ChangeForwarder<RecentChange> recentObserver = new ChangeForwarder<RecentChange>();
    private final ChangeForwarder<BroadChange> broadObserver = new ChangeForwarder<BroadChange>();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    public void init() {
        FNChat.addObserver(MsgChange.class, msgObserver);
        FNChat.addObserver(ChannelChange.class, channelObserver);
        FNChat.addObserver(RecentChange.class, recentObserver);
        FNChat.addObserver(BroadChange.class, broadObserver);
    }

    public void release() {
        FNChat.removeObserver(MsgChange.class, msgObserver);
        FNChat.removeObserver(ChannelChange.class, channelObserver);
        FNChat.removeObserver(RecentChange.class, recentObserver);
        FNChat.removeObserver(BroadChange.class, broadObserver);
    }
}
