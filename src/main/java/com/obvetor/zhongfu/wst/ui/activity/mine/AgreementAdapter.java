/*
 * Binds agreement rows into a RecyclerView through CommonAdapter. Each item shows its row's title,
 * and a click on it goes to an AgreementClickListener built for that row.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.AgreementModel;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AgreementAdapter extends CommonAdapter<AgreementModel.RowsDTO> {

    private final MyAgreementActivity activity;

    public AgreementAdapter(MyAgreementActivity activity, Context context, int layoutId, List<AgreementModel.RowsDTO> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    /**
     * Static accessor for the base adapter's mContext. AgreementClickListener uses it to reach the
     * context given to the constructor, which it then starts a screen from.
     */
    public static Context getContext(AgreementAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(ViewHolder holder, AgreementModel.RowsDTO dto, int position) {
        ((TextView) holder.getView(2131361945)).setText(dto.getTitle());
        // A new listener is built on every bind and captures this row's dto, so a recycled holder
        // opens the row it was most recently bound to.
        holder.itemView.setOnClickListener(new AgreementClickListener(this, dto));
    }

}
