/*
 * Stand-in for TypefaceHolder of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.font;

import android.content.Context;
import android.graphics.Typeface;

/** Holds the typeface loaded from the assets. */
public class TypefaceHolder {
    private static final TypefaceHolder INSTANCE = new TypefaceHolder();

    private Typeface typeface;

    public static TypefaceHolder getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String assetPath) {
        typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
