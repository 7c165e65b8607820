// Stand-in for the Google Play services Tasks API (not available here): the completion listener.
package h1;

public interface OnCompleteListener {
    void onComplete(Task task);
}
