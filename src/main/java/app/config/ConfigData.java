/*
 * Holds one set of game display and sound settings as public strings, set all at once by the
 * constructor and readable or changeable directly afterwards.
 */
package app.config;

public final class ConfigData {
    /**
     * No field is checked on construction, so any of them may be null.
     */
    public String gameVersion;
    public String gamePackage;
    public String screenQuality;
    public String antiAliasingMethod;
    public String shadow;
    public String frameRate;
    public String screenStyle;
    public String antiAliasingSwitch;
    public String antiAliasingCount;
    public String antiAliasingMultiple;
    public String shadowQuality;
    public String shadowClarity;
    public String shadowDynamic;
    public String soundQuality;
    public String screenResolution;

    /**
     * The argument order differs from the field order: frame rate comes fourth, right after screen
     * quality; the anti-aliasing method is seventh; multiple comes before count; and shadow is
     * tenth. Callers must follow this parameter list, not the field list.
     */
    public ConfigData(String gameVersion, String gamePackage, String screenQuality, String frameRate, String screenStyle,
                      String antiAliasingSwitch, String antiAliasingMethod, String antiAliasingMultiple, String antiAliasingCount,
                      String shadow, String shadowQuality, String shadowClarity,
                      String shadowDynamic, String soundQuality, String screenResolution) {
        this.gameVersion = gameVersion;
        this.gamePackage = gamePackage;
        this.screenQuality = screenQuality;
        this.frameRate = frameRate;
        this.screenStyle = screenStyle;
        this.antiAliasingSwitch = antiAliasingSwitch;
        this.antiAliasingMethod = antiAliasingMethod;
        this.antiAliasingMultiple = antiAliasingMultiple;
        this.antiAliasingCount = antiAliasingCount;
        this.shadow = shadow;
        this.shadowQuality = shadowQuality;
        this.shadowClarity = shadowClarity;
        this.shadowDynamic = shadowDynamic;
        this.soundQuality = soundQuality;
        this.screenResolution = screenResolution;
    }
}
