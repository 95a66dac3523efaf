/*
 * Adapts an FNCallback<String> for the setting view: callback hands code, message and data
 * unchanged to onResult.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import com.lanvelor.chat.lib.sdk.FNCallback;

class SettingStringCallback
    implements FNCallback<String>
{
    /**
     * Setting view this callback was created for; fixed at construction.
     */
    final ChatUIEntranceSettingView settingView;

    SettingStringCallback(ChatUIEntranceSettingView view)
    {
        super();
        settingView = view;
    }

    public void onResult(int code, String message, String data)
    {
    }

    @Override
    public void callback(int code, String message, String data)
    {
        onResult(code, message, data);
    }
}
