/*
 * Receives the cloud face-check verdict started from FaceRecognitionFragment2 and routes it back
 * to that fragment. Each verdict is first logged under the fragment's tag. AUDIT_PASS commits the
 * result through commitRealIdentity, while AUDIT_FAIL and AUDIT_NOT both switch the fragment to
 * its retry layout.
 */
package app.me.callback;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

import app.chat.util.Logger;
import app.text.StringHelpers;

public class RealIdentityAuditCallback2 implements ALRealIdentityCallback {
    public final FaceRecognitionFragment2 fragment;

    public RealIdentityAuditCallback2(FaceRecognitionFragment2 fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onAuditResult(ALRealIdentityResult aLRealIdentityResult, String str) {
        Logger.logError(FaceRecognitionFragment2.getTag(this.fragment), StringHelpers.newBuilderFrom("ALRealIdentityResult = ").append(aLRealIdentityResult.audit).toString());
        // Any other result, and the string argument, leave the screen unchanged.
        if (aLRealIdentityResult == ALRealIdentityResult.AUDIT_PASS) {
            FaceRecognitionFragment2.commitRealIdentity(this.fragment);
        } else if (aLRealIdentityResult == ALRealIdentityResult.AUDIT_FAIL) {
            FaceRecognitionFragment2.showRetryUi(this.fragment);
        } else if (aLRealIdentityResult == ALRealIdentityResult.AUDIT_NOT) {
            FaceRecognitionFragment2.showRetryUi(this.fragment);
        }
    }
}
