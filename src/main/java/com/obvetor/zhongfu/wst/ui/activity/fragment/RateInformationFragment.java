/*
 * Shows a merchant's fee rate for each trade type and lets the user change five of them within
 * fixed bounds. initView reads merchantId, the isDirectly flag and a serialized
 * DirectlyDetailsModel from the arguments, then fills a list that the adapter shares. Tapping
 * modify opens a dialog prefilled by rateOf; confirming it ends in handleRateClick, which checks
 * each input and sends one JSON body. Results come back through onCodeError: code 1 closes the
 * dialog and asks for fresh details, and code 2 redraws the list from them.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectlyDetailsModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.widget.Number3EditText;

import app.business.adapter.FeeRateAdapter;
import app.callback.CommonView;
import app.presenter.BankCardPresenter;
import app.ui.rate.RateClickListener;
import app.util.ToastUtil2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The merchant-details tab "rates": the merchant's fee rate per trade type, a form that changes
 * them (each within its channel's bounds) and the link to the rate-change records. A change is
 * posted (code 1), then the details are loaded again (code 2) to show the rates now in force.
 */
public class RateInformationFragment extends BaseMvpFragment<CommonView, BankCardPresenter> implements CommonView {
    /** Lowest and highest rate (%) of WeChat/Alipay, UnionPay up to 1000, UnionPay over 1000 and instalments. */
    public static final BigDecimal[] RATE_BOUNDS = {new BigDecimal("0.20"), new BigDecimal("0.60"), new BigDecimal("0.30"),
            new BigDecimal("0.60"), new BigDecimal("0.50"), new BigDecimal("0.80"), new BigDecimal("0.50"), new BigDecimal("1.00")};

    /**
     * Set in initView; showRates checks it for null because it can run before the adapter exists.
     */
    public RecyclerView recycler;
    public TextView tvModify;

    /**
     * Read from the arguments. It is null when there are none, and it is sent both in the update
     * body and in the reload request.
     */
    public String merchantId;
    /**
     * The same list object is given to FeeRateAdapter, so showRates must change it in place.
     * Putting a new list into this field would leave the adapter showing the old one.
     */
    public List<DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO> rates = new ArrayList<>();
    /**
     * A new dialog is created on every modify tap. The field keeps the latest one so that a
     * successful update (code 1) can dismiss it.
     */
    public Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rateinformation;
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @Override
    public void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
        tvModify = view.findViewById(R.id.tv_modify);
        view.findViewById(R.id.tv_modify).setOnClickListener(this::onClick);
        view.findViewById(R.id.tv_records).setOnClickListener(this::onClick);
        Bundle bundle = getArguments();
        if (bundle != null) {
            merchantId = bundle.getString("merchantId");
            // The modify link is shown only when isDirectly is exactly "1"; any other value, or
            // none at all, hides it.
            tvModify.setVisibility("1".equals(bundle.getString("isDirectly")) ? View.VISIBLE : View.GONE);
            // This runs before the adapter is attached at the end of initView. The guard in
            // showRates skips the refresh here, and the adapter created below starts from the list
            // already filled.
            showRates((DirectlyDetailsModel) bundle.getSerializable("Information"));
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(new FeeRateAdapter(getActivity(), R.layout.item_fee_rate, rates));
    }

    public final void showRates(DirectlyDetailsModel details) {
        // A null model, or one with no rate list, leaves the list empty instead of failing.
        rates.clear();
        if (details != null && details.getMerchantFeeRateQueryVOList() != null) {
            rates.addAll(details.getMerchantFeeRateQueryVOList());
        }
        if (recycler != null && recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /** Current rate of a trade type, as the form's starting value. */
    public final String rateOf(int transType) {
        // Returns the rate of the first entry whose transType matches, or "" when there is none,
        // so that field opens blank. For example, with no entry for type 5, the fifth input starts
        // empty.
        for (DirectlyDetailsModel.MerchantFeeRateQueryVOListDTO rate : rates) {
            if (rate.getTransType() == transType) {
                return rate.getMerchantDefaultD1Rate();
            }
        }
        return "";
    }

    public void onClick(View view) {
        // Only tv_modify and tv_records are wired to this method, so every click that is not
        // tv_records opens the edit dialog.
        if (view.getId() == R.id.tv_records) {
            EventBus.getDefault().post("toRecordsActivity");
            return;
        }
        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View content = View.inflate(getActivity(), R.layout.dialog_update_rate, null);
        dialog.setContentView(content);
        Number3EditText[] inputs = {(Number3EditText) content.findViewById(R.id.et_rate1), (Number3EditText) content.findViewById(R.id.et_rate2),
                (Number3EditText) content.findViewById(R.id.et_rate3), (Number3EditText) content.findViewById(R.id.et_rate4), (Number3EditText) content.findViewById(R.id.et_rate5)};
        for (int i = 0; i < inputs.length; i++) {
            // Input i is prefilled from transType i + 1, so et_rate1 to et_rate5 map to types 1 to
            // 5. handleRateClick posts them back with the same numbers.
            inputs[i].setText(rateOf(i + 1));
        }
        BigDecimal[] b = RATE_BOUNDS;
        // The eight bounds are passed in order as minimum and maximum pairs, one pair per group in
        // RATE_BOUNDS.
        content.findViewById(R.id.tv_confirm).setOnClickListener(new RateClickListener(this, inputs[0], inputs[1], inputs[2],
                inputs[3], inputs[4], b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7]));
        content.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Checks the five rates (WeChat and Alipay share the first bounds) and posts them; an empty
     * or out-of-bounds rate is refused with a message naming the bounds.
     */
    public void handleRateClick(Number3EditText wx, Number3EditText ali, Number3EditText unionLow, Number3EditText unionHigh,
                                Number3EditText instalment, BigDecimal wxMin, BigDecimal wxMax, BigDecimal unionLowMin,
                                BigDecimal unionLowMax, BigDecimal unionHighMin, BigDecimal unionHighMax, BigDecimal instalmentMin,
                                BigDecimal instalmentMax, View view) {
        Number3EditText[] inputs = {wx, ali, unionLow, unionHigh, instalment};
        // Inputs 0 and 1 both read the wx pair, so inputs, mins, maxs and names stay aligned index
        // by index.
        BigDecimal[] mins = {wxMin, wxMin, unionLowMin, unionHighMin, instalmentMin};
        BigDecimal[] maxs = {wxMax, wxMax, unionLowMax, unionHighMax, instalmentMax};
        String[] names = {"微信", "支付宝", "云闪付≤1000", "云闪付>1000", "聚分期"};
        JSONArray feeRates = new JSONArray();
        for (int i = 0; i < inputs.length; i++) {
            String text = inputs[i].getText().toString().trim();
            // Checking stops at the first bad field, and nothing is posted until all five pass.
            if (TextUtils.isEmpty(text)) {
                ToastUtil2.showToast(getActivity(), "请输入" + names[i] + "费率");
                return;
            }
            BigDecimal rate;
            try {
                // Text that is not a number, such as "0.3.5", is refused with the same range
                // message as an out-of-range value.
                rate = new BigDecimal(text);
            } catch (NumberFormatException e) {
                ToastUtil2.showToast(getActivity(), names[i] + "费率范围为" + mins[i] + "%-" + maxs[i] + "%");
                return;
            }
            // compareTo ignores scale, so "0.6" equals the bound 0.60 and is accepted. Typing
            // "0.7" for WeChat is refused with "微信费率范围为0.20%-0.60%".
            if (rate.compareTo(mins[i]) < 0 || rate.compareTo(maxs[i]) > 0) {
                ToastUtil2.showToast(getActivity(), names[i] + "费率范围为" + mins[i] + "%-" + maxs[i] + "%");
                return;
            }
            JSONObject item = new JSONObject();
            item.put("transType", i + 1);
            // The text is sent exactly as typed, so "0.6" goes out as "0.6" rather than "0.60".
            item.put("merchantDefaultD1Rate", text);
            feeRates.add(item);
        }
        JSONObject body = new JSONObject();
        body.put("merchantId", merchantId);
        body.put("merchantFeeRateList", feeRates);
        // The body has the form {"merchantId":…,
        // "merchantFeeRateList":[{"transType":1,"merchantDefaultD1Rate":"0.38"}, …]}, with five
        // entries in transType order.
        presenter.updateMerchantFeeRate(body.toJSONString());
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Code 1 follows a successful update. The new rates are then fetched again rather than
        // taken from the form, so the list shows what is actually in force.
        if (code == 1) {
            ToastUtil2.showToast(getActivity(), "费率修改成功");
            if (dialog != null) {
                dialog.dismiss();
            }
            presenter.loadMerchantInfoDetail(merchantId);
        } else if (code == 2) {
            // For code 2, msg holds the details as JSON; showRates refreshes the shared list and
            // its adapter. Other codes are ignored.
            showRates(JSON.parseObject(msg, DirectlyDetailsModel.class));
        }
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(getActivity(), msg);
    }
}
