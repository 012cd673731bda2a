package app.dialog;

/*
 * STAND-IN for the QQ connect SDK's login token (QQToken), which is not served: app id, access key
 * and open id.
 */
public final class AuthToken {
    public String appId;
    public String key;
    public String openId;

    public AuthToken(String appId) {
        this.appId = appId;
    }

    public boolean hasKey() {
        return key != null && !key.isEmpty();
    }
}
