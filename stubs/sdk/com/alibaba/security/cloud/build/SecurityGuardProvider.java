// Stand-in for Alibaba's real-identity SDK internals: the Security Guard this machine has.
package com.alibaba.security.cloud.build;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;

public class SecurityGuardProvider {
    public static SecurityGuardManager getManager(Context context) {
        return new SecurityGuardManager();
    }
}
