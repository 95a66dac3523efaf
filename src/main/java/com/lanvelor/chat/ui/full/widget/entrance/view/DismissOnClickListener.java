/*
 * Click handler that closes the setting view's dialog when one exists.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener
{
    final ChatUIEntranceSettingView settingView;

    DismissOnClickListener(ChatUIEntranceSettingView view)
    {
        super();
        settingView = view;
    }

    @Override
    public void onClick(View view)
    {
        // A null dialog turns the click into a no-op instead of a crash.
        if(settingView.dialog != null)
            settingView.dialog.dismiss();
    }
}
