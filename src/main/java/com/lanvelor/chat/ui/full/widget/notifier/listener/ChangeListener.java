package com.lanvelor.chat.ui.full.widget.notifier.listener;

/**
 * The change listener under the name the entrance uses.
 */
public interface ChangeListener extends com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener {
}
