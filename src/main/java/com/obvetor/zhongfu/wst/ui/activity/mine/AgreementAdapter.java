package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.AgreementModel;

import e.v.a.a.a_2;
import e.v.a.a.c.c_2;

import java.util.List;

/**
 * Each agreement row shows its title and opens its link in an H5 page when tapped.
 */
public class AgreementAdapter extends a_2<AgreementModel.RowsDTO> {

    private final MyAgreementActivity activity;

    public AgreementAdapter(MyAgreementActivity activity, Context context, int layoutId, List<AgreementModel.RowsDTO> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    /**
     * Exposes the base adapter's context so that click listeners can start activities from it.
     */
    public static Context getContext(AgreementAdapter adapter) {
        return adapter.e_4;
    }

    @Override
    public void j(c_2 holder, AgreementModel.RowsDTO dto, int position) {
        ((TextView) holder.c(2131361945)).setText(dto.getTitle());
        // A new listener is made per bind, so a recycled row always opens its current item.
        holder.itemView.setOnClickListener(new AgreementClickListener(this, dto));
    }

}
