// Stand-in for Alibaba Security Guard's IStaticDataStoreComponent.
package com.alibaba.wireless.security.open.staticdatastore;

public interface IStaticDataStoreComponent {
    String getAppKeyByIndex(int index, String authCode);
}
