/*
 * Reports a successful quit (code 1) to the holder, together with the conversation captured when
 * the request was sent. Any other code only shows the message as a toast.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.lib.util.FNLog;

class GroupQuitCallback implements FNCallback<Void> {

    final SettingGroupHolder owner;
    private final Recent recent;

    GroupQuitCallback(SettingGroupHolder owner, Recent recent) {
        this.owner = owner;
        this.recent = recent;
    }

    @Override
    public void callback(int code, String msg, Void res) {
        if (code == 1) {
            owner.onQuit(recent);
        } else {
            FNLog.toast(owner.view.context, msg);
        }
    }
}
