/*
 * FIFO of voice messages that wait while another voice is playing. It is bounded at 50 entries,
 * logs every call and is shared through the single holder instance.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.List;

public class VoiceMsgQueue {

    private List<Msg> voiceMsgs = new ArrayList<Msg>();

    VoiceMsgQueue() {}

    public static VoiceMsgQueue getInstance() {
        return VoiceMsgQueueHolder.INSTANCE;
    }

    public void add(Msg msg) {
        FNLog.i("add voiceMsg");
        voiceMsgs.add(msg);
        // When a 51st message is added, the oldest entry at index 0 is dropped, so the newest 50
        // are kept.
        if (voiceMsgs.size() > 50) {
            FNLog.i("size 50");
            remove();
        }
    }

    /**
     * Removing from an empty queue throws IndexOutOfBoundsException, so callers check size first.
     */
    public Msg remove() {
        FNLog.i("remove voiceMsg");
        return voiceMsgs.remove(0);
    }

    public void clear() {
        FNLog.i("clear voiceMsg");
        voiceMsgs.clear();
    }

    public int size() {
        FNLog.i("size voiceMsg ==" + voiceMsgs.size());
        return voiceMsgs.size();
    }
}
