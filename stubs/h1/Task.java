// Stand-in for the Google Play services Tasks API (not available here): an already finished task; completion listeners run on the main looper.
package h1;

import android.os.Handler;
import android.os.Looper;

public class Task {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    /** Whether the task succeeded. */
    public boolean m() {
        return successful;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
        return this;
    }
}
