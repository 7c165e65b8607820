// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the form load failure listener.
package loading;

public interface SceneLoadListener {
    void onSceneLoaded(SceneLoadResult result);
}
