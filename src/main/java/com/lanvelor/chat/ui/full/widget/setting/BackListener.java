/*
 * Handles title-bar back: from the all-members page it restores the settings page; from the
 * settings page it forwards to the owner's actions.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.ui.full.widget.bar.TitleBarListener;

class BackListener implements TitleBarListener {

    final SettingGroupView owner;

    BackListener(SettingGroupView owner) {
        this.owner = owner;
    }

    @Override
    public void onBack() {
        // A null actions object makes back a no-op on the settings page.
        if (owner.pageType == SettingGroupView.PageType.pageSetting) {
            if (owner.actions != null)
                owner.actions.onBack();
        } else {
            owner.titleBar.setTitle("");
            owner.pageType = SettingGroupView.PageType.pageSetting;
            owner.settingPage.setVisibility(View.VISIBLE);
            owner.allMemberPage.setVisibility(View.GONE);
        }
    }
}
