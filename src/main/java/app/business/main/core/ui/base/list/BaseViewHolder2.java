/*
 * Caches each row's child views by id for the holder's lifetime, which survives recycling, so
 * later lookups skip findViewById.
 */
package app.business.main.core.ui.base.list;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseListAdapter}: finds the row's child views by id, once each.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    /** The child view with the given id (null when the row has none). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // When the row has no view with this id, null is stored, and the next call for it
            // searches the row again.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The type comes from the caller's assignment, so a mismatched view type shows up as
        // ClassCastException at the call site.
        return (V) view;
    }
}
