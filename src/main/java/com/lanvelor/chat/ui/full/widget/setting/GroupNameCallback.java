/*
 * Receives a group rename result: on success it stores the requested name in the holder's group
 * model; otherwise it toasts and records the returned message.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.util.FNLog;

class GroupNameCallback implements FNCallback<Void>{

    /**
     * Kept until the callback so the model changes only after the rename succeeds.
     */
    private final String groupName;
    final SettingGroupHolder owner;

    GroupNameCallback(SettingGroupHolder owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public void callback(int code, String msg, Void res) {
        // 1 means the rename succeeded
        if(code == 1){
            owner.view.groupModel.setGroupName(groupName);
        } else {
            FNLog.toast(owner.view.context, msg);
            StatHelper.record("", "",msg);
        }
    }
}
