/*
 * Callbacks by which the settings screen's listeners pass user choices out; each caller checks for
 * a null implementation first.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import com.lanvelor.chat.lib.sdk.group.entity.MinMember;

/**
 * <P>Desc: 群资料页面的行为</P>
 */
public interface SettingGroupActions {

    void onBack();

    void onShowSettings();

    void onInvite();

    void onRemoveMember(MinMember member);

    void onCancel();

    void onQuitGroup();
}
