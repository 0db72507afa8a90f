/*
 * Plain stand-in for ShareSDK's PlatformDb (cn.sharesdk), not rebuilt: the signed-in user's data of a
 * platform, as Platform.showUser fills it with that platform's stand-in user.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final String token;
    private final String userId;
    private final String userName;
    private final String userIcon;
    private final String userGender;

    PlatformDb(String token, String userId, String userName, String userIcon, String userGender) {
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
