/*
 * On dismissal of the setting dialog, makes the entrance view's manager reload its settings, so
 * values saved just before are picked up.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

class EntranceDismissCallback
    implements DismissCallback
{
    final ChatUIEntranceView entranceView;

    EntranceDismissCallback(ChatUIEntranceView view)
    {
        super();
        entranceView = view;
    }

    @Override
    public void onDismissed()
    {
        entranceView.entranceManager.loadSettings();
    }
}
