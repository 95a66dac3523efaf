/*
 * First step of group creation. On code 1 it reads member uids from the JSON under the
 * grouplistjson key, builds one UserInfo per uid, opens the single-chat UI and hands the members
 * to CreateGroupCallback; any other code only shows a toast.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

class CreateGroupBack implements ChatBack {
    /**
     * Package-visible so CreateGroupCallback and JoinGroupCallback can reach ChatUIImpl through
     * this object.
     */
    final ChatUIImpl chatUI;
    private final Activity activity;
    private final String memberListJson;

    CreateGroupBack(ChatUIImpl chatUIImpl, String memberListJson, Activity activity) {
        this.chatUI = chatUIImpl;
        this.memberListJson = memberListJson;
        this.activity = activity;
    }

    @Override
    public void onBack(int code, String msg, ChatParam param) {
        if (code == 1) {
            List<UserInfo> members = new ArrayList<>();
            List<String> memberUids = ChatUIImpl.jsonToList(memberListJson, "grouplistjson", "uid");
            // At least three uids are required: with two uids the else branch toasts that there
            // are too few members, and no UI is opened.
            if (memberUids.size() >= 3) {
                for (String uid : memberUids) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.uuid = uid;
                    members.add(userInfo);
                }
                FNChatUI.showSingleChat(activity, new CreateGroupCallback(this, members, activity));
            } else {
                FNLog.toast(activity, "人数不足3人，不能创建群组");
            }
        } else {
            FNLog.toast(activity, "群组已由其他玩家创建，快去聊天吧！");
        }
    }
}
