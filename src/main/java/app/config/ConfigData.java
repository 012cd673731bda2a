package app.config;

public final class ConfigData {
    public String gameVersion;
    public String packageName;
    public String screenQuality;
    public String antiAliasingMethod;
    public String shadow;
    public String frameRate;
    public String screenStyle;
    public String antiAliasing;
    public String antiAliasingCount;
    public String antiAliasingMultiple;
    public String shadowQuality;
    public String shadowClarity;
    public String shadowDynamic;
    public String soundQuality;
    public String resolution;

    public ConfigData(String gameVersion, String packageName, String screenQuality, String frameRate, String screenStyle,
                      String antiAliasing, String antiAliasingMethod, String antiAliasingMultiple, String antiAliasingCount,
                      String shadow, String shadowQuality, String shadowClarity,
                      String shadowDynamic, String soundQuality, String resolution) {
        this.gameVersion = gameVersion;
        this.packageName = packageName;
        this.screenQuality = screenQuality;
        this.frameRate = frameRate;
        this.screenStyle = screenStyle;
        this.antiAliasing = antiAliasing;
        this.antiAliasingMethod = antiAliasingMethod;
        this.antiAliasingMultiple = antiAliasingMultiple;
        this.antiAliasingCount = antiAliasingCount;
        this.shadow = shadow;
        this.shadowQuality = shadowQuality;
        this.shadowClarity = shadowClarity;
        this.shadowDynamic = shadowDynamic;
        this.soundQuality = soundQuality;
        this.resolution = resolution;
    }
}
