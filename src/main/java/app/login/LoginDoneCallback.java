/*
 * Single-method callback for the end of a login flow; it carries no result.
 */
package app.login;

public interface LoginDoneCallback {
    void onDone();
}
