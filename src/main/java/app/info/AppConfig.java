/*
 * Holds process-wide settings as public mutable fields on one lazily created shared instance, and
 * can stamp an eight-character build date into the APK file name.
 */
package app.info;

public final class AppConfig {
    public volatile static AppConfig instance;
    public String buildType = "0";
    public String versionCode = "210";
    public String platformId = "100";
    public String statusMessage = null;
    public String apkName = "JZToolPro.apk";
    public String qqGroup;
    public String qqGroupKey;
    // 统计上报地址（配置 logpost）与开关（"0" 关闭）
    public String logPost;
    public String statisticsSwitch = "1";

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                // The second check is needed because another thread may have created the instance
                // while this one waited for the lock.
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void setBuildDate(String buildDate) {
        if (buildDate != null && buildDate.length() == 8) {
            StringBuilder sb = new StringBuilder(apkName);
            // Index 9 is just after the nine-character base name, so "12345678" turns
            // "JZToolPro.apk" into "JZToolPro_12345678.apk".
            sb.insert(9, "_" + buildDate);
            this.apkName = sb.toString();
        }
    }
}
