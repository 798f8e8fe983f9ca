package cn.jpush.android.api;

/** Stand-in for JPush's CustomMessage (not served): a message pushed to the app, not shown. */
public class CustomMessage {

    /**
     * Only the message text is kept; JPush's CustomMessage also carries fields such as title and
     * extra.
     */
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + "}";
    }
}
