// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the consent request parameters.
package i1;

public class i {
    i() {
    }
}
