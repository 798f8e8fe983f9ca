/*
 * Single-method callback that reports the tapped row's view and position.
 */
package app.ui.listener;

import android.view.View;

/**
 * Click on a list row.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
