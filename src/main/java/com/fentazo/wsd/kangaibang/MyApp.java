/*
 * Application subclass that, on process start, stores itself in a static field, initialises
 * MobSDK, opens the local xUtils database with its search-record table, and opens the private "sp"
 * preferences. Other code reaches these through the static getApp() and the two getters. Because
 * the database step catches every exception, getDbUtils() returns null if creating the database
 * failed.
 */
package com.fentazo.wsd.kangaibang;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.lidroid.xutils.DbUtils;
import com.mob.MobSDK;
import com.fentazo.wsd.kangaibang.bean.DbSearchRecord;
import com.fentazo.wsd.kangaibang.utils.SPUtils;

public class MyApp extends MultiDexApplication {

    private SharedPreferences sp;

    private DbUtils dbUtils;

    private static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getApp() is already non-null for anything called later in this method.
        app = this;
        MobSDK.init(this);
        initDbUtils();
        initSharedPreferemces();
        SPUtils.getYinsiAgree();
    }

    private void initSharedPreferemces() {
        sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    private void initDbUtils() {
        try {
            // The upgrade listener is empty, so a change of database version migrates nothing.
            dbUtils = DbUtils.create(this, "", "KangAiBang.db", 1, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
                }
            });
            dbUtils.configDebug(true);
            //创建搜索记录表
            dbUtils.createTableIfNotExist(DbSearchRecord.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DbUtils getDbUtils() {
        return dbUtils;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public static MyApp getApp() {
        return app;
    }


}
