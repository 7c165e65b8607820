// Stand-in for AndEngine: the root entity of a screen; delivers touches to its touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Touch dispatch (onSceneTouchEvent): the registered touch areas that contain the point get the
 * event, topmost first, that is in reverse drawing order of this scene's tree (children in their
 * list order, after sortChildren by z-index; a child above its parent). Areas hidden by
 * setVisible(false) on themselves or a parent are skipped; registered areas that are not in this
 * scene's tree come last, the latest registered first. The first one returning true from
 * onAreaTouched ends the dispatch, otherwise the scene touch listener gets the event. With
 * setTouchAreaBindingOnActionDownEnabled(true), the area that consumed a DOWN gets the following
 * MOVE and UP/CANCEL events wherever they are (then the listener, if it returns false).
 */
public class Scene extends Entity {
    private final List<ITouchArea> touchAreas = new CopyOnWriteArrayList<>();
    private IOnSceneTouchListener onSceneTouchListener;
    private boolean touchAreaBindingOnActionDownEnabled;
    private ITouchArea boundTouchArea;

    public Scene() {
        super();
    }

    /** The background is accepted, not kept (nothing is drawn). */
    public void setBackground(Background background) {
    }

    public void registerTouchArea(ITouchArea touchArea) {
        touchAreas.add(touchArea);
    }

    public boolean unregisterTouchArea(ITouchArea touchArea) {
        if (boundTouchArea == touchArea) {
            boundTouchArea = null;
        }
        return touchAreas.remove(touchArea);
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
        onSceneTouchListener = listener;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
        touchAreaBindingOnActionDownEnabled = enabled;
        if (!enabled) {
            boundTouchArea = null;
        }
    }

    /** Delivers a touch given in scene coordinates; returns true when something consumed it. */
    public boolean onSceneTouchEvent(TouchEvent event) {
        float x = event.getX();
        float y = event.getY();
        ITouchArea bound = boundTouchArea;
        if (event.isActionUp() || event.isActionCancel()) {
            boundTouchArea = null;
        }
        if (bound != null && !event.isActionDown() && touchAreas.contains(bound)) {
            if (deliver(bound, event, x, y)) {
                return true;
            }
            return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, event);
        }
        for (ITouchArea area : touchAreasTopmostFirst()) {
            if (!touchAreas.contains(area) || isHidden(area) || !area.contains(x, y)) {
                continue;
            }
            if (deliver(area, event, x, y)) {
                if (event.isActionDown() && touchAreaBindingOnActionDownEnabled) {
                    boundTouchArea = area;
                }
                return true;
            }
        }
        return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, event);
    }

    private static boolean deliver(ITouchArea area, TouchEvent event, float x, float y) {
        float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
        return area.onAreaTouched(event, local[0], local[1]);
    }

    private static boolean isHidden(ITouchArea area) {
        if (area instanceof IEntity) {
            for (IEntity e = (IEntity) area; e != null; e = e.getParent()) {
                if (!e.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<ITouchArea> touchAreasTopmostFirst() {
        Map<IEntity, Integer> drawOrder = new IdentityHashMap<>();
        numberInDrawOrder(this, drawOrder);
        List<ITouchArea> inTree = new ArrayList<>();
        List<ITouchArea> outside = new ArrayList<>();
        for (ITouchArea area : touchAreas) {
            if (drawOrder.containsKey(area)) {
                inTree.add(area);
            } else {
                outside.add(0, area);
            }
        }
        inTree.sort((a, b) -> Integer.compare(drawOrder.get(b), drawOrder.get(a)));
        inTree.addAll(outside);
        return inTree;
    }

    private static void numberInDrawOrder(IEntity entity, Map<IEntity, Integer> drawOrder) {
        drawOrder.put(entity, drawOrder.size());
        for (int i = 0; i < entity.getChildCount(); i++) {
            numberInDrawOrder(entity.getChildByIndex(i), drawOrder);
        }
    }
}
