package com.lanvelor.chat.ui.full.widget.notifier.listener;

/**
 * The change listener registry under the name the entrance uses: it keeps no list of its own.
 */
public class ChangeNotifier {
    private static final ChangeNotifier instance = new ChangeNotifier();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    public void addListener(ChangeListener listener) {
        com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier.getInstance().addListener(listener);
    }

    public void removeListener(ChangeListener listener) {
        com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier.getInstance().removeListener(listener);
    }
}
