package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

public interface BattleChatPresenter {
    public void onSendMessage(String text);

    public void onClose();

    /**
     * 弹幕播放完成
     */
    public void onDanmakuFinished();

    public void onNameClicked(Msg msg);

    public void onSendMessageWithChannel(String text, int channel);

    /** 切换: the panel moves between the team channel and the game room's */
    public void onChangeChannel();

    public void onDanmakuMessage(Msg msg);
}//BattleChatPresenter
