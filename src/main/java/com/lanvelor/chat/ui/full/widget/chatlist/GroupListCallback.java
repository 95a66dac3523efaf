/*
 * Shows the fetched group list in the view. Code 1 is the only value treated as success, and its
 * entries are copied into a List<FNEntity> for setData. A null list on success leaves the view
 * unchanged. Any other code toasts the returned message.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

class GroupListCallback implements FNCallback<List<GroupInfo>> {
    final ChatListController owner;

    GroupListCallback(ChatListController c) {
        owner = c;
    }

    @Override
    public void callback(int code, String message, List<GroupInfo> data) {
        handleGroupList(code, message, data);
    }

    void handleGroupList(int code, String message, List<GroupInfo> data) {
        if (code == 1) {
            if (data != null) {
                List<FNEntity> groups = new ArrayList<FNEntity>();
                for (int i = 0; i < data.size(); i++) {
                    groups.add(data.get(i));
                }
                owner.view.setData(groups, ListType.Group);
            }
        } else {
            FNLog.toast(owner.context, message);
        }
    }
}
