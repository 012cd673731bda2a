/*
 * Concrete final class that passes itself as its parent's type argument, adding no members.
 */
package app.core;

public final class SelfTypedBase extends AbstractSelfTyped<SelfTypedBase> {
}
