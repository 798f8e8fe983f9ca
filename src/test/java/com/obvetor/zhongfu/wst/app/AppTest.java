/*
 * Checks that App.getContext returns the Robolectric application, and that finishAllActivities
 * finishes every activity created before the call while an activity created after it is left
 * running.
 */
package com.obvetor.zhongfu.wst.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void finishAllActivitiesClosesTheLiveActivitiesOnly() {
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();

        App.finishAllActivities();
        // This activity is created after the call, so it not finishing shows the call acts only on
        // activities alive at that moment.
        Activity next = Robolectric.buildActivity(Activity.class).create().get();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(next.isFinishing());
    }
}
