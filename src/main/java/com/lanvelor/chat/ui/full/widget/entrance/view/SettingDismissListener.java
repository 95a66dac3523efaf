/*
 * On dialog dismissal, saves the setting view's state first and only then calls its dismiss
 * callback, so a callback that reloads settings sees the saved values.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import android.content.DialogInterface;

class SettingDismissListener
    implements DialogInterface.OnDismissListener
{
    final ChatUIEntranceSettingView settingView;

    SettingDismissListener(ChatUIEntranceSettingView view)
    {
        super();
        settingView = view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        settingView.saveSettings();
        // With no callback set, dismissal only saves.
        if(settingView.dismissCallback != null)
            settingView.dismissCallback.onDismissed();
    }
}
