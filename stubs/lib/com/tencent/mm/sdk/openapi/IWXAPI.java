/*
 * Plain stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk), not rebuilt: the calls the app
 * makes to start a WeChat Pay.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
