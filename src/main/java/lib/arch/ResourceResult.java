/*
 * Immutable wrapper: data is set once in the constructor, and null marks a failed request.
 */
package lib.arch;

/**
 * What a LiveData request of ApiService emits: the parsed response in data, or null when the
 * request failed.
 */
public class ResourceResult<T> {
    public final T data;

    public ResourceResult(T data) {
        this.data = data;
    }
}
