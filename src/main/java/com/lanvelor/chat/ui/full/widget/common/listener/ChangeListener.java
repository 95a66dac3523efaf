package com.lanvelor.chat.ui.full.widget.common.listener;

/**
 * The change listener under the name the entrance's ChatChangeListener implements.
 */
public interface ChangeListener extends com.lanvelor.chat.ui.full.widget.notifier.listener.ChangeListener {
}
