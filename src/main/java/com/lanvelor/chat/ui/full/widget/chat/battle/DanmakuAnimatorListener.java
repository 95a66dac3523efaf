/*
 * Listens to the danmaku fade and reports only its end to the presenter. show() strips the
 * listeners before cancelling, so an interrupted fade never reaches onAnimationEnd here.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.animation.Animator;

class DanmakuAnimatorListener implements Animator.AnimatorListener{
    final DanmakuHideTask task;

    DanmakuAnimatorListener(DanmakuHideTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * The presenter is read at callback time, so one set after the fade began is still notified.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (task.danmakuView.presenter != null) {
            task.danmakuView.presenter.onDanmakuFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}//DanmakuAnimatorListener
