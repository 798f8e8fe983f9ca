package app.ui.listener;

import android.view.View;

/**
 * Tap on a list row: the tapped view and the row's adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
