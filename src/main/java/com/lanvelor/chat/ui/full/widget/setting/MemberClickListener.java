/*
 * Click handler that asks the owning view's actions to remove one member, skipped when no actions
 * are set, then calls the stat helper.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.lib.sdk.group.entity.MinMember;
import com.lanvelor.chat.ui.full.stat.StatHelper;

class MemberClickListener implements View.OnClickListener{

    final SettingGroupView owner;
    /**
     * Fixed at construction, so each member needs its own listener.
     */
    private final MinMember member;

    MemberClickListener(SettingGroupView owner, MinMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if(owner.actions != null)
            owner.actions.onRemoveMember(member);

        StatHelper.recordIfNotEmpty("", "");
    }
}
