// Stand-in for AndEngine: a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
    float getX();

    float getY();

    void setX(float x);

    void setY(float y);

    void setPosition(float x, float y);

    float getScaleX();

    float getScaleY();

    void setScale(float scale);

    void setScale(float scaleX, float scaleY);

    void setScaleCenter(float x, float y);

    float getScaleCenterX();

    float getScaleCenterY();

    float getRotation();

    void setRotation(float degrees);

    void setRotationCenter(float x, float y);

    float getRotationCenterX();

    float getRotationCenterY();

    void setSkewCenter(float x, float y);

    float getSkewCenterX();

    float getSkewCenterY();

    float getAlpha();

    void setAlpha(float alpha);

    void setColor(float red, float green, float blue);

    float getRed();

    float getGreen();

    float getBlue();

    boolean isVisible();

    void setVisible(boolean visible);

    int getZIndex();

    void setZIndex(int zIndex);

    void sortChildren();

    IEntity getParent();

    void setParent(IEntity parent);

    boolean hasParent();

    void attachChild(IEntity child);

    boolean detachChild(IEntity child);

    boolean detachSelf();

    int getChildCount();

    IEntity getChildByIndex(int index);

    void dispose();

    boolean isDisposed();

    void registerUpdateHandler(IUpdateHandler updateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler updateHandler);

    void registerEntityModifier(IEntityModifier entityModifier);

    boolean unregisterEntityModifier(IEntityModifier entityModifier);

    boolean isIgnoreUpdate();

    void setIgnoreUpdate(boolean ignoreUpdate);

    void onUpdate(float secondsElapsed);

    /** Local point to scene coordinates (position and scale about the scale centre; rotation is ignored). */
    float[] convertLocalCoordinatesToSceneCoordinates(float x, float y);

    /** Scene point to local coordinates; the inverse of convertLocalCoordinatesToSceneCoordinates. */
    float[] convertSceneCoordinatesToLocalCoordinates(float x, float y);
}
