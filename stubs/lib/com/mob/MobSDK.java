/*
 * Plain stand-in for MobSDK (com.mob), not rebuilt: the vendor's sign-in and share service is not part
 * of this build. init and the privacy-consent report do nothing but answer the callback.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
