package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage (not served): the result of an alias, tag or number
 * operation, which the app only passes on.
 */
public class JPushMessage {
}
