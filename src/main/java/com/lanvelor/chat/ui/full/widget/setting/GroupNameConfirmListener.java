/*
 * On the dialog's confirm tap, passes the dialog's current input to the holder's rename, which
 * ignores blank text.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.ui.full.dialog.CommonDialog;

class GroupNameConfirmListener implements View.OnClickListener {

    final SettingGroupHolder owner;
    private final CommonDialog dialog;

    GroupNameConfirmListener(SettingGroupHolder owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.rename(dialog.getInputText());
    }
}
