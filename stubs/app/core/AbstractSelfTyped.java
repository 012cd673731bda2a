package app.core;

/*
 * STAND-IN for the self-typed base class of an unidentified library that app.core.SelfTypedBase
 * extends; nothing in the app uses either.
 */
public abstract class AbstractSelfTyped<T extends AbstractSelfTyped<T>> {
}
