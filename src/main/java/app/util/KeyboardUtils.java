/*
 * The factory with() takes the activity's decor view. setKeyboardVisibilityListener then adds a
 * global-layout listener that runs after every layout pass. It compares the visible window frame
 * with the root view's height and reports only changes of state, tracked in the shown flag. The
 * listener is never removed, so it lasts as long as the view tree.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, judged from how much of the window's
 * height stays visible.
 */
public class KeyboardUtils {

    /** Told when the keyboard opens or closes. */
    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View root;
    /**
     * Starts false, so the first layout pass with the keyboard closed reports nothing.
     */
    private boolean shown;

    private KeyboardUtils(View root) {
        this.root = root;
    }

    /** Helper for the activity's window; a context that is no activity gives one that never reports. */
    public static KeyboardUtils with(Context context) {
        View root = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        return new KeyboardUtils(root);
    }

    /**
     * Listens for the keyboard: it counts as open while less than 85% of the window's height is
     * visible.
     */
    public KeyboardUtils setKeyboardVisibilityListener(final KeyboardVisibilityListener listener) {
        if (root == null || listener == null) {
            return this;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // Example: with a root height of 2000 and 1100 visible, 1100 < 1700, so the
                // keyboard counts as open. A height of 0 before the first layout never counts as
                // open.
                boolean open = height > 0 && visible.height() < height * 0.85f;
                if (open != shown) {
                    shown = open;
                    if (open) {
                        listener.onKeyboardShown();
                    } else {
                        listener.onKeyboardHidden();
                    }
                }
            }
        });
        return this;
    }
}
