package app.ui.listener;

import android.view.View;

/**
 * Click on one of a view's items, such as a line of a scrolling notice; also hears plain clicks
 * on the view itself.
 */
public interface OnItemChildClickListener extends View.OnClickListener {
    void onItemChildClick(View view, int position);
}
