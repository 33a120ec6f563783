// Stand-in for Alibaba's real-identity SDK: TransitionMode.
package com.alibaba.security.biometrics.transition;

public enum TransitionMode {
    BOTTOM
}
