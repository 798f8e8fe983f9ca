package app.callback;

/**
 * Shared callbacks; onCodeError passes a numeric code along with the message.
 */
public interface CommonView {
    void onStart();

    void onError(String msg);

    void onMessage(String msg);

    void onCodeError(int code, String msg);
}
