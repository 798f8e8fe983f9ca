package cn.jpush.android.api;

/** Stand-in for JPush's NotificationMessage (not served): a notification's title, text and extras (JSON). */
public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
