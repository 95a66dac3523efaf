/*
 * Wraps the controls of the group settings layout and switches between its settings page and its
 * all-member page. The holder sets actions after construction and fills the view through
 * groupModel and setMembers. GroupModel reads pageType back to decide whether a new name also
 * becomes the title.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.group.entity.MinMember;
import com.lanvelor.chat.lib.sdk.login.entity.MinUser;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.full.widget.bar.FNChatTitleBar;

import java.util.List;

/**
 * 群资料页面的控件和页面状态
 */
class SettingGroupView {

    enum PageType {
        pageSetting, // 群设置
        pageAllMember // 全部成员
    }

    /**
     * Only the first three members get a cell on the settings page; the all-member page shows
     * every member.
     */
    private static final int MAX_MEMBERS_SHOWN = 3; // 设置页显示的成员数

    final Context context;
    final FNChatTitleBar titleBar;
    final View settingPage;
    final View allMemberPage;
    final View groupNameLayout;
    final GroupModel groupModel;
    private final ViewGroup membersLayout;
    private final ViewGroup allMembersLayout;
    private final TextView memberNumView;

    /**
     * Starts on the settings page; showSettingPage resets it, and GroupModel reads it.
     */
    PageType pageType = PageType.pageSetting;
    int memberCount;
    SettingGroupActions actions;

    SettingGroupView(Context context, View root) {
        this.context = context;
        titleBar = (FNChatTitleBar) root.findViewById(R.id.fnchat_setting_group_title_bar);
        settingPage = root.findViewById(R.id.fnchat_setting_group_layout_main);
        allMemberPage = root.findViewById(R.id.fnchat_setting_group_layout_all_member);
        groupNameLayout = root.findViewById(R.id.fnchat_setting_group_layout_update_group_name);
        membersLayout = (ViewGroup) root.findViewById(R.id.fnchat_setting_group_flowlayout_members);
        allMembersLayout = (ViewGroup) root.findViewById(R.id.fnchat_setting_group_flowlayout_all_member);
        memberNumView = (TextView) root.findViewById(R.id.fnchat_setting_group_tv_member_num);
        // The header label comes first and the name-row label second, matching the order of
        // GroupModel's constructor.
        groupModel = new GroupModel(this, (TextView) root.findViewById(R.id.fnchat_setting_group_tv_group_name0),
                (TextView) root.findViewById(R.id.fnchat_setting_group_tv_gropu_name));

        titleBar.setListener(new BackListener(this));
        memberNumView.setOnClickListener(new AllMembersClickListener(this));
        root.findViewById(R.id.fnchat_setting_group_btn_delete).setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 回到设置页
     */
    void showSettingPage() {
        pageType = PageType.pageSetting;
        settingPage.setVisibility(View.VISIBLE);
        allMemberPage.setVisibility(View.GONE);
        // Reads the name last stored in groupModel, which is why setRecent sets the name before
        // calling this.
        titleBar.setTitle(groupModel.groupName);
    }

    /**
     * 显示成员: 设置页显示前几个和加、减按钮, 全部成员页显示所有
     */
    void setMembers(List<MinMember> members) {
        memberCount = members.size();
        memberNumView.setText(memberCount + "");
        // Both grids are cleared first, so calling this again after a reload does not duplicate
        // cells.
        membersLayout.removeAllViews();
        allMembersLayout.removeAllViews();
        for (int i = 0; i < members.size(); i++) {
            MinMember member = members.get(i);
            // Example: five members give three cells here plus the add and delete buttons, and
            // five cells on the all-member page.
            if (i < MAX_MEMBERS_SHOWN)
                membersLayout.addView(memberCell(membersLayout, member, new MemberClickListener(this, member)));
            allMembersLayout.addView(memberCell(allMembersLayout, member, new MemberHeadClickListener(member)));
        }

        // The add and delete buttons are always appended after the member cells, even when the
        // member list is empty.
        View add = LayoutInflater.from(context).inflate(R.layout.fnchat_btn_add, membersLayout, false);
        add.setOnClickListener(new InviteClickListener(this));
        membersLayout.addView(add);
        View del = LayoutInflater.from(context).inflate(R.layout.fnchat_btn_del, membersLayout, false);
        del.setOnClickListener(new MemberClickListener(this, null));
        membersLayout.addView(del);
    }

    /**
     * Inflates one member cell without attaching it, binds a round avatar of size 44 from the
     * member's uuid and avatar, and sets the nick. The caller adds the cell to parent.
     */
    private View memberCell(ViewGroup parent, MinMember member, View.OnClickListener listener) {
        View cell = LayoutInflater.from(context).inflate(R.layout.fnchat_item_group_member, parent, false);
        MinUser user = new MinUser();
        user.uuid = member.uuid;
        user.avatar = member.avatar;
        ChatLimits.bindAvatar(44, VipAvatarView.SHAPE_ROUND, user,
                (VipAvatarView) cell.findViewById(R.id.fnchat_setting_user_icon_civ_avatar));
        ((TextView) cell.findViewById(R.id.fnchat_setting_user_icon_tv_nick)).setText(member.nick);
        cell.setOnClickListener(listener);
        return cell;
    }
}
