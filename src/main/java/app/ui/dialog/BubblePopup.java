/*
 * PopupWindow with a transparent background that closes on touches outside it. The builder wraps
 * one instance and sets content, focus and animation; setSize finishes the chain by returning the
 * popup, which callers show with showAt.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Small pop-up bubble shown at a point on the screen; built with {@link BubblePopupBuilder}.
 */
public class BubblePopup extends PopupWindow {

    public BubblePopup(Context context) {
        super(context);
        // A non-null background lets outside touches dismiss the popup on older Android versions;
        // being transparent, it leaves only the content visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the bubble at the screen position, in the window of the anchor view. */
    public void showAt(View anchor, int gravity, int x, int y) {
        // Placed by gravity plus x and y offsets in the anchor's window; the anchor supplies only
        // its window token, not a position.
        showAtLocation(anchor, gravity, x, y);
    }

    /** Collects the bubble's content and settings; {@link #setSize(int, int)} completes it. */
    public static class BubblePopupBuilder {
        /**
         * Created in the constructor, so each builder yields exactly one popup, and calling
         * setSize twice returns the same one.
         */
        private final BubblePopup popup;

        public BubblePopupBuilder(Context context) {
            popup = new BubblePopup(context);
        }

        public BubblePopupBuilder setContentView(View view) {
            popup.setContentView(view);
            return this;
        }

        public BubblePopupBuilder setFocusable(boolean focusable) {
            popup.setFocusable(focusable);
            return this;
        }

        public BubblePopupBuilder setAnimStyle(int animationStyle) {
            popup.setAnimationStyle(animationStyle);
            return this;
        }

        /** Sets the width and height and returns the finished bubble. */
        public BubblePopup setSize(int width, int height) {
            popup.setWidth(width);
            popup.setHeight(height);
            // Returns the popup, not the builder, so setSize has to be the last call of a chain.
            return popup;
        }
    }
}
