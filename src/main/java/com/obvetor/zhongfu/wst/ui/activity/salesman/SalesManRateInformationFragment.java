/*
 * Shows a merchant's fee rate for each transaction type and lets a salesman send new values.
 * initView copies the rate list out of the serialized "Information" argument into rates, which the
 * list adapter shares. It then pre-fills five inputs indexed by transType, and gives those inputs
 * and the MIN_RATE/MAX_RATE pairs to the confirm listener. onRateInfoClick checks the inputs in
 * transType order, stops at the first bad one, and posts a single JSON body through the presenter.
 * A presenter reply with code 1 shows success and posts the "reflashDirectMerchant" event.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.widget.Number3EditText;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.business.adapter.FeeRateAdapter;
import app.callback.CommonView;
import app.presenter.BankCardPresenter;
import app.util.ToastUtil2;
import salesman.rate.RateInfoClickListener;

/**
 * Rate tab of the salesman's merchant detail: the merchant's fee rate per transaction type (from the
 * "Information" argument) and a form to change them. The confirm button checks each new rate against
 * its bounds and sends them with BankCardPresenter.updateMerchantFeeRate (code 1).
 */
public class SalesManRateInformationFragment extends BaseMvpFragment<CommonView, BankCardPresenter> implements CommonView {
    /** Lowest and highest rate (%) a salesman may set for WeChat, Alipay and the two UnionPay types. */
    public static final BigDecimal MIN_RATE = new BigDecimal("0"), MAX_RATE = new BigDecimal("1");
    /**
     * Read from the arguments in initView and sent as the body's merchantId; it is null until
     * initView has run.
     */
    public String merchantId;
    /**
     * The same list object is handed to FeeRateAdapter, so the adapter shows what this list holds.
     * It is filled before the adapter is set, and nothing here notifies the adapter of later
     * changes.
     */
    public List<DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO> rates = new ArrayList<>();

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sales_man_rate_information_fragment;
    }

    @Override
    public void initView(View view) {
        // The fragment needs an arguments bundle; if getArguments() returns null, this line throws
        // a NullPointerException.
        merchantId = getArguments().getString("merchantId");
        DirectlyDetailsModel model = (DirectlyDetailsModel) getArguments().getSerializable("Information");
        // A missing model or a missing rate list leaves rates empty: the list shows nothing and
        // all five inputs stay blank.
        if (model != null && model.getMerchantFeeRateQueryVOList() != null) {
            rates.addAll(model.getMerchantFeeRateQueryVOList());
        }
        RecyclerView rvRate = view.findViewById(R.id.rv_rate);
        rvRate.setLayoutManager(new LinearLayoutManager(context));
        rvRate.setAdapter(new FeeRateAdapter(context, R.layout.fee_rate_adapter, rates));
        Number3EditText rate1 = (Number3EditText) view.findViewById(R.id.et_rate1);
        Number3EditText rate2 = (Number3EditText) view.findViewById(R.id.et_rate2);
        Number3EditText rate3 = (Number3EditText) view.findViewById(R.id.et_rate3);
        Number3EditText rate4 = (Number3EditText) view.findViewById(R.id.et_rate4);
        Number3EditText rate5 = (Number3EditText) view.findViewById(R.id.et_rate5);
        // The array index is transType - 1, so transType 1 fills et_rate1 and transType 5 fills
        // et_rate5.
        Number3EditText[] inputs = {rate1, rate2, rate3, rate4, rate5};
        for (DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO rate : rates) {
            // A transType outside 1..5 still appears in the list but fills no input. If two
            // entries share a transType, the later one's text replaces the earlier one's.
            if (rate.getTransType() >= 1 && rate.getTransType() <= 5) {
                inputs[rate.getTransType() - 1].setText(rate.getMerchantDefaultD1Rate());
            }
        }
        // Each of the first four inputs gets the bounds MIN_RATE..MAX_RATE (0 to 1); the fifth
        // input gets none.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new RateInfoClickListener(this, inputs[0], inputs[1], inputs[2],
                inputs[3], inputs[4], MIN_RATE, MAX_RATE, MIN_RATE, MAX_RATE, MIN_RATE, MAX_RATE, MIN_RATE, MAX_RATE));
    }

    /**
     * Checks the five new rates (the first four within their [min, max] pair, the fifth present) and
     * submits them as {merchantId, merchantFeeRateList: [{transType, merchantDefaultD1Rate}]}, as the
     * agent's rate tab does.
     */
    public void onRateInfoClick(Number3EditText wx, Number3EditText ali, Number3EditText ysf, Number3EditText ysfLarge,
                                Number3EditText instalment, BigDecimal wxMin, BigDecimal wxMax, BigDecimal aliMin,
                                BigDecimal aliMax, BigDecimal ysfMin, BigDecimal ysfMax, BigDecimal ysfLargeMin,
                                BigDecimal ysfLargeMax, View view) {
        // Array order is transType order: wx is 1, ali 2, ysf 3, ysfLarge 4, instalment 5.
        Number3EditText[] inputs = {wx, ali, ysf, ysfLarge, instalment};
        // Input i has its minimum at bounds[2 * i] and its maximum at bounds[2 * i + 1]. There are
        // only eight entries, so input 4 (instalment) has no pair, and every lookup is guarded by
        // i < 4.
        BigDecimal[] bounds = {wxMin, wxMax, aliMin, aliMax, ysfMin, ysfMax, ysfLargeMin, ysfLargeMax};
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < inputs.length; i++) {
            // Text is trimmed first, so an input holding only spaces counts as empty and stops the
            // submit.
            String text = inputs[i].getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil2.showToast(context, "请输入费率");
                return;
            }
            BigDecimal value;
            try {
                value = new BigDecimal(text);
            } catch (NumberFormatException e) {
                // Text that does not parse stops the submit. For the first four inputs the message
                // shows the range, e.g. "费率须在0%~1%之间"; for the fifth it only asks for a rate.
                ToastUtil2.showToast(context, i < 4 ? "费率须在" + bounds[2 * i] + "%~" + bounds[2 * i + 1] + "%之间" : "请输入费率");
                return;
            }
            // compareTo ignores scale, so "1.00" equals the max of 1 and passes. With bounds 0 and
            // 1, "0.38" passes while "1.001" and "-0.1" fail.
            if (i < 4 && (value.compareTo(bounds[2 * i]) < 0 || value.compareTo(bounds[2 * i + 1]) > 0)) {
                ToastUtil2.showToast(context, "费率须在" + bounds[2 * i] + "%~" + bounds[2 * i + 1] + "%之间");
                return;
            }
            JSONObject rate = new JSONObject();
            rate.put("transType", i + 1);
            // The trimmed text is sent as typed, not the parsed BigDecimal, so "0.380" goes out as
            // "0.380".
            rate.put("merchantDefaultD1Rate", text);
            list.add(rate);
        }
        JSONObject body = new JSONObject();
        body.put("merchantId", merchantId);
        body.put("merchantFeeRateList", list);
        // Reached only when all five inputs pass; any failure returns before anything is sent.
        presenter.updateMerchantFeeRate(JSON.toJSONString(body));
    }

    @Override
    public void onCodeError(int code, String json) {
        // Replies with any other code are ignored here.
        if (code == 1) {
            ToastUtil2.showToast(context, "修改成功");
            // Posted as a plain String event, so only subscribers that take a String and check
            // this text react to it.
            EventBus.getDefault().post("reflashDirectMerchant");
        }
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(context, msg);
    }
}
