package com.lanvelor.chat.ui.full.widget.chat.recoder;

/**
 * Events of the entrance's hold-to-talk buttons: the events of {@link RecordListener} under the
 * names the entrance uses, so the same {@link VoiceRecorder} fires them.
 */
public interface RecorderListener extends RecordListener {
    /** Recording ended: the file path, or the reason when it failed. */
    void onRecordResult(String result);

    /** The voice message was sent. */
    void onRecordSend();

    /** Too short, or stopped at the maximum length. */
    void onRecordStop();

    @Override
    default void onRecordFinish(String path) {
        onRecordResult(path);
    }

    @Override
    default void onRecordVoice() {
        onRecordSend();
    }

    @Override
    default void onRecordNotice() {
        onRecordStop();
    }
}
