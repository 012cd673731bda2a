package app.core;

/**
 * Represents a result that may not be ready yet.
 * @param <R> the result value type
 */
public interface PendingResult<R> {

    /**
     * Check if result is ready.
     * @return {@code true} if result is ready
     */
    boolean isReady();

    /**
     * Check if this result is closed.
     * @return {@code true} if closed
     */
    boolean isClosed();
}
