// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the entry point that hands out the consent information.
package a1;

import android.content.Context;

public class a_2 {
    private a_2() {
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    /** The consent information (a fresh object; its state is the static state of B0_2). */
    public B0_2 b() {
        return new B0_2();
    }
}
