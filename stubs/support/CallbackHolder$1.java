package support;

/*
 * STAND-IN for a type of an unidentified library that core.base.ComponentBase names (its
 * sharedCallback field); nothing in the app uses it.
 */
public class CallbackHolder$1 {
}
