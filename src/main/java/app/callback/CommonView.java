package app.callback;

/**
 * Shared callbacks; onCodeError passes a numeric code along with the message.
 */
public interface CommonView {
    void onStart();

    void onError(String msg);

    void onMessage(String msg);

    void onCodeError(int code, String msg);

    void showLoading(String message);

    void hideLoading();

    /**
     * Called when a request has finished, after success or failure; a screen that shows progress
     * overrides it.
     */
    default void onStart5() {
    }

    /**
     * The result of a request, tagged with the request's code: the same callback as onCodeError,
     * under the name some presenters use.
     */
    default void onSuccess(int code, String json) {
        onCodeError(code, json);
    }
}
