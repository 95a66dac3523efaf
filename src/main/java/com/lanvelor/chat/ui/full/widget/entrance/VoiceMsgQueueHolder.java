/*
 * Holds the single VoiceMsgQueue, created when INSTANCE is first accessed.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

class VoiceMsgQueueHolder {
    static final VoiceMsgQueue INSTANCE = new VoiceMsgQueue();
}
