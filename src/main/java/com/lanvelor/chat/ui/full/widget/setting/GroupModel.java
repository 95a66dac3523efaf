package com.lanvelor.chat.ui.full.widget.setting;

import android.widget.TextView;

/**
 * 群名称: 更新名称控件和标题
 */
class GroupModel {

    final SettingGroupView owner;
    private final TextView nameView0;
    private final TextView nameView;
    String groupName;

    GroupModel(SettingGroupView owner, TextView nameView0, TextView nameView) {
        this.owner = owner;
        this.nameView0 = nameView0;
        this.nameView = nameView;
    }

    void setGroupName(String name) {
        groupName = name;
        nameView0.setText(name);
        nameView.setText(name);
        if (owner.pageType == SettingGroupView.PageType.pageSetting)
            owner.titleBar.setTitle(name);
    }
}
