/*
 * Wraps the system input method manager to show, hide and toggle the soft keyboard. It also offers
 * static checks that estimate keyboard visibility from window geometry. A single shared instance
 * keeps whichever context first created it.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodHelper {
    /**
     * Static and set once, so it holds the first context for the life of the process.
     */
    public static InputMethodHelper instance;
    public Context context;
    public InputMethodManager inputMethodManager;


    /**
     * Constructor of InputMethodHelper with InputMethodManager
     */
    public InputMethodHelper(Context context) {
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Every new instance toggles the keyboard as it is built, including the one made by
        // getInstance.
        toggleKeyboard();
    }

    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static InputMethodHelper getInstance(Context context) {
        if (instance == null) {
            instance = new InputMethodHelper(context);
        }
        return (instance);
    }

    /**
     * 获取虚拟按键的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getNavigationBarHeight(Activity activity) {
        // The same metrics object is filled twice, so the first height must be copied out before
        // the second call overwrites it.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Real height minus usable height: for example, 2340 real and 2220 usable gives a
        // 120-pixel navigation bar; when they are equal, the result is 0.
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * 判断虚拟键盘是否显示出来
     */
    public static boolean isKeyboardShowing(Activity activity) {
        //获取当前屏幕的大小
        int height = activity.getWindow().getDecorView().getHeight();
        //屏幕高度的2/3
        int width = height * 2 / 3;
        //创建一个Rect对象，用于存储屏幕的大小
        Rect rect = new Rect();
        //获取到程序显示的区域，不包括TitleBar的大小
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //判断窗口可视区域大小
        int h = width - (rect.bottom + getNavigationBarHeight(activity));
        // The local named width actually holds two-thirds of the decor height. For example, with a
        // height of 2220, two-thirds is 1480. With the keyboard up, a visible bottom of 1200 plus
        // a 120-pixel bar gives 1480 − 1320 = 160 > 0, so the keyboard counts as shown. With it
        // down, a bottom of 2220 gives a negative value.
        boolean isvisible = false;
        //如果可视区域底部加虚拟按键高度小于屏幕高度的2/3，则键盘显示
        if (h > 0) {
            isvisible = true;
        }
        Logger.log("键盘是否显示：" + isvisible);
        return isvisible;
    }

    /**
     * Hide the keyboard based on the Window token
     */
    public void hideKeyboard() {
        // Requires the stored context to be an Activity; any other context makes the cast throw.
        View view = ((Activity) context).getWindow().peekDecorView();

        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hide keyboard based on the InputField
     *
     * @param editText Any EditText
     */
    public void hideKeyboardFor(EditText editText) {
        // Skips the call when the input method is not active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the view that has the focus in the stored activity.
     */
    public void showSoftInput() {
        // Does nothing when there is no focused view or the stored context is not an activity.
        View view = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (view != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Toggle the keyboard between display state and hidden state.
     */
    public void toggleKeyboard() {
        // Shows the keyboard forcibly when it is hidden; when it is shown, it is hidden only if it
        // was shown implicitly.
        inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
