package app.listener;

/*
 * STAND-IN for the QQ connect SDK's dialog result listener (not served).
 */
public interface DialogOptionListener {
    void onOptionSelected(Object data);
}
