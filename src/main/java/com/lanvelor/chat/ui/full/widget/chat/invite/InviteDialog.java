/*
 * Team invite dialog where the user edits the invite text, picks a rank range from a spinner and
 * sends. sendInvite checks the text and builds the rank range as JSON. It then passes all fields
 * as strings to ChatKit's "sendMsgClickable", after which InviteSendBack closes the dialog or
 * reports the failure. The close and clear buttons only dismiss the dialog or empty the text.
 */
package com.lanvelor.chat.ui.full.widget.chat.invite;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.lib.util.FNLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组队邀请框：填写邀请内容、选择段位限制，发送到频道 channelId 的一条可点击的邀请消息。
 */
public class InviteDialog extends Dialog implements View.OnClickListener {

    private final String channelId;
    private EditText contentEdit;
    private Spinner gradingSpinner;

    public InviteDialog(Context context, String channelId) {
        super(context, R.style.ChannelDialogStyle);
        this.channelId = channelId;
        setContentView(R.layout.fnchat_chat_invite_notifi);

        contentEdit = (EditText) findViewById(R.id.fnchat_dlg_invite_edit);
        gradingSpinner = (Spinner) findViewById(R.id.fnchat_dlg_invite_spinner_grading);
        gradingSpinner.setAdapter(ArrayAdapter.createFromResource(context, R.array.team_invite_grading,
                R.layout.fnchat_invite_dlg_spinner_item));
        // Starts with a default text that the user can edit or clear.
        contentEdit.setText(R.string.fnchat_invite_default_content);

        findViewById(R.id.fnchat_dlg_invite_close).setOnClickListener(this);
        findViewById(R.id.fnchat_dlg_invite_btn_clear).setOnClickListener(this);
        findViewById(R.id.fnchat_dlg_invite_bt_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fnchat_dlg_invite_close) {
            dismiss();
        } else if (v.getId() == R.id.fnchat_dlg_invite_btn_clear) {
            contentEdit.setText("");
        } else if (v.getId() == R.id.fnchat_dlg_invite_bt_send) {
            sendInvite();
        }
    }

    /** 段位限制：第 n 项为第 n 个段位到最高段位，第 0 项不限（0, 0） */
    private void sendInvite() {
        String content = contentEdit.getText().toString().trim();
        // Text that is empty after trimming is refused with a toast, and the dialog stays open.
        if (TextUtils.isEmpty(content)) {
            FNLog.toastCover(getContext(), "邀请内容不能为空");
            return;
        }
        int from = gradingSpinner.getSelectedItemPosition();
        // Position 0 gives (0, 0); any other position n gives (n, levelIcons length), e.g.
        // position 2 gives rankFrom 2 and rankTo the number of level icons.
        int to = from == 0 ? 0 : ChatLimits.levelIcons.length;
        JSONObject ext = new JSONObject();
        try {
            ext.put("rankFrom", from);
            ext.put("rankTo", to);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChatParam cp = new ChatParam();
        cp.put("toId", channelId);
        cp.put("chatType", "channel");
        // Every value goes in as a string, numbers included.
        cp.put("subType", ChannelType.DUIWU_INVITE.getValue() + "");
        cp.put("desc", content);
        cp.put("btnText", "加入");
        cp.put("type", UIConfigFull.CLICKABLE_TYPE_DUIWU_INVITED + "");
        cp.put("ext", ext.toString());
        long startTimeLocal = System.currentTimeMillis();
        cp.put("startTimeLocal", startTimeLocal + "");
        // The invite is valid for 30 seconds from the local send time, e.g. a start of 1000 ms
        // gives an end of 31000 ms.
        cp.put("endTimeLocal", (startTimeLocal + 30 * 1000L) + "");

        ChatKit.invoke("sendMsgClickable", cp, new InviteSendBack(this));
    }
}
