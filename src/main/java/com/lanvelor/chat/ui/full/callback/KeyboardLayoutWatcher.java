/*
 * Watches the input field's position on screen on every layout pass to tell when the keyboard
 * closes. When the field moves down, it dismisses the shared dialog and flags the dismiss as
 * layout-driven, so HideKeyboardListener does not toggle the keyboard again.
 */
package com.lanvelor.chat.ui.full.callback;

import android.view.ViewTreeObserver;
import android.widget.EditText;

class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShowKeyboardListener showListener;
    private final EditText editText;
    int lastTop = 0;

    KeyboardLayoutWatcher(ShowKeyboardListener showListener, EditText editText) {
        this.showListener = showListener;
        this.editText = editText;
        lastTop = 0;
    }

    @Override
    public void onGlobalLayout() {
        final int[] location = new int[2];
        editText.getLocationOnScreen(location);
        // The first pass only records a position; e.g. a top of 900 followed by one of 1500 means
        // the field dropped, so the dialog closes.
        if (lastTop != 0) {
            if (lastTop < location[1]) {// input field moved down: the keyboard was hidden, so close the dialog
                KeyboardInputDialog.dismissedByLayout = true;

                if (KeyboardInputDialog.inputDialog != null && KeyboardInputDialog.inputDialog.isShowing()) {
                    KeyboardInputDialog.inputDialog.dismiss();
                }
            }
        }
        lastTop = location[1];
    }
}
