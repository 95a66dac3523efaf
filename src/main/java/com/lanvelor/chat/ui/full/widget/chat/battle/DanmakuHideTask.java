/*
 * Runs after the danmaku view's hide delay and fades its list out. The animator is stored in the
 * view so a later show() can cancel it.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.animation.ObjectAnimator;

class DanmakuHideTask implements Runnable{
    final BattleChatDanmakuView danmakuView;

    DanmakuHideTask(BattleChatDanmakuView view) {
        this.danmakuView = view;
    }

    @Override
    public void run() {
        danmakuView.animator = ObjectAnimator.ofFloat(danmakuView.listView, "alpha", 1.0F, 0.0F);
        danmakuView.animator.setDuration(danmakuView.fadeDuration);
        danmakuView.animator.start();
        // Adding the listener just after start() is still in time, since the end callback comes
        // only after fadeDuration ms.
        danmakuView.animator.addListener(new DanmakuAnimatorListener(this));
    }
}//DanmakuHideTask
