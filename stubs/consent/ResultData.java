// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): a loaded consent form.
package consent;

public class ResultData extends i1.d_2 {
    public ResultData() {
    }
}
