/*
 * Stand-in for FNLog of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class FNLog {
    private static final String TAG = "FNChat";

    /** The last toast shown by toastCover, which the next one replaces. */
    private static Toast coverToast;

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast that takes the place of the one toastCover showed before. */
    public static void toastCover(Context context, String msg) {
        if (coverToast != null) {
            coverToast.cancel();
        }
        coverToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        coverToast.show();
    }
}
