package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (donkingliang), which no registry
 * serves: the frame that holds the grouped list. It keeps the sticky flag; group headers scroll
 * with their rows.
 */
public class StickyHeaderLayout extends FrameLayout {

    private boolean isSticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the current group's header is to stay pinned at the top. */
    public void setSticky(boolean sticky) {
        isSticky = sticky;
    }
}
