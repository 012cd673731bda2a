package app.qqcore;

/*
 * STAND-IN for the QQ Connect SDK's auth object: the session's credentials and the login agent.
 */
public final class QqAuthenticator {
    public final QqCredentials credentials;
    public final QqAuthAgent authAgent;

    public QqAuthenticator(QqCredentials credentials) {
        this.credentials = credentials;
        this.authAgent = new QqAuthAgent(credentials);
    }
}
