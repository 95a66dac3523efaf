/*
 * Touch listener that reports a touch as consumed only when it lands outside the window; down, up
 * and every other action return false, so normal dispatch continues.
 */
package com.lanvelor.chat.ui.full;

import android.view.MotionEvent;
import android.view.View;

class BackKeyTouchListener implements View.OnTouchListener {

    BackKeyTouchListener(ChatUIImpl chatUIImpl) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
}
