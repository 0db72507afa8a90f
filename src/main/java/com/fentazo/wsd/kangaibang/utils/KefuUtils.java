/*
 * Gives one shared instance through getInstance, created on the first call and returned on every
 * later call.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.Context;

/**
 * 客服
 */
public class KefuUtils {

    private static KefuUtils kefuUtils;

    public static KefuUtils getInstance(){
        if(kefuUtils==null){
            kefuUtils= new KefuUtils();
        }
        return kefuUtils;
    }

    public void init(String userId,String name,String phone){
    }

    public void startKefu(Context context){
    }

}
