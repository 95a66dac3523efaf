/*
 * Keeps the current group name and writes it to both name labels. The title bar follows only while
 * the settings page, not the all-member page, is shown.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.widget.TextView;

/**
 * 群名称: 更新名称控件和标题
 */
class GroupModel {

    final SettingGroupView owner;
    private final TextView headerNameView;
    private final TextView nameView;
    String groupName;

    GroupModel(SettingGroupView owner, TextView headerNameView, TextView nameView) {
        this.owner = owner;
        this.headerNameView = headerNameView;
        this.nameView = nameView;
    }

    void setGroupName(String name) {
        groupName = name;
        headerNameView.setText(name);
        nameView.setText(name);
        if (owner.pageType == SettingGroupView.PageType.pageSetting)
            owner.titleBar.setTitle(name);
    }
}
