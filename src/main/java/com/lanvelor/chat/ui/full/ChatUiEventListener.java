/*
 * Turns chat UI events into ChatParam maps for the ChatBack given at construction. Each event gets
 * a fresh param that holds "action" plus a payload, chosen by comparing the action
 * case-insensitively. User actions nest a MinUser as "user", clickable-message actions copy fields
 * of a MsgAttachClickableOnClickItem, and invite-button actions copy toId and chatType from a
 * ChatParam. Both onEvent overloads report with code 1 and an empty description.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.lib.sdk.login.entity.MinUser;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickableOnClickItem;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;

class ChatUiEventListener implements FNChatUIListener {
    private final ChatBack back;

    ChatUiEventListener(final ChatPluginExport owner, final ChatBack back) {
        super();
        this.back = back;
    }

    /**
     * Copies the user through its JSON form into a new ChatParam nested under "user"; a null user
     * throws NullPointerException at toJson.
     */
    private void putUserParam(final ChatParam param, final MinUser user) {
        final ChatParam userParam = new ChatParam();
        userParam.fromJson(user.toJson());
        param.putObj("user", userParam);
    }

    @Override
    public void onEvent(final String action, final Object obj) {
        final ChatParam param = new ChatParam();
        param.put("action", action);
        // Each branch casts obj, so obj's type must match the action or a ClassCastException
        // follows. A null action throws here, and an action that matches no branch still reaches
        // back with only "action" set.
        if (action.equalsIgnoreCase("click_user_head_in_chat_list")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_user_head_in_user_info")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_user_head_in_group_info")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_msg_to_accept_invitation")) {
            final MsgAttachClickableOnClickItem msgAttachClickableOnClickItem = (MsgAttachClickableOnClickItem)obj;
            param.put("uuid", msgAttachClickableOnClickItem.clickUuid);
            param.put("msgid", msgAttachClickableOnClickItem.clickMsgid);
            // clickIdx becomes text by string concatenation, so an index of 3 is stored as "3".
            param.put("idx", "" + msgAttachClickableOnClickItem.clickIdx);
            param.put("ext", msgAttachClickableOnClickItem.clickExt);
            // Without a clicked message the "msg" key is left out rather than set to null.
            if (msgAttachClickableOnClickItem.clickMsg != null) {
                final ChatParam msgParam = new ChatParam();
                msgParam.fromJson(msgAttachClickableOnClickItem.clickMsg.toJson());
                param.putObj("msg", msgParam);
            }
        }
        else if (action.equalsIgnoreCase("click_msg_from_invite_channel")) {
            // Unlike the accept-invitation branch, no idx or msg is copied here.
            final MsgAttachClickableOnClickItem msgAttachClickableOnClickItem = (MsgAttachClickableOnClickItem)obj;
            param.put("uuid", msgAttachClickableOnClickItem.clickUuid);
            param.put("msgid", msgAttachClickableOnClickItem.clickMsgid);
            param.put("ext", msgAttachClickableOnClickItem.clickExt);
        }
        else if (action.equalsIgnoreCase("click_user_name_show_follow_dialog")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_user_dialog_btn_to_invite")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_user_dialog_btn_to_invite_limit_two")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_single_chat_btn_to_invite")) {
            final ChatParam chatParam = (ChatParam)obj;
            param.put("toId", chatParam.get("toId"));
            param.put("chatType", chatParam.get("chatType"));
        }
        else if (action.equalsIgnoreCase("click_single_chat_btn_to_invite_limit_two")) {
            final ChatParam chatParam = (ChatParam)obj;
            param.put("toId", chatParam.get("toId"));
            param.put("chatType", chatParam.get("chatType"));
        }
        else if (action.equalsIgnoreCase("click_user_dialog_btn_to_follow")) {
            this.putUserParam(param, (MinUser)obj);
        }
        else if (action.equalsIgnoreCase("click_show_homepage")) {
            this.putUserParam(param, (MinUser)obj);
        }
        // Every event reports code 1 when back is set; this method has no failure path.
        if (this.back != null) {
            this.back.onBack(1, "", param);
        }
    }

    @Override
    public void onEvent(final String action, final Object obj, final ChatBack callback) {
        final ChatParam param = new ChatParam();
        param.put("action", action);
        // The caller's callback travels inside param under "sdkCallback", stored as an object
        // rather than as text.
        param.putObj("sdkCallback", callback);
        // Only a UserInfo obj adds "user"; any other obj, including null, leaves just action and
        // sdkCallback.
        if (obj instanceof UserInfo) {
            this.putUserParam(param, (MinUser)obj);
        }
        if (this.back != null) {
            this.back.onBack(1, "", param);
        }
    }
}
