package com.lanvelor.chat.ui.full.widget.user.listener;

import com.lanvelor.chat.ui.full.widget.user.data.UserChangedObserver;

/**
 * The user change observer under the name UserChangeListener implements.
 */
public interface OnUserChangeListener extends UserChangedObserver {
}
