// Stand-in for Alibaba's real-identity SDK: ALBiometricsConfig (the face-capture screen's look).
package com.alibaba.security.biometrics.theme;

import com.alibaba.security.biometrics.transition.TransitionMode;

public class ALBiometricsConfig {
    public ALBiometricsConfig(Object a, Object b, Object c, Object d, Object e, Object f, Object g,
                              TransitionMode transitionMode, boolean h) {
    }
}
