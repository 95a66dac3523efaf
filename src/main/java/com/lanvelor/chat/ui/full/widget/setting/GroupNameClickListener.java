/*
 * Opens the rename dialog through the holder when the group-name row is tapped.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

class GroupNameClickListener implements View.OnClickListener {

    final SettingGroupHolder owner;

    GroupNameClickListener(SettingGroupHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showRenameDialog();
    }
}
