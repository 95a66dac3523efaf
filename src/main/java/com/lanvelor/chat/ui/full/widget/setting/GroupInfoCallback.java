/*
 * Delivers a fetched group to the holder, or shows the failure message as a toast.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.lib.util.FNLog;

class GroupInfoCallback implements FNCallback<GroupInfo> {

    final SettingGroupHolder owner;
    private final Recent recent;

    GroupInfoCallback(SettingGroupHolder owner, Recent recent) {
        this.owner = owner;
        this.recent = recent;
    }

    @Override
    public void callback(int code, String msg, GroupInfo info) {
        // Drops the answer if the holder has moved to another conversation in the meantime, so a
        // slow reply cannot overwrite the new group.
        if (!recent.equals(owner.recent))
            return;

        if (code == 1) {
            owner.onGroupLoaded(info);
        } else {
            FNLog.toast(owner.view.context, msg);
        }
    }
}
