/*
 * Fills one row of a draft list. convert points the adapter's view fields at the row's views
 * through ButterKnife, then writes an icon, the shop name, a fill percentage, the account and the
 * creation date from the row's data, and sets up three tap targets. The delete icon, the phone
 * text and the updata icon all report to the one listener with the row's current position, so the
 * caller tells them apart by the view it receives.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.GDraftModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.ui.listener.OnItemClickListener;
import app.business.main.core.ui.base.list.BaseListAdapter;
import app.business.main.core.ui.base.list.BaseViewHolder2;
import app.util.DateUtils2;
import app.core.lib.common.util.NumberUtils;

import java.util.List;

public class DraftAdapter extends BaseListAdapter<GDraftModel.RowsDTO> {
    public Context context;

    public DraftAdapter(Context context, int layoutId, List<GDraftModel.RowsDTO> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    /**
     * These view fields are shared by every row. Each convert call repoints them at the row being
     * bound, so they hold that row only during the call, and the click handlers below use holder
     * instead.
     */
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.storeName)
    public TextView storeName;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.delete)
    public ImageView delete;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.updata)
    public ImageView updata;


    @Override
    public void convert(BaseViewHolder2 holder, final GDraftModel.RowsDTO dto) {
        ButterKnife.bind(this, holder.itemView);
        int type = dto.getMerchantType();
        // icon depends on merchant type: 1, 2 or any other
        img.setImageResource(type == 1 ? 2131689628 : type == 2 ? 2131689624 : 2131689626);
        // A null or empty shop name shows the placeholder text instead of a blank.
        storeName.setText(TextUtils.isEmpty(dto.getShopName()) ? "名称未填写" : dto.getShopName());
        // The fill ratio string is read as a fraction and scaled to percent: "0.45" gives 45.0
        // before formatting. A null or non-numeric value makes parseDouble throw.
        number.setText("（" + NumberUtils.formatNumber(Double.parseDouble(dto.getFillRatio())*100) + "%)");
        phone.setText(dto.getAccount());
        time.setText(DateUtils2.formatDate(dto.getCreateTime()));
        delete.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, so it follows later
                    // inserts and removals. listener is also read at tap time, so a listener set
                    // after binding still applies.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        phone.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        updata.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

    }

    public OnItemClickListener listener;

    @BindView(R.id.phone)
    public TextView phone;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
