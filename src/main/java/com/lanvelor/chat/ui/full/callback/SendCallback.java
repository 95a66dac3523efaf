/*
 * Receives the text from the input dialog's send button when that text is not blank.
 */
package com.lanvelor.chat.ui.full.callback;

public interface SendCallback {
    void onSend(String msg);
}
