/*
 * Adapts UserEntity items for an indexable list, which sorts them under index titles. It inflates
 * one layout for user rows and another for title rows. Each row's TextViews are kept in a holder
 * so binding only sets text: nickname and mobile for users, the header name for titles.
 */
package app.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.model.UserEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class UserListAdapter extends IndexableAdapter<UserEntity> {

    /**
     * Created once from the constructor context and reused for every inflation.
     */
    public LayoutInflater inflater;

    public UserListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's params be resolved against it.
        return new ItemViewHolder(inflater.inflate(2131558690, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows use their own layout, separate from user rows.
        return new HeaderViewHolder(inflater.inflate(2131558706, parent, false));
    }

    /**
     * The cast relies on the base class pairing header bindings only with holders from onCreateTitleViewHolder().
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String headerName) {
        ((HeaderViewHolder) holder).titleView.setText(headerName);
    }

    /**
     * The cast relies on item bindings only receiving holders created by onCreateContentViewHolder().
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity data) {
        ((ItemViewHolder) holder).nickView.setText(data.getNick());
        ((ItemViewHolder) holder).mobileView.setText(data.getMobile());
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nickView;
        public TextView mobileView;

        /**
         * Each view is looked up once when the holder is created, not on every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            nickView = itemView.findViewById(2131363627);
            mobileView = itemView.findViewById(2131363625);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The title TextView is found once here and reused for every header bound to this
            // holder.
            titleView = itemView.findViewById(2131363609);

        }
    }
}
