package com.lanvelor.chat.ui.full.widget.observer.change;

import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelChange;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgChange;
import com.lanvelor.chat.lib.sdk.recent.entity.RecentChange;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the change listeners. widget.user.data.ChangeNotifier feeds it the SDK's change
 * events.
 */
public class ChangeNotifier {
    private static final ChangeNotifier instance = new ChangeNotifier();

    // Listeners remove themselves while an event is handed on.
    private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    public void addListener(ChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Hands an SDK change event to every listener, on the main thread where the SDK sends it. */
    public void notifyChange(Object change) {
        for (ChangeListener listener : listeners) {
            if (change instanceof MsgChange) {
                listener.onMsgChange((MsgChange) change);
            } else if (change instanceof ChannelChange) {
                listener.onChannelChange((ChannelChange) change);
            } else if (change instanceof RecentChange) {
                listener.onRecentChange((RecentChange) change);
            } else if (change instanceof BroadChange) {
                listener.onBroadChange((BroadChange) change);
            }
        }
    }
}
