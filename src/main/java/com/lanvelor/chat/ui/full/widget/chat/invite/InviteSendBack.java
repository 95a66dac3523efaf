/*
 * Callback that InviteDialog gives to ChatKit, holding the dialog so the result can close it or
 * show a toast on it.
 */
package com.lanvelor.chat.ui.full.widget.chat.invite;

import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.lib.util.FNLog;

/**
 * 邀请发送结果：成功关闭邀请框，失败提示原因、保留邀请框。
 */
class InviteSendBack implements ChatBack {
    final InviteDialog dialog;

    InviteSendBack(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack(int code, String desc, ChatParam data) {
        // Only code 1 counts as success; any other code shows desc and leaves the dialog open.
        if (code == 1) {
            FNLog.toastCover(dialog.getContext(), "邀请已发送");
            dialog.dismiss();
        } else {
            FNLog.toastCover(dialog.getContext(), "发送邀请信息失败：" + desc);
        }
    }
}
