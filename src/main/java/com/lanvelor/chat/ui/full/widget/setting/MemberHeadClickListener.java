/*
 * Turns a tap on a member's avatar in the all-member grid into a click_user_head_in_group_info
 * event. The event carries that member's uuid, nick and avatar as a MinUser.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.view.View;

import com.lanvelor.chat.lib.sdk.group.entity.MinMember;
import com.lanvelor.chat.lib.sdk.login.entity.MinUser;
import com.lanvelor.chat.ui.full.UIEnv;

/**
 * 全部成员页点击头像: 通知游戏
 */
class MemberHeadClickListener implements View.OnClickListener {

    private final MinMember member;

    MemberHeadClickListener(MinMember member) {
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // No event is raised while no UI listener is registered.
        if (UIEnv.uiListener == null)
            return;

        MinUser user = new MinUser();
        user.uuid = member.uuid;
        user.nick = member.nick;
        user.avatar = member.avatar;
        UIEnv.uiListener.onEvent("click_user_head_in_group_info", user);
    }
}
