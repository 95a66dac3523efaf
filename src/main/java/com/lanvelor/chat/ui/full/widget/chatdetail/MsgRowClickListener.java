/*
 * Sends each tap inside a message row to a handler chosen by the tapped view's id. Avatar and nick
 * taps go to the list's listener, and the first button of a clickable card raises an invitation
 * event through UIEnv.uiListener. Any other tap on a voice message starts playback. The Msg always
 * comes from the view's tag, so every view given this listener must carry its row's Msg.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.view.View;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickable;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickableOnClickItem;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.widget.entrance.VoicePlayManager;

/**
 * Taps on the parts of a message row; the row's message is the tag of the tapped view.
 */
class MsgRowClickListener implements View.OnClickListener {
    /**
     * The list whose listener receives avatar and nick taps; that listener may be null and is
     * checked on each tap.
     */
    final ChatDetailListView list;

    MsgRowClickListener(ChatDetailListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Msg msg = (Msg) view.getTag();
        int id = view.getId();
        // Received and sent rows use separate avatar ids, and both lead to the same callback.
        if (id == R.id.fnchat_chat_row_recv_iv_avatar || id == R.id.fnchat_chat_row_send_iv_avatar) {
            if (list.listener != null) {
                list.listener.onAvatarClick(msg);
            }
        } else if (id == R.id.fnchat_chat_row_recv_tv_nick || id == R.id.fnchat_chat_row_send_tv_nick) {
            if (list.listener != null) {
                list.listener.onNickClick(msg);
            }
        } else if (id == R.id.fnchat_chat_row_clickable_btn1) {
            onCardClick(msg);
        } else if (msg.msgType == MsgType.VOICE) {
            VoicePlayManager.getInstance().playVoice(msg);
        }
    }

    private void onCardClick(Msg msg) {
        // The cast assumes the clickable button appears only on rows whose attach is a
        // MsgAttachClickable.
        MsgAttachClickable clickable = (MsgAttachClickable) msg.attach;
        UserInfo me = FNChat.getUserInfo();
        MsgAttachClickableOnClickItem item = new MsgAttachClickableOnClickItem();
        // The clicker's uuid is null when no user info is available. clickIdx is fixed at 0
        // because only the first button leads here.
        item.clickUuid = me == null ? null : me.uuid;
        item.clickMsgid = msg.msgId;
        item.clickIdx = 0;
        item.clickExt = clickable.ext;
        item.clickMsg = msg;
        if (UIEnv.uiListener != null) {
            // The type string is compared with the String.valueOf text of the constant. Every
            // other type, including null, raises the accept-invitation event.
            if (String.valueOf(UIConfigFull.CLICKABLE_TYPE_DUIWU_INVITED).equals(clickable.type)) {
                UIEnv.uiListener.onEvent("click_msg_from_invite_channel", item);
            } else {
                UIEnv.uiListener.onEvent("click_msg_to_accept_invitation", item);
            }
        }
    }
}
