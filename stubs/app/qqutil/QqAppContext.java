package app.qqutil;

/*
 * STAND-IN for the QQ Connect SDK's global context holder (set by QqClient.createInstance).
 */

import android.content.Context;

public final class QqAppContext {
    public static Context context;
}
