/*
 * Last step of group creation: code 1 with a non-null group opens a chat with that group's id
 * through ChatUIImpl; anything else toasts the description.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.group.entity.MinGroup;
import com.lanvelor.chat.ui.lib.util.FNLog;

class JoinGroupCallback implements FNCallback<MinGroup> {
    private final Activity activity;
    private final CreateGroupCallback createGroupCallback;

    JoinGroupCallback(CreateGroupCallback createGroupCallback, Activity activity) {
        this.createGroupCallback = createGroupCallback;
        this.activity = activity;
    }

    @Override
    public void callback(int code, String desc, MinGroup minGroup) {
        if (code == 1 && minGroup != null) {
            createGroupCallback.createGroupBack.chatUI.chatToGroup(minGroup.groupId);
        } else {
            // Concatenating with an empty string turns a null description into the text "null"
            // instead of passing null to the toast.
            FNLog.toast(activity, "" + desc);
        }
    }
}
