/*
 * Toggles a popup's focusability by where it is touched. A touch outside the window makes it
 * unfocusable, while any other touch makes it focusable so it can take input. update() applies
 * each change to the window on screen.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class ChatWindowTouchListener implements View.OnTouchListener{
    final BattleChatWindowManager chatManager;
    private final PopupWindow window;

    ChatWindowTouchListener(BattleChatWindowManager manager, PopupWindow window) {
        this.chatManager = manager;
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result;

        switch(event.getAction()) {
            // Returning true consumes the outside event after focus is dropped.
            case MotionEvent.ACTION_OUTSIDE:
                if (this.window != null) {
                    this.window.setFocusable(false);
                    this.window.update();
                }
                result = true;
                break;
            // Returning false lets the touch go on to the window's views after focus is granted.
            default:
                if (this.window != null) {
                    this.window.setFocusable(true);
                    this.window.update();
                }
                result = false;
        }

        return result;
    }
}//ChatWindowTouchListener
