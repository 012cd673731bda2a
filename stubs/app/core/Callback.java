package app.core;

/*
 * STAND-IN for the callback type of an unidentified library that app.core.CallbackRegistry names;
 * nothing in the app uses either.
 */
public interface Callback {
}
