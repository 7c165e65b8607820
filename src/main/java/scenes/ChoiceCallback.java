package scenes;

/**
 * Receives the index of the choice picked in an AlertDialogScene.
 */
public interface ChoiceCallback {
    void onChoiceMade(int choice);
}
