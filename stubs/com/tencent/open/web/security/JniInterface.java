package com.tencent.open.web.security;

/*
 * STAND-IN for the QQ connect SDK's JNI security check (not served). The SDK loads a native
 * library here; the stand-in has none to load, so the check passes once loadSo() has run.
 */
public final class JniInterface {
    public static boolean isJniOk = false;

    public static void loadSo() {
        isJniOk = true;
    }
}
