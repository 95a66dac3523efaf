/*
 * Handles the input dialog's send button: it passes the typed text on and then closes the dialog.
 */
package com.lanvelor.chat.ui.full.callback;

import android.view.View;
import android.widget.EditText;

class SendClickListener implements View.OnClickListener {
    private final EditText editText;
    private final SendCallback sendCallback;

    SendClickListener(EditText editText, SendCallback sendCallback) {
        this.editText = editText;
        this.sendCallback = sendCallback;
    }

    @Override
    public void onClick(View view) {
        String message = editText.getText().toString();
        // Blank text is skipped, but non-blank text is passed on untrimmed; the field is not
        // cleared here.
        if (sendCallback != null && message.trim().length() > 0) {
            sendCallback.onSend(message);
        }

        if (KeyboardInputDialog.inputDialog != null) {
            // Marking the dismiss as not layout-driven lets HideKeyboardListener toggle the
            // still-open keyboard away.
            KeyboardInputDialog.dismissedByLayout = false;
            if (KeyboardInputDialog.inputDialog != null && KeyboardInputDialog.inputDialog.isShowing()) {
                KeyboardInputDialog.inputDialog.dismiss();
            }
        }
    }
}
