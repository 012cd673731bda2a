/*
 * Assembles ini text in StringBuilders: a section header, then either lines appended by
 * ConfigWriter from ConfigData or a single audio line, each body ending in a newline.
 */
package app.config;

import android.app.Activity;

/**
 * 拼出写入游戏 Config/Android 目录的三个 ini 文件内容，各行由 ConfigWriter 生成。
 */
public final class GameConfigBuilder {

    // EnjoyCJZC.ini：开启 EC 锁定时只写这个文件，全部画质项放在 [FansSwitcher] 段
    public static StringBuilder buildEnjoyConfig(ConfigData data) {
        StringBuilder builder = new StringBuilder("[FansSwitcher]");
        appendCVars(builder, data);
        return builder;
    }

    // UserCustom.ini：未开启 EC 锁定时的画质配置
    public static StringBuilder buildUserCustom(Activity activity, ConfigData data) {
        StringBuilder builder = new StringBuilder("[UserCustom DeviceProfile]");
        appendCVars(builder, data);
        return builder;
    }

    // UserSettings.ini：音质，"默认"不写音质项；等级与 ConfigWriter 的阴影质量一样按 低/中/高/超高 依次计 1 起
    public static StringBuilder buildUserSettings(String soundQuality) {
        StringBuilder builder = new StringBuilder("[/Script/ShadowTrackerExtra.STExtraGameUserSettings]");
        // Matching is by exact string. "高" gives 3, so the result is the header,
        // "\nAudioQualityLevel=3", then "\n". "默认", any other text or null gives 0, leaving only
        // the header plus "\n".
        int level = "低".equals(soundQuality) ? 1 : "中".equals(soundQuality) ? 2 : "高".equals(soundQuality) ? 3 : "超高".equals(soundQuality) ? 4 : 0;
        if (level != 0) {
            builder.append("\n").append("AudioQualityLevel=").append(level);
        }
        builder.append("\n");
        return builder;
    }

    /**
     * Setting groups are written in a fixed order: HDR, quality, MSAA, shadow, content scale, FPS
     * limit. Both ini builders share this order, so their bodies differ only by header.
     */
    public static void appendCVars(StringBuilder builder, ConfigData data) {
        ConfigWriter.appendHdrSetting(builder, data.screenStyle);
        ConfigWriter.appendQualitySetting(builder, data.screenQuality);
        ConfigWriter.appendMsaaSetting(builder, data.antiAliasingSwitch, data.antiAliasingMethod, data.antiAliasingMultiple, data.antiAliasingCount);
        ConfigWriter.appendShadowSetting(builder, data.shadow, data.shadowQuality, data.shadowClarity, data.shadowDynamic);
        ConfigWriter.appendContentScale(builder, data.screenResolution);
        ConfigWriter.appendFpsLimit(builder, data.frameRate);
        builder.append("\n");
    }
}
