package app.config;

public final class ConfigData {
    public String appId;
    public String appSecret;
    public String signKey;
    public String userId;
    public String hostName;
    public String apiKey;
    public String channelName;
    public String loginUrl;
    public String nonceStr;
    public String mId;
    public String fallbackUrl;
    public String timeoutSeconds;
    public String logFileTag;
    public String cacheDir;
    public String uploadDir;

    public ConfigData(String appId, String appSecret, String signKey, String apiKey, String channelName,
                      String loginUrl, String userId, String mId, String nonceStr,
                      String hostName, String fallbackUrl, String timeoutSeconds,
                      String logFileTag, String cacheDir, String uploadDir) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.signKey = signKey;
        this.apiKey = apiKey;
        this.channelName = channelName;
        this.loginUrl = loginUrl;
        this.userId = userId;
        this.mId = mId;
        this.nonceStr = nonceStr;
        this.hostName = hostName;
        this.fallbackUrl = fallbackUrl;
        this.timeoutSeconds = timeoutSeconds;
        this.logFileTag = logFileTag;
        this.cacheDir = cacheDir;
        this.uploadDir = uploadDir;
    }
}
