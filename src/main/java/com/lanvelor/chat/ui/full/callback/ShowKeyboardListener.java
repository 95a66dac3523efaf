/*
 * Opens the soft keyboard when the input dialog shows, and starts a fresh KeyboardLayoutWatcher on
 * the input so that hiding the keyboard closes the dialog.
 */
package com.lanvelor.chat.ui.full.callback;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
    private final InputMethodManager inputMethodManager;
    private final EditText inputField;

    ShowKeyboardListener(InputMethodManager inputMethodManager, EditText inputField) {
        this.inputMethodManager = inputMethodManager;
        this.inputField = inputField;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // With no input service, neither the keyboard toggle nor the watcher is set up.
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            KeyboardInputDialog.dismissedByLayout = false;
            KeyboardInputDialog.layoutListener = null;
            // Each show gets a new watcher that starts with lastTop at 0, so a position left over
            // from an earlier showing cannot trigger a dismiss.
            KeyboardInputDialog.layoutListener = new KeyboardLayoutWatcher(this, inputField);
            inputField.getViewTreeObserver().addOnGlobalLayoutListener(KeyboardInputDialog.layoutListener);
        }
    }

}
