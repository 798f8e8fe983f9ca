/*
 * Inflates one layout for every row, wraps it in a BaseViewHolder2 and passes the item at each
 * bound position to the subclass's convert. The row count and every bound item come from the same
 * list object the constructor received, and addAll writes into that object too.
 */
package app.business.main.core.ui.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter whose rows all use one layout. It shows the caller's list itself (not a copy),
 * so a screen that changes its list and calls notifyDataSetChanged sees the change;
 * {@link #convert(BaseViewHolder2, Object)} fills each row.
 *
 * @param <T> the row type
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's root gets its layout params from it.
        return new BaseViewHolder2(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever bound for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Appends rows to the shown list and redraws it. */
    public void addAll(List<T> items) {
        // Items go on the end of the shared list; notifyDataSetChanged then rebinds every visible
        // row, not only the new ones.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /** Fills one row from its item. */
    public abstract void convert(BaseViewHolder2 holder, T item);
}
