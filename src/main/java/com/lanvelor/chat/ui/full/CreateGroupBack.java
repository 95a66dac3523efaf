package com.lanvelor.chat.ui.full;

import android.app.Activity;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

class CreateGroupBack implements ChatBack {
    final ChatUIImpl chatUI;
    private final Activity activity;
    private final String json;

    CreateGroupBack(ChatUIImpl chatUIImpl, String json, Activity activity) {
        this.chatUI = chatUIImpl;
        this.json = json;
        this.activity = activity;
    }

    @Override
    public void onBack(int code, String msg, ChatParam param) {
        if (code == 1) {
            List<UserInfo> list = new ArrayList<>();
            List<String> groupList = ChatUIImpl.jsonToList(json, "grouplistjson", "uid");
            if (groupList.size() >= 3) {
                for (String i : groupList) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.uuid = i;
                    list.add(userInfo);
                }
                FNChatUI.showSingleChat(activity, new CreateGroupCallback(CreateGroupBack.this, list, activity));
            } else {
                FNLog.toast(activity, "人数不足3人，不能创建群组");
            }
        } else {
            FNLog.toast(activity, "群组已由其他玩家创建，快去聊天吧！");
        }
    }
}
