/*
 * onCreate runs before any activity starts. It saves the application context for static access,
 * opens the settings file, sets up OkGo and the refresh layout defaults, and registers
 * ActivityStack. ActivityStack adds each activity when it is created and drops it when it is
 * destroyed, and finishAllActivities uses that list to close them all at once.
 */
package com.obvetor.zhongfu.wst.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.util.SpUtils;

import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the application context, the theme colour the tabs are drawn in,
 * and the stack of live activities, and sets up the libraries the app uses once at start.
 */
public class App extends Application {

    /** Colour of selected tabs and links, as {@link android.graphics.Color#parseColor} reads it. */
    public static String themeColor = "#2F6BFF";

    /**
     * Set in onCreate and null before it, so static helpers that read it need the application to
     * have been created.
     */
    private static Context context;
    /**
     * Changed by the lifecycle callbacks, which run on the main thread; the list itself has no
     * locking.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Settings are opened right after the context is saved, before any activity or helper can
        // read them.
        SpUtils.init(this);
        OkGo.getInstance().init(this);
        // every refresh layout pulls with the classic header and loads more with the classic footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new ClassicsHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
        registerActivityLifecycleCallbacks(new ActivityStack());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Finishes every activity that is alive now. Callers start the next screen first: it is
     * not created yet when this runs, so it stays.
     */
    public static void finishAllActivities() {
        // Iterates a copy so that removals by the destroy callbacks can't disturb the loop;
        // activities already finishing are left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared now because finish() destroys activities later; their destroy callbacks then
        // remove entries that are already gone, which does nothing.
        activities.clear();
    }

    /** Keeps {@link #activities} in step with the activities' lives. */
    private static class ActivityStack implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
