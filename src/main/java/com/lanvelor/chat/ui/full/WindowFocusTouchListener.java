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
                chatUI.handlerWindowFocus(true);
                break;
            case MotionEvent.ACTION_UP:
                chatUI.handlerWindowFocus(true);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                chatUI.handlerWindowFocus(false);
                handled = true;
                break;
            default:
                chatUI.handlerWindowFocus(true);
                break;
        }
        return handled;
    }
}
