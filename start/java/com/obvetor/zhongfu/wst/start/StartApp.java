/*
 * Runs Launch through JUnitCore outside the test run, prints each failure's message and trace, and
 * exits the process with status 0 on success and 1 otherwise.
 */
package com.obvetor.zhongfu.wst.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs {@link Launch} (the app under Robolectric, its host here) and exits
 * with its outcome. Not a test: `mvn -Pstart test-compile` runs it, the test run does not.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
