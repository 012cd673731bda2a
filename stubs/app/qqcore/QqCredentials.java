package app.qqcore;

/*
 * STAND-IN for the QQ Connect SDK's token holder: app id, access token, open id and expiry.
 */
public final class QqCredentials {
    public final String appId;
    public String accessToken;
    public String openId;
    public long expiresAt;

    public QqCredentials(String appId) {
        this.appId = appId;
    }

    /** expiresIn is in seconds, as QQ hands it over. */
    public final void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public final boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
