/*
 * Hook called by SettingDismissListener after settings are saved on dialog dismissal.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

public interface DismissCallback
{
    void onDismissed();
}
