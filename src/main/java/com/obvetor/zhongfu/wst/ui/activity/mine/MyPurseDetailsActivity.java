/*
 * Shows the details of one wallet funds record. initData reads the record id from the "id" intent
 * extra and asks PaymentPresenter2 to load it. The reply arrives through onCodeError as a JSON
 * string, which is parsed into MyPurseDetailsModel and written into the views. The withdrawal rows
 * and the explanation row are made visible only for certain funds types, and errors and messages
 * surface through showError and toasts.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import com.alibaba.fastjson.JSON;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.MyPurseDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.presenter.PaymentPresenter2;
import app.callback.CommonView;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class MyPurseDetailsActivity extends BaseActivity<CommonView, PaymentPresenter2> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.fundsTypeImg)
    public ImageView fundsTypeImg;
    @BindView(R.id.fundsType)
    public TextView fundsType;
    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.over)
    public TextView over;
    @BindView(R.id.orderSerialNumber)
    public TextView orderSerialNumber;
    @BindView(R.id.typeTv)
    public TextView typeTv;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.withdrawalAccountLin)
    public LinearLayout withdrawalAccountLin;
    @BindView(R.id.withdrawalAccount)
    public TextView withdrawalAccount;
    @BindView(R.id.withdrawalFeeLin)
    public LinearLayout withdrawalFeeLin;
    @BindView(R.id.withdrawalFee)
    public TextView withdrawalFee;
    @BindView(R.id.explanationLin)
    public LinearLayout explanationLin;
    @BindView(R.id.explanation)
    public TextView explanation;
    @BindView(R.id.creationTime)
    public TextView creationTime;

    public String orderId;

    @Override
    public PaymentPresenter2 createPresenter() {
        return new PaymentPresenter2();
    }

    @Override
    public int getLayoutId() {
        return 2131558506;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // A missing extra leaves orderId null, and it is passed to the presenter as it is.
        orderId = getIntent().getStringExtra("id");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        presenter.loadFundsDetail(orderId);
    }

    @Override
    public void onCodeError(int code, String response) {
        // The response is parsed with fastjson as a MyPurseDetailsModel, and the views are filled
        // from it; code is never read.
        MyPurseDetailsModel detailsModel = JSON.parseObject(response, MyPurseDetailsModel.class);

        fundsTypeImg.setImageResource(MoneyUtils.getFundsTypeIcon(detailsModel.getFundsType()));
        fundsType.setText(MoneyUtils.getFundsTypeName(detailsModel.getFundsType())+"(元)");

        String amountStr;
        // Change types 1 and 4 get a "+" and one text style, and every other type gets a "-" and
        // the other. For example, type 4 with amount 50 shows "+" followed by formatAmount(50).
        if (detailsModel.getChangeType()==1||detailsModel.getChangeType()==4){
            amountStr="+";
            amount.setTextAppearance(2131952732);
        }else {
            amountStr="-";
            amount.setTextAppearance(2131952718);
        }
        amount.setText(amountStr+ MoneyUtils.formatAmount(detailsModel.getChangeAmount()));


        // A tab separates the label from the formatted balance.
        over.setText("余额"+"\t"+MoneyUtils.formatAmount(detailsModel.getBalance()));
        orderSerialNumber.setText(detailsModel.getSerialNo());
        typeTv.setText(MoneyUtils.getFundsTypeName(detailsModel.getFundsType()));
        status.setText(MoneyUtils.getChangeTypeName(detailsModel.getChangeType()));
        creationTime.setText(DateUtils2.formatDateTime(detailsModel.getCreateTime()));
        // Only funds types 21 and 22 show the withdrawal account and fee rows.
        if (detailsModel.getFundsType()==21||detailsModel.getFundsType()==22){
            withdrawalAccountLin.setVisibility(View.VISIBLE);
            withdrawalFeeLin.setVisibility(View.VISIBLE);
            //获取银行卡后4位
            String bankNum=detailsModel.getBankNum();
            // Keeps only the last four characters, so a number ending 1234 becomes 1234 and the
            // row reads bank name followed by (1234). Four or fewer characters are shown whole.
            if (detailsModel.getBankNum().length()>4){
                bankNum=bankNum.substring(detailsModel.getBankNum().length()-4);
            }
            withdrawalAccount.setText(detailsModel.getBankName()+"("+bankNum+")");
            withdrawalFee.setText(MoneyUtils.formatAmount(detailsModel.getExtractCashFee())+"元");
        }
        // Only funds types 1 and 2 show the explanation row, which falls back to "-" when remarks
        // are null or empty.
        if (detailsModel.getFundsType()==1||detailsModel.getFundsType()==2){
            explanationLin.setVisibility(View.VISIBLE);
            String remarks="-";
            if (!TextUtils.isEmpty(detailsModel.getRemarks())){
                remarks=detailsModel.getRemarks();
            }
            explanation.setText(remarks);
        }

    }

    @Override
    public void onStart5() {
        // Hides the loading indicator when the presenter makes this callback.
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(mActivity, message);
    }
}
