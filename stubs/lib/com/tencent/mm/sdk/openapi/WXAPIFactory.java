/*
 * Plain stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk), not rebuilt: WeChat is never
 * reached. The IWXAPI it makes accepts the app id and the pay request (returns true) but pays nothing,
 * and no payment result is ever delivered, so no payment is ever confirmed.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return true;
            }
        };
    }
}
