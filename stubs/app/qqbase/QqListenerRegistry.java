package app.qqbase;

/*
 * STAND-IN for the QQ Connect SDK's listener registry: the listener of a UI action (such as
 * "action_login") waits here until the activity result for it arrives, and is handed out once.
 */

import app.qqclient.QqUiListener;

import java.util.HashMap;
import java.util.Map;

public final class QqListenerRegistry {
    private static final QqListenerRegistry INSTANCE = new QqListenerRegistry();

    private final Map<String, QqUiListener> listeners = new HashMap<>();

    public static QqListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(String action, QqUiListener listener) {
        listeners.put(action, listener);
    }

    public synchronized QqUiListener getListener(String action) {
        return listeners.remove(action);
    }
}
