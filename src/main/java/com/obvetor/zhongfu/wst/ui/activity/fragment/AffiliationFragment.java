/*
 * Reads the serialized DirectlyDetailsModel from the fragment arguments in initView and writes the
 * three affiliation values. There is no presenter and no loading, so the text is fixed when the
 * view is made.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

/**
 * The merchant-details tab "affiliation": the agent (name and code) and the salesman the merchant
 * of the "Information" argument belongs to.
 */
public class AffiliationFragment extends BaseMvpFragment {
    public TextView tvAgentName;
    public TextView tvAgentCode;
    public TextView tvSalesmanName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_affiliation;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: everything shown comes from the arguments.
        return null;
    }

    @Override
    public void initView(View view) {
        tvAgentName = view.findViewById(R.id.tv_agentName);
        tvAgentCode = view.findViewById(R.id.tv_agentCode);
        tvSalesmanName = view.findViewById(R.id.tv_salesmanName);
        Bundle bundle = getArguments();
        // With no arguments, or no Information entry, the three views keep their layout text.
        if (bundle == null || bundle.getSerializable("Information") == null) {
            return;
        }
        DirectlyDetailsModel.MerchantBasicInfoVODTO info = ((DirectlyDetailsModel) bundle.getSerializable("Information")).getMerchantBasicInfoVO();
        tvAgentName.setText(info.getAgentName());
        tvAgentCode.setText(info.getAgentCode());
        // A missing salesman shows as "-"; the agent name and code have no such fallback.
        tvSalesmanName.setText(info.getSalesmanName() == null ? "-" : info.getSalesmanName());
    }
}
