// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the debug settings builder; debug settings have no effect here.
package i1;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
    }

    public void c() {
    }

    public void a() {
    }

    public void b() {
    }
}
