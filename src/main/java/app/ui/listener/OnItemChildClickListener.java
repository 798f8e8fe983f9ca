package app.ui.listener;

import android.view.View;

/**
 * Click on one of a view's items, such as a line of a scrolling notice.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
