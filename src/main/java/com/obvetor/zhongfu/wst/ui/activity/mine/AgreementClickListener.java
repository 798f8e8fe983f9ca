/*
 * Handles a click on one agreement row by opening HomeH5Activity. The row's title and quick link
 * go along as the "title" and "url" extras.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.app.Activity;
import android.view.View;

import com.obvetor.zhongfu.wst.model.AgreementModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.util.ActivityStarter;

public class AgreementClickListener extends BaseActivity.SingleClickListener {
    private final AgreementAdapter adapter;
    private final AgreementModel.RowsDTO dto;
    public AgreementClickListener(AgreementAdapter adapter, AgreementModel.RowsDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onSingleClick(View v) {
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        ActivityStarter.create((Activity) AgreementAdapter.getContext(adapter))
                .putExtra("title",dto.getTitle())
                .putExtra("url",dto.getQuickLink())
                .setTargetClass(HomeH5Activity.class)
                .start();
    }
}
