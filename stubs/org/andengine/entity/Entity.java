// Stand-in for AndEngine: an entity that keeps its state; nothing is drawn.
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Children, update handlers and modifiers are kept in copy-on-write lists, so any of them may be
 * added or removed while an update is running (the change takes effect from the next item on).
 * Updates run whether or not the entity is visible; only setIgnoreUpdate(true) stops them.
 */
public class Entity implements IEntity {
    private static final Comparator<IEntity> Z_ORDER = Comparator.comparingInt(IEntity::getZIndex);

    private float x;
    private float y;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleCenterX;
    private float scaleCenterY;
    private float rotation;
    private float rotationCenterX;
    private float rotationCenterY;
    private float skewCenterX;
    private float skewCenterY;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private boolean disposed;
    private int zIndex;
    private IEntity parent;
    private final List<IEntity> children = new CopyOnWriteArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
    private final List<IEntityModifier> entityModifiers = new CopyOnWriteArrayList<>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public void setScale(float scale) {
        setScale(scale, scale);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void setScaleCenter(float x, float y) {
        scaleCenterX = x;
        scaleCenterY = y;
    }

    @Override
    public float getScaleCenterX() {
        return scaleCenterX;
    }

    @Override
    public float getScaleCenterY() {
        return scaleCenterY;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    @Override
    public void setRotationCenter(float x, float y) {
        rotationCenterX = x;
        rotationCenterY = y;
    }

    @Override
    public float getRotationCenterX() {
        return rotationCenterX;
    }

    @Override
    public float getRotationCenterY() {
        return rotationCenterY;
    }

    @Override
    public void setSkewCenter(float x, float y) {
        skewCenterX = x;
        skewCenterY = y;
    }

    @Override
    public float getSkewCenterX() {
        return skewCenterX;
    }

    @Override
    public float getSkewCenterY() {
        return skewCenterY;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public float getRed() {
        return red;
    }

    @Override
    public float getGreen() {
        return green;
    }

    @Override
    public float getBlue() {
        return blue;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    /** Takes effect on the child order only when the parent's sortChildren() runs. */
    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** Stable sort of the children by z-index: equal z keeps attach order, later is on top. */
    @Override
    public void sortChildren() {
        children.sort(Z_ORDER);
    }

    @Override
    public IEntity getParent() {
        return parent;
    }

    @Override
    public void setParent(IEntity parent) {
        this.parent = parent;
    }

    @Override
    public boolean hasParent() {
        return parent != null;
    }

    /** Adds the child on top of its siblings; a child that already has a parent is refused. */
    @Override
    public void attachChild(IEntity child) {
        if (child.hasParent()) {
            throw new IllegalStateException("The entity already has a parent: " + child);
        }
        // Unlike AndEngine, the child gets no onAttached() call here, and detachChild makes no
        // onDetached() call either.
        children.add(child);
        child.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity child) {
        boolean removed = children.remove(child);
        if (removed) {
            child.setParent(null);
        }
        return removed;
    }

    @Override
    public boolean detachSelf() {
        IEntity p = parent;
        return p != null && p.detachChild(this);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public IEntity getChildByIndex(int index) {
        return children.get(index);
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler updateHandler) {
        return updateHandlers.remove(updateHandler);
    }

    @Override
    public void registerEntityModifier(IEntityModifier entityModifier) {
        entityModifiers.add(entityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(IEntityModifier entityModifier) {
        return entityModifiers.remove(entityModifier);
    }

    @Override
    public boolean isIgnoreUpdate() {
        return ignoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (!ignoreUpdate) {
            onManagedUpdate(secondsElapsed);
        }
    }

    /**
     * One tick: update handlers, then entity modifiers (a finished one is unregistered), then
     * the children. Anything removed during the tick is skipped for the rest of it.
     */
    protected void onManagedUpdate(float secondsElapsed) {
        for (IUpdateHandler handler : updateHandlers) {
            if (updateHandlers.contains(handler)) {
                handler.onUpdate(secondsElapsed);
            }
        }
        for (IEntityModifier modifier : entityModifiers) {
            if (entityModifiers.contains(modifier)) {
                modifier.onUpdate(secondsElapsed, this);
                if (modifier.isFinished()) {
                    entityModifiers.remove(modifier);
                }
            }
        }
        for (IEntity child : children) {
            if (child.getParent() == this) {
                child.onUpdate(secondsElapsed);
            }
        }
    }

    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(float localX, float localY) {
        // Skew is ignored too, while AndEngine's Entity maps the point through its full
        // local-to-scene transformation, rotation and skew included.
        float px = x + scaleCenterX + (localX - scaleCenterX) * scaleX;
        float py = y + scaleCenterY + (localY - scaleCenterY) * scaleY;
        return parent == null ? new float[] {px, py}
                : parent.convertLocalCoordinatesToSceneCoordinates(px, py);
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float sceneX, float sceneY) {
        float[] p = parent == null ? new float[] {sceneX, sceneY}
                : parent.convertSceneCoordinatesToLocalCoordinates(sceneX, sceneY);
        return new float[] {
            scaleCenterX + (p[0] - x - scaleCenterX) / scaleX,
            scaleCenterY + (p[1] - y - scaleCenterY) / scaleY
        };
    }
}
