/*
 * Plain public fields plus a toString for logging.
 */
package cn.jpush.android.api;

/** Stand-in for JPush's CmdMessage (not served): the result of a command to the push service. */
public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
