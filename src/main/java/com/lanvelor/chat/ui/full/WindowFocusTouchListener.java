/*
 * Touch listener that drives ChatUIImpl.handleWindowFocus from touches. A touch outside the window
 * clears focus and is the only action reported as consumed; down, up and every other action set
 * focus and return false.
 */
package com.lanvelor.chat.ui.full;

import android.view.MotionEvent;
import android.view.View;

class WindowFocusTouchListener implements View.OnTouchListener {
    private final ChatUIImpl chatUI;

    WindowFocusTouchListener(ChatUIImpl chatUIImpl) {
        this.chatUI = chatUIImpl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chatUI.handleWindowFocus(true);
                break;
            case MotionEvent.ACTION_UP:
                chatUI.handleWindowFocus(true);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                chatUI.handleWindowFocus(false);
                handled = true;
                break;
            default:
                // Unlisted actions such as moves or cancels also keep focus, so focus is cleared
                // only by an outside touch.
                chatUI.handleWindowFocus(true);
                break;
        }
        return handled;
    }
}
