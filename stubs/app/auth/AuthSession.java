package app.auth;

/*
 * STAND-IN for the QQ connect SDK's auth session state (not served): the token, the activity, and
 * the desktop-QQ platform fields that make up the "pf" value.
 */

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.dialog.AuthToken;

public final class AuthSession {
    public static boolean isDesktop = false;
    public static String desktopPrefix = "";
    public static String desktopVersion = "";
    public static String desktopBuild = "";

    public final AuthToken token;
    public final WeakReference<Activity> activityRef;

    public AuthSession(AuthToken token, Activity activity) {
        this.token = token;
        this.activityRef = new WeakReference<>(activity);
    }
}
