// Stand-in for Alibaba's real-identity SDK: ALRealIdentityEnv.
package com.alibaba.security.realidentity;

public enum ALRealIdentityEnv {
    ONLINE, PRE, DAILY
}
