/*
 * Click handler that forwards a cancel request to the owning view's actions when they are set,
 * then calls the stat helper in either case.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.ui.full.stat.StatHelper;

class ReturnClickListener implements View.OnClickListener{

    final SettingGroupView owner;

    ReturnClickListener(SettingGroupView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.actions != null) {
            owner.actions.onCancel();
        }
        StatHelper.recordIfNotEmpty("", "");
    }
}
