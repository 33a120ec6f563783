// Stand-in for Alibaba's real-identity SDK: ALRealIdentityResult.
package com.alibaba.security.realidentity;

public enum ALRealIdentityResult {
    AUDIT_NOT(-1),
    AUDIT_PASS(1),
    AUDIT_FAIL(2);

    public final int audit;

    ALRealIdentityResult(int audit) {
        this.audit = audit;
    }
}
