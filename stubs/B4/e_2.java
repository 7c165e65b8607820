// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner ad listener.
package B4;

public abstract class e_2 {
    public e_2() {
    }

    /** The ad failed to load. */
    public void d1(m0.l_2 error) {
    }

    /** The ad loaded. */
    public void f1() {
    }
}
