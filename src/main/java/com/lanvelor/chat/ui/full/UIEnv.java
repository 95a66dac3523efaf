/*
 * Process-wide holder for two callbacks, one that hides the input method and an FNChatUIListener;
 * each is replaced by its setter.
 */
package com.lanvelor.chat.ui.full;

public class UIEnv {
    
    private static HideInputMethodListener mHideInputMethodListener = null;

    public interface HideInputMethodListener {
        public void hideInputMethod();
    }
    
    public static void setHideInputMethodListener(HideInputMethodListener listener) {
        mHideInputMethodListener = listener;
    }
    
    /**
     * Does nothing until a listener is set, and setting null makes it a no-op again.
     */
    public static void hideInputMethod() {
        if (null != mHideInputMethodListener) {
            mHideInputMethodListener.hideInputMethod();
        }
    }
    
    public static void closeVoiceMsg() {
    }
    
    /**
     * Public and mutable, so it can also be assigned directly, bypassing setUIListener.
     */
    public static FNChatUIListener uiListener = null;
    
    public static void setUIListener(FNChatUIListener listener) {
        uiListener = listener;
    }
}
