/*
 * Process-wide holder of a user id, created lazily with double-checked locking. The volatile field
 * makes the published instance visible to other threads.
 */
package app.galvaren;

public final class UserSession {

    public static volatile UserSession instance;
    public String userId;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
}
