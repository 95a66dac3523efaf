/*
 * Drives the group settings page. setRecent resets state and fetches the group, GroupInfoCallback
 * hands the result back to onGroupLoaded, and the view's actions for invite, remove, rename, quit
 * and back are answered here. recent is the state the callbacks compare against to drop stale
 * answers. The constructor registers with the shared ChangeNotifier, so release must follow when
 * the page is done.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.group.GroupManager;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.group.entity.MinMember;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.dialog.CommonDialog;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeListener;
import com.lanvelor.chat.ui.full.widget.observer.change.ChangeNotifier;
import com.lanvelor.chat.ui.full.widget.pick.PickUserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料页面的逻辑: 加载群成员, 邀请、踢人、改名、退出
 */
class SettingGroupHolder implements SettingGroupActions {

    final SettingGroupView view;
    SettingGroupListener listener;
    Recent recent;
    private GroupInfo group;
    /**
     * One instance per holder, so release removes exactly the listener that the constructor added.
     */
    private final ChangeListener changeListener = new GroupChangeListener(this);

    SettingGroupHolder(SettingGroupView view) {
        this.view = view;
        view.actions = this;
        view.groupNameLayout.setOnClickListener(new GroupNameClickListener(this));
        ChangeNotifier.getInstance().addListener(changeListener);
    }

    void setRecent(Recent recent) {
        this.recent = recent;
        // Clearing group makes invite and remove do nothing until the new group has loaded.
        group = null;
        view.groupModel.setGroupName(recent.toName);
        view.showSettingPage();
        loadGroup();
    }

    void loadGroup() {
        // Captures the current recent, so GroupInfoCallback ignores a reply that lands after
        // another setRecent.
        FNChat.get(GroupManager.class).fetchGroupInfo(recent.toId)
                .setCallback(new GroupInfoCallback(this, recent));
    }

    void onGroupLoaded(GroupInfo info) {
        group = info;
        view.groupModel.setGroupName(info.name);
        view.setMembers(info.members);
    }

    /**
     * 改群名的输入框
     */
    void showRenameDialog() {
        CommonDialog dialog = new CommonDialog(view.context);
        dialog.setHint(view.groupModel.groupName);
        dialog.setMaxLength(UIConfigFull.max_group_name_length);
        dialog.setNegativeListener(null);
        dialog.setPositiveDismissListener(true, new GroupNameConfirmListener(this, dialog));
        dialog.show();
    }

    void rename(String name) {
        // A blank name, such as three spaces, sends no request; any other name is sent untrimmed.
        if (name.trim().length() == 0)
            return;
        FNChat.get(GroupManager.class).renameGroup(recent.toId, name)
                .setCallback(new GroupNameCallback(this, name));
    }

    void onQuit(Recent quitted) {
        if (listener != null)
            listener.onRecentRemoved(quitted);
    }

    void release() {
        ChangeNotifier.getInstance().removeListener(changeListener);
        // With listener cleared, a quit answer that arrives later reports to no one.
        listener = null;
    }

    // 群成员(除去自己时用于踢人), selected: 预先选中的成员
    private List<PickUserItem> pickItems(boolean withMe, MinMember selected) {
        List<PickUserItem> items = new ArrayList<PickUserItem>();
        if (group == null)
            return items;
        for (MinMember member : group.members) {
            if (!withMe && FNChat.isMe(member.uuid))
                continue;
            PickUserItem item = new PickUserItem();
            item.user = new UserInfo();
            item.user.uuid = member.uuid;
            item.user.nick = member.nick;
            item.user.avatar = member.avatar;
            item.selected = selected != null && selected.uuid.equals(member.uuid);
            items.add(item);
        }
        return items;
    }

    @Override
    public void onBack() {
        if (listener != null)
            listener.onBack();
    }

    @Override
    public void onShowSettings() {
        view.showSettingPage();
    }

    @Override
    public void onInvite() {
        // Invite lists every member, the current user included, with nothing preselected.
        if (listener != null && group != null)
            listener.onAddMembersClick(pickItems(true, null));
    }

    @Override
    public void onRemoveMember(MinMember member) {
        // Removal omits the current user and preselects the tapped member; a null member
        // preselects no one.
        if (listener != null && group != null)
            listener.onRemoveMembersClick(pickItems(false, member));
    }

    @Override
    public void onCancel() {
        onBack();
    }

    @Override
    public void onQuitGroup() {
        // Passes the recent of the moment, so onQuit reports the conversation that was actually
        // left.
        FNChat.get(GroupManager.class).quitGroup(recent.toId)
                .setCallback(new GroupQuitCallback(this, recent));
    }
}
