/*
 * Implemented by the screens' result handlers, which turn each outcome into a toast or a follow-up
 * action.
 */
package app.net.callback;

/**
 * The result of one app request: onSuccess with the parsed content (or null), onError with the
 * envelope's code, message and content (content may be null).
 */
public interface ApiCallback {
    void onSuccess(Object o);

    void onError(String code, String message, String content);
}
