/*
 * Shows one withdrawal record. loadData sends the extractCashNo extra to ParamsPresenter, and the
 * reply comes back through onCodeError. That method fills every field straight from the JSON and
 * ignores the code argument.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.ParamsPresenter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * One withdrawal record, found by the "extractCashNo" extra (from the withdrawal screen, the
 * message list or a push): amount, fee, account, state and times.
 */
public class WithdrawalRecordDetailsActivity extends BaseActivity<CommonView, ParamsPresenter> implements CommonView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record_details;
    }

    @Override
    public ParamsPresenter createPresenter() {
        return new ParamsPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("提现详情");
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
    public void loadData() {
        // A missing extra yields null, which is passed on as is.
        presenter.extractCash(getIntent().getStringExtra("extractCashNo"));
    }

    @Override
    public void onCodeError(int code, String json) {
        JSONObject data = JSON.parseObject(json);
        // An unparsable or empty reply leaves every field as the layout set it.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.amount)).setText(MoneyUtils.formatAmount(data.getString("amount")));
        ((TextView) findViewById(R.id.withdrawalFee)).setText(MoneyUtils.formatAmount(data.getString("extractCashFee")));
        ((TextView) findViewById(R.id.withdrawalAccount)).setText(data.getString("bankName") + " " + data.getString("bankCardNo"));
        ((TextView) findViewById(R.id.status)).setText(data.getIntValue("extractState") == 1 ? "提现成功" : (data.getIntValue("extractState") == 2 ? "提现失败" : "处理中"));
        ((TextView) findViewById(R.id.orderSerialNumber)).setText(data.getString("extractCashNo"));
        ((TextView) findViewById(R.id.creationTime)).setText(DateUtils2.formatDateTime(data.getString("createTime")));
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(this, msg);
    }
}
