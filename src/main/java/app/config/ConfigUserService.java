/*
 * Does the binder service's file work with plain java.io in its hosting process and reports each
 * outcome as a boolean.
 */
package app.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Shizuku 以 shell 身份在自己的进程里运行的用户服务：直接读写游戏 Android/data 下的配置文件。
 */
public final class ConfigUserService extends IUserService.Stub {

    @Override
    public boolean exists(String path) {
        return new File(path).exists();
    }

    @Override
    public boolean write(String path, String content) {
        // The stream truncates or creates the file; a missing directory or denied access ends in
        // the catch with false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean reset(String path) {
        return write(path, "");
    }
}
