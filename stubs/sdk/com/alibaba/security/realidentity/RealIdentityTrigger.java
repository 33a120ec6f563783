// Stand-in for Alibaba's real-identity SDK: RealIdentityTrigger (the environment in use).
package com.alibaba.security.realidentity;

public class RealIdentityTrigger {
    public static ALRealIdentityEnv curEnv = ALRealIdentityEnv.ONLINE;
}
