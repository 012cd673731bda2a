/*
 * Turns settings chosen as Chinese UI labels into "+CVars=key=value" lines appended to a caller's
 * StringBuilder. Each append method begins its output with a newline, so calls can be chained onto
 * one builder in any order. HDR, MSAA, quality and shadow write their key before matching the
 * label, so an unknown label leaves a line ending in "=". Content scale and FPS write nothing for
 * an unknown label. The two to* helpers map labels to other tokens, and a null label throws
 * NullPointerException in every method.
 */
package app.config;

// 把各项画质设置拼接成 +CVars 配置行
public final class ConfigWriter {
    /**
     * Example: "电影" appends "\n+CVars=r.UserHDRSetting=6"; an unmatched label stops at
     * "r.UserHDRSetting=".
     */
    public static void appendHdrSetting(StringBuilder builder, String hdrMode) {
        builder.append("\n");
        builder.append("+CVars=r.UserHDRSetting=");
        switch (hdrMode) {
            case "写实":
                builder.append(3);
                break;
            case "柔和":
                builder.append(4);
                break;
            case "电影":
                builder.append(6);
                break;
            case "鲜艳":
                builder.append(2);
                break;
            case "经典":
                builder.append(1);
                break;
            default:
                break;
        }
    }

    // 抗锯齿
    public static void appendMsaaSetting(StringBuilder builder, String msaaSwitch, String type, String msaaMultiple, String msaaCount) {
        // Any switch label other than "关闭" or "开启" leaves r.UserMSAASetting without a value and
        // skips the three follow-up keys.
        builder.append("\n");
        builder.append("+CVars=r.UserMSAASetting=");
        switch (msaaSwitch) {
            case "关闭":
                builder.append(0);
                break;
            case "开启":
                builder.append(1);
                builder.append("\n");
                builder.append("+CVars=r.DefaultFeature.AntiAliasing=");
                // "MSAA" maps to 3.0 and "TAA" to 2.0, and an unmatched type leaves the
                // AntiAliasing line empty; arrow cases never fall through.
                switch (type) {
                    case "关闭" -> builder.append("0.0");
                    case "FXAA" -> builder.append("1.0");
                    case "MSAA" -> builder.append("3.0");
                    case "TAA" -> builder.append("2.0");
                }
                builder.append("\n");
                builder.append("+CVars=r.MobileMSAA=");
                // msaaMultiple and msaaCount must be numeric strings. Each is written in float form,
                // for example "4" becomes "4.0", and text that is not a number throws
                // NumberFormatException and leaves the builder partly written.
                builder.append(Float.parseFloat(msaaMultiple));
                builder.append("\n");
                builder.append("+CVars=r.MSAACount=");
                builder.append(Float.parseFloat(msaaCount));
                break;
            default:
                break;
        }
    }

    // 质量模式
    public static void appendQualitySetting(StringBuilder builder, String quality) {
        builder.append("\n");
        builder.append("+CVars=r.UserQualitySetting=");
        // "HDR" and "高清" both write quality 2 and differ only in the r.MobileHDR line that
        // follows, 1.0 versus 0.0; the other labels add no MobileHDR line.
        switch (quality) {
            case "HDR":
                builder.append(2);
                builder.append("\n");
                builder.append("+CVars=r.MobileHDR=1.0");
                break;
            case "超高清":
                builder.append(3);
                break;
            case "极清":
                builder.append(4);
                break;
            case "流畅":
                builder.append(0);
                break;
            case "高清":
                builder.append(2);
                builder.append("\n");
                builder.append("+CVars=r.MobileHDR=0.0");
                break;
            case "均衡":
                builder.append(1);
                break;
            default:
                break;
        }
    }

    // 阴影设置
    public static void appendShadowSetting(StringBuilder builder, String shadowSwitch, String shadowQuality, String resolution, String dynamicObject) {
        // Only "开启" writes the five follow-up keys, and only the label arguments change their
        // values.
        builder.append("\n");
        builder.append("+CVars=r.UserShadowSwitch=");
        switch (shadowSwitch) {
            case "开启" -> {
                builder.append(1);
                builder.append("\n");
                builder.append("+CVars=r.ShadowQuality=");
                // Quality "关闭" writes r.ShadowQuality=0 while r.UserShadowSwitch has already been
                // written as 1.
                switch (shadowQuality) {
                    case "低" -> builder.append(1);
                    case "中" -> builder.append(2);
                    case "高" -> builder.append(3);
                    case "关闭" -> builder.append(0);
                }
                // 阴影分辨率
                builder.append("\n");
                builder.append("+CVars=r.Shadow.MaxCSMResolution=");
                // resolution is appended as given, without parsing, so any text passed in reaches
                // the config.
                builder.append(resolution);
                // 级联数
                builder.append("\n");
                // Cascade count and distance scale are fixed at 2 and 2.0 whatever the inputs are.
                builder.append("+CVars=r.Shadow.CSM.MaxMobileCascades=2");
                // 阴影距离
                builder.append("\n");
                builder.append("+CVars=r.Shadow.DistanceScale=2.0");
                // 动态对象阴影
                builder.append("\n");
                builder.append("+CVars=r.Mobile.DynamicObjectShadow=");
                switch (dynamicObject) {
                    case "关闭" -> builder.append(0);
                    case "开启" -> builder.append(1);
                }
            }
            // Arrow cases do not fall through, so the "开启" block does not also append this 0.
            case "关闭" -> builder.append(0);
            default -> {
            }
        }
    }

    // 分辨率
    public static void appendContentScale(StringBuilder builder, String resolution) {
        // Each case writes its own key, so an unmatched resolution adds nothing; values are fixed
        // two-decimal strings, e.g. "1080P" gives 1.25.
        switch (resolution) {
            case "480P" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("0.75");
            }
            case "720P" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("1.00");
            }
            case "1080P" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("1.25");
            }
            case "伪2K" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("1.48");
            }
            case "2K" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("2.00");
            }
            case "4K" -> {
                builder.append("\n");
                builder.append("+CVars=r.MobileContentScaleFactor=");
                builder.append("3.00");
            }
            default -> {
            }
        }
    }

    // FPS上限
    public static void appendFpsLimit(StringBuilder builder, String fpsMode) {
        // "90/120FPS" writes 8 to all seven FPS keys, "60FPS（极限）" and "自动调节" both write 60, and
        // any other label writes nothing.
        switch (fpsMode) {
            case "90/120FPS" -> {
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSDef=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSLow=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSMid=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSHigh=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSHDR=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSUltralHigh=8");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSUltimateHigh=8");
            }
            case "60FPS（极限）", "自动调节" -> {
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSDef=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSLow=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSMid=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSHigh=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSHDR=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSUltralHigh=60");
                builder.append("\n");
                builder.append("+CVars=r.PUBGDeviceFPSUltimateHigh=60");
            }
        }
    }

    /**
     * Only the exact label "开启" gives "open"; every other non-null string gives "close".
     */
    public static String toSwitchValue(String value) {
        return value.equals("开启") ? "open" : "close";
    }

    /**
     * An unmatched level returns an empty string rather than throwing.
     */
    public static String toLevelName(String level) {
        return switch (level) {
            case "低" -> "low";
            case "中" -> "middle";
            case "高" -> "high";
            case "超高" -> "super_high";
            case "默认" -> "default";
            default -> "";
        };
    }
}
