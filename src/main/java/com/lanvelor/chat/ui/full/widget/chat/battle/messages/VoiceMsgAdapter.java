/*
 * Binds ChatMessageItem rows and holds the state shared by the voice click and animation helpers:
 * one ValueAnimator, the list position it belongs to, a short-lived name-click flag, and the
 * loaded icon frames. Binding a VOICE row pauses that animator when the row is not the playing one
 * and resumes it when it is, then installs a VoiceClickListener. TEXT rows get their click
 * listener removed. Every bind also puts a fresh VoiceClickCallback on the item for name clicks.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle.messages;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.widget.chat.battle.BattleChatPresenter;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNQuickAdapter;

public class VoiceMsgAdapter extends FNQuickAdapter<ChatMessageItem> {

    /**
     * At most one animator exists at a time; VoiceClickListener cancels and drops the old one
     * before creating the next.
     */
    ValueAnimator voiceAnimator;
    boolean nameClicked = false;
    final int[] voiceFrameIds = new int[] {
            R.drawable.fnchat_ic_voice_recv_playing_f1,
            R.drawable.fnchat_ic_voice_recv_playing_f2,
            R.drawable.fnchat_ic_voice_recv_playing_f3
    };
    Drawable[] voiceFrames = new Drawable[voiceFrameIds.length];
    /**
     * -1 means no row is playing.
     */
    int playingPosition = -1;
    BattleChatPresenter presenter;

    private int recordTextColor;

    public VoiceMsgAdapter(Context context, BattleChatPresenter presenter) {
        super(context, R.layout.fnchat_chat_battle_msg_item);
        recordTextColor = context.getResources().getColor(R.color.fnchat_chat_battle_msg_record_content);

        //语音播放动画
        for (int i = 0; i < voiceFrameIds.length; i++) {
            Drawable d = context.getResources().getDrawable(voiceFrameIds[i]);
            // ImageSpan draws a drawable inside its bounds, so each frame is given its intrinsic
            // size here.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            voiceFrames[i] = d;
        }

        this.presenter = presenter;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void bindVoiceMsg(FNBaseAdapterHelper helper, final ChatMessageItem item) {
        final TextView tv = helper.getView(R.id.fnchat_chat_game_msg_item);
        tv.setTextColor(recordTextColor);
        tv.setHighlightColor(Color.TRANSPARENT);  //去掉点击ClickableSpan时的高亮背景
        // LinkMovementMethod is what delivers clicks to the ClickableSpan on the name. It is set
        // only when the view has no movement method yet.
        if (tv.getMovementMethod() == null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (item.text != null) {
            tv.setText(item.text);
        }

        item.setCallback(new VoiceClickCallback(this, item, tv));

        if (item.msg.msgType == MsgType.TEXT) {
            // Clears a listener that a recycled view may still carry from a voice row.
            tv.setOnClickListener(null);

        } else if (item.msg.msgType == MsgType.VOICE) {

            if (voiceAnimator != null
                    && playingPosition != helper.getPosition()) {
                //如果当前播放的位置和识别播放的位置不一致，暂停播放动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        // Pausing keeps the play time so that resume() can continue the frames. If
                        // pause throws, the animator is cancelled instead.
                        voiceAnimator.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                        voiceAnimator.cancel();
                    }
                } else {
                    // Below KitKat there is no pause, so the animation is cancelled, which resets
                    // playingPosition through VoiceAnimatorListener.
                    voiceAnimator.cancel();
                }

            } else if (voiceAnimator != null
                    && playingPosition == helper.getPosition()) {
                    //如果是正在播放的item，恢复可能被中断的播放动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    voiceAnimator.resume();
                }
            }

            //防止快速滑动和点击item导致的多个item同时播放动画的问题
            tv.setOnClickListener(new VoiceClickListener(this, helper, item, tv));
        }
    }

    @Override
    protected void convert(FNBaseAdapterHelper helper, ChatMessageItem item) {
        bindVoiceMsg(helper, item);
    }

}
