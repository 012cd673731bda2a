package data;

/*
 * STAND-IN for a type of an unidentified library that core.base.ComponentBase names (the result of
 * its resolveEntry); nothing in the app uses it.
 */
public class Entry {
}
