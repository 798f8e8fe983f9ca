/*
 * One test walks the app by touch: launcher consent, login, register and forgot-password, the
 * first account's home with its four tabs, settings and the logout confirmation, then a second
 * account's salesman home and its tabs. After each step checkControls gathers every control's
 * faults into one list and fails once with all of them. tap sends real down and up events to the
 * window root, so the app's own dispatch decides what receives them, while hit copies that
 * dispatch to find which view a centre touch reaches. The backend comes from
 * JobTestSupport.freshBackend, and tearDown undoes its scheduler hook.
 */
package com.obvetor.zhongfu.wst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.login.ForgetPassActivity;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.activity.login.RegisterActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.SettingActivity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The screens within a few touches of the start, on a 360 x 740 dp phone with real text measuring:
 * each is walked by touch (events at a control's centre) and every control it shows must have a
 * size, lie on the screen (or in a scrolling part, scrolled to) and be the view a touch at its centre
 * reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @After
    public void tearDown() {
        // Puts RxJava's default schedulers back so the trampoline hook does not leak into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void fromTheStartByTouchThroughBothHomes() throws Exception {
        JobTestSupport.freshBackend();
        LoginActivity login = consentThenLogin();
        tap(login.findViewById(R.id.register_tv));
        // Register and forgot-password are only built and checked. Both taps go to the same login
        // screen, and each next() consumes the intent its tap started.
        checkControls(JobTestSupport.next(login, RegisterActivity.class));
        tap(login.findViewById(R.id.tv_forgot_pwd));
        checkControls(JobTestSupport.next(login, ForgetPassActivity.class));

        // The cast holds only when this account lands on MainActivity; any other home fails with
        // ClassCastException.
        MainActivity main = (MainActivity) logIn(login, "13800000001");
        checkControls(main);
        // The loop ends on the mine tab, so mineFragment has a view when its setting row is tapped
        // next.
        for (int tab : new int[] {R.id.data_click_view, R.id.income_click_view, R.id.home_click_view, R.id.mine_click_view}) {
            tap(main.findViewById(tab));
            checkControls(main);
        }
        tap(main.mineFragment.getView().findViewById(R.id.setting));
        SettingActivity settings = JobTestSupport.next(main, SettingActivity.class);
        checkControls(settings);
        tap(settings.findViewById(R.id.tuichu));
        // The confirmation is taken as the latest dialog and checked through its own decor view as
        // root.
        Dialog confirm = ShadowDialog.getLatestDialog();
        checkControls(confirm.getWindow().getDecorView());
        tap(confirm.findViewById(R.id.button_right));

        login = JobTestSupport.next(settings, LoginActivity.class);
        SalesManMainActivity salesman = (SalesManMainActivity) logIn(login, "13800000002");
        checkControls(salesman);
        for (int tab : new int[] {R.id.data_layout, R.id.mine_layout, R.id.home_layout}) {
            tap(salesman.findViewById(tab));
            checkControls(salesman);
        }
    }

    /** The launcher screen, its consent dialog checked and agreed to by touch, then the login screen. */
    private static LoginActivity consentThenLogin() throws Exception {
        Activity splash = JobTestSupport.startLauncher();
        Dialog consent = ShadowDialog.getLatestDialog();
        View root = consent.getWindow().getDecorView();
        checkControls(root);
        tap(consent.findViewById(R.id.tv_dialog_agree));
        Intent next = JobTestSupport.startedBy(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = JobTestSupport.start(LoginActivity.class, next);
        checkControls(login);
        return login;
    }

    /**
     * Unlike launchAndLogIn there is no extra idle or wait: tap already idles, and the trampoline
     * answers the login request within it.
     */
    private static Activity logIn(LoginActivity login, String phone) throws Exception {
        login.phone.setText(phone);
        login.pass.setText("a123456");
        JobTestSupport.forgetLoginTap();
        tap(login.findViewById(R.id.tvLogin));
        JobTestSupport.forgetLoginTap();
        Intent home = shadowOf(login).getNextStartedActivity();
        return JobTestSupport.start(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home);
    }

    private static void checkControls(Activity screen) {
        checkControls(screen.getWindow().getDecorView());
    }

    /** Every shown control of the window: a size, on the screen once scrolled to, and reached by a touch at its centre. */
    private static void checkControls(View root) {
        // Faults are collected, not asserted one by one, so a single run reports every bad
        // control.
        List<String> faults = new ArrayList<>();
        for (View control : controls(root, new ArrayList<>())) {
            String name = name(control);
            // Scrolls first, so rect is measured where a user would see the control.
            bringIntoView(control);
            Rect rect = rectOf(control);
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!rectOf(root).contains(rect.centerX(), rect.centerY())) {
                faults.add(name + " is off the screen at " + rect);
            } else {
                View reached = hit(root, rect.centerX(), rect.centerY());
                // A touch counts as reaching the control when reached lies inside it, such as a
                // clickable child of a button, or when the control lies inside reached, a
                // clickable parent that takes the touch; any other view means something overlaps.
                if (!isWithin(reached, control) && !isWithin(control, reached)) {
                    faults.add(name + " is covered by " + name(reached));
                }
            }
        }
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** The shown views a user acts on: clickable ones and text fields (not the refresh layouts' own headers). */
    private static List<View> controls(View view, List<View> found) {
        // INVISIBLE or GONE views end the walk for their whole subtree, and the smart-refresh
        // header, footer and classics classes are matched by name.
        if (view.getVisibility() != View.VISIBLE || view.getClass().getName().matches("com\\.scwang\\.smart\\.refresh\\.(classics|header|footer)\\..*")) {
            return found;
        }
        if (view.isClickable() || view instanceof EditText) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Scrolls the enclosing scroll views and lists, if any, so the control is in sight. */
    private static void bringIntoView(View control) {
        // immediate=true scrolls at once without animating, so the positions read next are final.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
    }

    /** The clickable view a touch at the point reaches: the topmost shown child containing it, deepest first. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children go last to first because later children are drawn over earlier ones; the
            // first child whose subtree gives a clickable view wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && rectOf(child).contains(x, y)) {
                    View found = hit(child, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // A group that is not clickable returns null, so its parent's loop tries the siblings
        // below it.
        return view.isClickable() || view instanceof EditText ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // The walk up the parents ends when a parent is not a View, at the window root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Rect rectOf(View view) {
        int[] at = new int[2];
        // Window coordinates include the ancestors' scrolls, the same space the touch events are
        // sent in at the root.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // A view without an id gives only its class name; otherwise something like "TextView
        // register_tv".
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }

    /** A finger down and up at the control's centre, through its window, then the screen settles. */
    private static void tap(View control) {
        bringIntoView(control);
        Rect rect = rectOf(control);
        View root = control.getRootView();
        // Both events share downTime now; the up comes 50 ms later in event time, making a short
        // tap.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        // Runs what the up event posted, the click handler and whatever it starts or requests.
        JobTestSupport.idle();
    }
}
