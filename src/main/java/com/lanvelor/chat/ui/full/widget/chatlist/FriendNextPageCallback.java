/*
 * Handles each later friends page by appending it to owner.friends. Pages keep being requested
 * while they hold exactly 50 entries. When a shorter page arrives, every collected friend is
 * shown. For example, 50 + 50 + 7 displays 107, while exactly 100 friends end with an empty third
 * page and display 100. A non-1 code toasts and stops the chain.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

class FriendNextPageCallback implements FNCallback<List<UserInfo>> {
    final ChatListController owner;

    FriendNextPageCallback(ChatListController c) {
        owner = c;
    }


    @Override
    public void callback(int code, String message, List<UserInfo> data) {
        handleNextFriendPage(code, message, data);
    }

    void handleNextFriendPage(int code, String message, List<UserInfo> data) {
        if (code == 1) {
            if (data != null) {
                // Appended before the size check, so the final short page is included in the
                // display.
                owner.friends.addAll(data);

                if (data.size() != 50) {
                    List<FNEntity> friends = new ArrayList<FNEntity>();
                    for (int i = 0; i < owner.friends.size(); i++) {
                        friends.add(owner.friends.get(i));
                    }
                    owner.view.setData(friends, ListType.Friend);
                } else {
                    owner.loadNextFriends();
                }
            }
        } else {
            FNLog.toast(owner.context, message);
        }
    }
}
