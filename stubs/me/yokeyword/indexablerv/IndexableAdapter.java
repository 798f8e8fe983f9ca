package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for IndexableRecyclerView's IndexableAdapter (not served): makes and binds the rows of
 * an indexed list, section titles and content rows. Only the members the app's adapter overrides;
 * no file names the IndexableLayout that would show it.
 */
public abstract class IndexableAdapter<T> {

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
