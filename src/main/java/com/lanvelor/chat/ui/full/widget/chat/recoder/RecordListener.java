package com.lanvelor.chat.ui.full.widget.chat.recoder;

/**
 * Events of the hold-to-talk recorder.
 */
public interface RecordListener {
    void onRecordStart();

    void onRecordCancel();

    /** Recording ended: the file path, or the reason when it failed. */
    void onRecordFinish(String path);

    /** The voice message was sent. */
    void onRecordVoice();

    /** Too short, or stopped at the maximum length. */
    void onRecordNotice();
}
