// Stand-in for Alibaba Security Guard's SecurityGuardManager: this machine holds no Security Guard image
// (no app key, no signing), so requests to the verification gateway can't be signed and are not sent.
package com.alibaba.wireless.security.open;

import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {
    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return null;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return null;
    }
}
