/*
 * On dismiss, undoes what ShowKeyboardListener set up on show: it detaches the shared layout
 * watcher and, unless KeyboardLayoutWatcher closed the dialog itself, toggles the soft keyboard
 * once more.
 */
package com.lanvelor.chat.ui.full.callback;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardListener implements DialogInterface.OnDismissListener {
    private final EditText editText;
    private final InputMethodManager inputMethodManager;

    HideKeyboardListener(EditText editText, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Before API 16, only the removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            editText.getViewTreeObserver().removeGlobalOnLayoutListener(KeyboardInputDialog.layoutListener);
        } else {
            editText.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardInputDialog.layoutListener);
        }

        // A layout-driven dismiss means the keyboard has already gone, so toggling then would
        // bring it back.
        if (inputMethodManager != null && !KeyboardInputDialog.dismissedByLayout) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
