/*
 * Runs on the UI thread and acts on a ProceedThread's target according to kind.
 */
package com.privanex.fly;

final class ActionRunnable2 implements Runnable {
    public final int kind;
    final Thread target;

    public ActionRunnable2(Thread target, int kind) {
      this.kind = kind;
      this.target = target;
    }

    @Override
    public final void run() {
      if (this.kind != 0) {
        // Any nonzero kind requires the thread's target to be a ProceedWithFlagClickListener, or
        // the cast throws; its host's activity owns the new ConsentDialog.
        ProceedWithFlagClickListener wrapper = ((ProceedWithFlagClickListener) ((ProceedThread) this.target).target);
        ConsentDialog dialog = new ConsentDialog(wrapper.host.activity);
        dialog.showConsentDialog();
      } else {
        // Kind 0 requires a CloudSprite target instead and finishes its scene's activity.
        CloudSprite wrapper = ((CloudSprite) ((ProceedThread) this.target).target);
        wrapper.scene.activity.finish();
      }
    }
  }
