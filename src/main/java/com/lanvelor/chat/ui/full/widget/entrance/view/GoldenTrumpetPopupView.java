/*
 * Fills a golden-trumpet popup with a message. The text is parsed for emoji at once, while the
 * sender's base info is requested from LoginManager and applied later by AvatarLoadCallback
 * through the package-visible avatarView.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;

/**
 * 金喇叭弹窗：发送者头像和喇叭内容。
 */
public class GoldenTrumpetPopupView extends FrameLayout {
    final Context context;
    VipAvatarView avatarView;
    private TextView contentView;

    public GoldenTrumpetPopupView(Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.fnchat_entrance_groden_trumpet_pw_view, this);
        avatarView = (VipAvatarView) findViewById(R.id.fnchat_groden_trumpet_pw_avatar);
        contentView = (TextView) findViewById(R.id.fnchat_groden_trumpet_pw_content);
    }

    public void bindMsg(Msg msg) {
        contentView.setText(EmojiParser.parse(context, msg.content));
        // The avatar view is not cleared here, so it keeps its previous image until the callback
        // for this fromId runs.
        FNChat.get(LoginManager.class).fetchUserInfoBase(msg.fromId)
                .setCallback(new AvatarLoadCallback(this));
    }
}
