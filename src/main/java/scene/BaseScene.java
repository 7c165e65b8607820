package scene;

import org.andengine.entity.scene.Scene;

/**
 * Common base of the game's scenes.
 */
public class BaseScene extends Scene {
    public BaseScene() {
        super();
    }
}
