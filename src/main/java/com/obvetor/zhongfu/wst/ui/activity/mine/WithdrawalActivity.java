/*
 * Lets the user withdraw wallet money. loadData asks WalletPresenter2 for the withdrawable balance
 * and the bound account, and the confirm button checks the typed amount before sending it. Every
 * reply, success or refusal alike, comes back through onCodeError, keyed by a request code. The
 * formatted balance is kept in ableExtractCash so the withdraw-all button can copy it into the
 * amount field. A successful withdrawal posts a reload event, opens the new record's details and
 * closes this screen.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import app.callback.CommonView;
import app.presenter.WalletPresenter2;
import app.util.ActivityStarter;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * Withdrawal from the wallet to the bound account: shows the withdrawable balance and the
 * account (code 100), withdraws the amount typed (code 101: the whole reply, whose code tells
 * success from the server's refusal) and opens the withdrawal agreement (code 102). A withdrawal
 * done has the wallet and the mine tab reload ("reflashOver") and opens its record.
 */
public class WithdrawalActivity extends BaseActivity<CommonView, WalletPresenter2> implements CommonView {

    public TextView balance;
    public TextView account;
    public EditText amount;
    /**
     * Formatted withdrawable amount from the code-100 reply. It is null until that reply arrives,
     * so withdraw-all tapped earlier just leaves the amount field empty.
     */
    public String ableExtractCash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public WalletPresenter2 createPresenter() {
        return new WalletPresenter2();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("提现");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        balance = findViewById(R.id.balance);
        account = findViewById(R.id.account);
        amount = findViewById(R.id.amount);
        findViewById(R.id.withdraw_all).setOnClickListener(v -> amount.setText(ableExtractCash));
        findViewById(R.id.agreement).setOnClickListener(v -> presenter.loadAgreement());
        findViewById(R.id.confirm).setOnClickListener(v -> withdraw());
    }

    @Override
    public void loadData() {
        presenter.loadWithdrawalInfo(true);
    }

    /** Sends the amount typed; an empty or zero amount is refused here. */
    public void withdraw() {
        String text = amount.getText().toString().trim();
        // Empty input counts as 0, so it falls into the refusal below. For example, "" becomes 0
        // and shows the toast, while "50" becomes 50.0 and is sent.
        double value = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        if (value <= 0) {
            ToastUtil2.showToast(this, "请输入提现金额");
            return;
        }
        presenter.withdraw(value);
    }

    /**
     * Dispatches every presenter reply by request code. json is the raw reply body; it is parsed
     * once here and read differently per code.
     */
    @Override
    public void onCodeError(int code, String json) {
        JSONObject data = JSON.parseObject(json);
        if (code == 100) {
            // Stored formatted so that withdraw-all pastes exactly the text the balance shows.
            ableExtractCash = MoneyUtils.formatAmount(data.getString("ableExtractCash"));
            balance.setText(ableExtractCash);
            account.setText(data.getString("bankName") + " " + data.getString("bankCardNo"));
        } else if (code == 101) {
            // Code 101 arrives whether or not the server accepted the withdrawal. A non-zero code
            // in the body means refusal: its msg is shown and the screen stays open for another
            // try.
            if (data.getIntValue("code") != 0) {
                ToastUtil2.showToast(this, data.getString("msg"));
                return;
            }
            ToastUtil2.showToast(this, "提现申请已提交");
            // Posted before finish so the wallet and mine screens reload the new balance.
            EventBus.getDefault().post("reflashOver");
            // The record number may be absent. A null extra is then passed, and the details screen
            // sends that null on to its presenter.
            JSONObject record = data.getJSONObject("data");
            ActivityStarter.create(this).setTargetClass(WithdrawalRecordDetailsActivity.class)
                    .putString("extractCashNo", record == null ? null : record.getString("extractCashNo")).start();
            finish();
        } else if (code == 102) {
            // Code 102 is the agreement reply. Its link and title open in the web screen, and this
            // screen stays open underneath.
            ActivityStarter.create(this).setTargetClass(HomeH5Activity.class)
                    .putString("url", data.getString("quickLink"))
                    .putString("title", data.getString("title")).start();
        }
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
