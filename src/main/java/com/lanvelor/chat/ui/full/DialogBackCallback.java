/*
 * Back-press and focus hooks for the chat dialog. A back press hides the chat UI through hideSL
 * and then records a stat. Each time the dialog gains focus, its window is resized to the full
 * display size read from the activity's window manager.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.dialog.FNDialog;

class DialogBackCallback implements FNDialog.OnBackPressedCallback {
    private final ChatUIImpl chatUI;
    private final Activity activity;

    DialogBackCallback(ChatUIImpl chatUIImpl, Activity activity) {
        this.chatUI = chatUIImpl;
        this.activity = activity;
    }

    public void onBackPressed() {
        chatUI.hideSL();
        StatHelper.recordIfNotEmpty("", "");
    }

    public void onWindowFocusChanged(Dialog dialog, boolean hasFocus) {
        if (hasFocus) {
            // stretch the dialog over the whole screen
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Pixel size of the default display; for example, a 1080 by 2340 display makes the
            // dialog window exactly 1080 by 2340 pixels.
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            lp.width = outMetrics.widthPixels;
            lp.height = outMetrics.heightPixels;
            window.setAttributes(lp);
        }
    }
}
