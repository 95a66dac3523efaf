/*
 * Tracks one voice playback and reports its start and end to the global UI listener. isStopped
 * starts true, turns false on start, and goes back to true on completion, stop or failure. The end
 * event fires only while it is false, so each start yields at most one play_voice_end, and none
 * fires without a start.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;
import com.lanvelor.chat.ui.lib.util.FNLog;

class BattleVoicePlayerListener implements AudioPlayer.AudioPlayerListener {

    /**
     * True when no playback is running; guards against duplicate end events.
     */
    boolean isStopped;
    Msg msg;
    final BattleChatPresenterImpl presenter;

    BattleVoicePlayerListener(BattleChatPresenterImpl presenter, Msg msg) {
        this.presenter = presenter;
        this.isStopped = true;
        this.msg = msg;
    }

    public void onStart() {
        this.isStopped = false;
        FNLog.i("play start");
        if (UIEnv.uiListener != null) {
            // The event carries no payload.
            UIEnv.uiListener.onEvent("play_voice_start", null);
        }
        this.isStopped = false;
    }

    public void onCompletion() {
        FNLog.i("play end");
        if (!(this.isStopped || UIEnv.uiListener == null)) {
            UIEnv.uiListener.onEvent("play_voice_end", null);
        }
        this.isStopped = true;
    }

    public void onStop() {
        FNLog.i("play stop");
        if (!(this.isStopped || UIEnv.uiListener == null)) {
            UIEnv.uiListener.onEvent("play_voice_end", null);
        }
        this.isStopped = true;
    }

    public void onFail() {
        FNLog.i("play fail");
        if (!(this.isStopped || UIEnv.uiListener == null)) {
            UIEnv.uiListener.onEvent("play_voice_end", null);
        }
        this.isStopped = true;
    }
}
