/*
 * Stand-in for FNDialog of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class FNDialog {

    /** Receives the back presses and focus changes of a dialog made by getDialog(context, callback). */
    public interface OnBackPressedCallback {
        void onBackPressed();

        void onWindowFocusChanged(Dialog dialog, boolean hasFocus);
    }

    /** A dialog without title or frame: its content view is all it shows. */
    public static Dialog getDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /** A full-screen dialog that hands back presses and focus changes to the callback. */
    public static Dialog getDialog(Context context, OnBackPressedCallback callback) {
        return new CallbackDialog(context, callback);
    }

    private static class CallbackDialog extends Dialog {
        private final OnBackPressedCallback callback;

        CallbackDialog(Context context, OnBackPressedCallback callback) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            this.callback = callback;
        }

        @Override
        public void onBackPressed() {
            callback.onBackPressed();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            callback.onWindowFocusChanged(this, hasFocus);
        }
    }
}
