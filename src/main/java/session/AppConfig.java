/*
 * Lazily created singleton holding the app id, channel and version used when signing requests. The
 * first getInstance call builds it and copies versionCode into channel and platformId into version
 * from app.info.AppConfig; later changes there are not picked up.
 */
package session;

import java.util.Objects;

public final class AppConfig {
    public static volatile AppConfig instance;
    
    public String channel;
    public String version;
    public String appId;
    public String secretKey;
    
    public AppConfig() {
        var appInfo = app.info.AppConfig.getInstance();
        Objects.requireNonNull(appInfo);
        this.appId = "625";
        this.channel = appInfo.versionCode;
        this.version = appInfo.platformId;
        this.secretKey = "YOUR_SECRET_KEY";
    }
    
    /**
     * Joins appId, channel and version with no separator, so the fields cannot be told apart in
     * the result; the delete-account request sends this as version_information.
     */
    public final String buildSignSource() {
        return appId + channel + version;
    }
    
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }
}
