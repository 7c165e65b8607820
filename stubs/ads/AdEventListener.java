// Stand-in for the in-house promo SDK: events of a promo panel or banner.
package ads;

public interface AdEventListener {
    void onAdClosed();

    void onAdDismissed();

    void onMessage(String name, String value);

    void onWarning(String name, String value);
}
