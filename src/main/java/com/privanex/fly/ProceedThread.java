package com.privanex.fly;

/**
 * Posts ActionRunnable2 of the same kind to the UI thread, then sleeps 10 ms. Kind 0 takes a
 * CloudSprite as target, any other kind a ProceedWithFlagClickListener.
 */
final class ProceedThread extends Thread {
    final Object target;
    final int kind;

    ProceedThread(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            MainActivity activity = this.kind != 0
                    ? ((ProceedWithFlagClickListener) this.target).host.activity
                    : ((CloudSprite) this.target).scene.activity;
            activity.runOnUiThread(new ActionRunnable2(this, this.kind));
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
