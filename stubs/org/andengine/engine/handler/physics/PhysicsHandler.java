// Stand-in for AndEngine: moves its entity by velocity x elapsed seconds on each update.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
    private final IEntity entity;
    private float velocityX;
    private float velocityY;

    public PhysicsHandler(IEntity entity) {
        this.entity = entity;
    }

    public void setVelocity(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    /**
     * Only velocity is applied here; AndEngine's PhysicsHandler also applies acceleration and
     * angular velocity on each update.
     */
    @Override
    public void onUpdate(float secondsElapsed) {
        if (velocityX != 0 || velocityY != 0) {
            entity.setPosition(entity.getX() + velocityX * secondsElapsed,
                    entity.getY() + velocityY * secondsElapsed);
        }
    }

    @Override
    public void reset() {
        velocityX = 0;
        velocityY = 0;
    }
}
