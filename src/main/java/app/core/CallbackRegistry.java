package app.core;

/**
 * The callback registry where you can
 * add new callbacks or remove them if they exist.
 */
public interface CallbackRegistry {

    /**
     * Add callback to registry.
     * @param callback callback
     */
    void add(Callback callback);

    /**
     * Try to find callback and remove it from the registry.
     * @param callback callback
     * @return {@code true} if callback was removed, {@code false} if not found
     */
    boolean remove(Callback callback);

    /**
     * Check if registry contains specified callback.
     * @param callback callback
     * @return {@code true} if callback is in the registry
     */
    boolean contains(Callback callback);

    /**
     * Check if registry is empty.
     * @return {@code true} if registry is empty
     */
    boolean isEmpty();

    /**
     * Try to add callback and return if it was added or not.
     * @param callback callback
     * @return {@code true} if callback was added, {@code false} if not
     */
    boolean tryAdd(Callback callback);

    /**
     * Complete the given callback.
     * @param complete callback
     */
    void complete(Callback complete);
}
