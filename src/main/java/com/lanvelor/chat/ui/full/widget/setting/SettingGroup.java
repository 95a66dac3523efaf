/*
 * Public face of the group settings page. The listener, conversation and release calls all go
 * straight to the holder, which owns the logic.
 */
package com.lanvelor.chat.ui.full.widget.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;

/**
 * 群资料页面: 成员、改群名、邀请、踢人、退出
 */
public class SettingGroup extends FrameLayout {

    private final SettingGroupHolder holder;

    public SettingGroup(Context context) {
        super(context);
        // Inflating first is required, because SettingGroupView looks its controls up in this
        // layout when it is constructed.
        LayoutInflater.from(context).inflate(R.layout.fnchat_view_setting_group, this);
        holder = new SettingGroupHolder(new SettingGroupView(context, this));
    }

    public void setViewListener(SettingGroupListener listener) {
        holder.listener = listener;
    }

    public void setRecent(Recent recent) {
        holder.setRecent(recent);
    }

    public void release() {
        holder.release();
    }
}
