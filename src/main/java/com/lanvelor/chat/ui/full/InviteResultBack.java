/*
 * Converts a ChatBack invite result into a Void FNCallback. Code 1 reports 1 with a fixed "invite
 * sent" text and any other code reports -1 with a fixed "invite failed" text; the incoming message
 * is not passed on.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.FNCallback;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class InviteResultBack implements ChatBack {
    private final FNCallback<Void> callback;

    InviteResultBack(ChatUIImpl chatUIImpl, FNCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onBack(int code, String msg, ChatParam param) {
        if (code == 1) {
            param.get("msgId");
            callback.callback(1, "发送邀请信息成功", null);
        } else {
            callback.callback(-1, "发送邀请信息失败", null);
        }
    }
}
