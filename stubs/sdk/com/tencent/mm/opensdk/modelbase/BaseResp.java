// Stand-in for the WeChat OpenSDK's BaseResp.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp implements java.io.Serializable {
    public int errCode;
}
