// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the request parameters builder.
package i1;

public class h_2 {
    public h_2() {
    }

    /** A setting of the request; it has no effect here. */
    public h_2 b() {
        return this;
    }

    /** Builds the parameters. */
    public i a() {
        return new i();
    }
}
