/*
 * Plain stand-in for ShareSDK's Platform (cn.sharesdk), not rebuilt: no sign-in service is reached.
 * showUser answers on the main thread with onComplete(ACTION_USER_INFOR) and fills getDb() with the
 * platform's stand-in user, so the app's own third-party login goes on; removeAccount empties getDb().
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb standInUser;
    private PlatformDb db = new PlatformDb(null, null, null, null, null);
    private PlatformActionListener listener;

    protected Platform(String name, String userId, String userName, String userIcon, String userGender) {
        this.name = name;
        standInUser = new PlatformDb("stand-in-token-" + name, userId, userName, userIcon, userGender);
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                db = standInUser;
                if (listener != null) {
                    HashMap<String, Object> user = new HashMap<>();
                    user.put("id", db.getUserId());
                    user.put("nickname", db.getUserName());
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }
        });
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(null, null, null, null, null);
    }
}
