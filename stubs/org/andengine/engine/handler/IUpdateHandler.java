// Stand-in for AndEngine: something run on every engine or entity update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);

    void reset();
}
