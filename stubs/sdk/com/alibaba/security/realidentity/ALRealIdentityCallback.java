// Stand-in for Alibaba's real-identity SDK: ALRealIdentityCallback.
package com.alibaba.security.realidentity;

public interface ALRealIdentityCallback {
    void onAuditResult(ALRealIdentityResult result, String code);
}
