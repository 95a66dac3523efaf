/*
 * Wraps a Runnable so that any Throwable it throws, Errors included, is printed and swallowed
 * instead of reaching the caller.
 */
package com.lanvelor.chat.ui.full;

class SafeRunnable implements Runnable {
    
    private final Runnable target;

    SafeRunnable(Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // A null target also ends up here, as a caught NullPointerException.
            target.run();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
