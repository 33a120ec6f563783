// Stand-in for Huawei HMS's ActivityMgr (HMS push's activity tracker): does nothing.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
