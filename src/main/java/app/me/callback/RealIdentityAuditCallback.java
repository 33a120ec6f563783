/*
 * Receives the identity SDK's audit result for FaceRecognitionFragment. A pass goes on to
 * commitRealIdentity, which submits the check to the server. A fail or a not-audited result
 * switches the screen to its failure state, and any other result is only logged.
 */
package app.me.callback;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

import app.chat.util.Logger;

//audit real identity upload info result callback
public class RealIdentityAuditCallback implements ALRealIdentityCallback {

    public final FaceRecognitionFragment host;

    public RealIdentityAuditCallback(FaceRecognitionFragment host) {
        this.host = host;
    }

    @Override
    public void onAuditResult(ALRealIdentityResult result, String s) {
        // Logged for every result, before the branching below.
        Logger.logError(FaceRecognitionFragment.getTag(host),
                "ALRealIdentityResult = " + result.audit);
        if (result == ALRealIdentityResult.AUDIT_PASS) { //audit passed
            FaceRecognitionFragment.commitRealIdentity(host);
        } else if (result == ALRealIdentityResult.AUDIT_FAIL) {//audit failed
            FaceRecognitionFragment.showFailureState(host);
        } else if (result == ALRealIdentityResult.AUDIT_NOT) {//not audited
            FaceRecognitionFragment.showFailureState(host);
        }
    }
}
