/*
 * Shows the details of one frozen-funds record passed in the intent under "data". `initView` sets
 * up the status bar, reads the record and wires the back button. `initData` then fills the amount,
 * serial number, source type, state, creation time and optional remarks. Several bound views, such
 * as the withdrawal account, fee rows and `fundsTypeImg`, are never set here, so they keep what
 * the layout defines.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.FreezeListModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

/***
 * 冻结明细详情
 */
public class FreezeDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.fundsTypeImg)
    public ImageView fundsTypeImg;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.status2)
    public TextView status2;
    @BindView(R.id.withdrawalAccountLin)
    public LinearLayout withdrawalAccountLin;
    @BindView(R.id.withdrawalAccount)
    public TextView withdrawalAccount;

    @BindView(R.id.withdrawalFeeLin)
    public LinearLayout withdrawalFeeLin;
    @BindView(R.id.withdrawalFee)
    public TextView withdrawalFee;

    @BindView(R.id.orderSerialNumber)
    public TextView orderSerialNumber;

    @BindView(R.id.creationTime)
    public TextView creationTime;
    @BindView(R.id.typeTv)
    public TextView typeTv;

    @BindView(R.id.explanationLin)
    public LinearLayout explanationLin;
    @BindView(R.id.explanation)
    public TextView explanation;


    /**
     * Stays null until `initView` reads the intent extra. `initData` dereferences it without a
     * check, so the extra must be present and read before `initData` runs.
     */
    public FreezeListModel.RowsDTO freezeDetail = null;


    @Override
    public int getLayoutId() {
        // The layout is `activity_finance_details`, which is why this screen binds views it does
        // not fill.
        return R.layout.activity_finance_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(FreezeDetailsActivity.this);
        StatusBarUtils.setStatusBarMode(FreezeDetailsActivity.this, true, true);
        // The extra must be a serialized `FreezeListModel.RowsDTO`; any other type fails at this
        // cast.
        freezeDetail = (FreezeListModel.RowsDTO) getIntent().getSerializableExtra("data");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });


    }

    @Override
    public void initData() {
        amount.setText(MoneyUtils.formatAmount(freezeDetail.getPreFrozenAmount()));
        orderSerialNumber.setText(freezeDetail.getSerialNo());
        typeTv.setText(MoneyUtils.getFreezingSourceText(freezeDetail.getFreezingSource()));
        // A state of 0 shows "待出账" and 1 shows "已出账"; every other value falls through to "已取消".
        status.setText(freezeDetail.getFrozenState() ==0?"待出账":(freezeDetail.getFrozenState() ==1?"已出账" :"已取消"));
        // The second status view gets the same mapped text.
        status2.setText(freezeDetail.getFrozenState() ==0?"待出账":(freezeDetail.getFrozenState() ==1?"已出账" :"已取消"));
        creationTime.setText(DateUtils2.formatDate(freezeDetail.getCreateTime()));

        // The remarks row is made visible only when there is text. Otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(freezeDetail.getRemarks())) {
            explanationLin.setVisibility(View.VISIBLE);
            explanation.setText(freezeDetail.getRemarks());
        }

    }


}
