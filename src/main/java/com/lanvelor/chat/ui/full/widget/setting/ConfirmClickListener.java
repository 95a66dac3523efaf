/*
 * Click handler that forwards a quit-group request to the owning view's actions, if any are set,
 * then calls the stat helper either way.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.ui.full.stat.StatHelper;

class ConfirmClickListener implements View.OnClickListener{

    final SettingGroupView owner;

    ConfirmClickListener(SettingGroupView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.actions != null) {
            owner.actions.onQuitGroup();
        }

        StatHelper.recordIfNotEmpty("", "");
    }
}
