/*
 * Shows one merchant-compliance record from the launching intent, without a presenter. initView
 * finds the views, sets the title bar (its left button closes the screen) and copies the record
 * into the text views.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GMerchantcomplianceModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;

/**
 * One merchant-compliance reward (extra "data", the list row): the shop, the policy and its
 * assessment cycle, when the standard was reached, the cashback of this stage and in total.
 */
public class MerchantcomplianceDetailsActivity extends BaseActivity<Object, BasePresenter<Object>> {

    public TitlebarView titlebarView;
    public TextView storeName;
    public TextView name;
    public TextView time;
    public TextView amount;
    public TextView totalCashBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantcompliance_details;
    }

    @Override
    public BasePresenter<Object> createPresenter() {
        // No presenter; nothing is loaded beyond what the intent carries.
        return null;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        storeName = findViewById(R.id.storeName);
        name = findViewById(R.id.name);
        time = findViewById(R.id.time);
        amount = findViewById(R.id.amount);
        totalCashBack = findViewById(R.id.totalCashBack);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitle("达标详情");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // A GMerchantcomplianceModel.RowsDTO must be under "data"; a missing extra makes data
        // null, and the shop-name line then throws.
        GMerchantcomplianceModel.RowsDTO data = (GMerchantcomplianceModel.RowsDTO) getIntent().getSerializableExtra("data");
        storeName.setText(data.getShopName());
        // Policy name, then the cycle in parentheses, e.g. "P" with cycle 30 gives "P(30)".
        name.setText(data.getActivityPolicyName() + "(" + data.getAssessCycle() + ")");
        // The reach time is shown as DateUtils2.formatDate renders it.
        time.setText(DateUtils2.formatDate(data.getReachStandardTime()));
        // Stage cashback and total are both shown as the yuan sign followed by
        // MoneyUtils.formatAmount of the value.
        amount.setText("￥" + MoneyUtils.formatAmount(data.getCashBackAmount()));
        totalCashBack.setText("￥" + MoneyUtils.formatAmount(data.getCashBackTotal()));
    }
}
