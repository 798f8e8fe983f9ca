/*
 * Owns an ArrayList that starts empty and changes through addAll, clear or direct writes to the
 * public field. Every bind calls bindItem and then convert with the position. Both do nothing by
 * default, so a subclass overrides one of them and reads its item from dataList by that position.
 */
package app.business.main.core.ui.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter that keeps its own rows ({@link #dataList}, filled with {@link #addAll} and emptied
 * with {@link #clear}); the row layout comes from {@link #getLayoutId()} and each row is filled by
 * position, through {@link #bindItem} or {@link #convert} (the two names subclasses use).
 *
 * @param <T> the row type
 */
public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter<BaseListViewHolder> {

    private final Context mContext;
    /**
     * Public, and getDataList returns this same live list. A change made through either one shows
     * on screen only after a notifyDataSetChanged call.
     */
    public List<T> dataList = new ArrayList<>();

    public BaseListAdapter2(Context context) {
        this.mContext = context;
    }

    /** The layout of one row. */
    public abstract int getLayoutId();

    /** Fills the row at the given position. */
    public void bindItem(BaseListViewHolder holder, int position) {
    }

    /** Fills the row at the given position (the other name some adapters use). */
    public void convert(BaseListViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public BaseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getLayoutId is asked again for every new holder, and with the single default view type
        // every row uses whatever it returns.
        return new BaseListViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListViewHolder holder, int position) {
        // Both hooks always run, bindItem first, so a subclass that overrides both has both
        // applied to the same row.
        bindItem(holder, position);
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Appends rows and redraws the list. */
    public void addAll(Collection<? extends T> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /** Removes every row and redraws the list. */
    public void clear() {
        // Empties the list in place rather than replacing it, so a reference taken earlier from
        // getDataList still points at the live rows.
        dataList.clear();
        notifyDataSetChanged();
    }
}
