/*
 * Single static pass-through: the result is whatever IniFileHelper.prepareFile returns for the
 * given package and file name.
 */
package config;

import android.content.Context;

import util.IniFileHelper;

/**
 * 还原游戏配置：清空工具写过的配置文件，游戏下次启动时按默认设置重建。
 */
public final class ConfigFileHelper {
    public static int restoreConfigFile(Context context, String packageName, String fileName) {
        return IniFileHelper.prepareFile(context, packageName, fileName);
    }
}
