/*
 * Joins a per-item tap callback with View.OnClickListener, so one object can take both the item
 * taps and the whole view's clicks.
 */
package app.ui.listener;

import android.view.View;

/**
 * Tap on one item of a multi-item view (such as the home screen's scrolling notices): the view
 * and the item's index. It is also the view's plain click listener.
 */
public interface OnItemChildClickListener extends View.OnClickListener {

    void onItemChildClick(View view, int position);
}
