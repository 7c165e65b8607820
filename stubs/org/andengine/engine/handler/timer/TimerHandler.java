// Stand-in for AndEngine: calls its callback once, after timerSeconds of updates.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final ITimerCallback callback;
    private float secondsElapsed;
    private boolean triggered;

    public TimerHandler(float timerSeconds, ITimerCallback callback) {
        this.timerSeconds = timerSeconds;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float seconds) {
        if (triggered) {
            return;
        }
        secondsElapsed += seconds;
        if (secondsElapsed >= timerSeconds) {
            triggered = true;
            callback.onTimePassed(this);
        }
    }

    /** Starts the timer over, so it fires once more after timerSeconds. */
    @Override
    public void reset() {
        secondsElapsed = 0;
        triggered = false;
    }
}
