/*
 * Plain stand-in for MobSDK's OperationCallback (com.mob), not rebuilt: the answer to
 * MobSDK.submitPolicyGrantResult.
 */
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T result);
}
