/*
 * Shows one transaction row, passed in under the "data" extra, as read-only text, and lets the
 * user copy its order number. The views are assigned by TransactionDetailsActivity_ViewBinding
 * before initView runs, and bindDetails depends on that. initView runs the base setup, styles the
 * status bar, fills every label through bindDetails and makes the title bar's left button close
 * the screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.GTransactionDetailsChildModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.clipboard.ClipboardHelper;

public class TransactionDetailsActivity extends BaseActivity {

    /**
     * Row whose fields fill the labels. It is set only in bindDetails, from the launching intent.
     */
    public GTransactionDetailsChildModel.RowsDTO selectedRow;

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(2131363013)
    public TextView profitDistributionAmount;

    @BindView(2131362295)
    public TextView dividendCost;

    @BindView(2131362351)
    public TextView eventPolicy;

    @BindView(2131362940)
    public TextView orderSerialNumber;

    @BindView(2131362776)
    public TextView merchantID;

    @BindView(2131362971)
    public TextView paymentMethod;

    @BindView(2131361965)
    public TextView amountOfTheTransaction;

    @BindView(2131363517)
    public TextView transactionRate;

    @BindView(2131362281)
    public TextView directSubordinate;

    @BindView(2131361934)
    public TextView affiliatedAgent;

    @BindView(2131363182)
    public TextView salesman;

    @BindView(2131363343)
    public TextView subdivisionAmount;

    @BindView(2131362869)
    public TextView netMoisteningAmount;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because all content comes from the intent extra.
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558530;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true,true);

        bindDetails();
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

    /**
     * Reads the serialized row and writes each field into its label. Money amounts go through
     * MoneyUtils.formatAmount and get a currency suffix, and rates get "%" appended. The optional
     * subordinate, agent and salesman info shows "-" when it is null or empty.
     */
    public final void bindDetails() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent nothing is bound, and the labels keep their layout text.
            return;
        }
        selectedRow = (GTransactionDetailsChildModel.RowsDTO) intent.getSerializableExtra("data");
        profitDistributionAmount.setText(MoneyUtils.formatAmount(selectedRow.getProceedsTotal()) + "元");
        dividendCost.setText(selectedRow.getProceedsCostRate() + "%");
        subdivisionAmount.setText(MoneyUtils.formatAmount(selectedRow.getProceedsDescendant()) + "元");
        netMoisteningAmount.setText(MoneyUtils.formatAmount(selectedRow.getProceedsAmount()) + "元");
        eventPolicy.setText(selectedRow.getActivityPolicyName());
        orderSerialNumber.setText(selectedRow.getOrderNo());
        merchantID.setText(selectedRow.getMerchantId());
        // Type 1 and type 2 each get their own label. Any other value, 3 or 0 or anything else,
        // falls through to the third label.
        paymentMethod.setText(selectedRow.getTransType() == 1 ? "微信" :
                selectedRow.getTransType() == 2 ? "支付宝" : "云闪付");
        amountOfTheTransaction.setText(MoneyUtils.formatAmount(selectedRow.getTransAmount()) + "元");
        transactionRate.setText(selectedRow.getTransRate() + "%");
        // TextUtils.isEmpty treats null and "" alike, so either one becomes "-".
        directSubordinate.setText(TextUtils.isEmpty(selectedRow.getAgentSubordinateInfo()) ? "-" : selectedRow.getAgentSubordinateInfo());
        affiliatedAgent.setText(TextUtils.isEmpty(selectedRow.getTransAgentInfo()) ? "-" : selectedRow.getTransAgentInfo());
        salesman.setText(TextUtils.isEmpty(selectedRow.getTransSalesmanInfo()) ? "-" : selectedRow.getTransSalesmanInfo());
    }

    // Copies the order serial number to the clipboard
    @OnClick(2131362203)
    public void onClick() {
        // Copies the label's current text, which bindDetails set from the row's order number. The
        // returned flag picks the success or the failure toast.
        boolean b = ClipboardHelper.copy(orderSerialNumber.getText().toString());
        ToastUtil2.showToast(context, b ? "复制成功！" : "复制失败！");
    }
}
