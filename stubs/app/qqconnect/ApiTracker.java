package app.qqconnect;

/*
 * STAND-IN for the QQ Connect SDK's API-call reporter under the name QqUserInfoListener uses.
 */

import app.qqclient.QqClient;

public final class ApiTracker {
    public static void track(String api) {
        QqClient.traceCall(api);
    }
}
