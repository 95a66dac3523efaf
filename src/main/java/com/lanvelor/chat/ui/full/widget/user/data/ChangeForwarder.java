package com.lanvelor.chat.ui.full.widget.user.data;

import com.lanvelor.chat.lib.sdk.FNObserver;

/**
 * Hands the SDK's change events of one type on to the change listener registry.
 */
class ChangeForwarder<T> implements FNObserver<T> {

    @Override
    public void onChange(T change) {
        com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier.getInstance().notifyChange(change);
    }
}
