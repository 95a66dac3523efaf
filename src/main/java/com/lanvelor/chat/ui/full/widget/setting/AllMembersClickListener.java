/*
 * Click handler that switches the owning settings view from its settings page to its all-members
 * page, updating the shared title and page type.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.ui.full.stat.StatHelper;

class AllMembersClickListener implements View.OnClickListener{

    final SettingGroupView owner;

    AllMembersClickListener(SettingGroupView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.titleBar.setTitle("" + owner.memberCount + ")");
        // BackListener reads this to return here instead of exiting.
        owner.pageType = SettingGroupView.PageType.pageAllMember;
        owner.settingPage.setVisibility(View.GONE);
        owner.allMemberPage.setVisibility(View.VISIBLE);

        StatHelper.recordIfNotEmpty("", "");
    }
}
