/*
 * Registers a merchant for a special industry and shows the registrations or their reports in one
 * list, switched by two tabs. initView wires the submit button and the tabs to onClick, sets up
 * the adapter over rows, and loads the apply tab. AuthPresenter replies arrive in onCodeError. A
 * successful registration clears the form and reloads the apply tab. List replies refill rows only
 * when their code matches the tab that the reports flag says is current.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.AuthPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Special-industry registration: registers a merchant (by its number) for a special industry
 * (code 102 on success), and lists the registrations made (code 100) or the reports on them
 * (code 101), one tab each.
 */
public class SpeciaLindustryActivity extends BaseActivity<CommonView, AuthPresenter> implements CommonView {
    public TitlebarView titlebarView;
    public EditText etMerchantId;
    public EditText etIndustry;
    public TextView tvApplyTab;
    public TextView tvReportTab;
    public RecyclerView recycler;

    /** True while the reports tab is shown. */
    public boolean reports;
    /**
     * Rows of whichever tab is current. The adapter holds this instance, so it is always refilled
     * in place rather than replaced.
     */
    public List<JSONObject> rows = new ArrayList<>();

    @Override
    public AuthPresenter createPresenter() {
        return new AuthPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_industry;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        etMerchantId = findViewById(R.id.et_merchantId);
        etIndustry = findViewById(R.id.et_industry);
        tvApplyTab = findViewById(R.id.tv_apply_tab);
        tvReportTab = findViewById(R.id.tv_report_tab);
        recycler = findViewById(R.id.recycler);
        findViewById(R.id.tv_submit).setOnClickListener(this::onClick);
        findViewById(R.id.tv_apply_tab).setOnClickListener(this::onClick);
        findViewById(R.id.tv_report_tab).setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitle("特殊行业报备");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Each row shows the merchant as name followed by its number in brackets. For example,
        // merchantName "Shop" and merchantId "M01" give "Shop(M01)".
        recycler.setAdapter(new CommonAdapter<JSONObject>(activity, R.layout.item_special_industry, rows) {
            @Override
            public void convert(ViewHolder holder, JSONObject item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getString("merchantName") + "(" + item.getString("merchantId") + ")");
                ((TextView) holder.getView(R.id.tv_industry)).setText(item.getString("industryName"));
                ((TextView) holder.getView(R.id.tv_status)).setText(item.getString("statusName"));
            }
        });
        loadRows();
    }

    /**
     * Only the first page of up to 50 entries is ever requested. The tab highlight is set from
     * reports before the request goes out, so it changes at once, even before a reply arrives.
     */
    public final void loadRows() {
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        params.put("pageSize", 50);
        tvApplyTab.setSelected(!reports);
        tvReportTab.setSelected(reports);
        if (reports) {
            presenter.loadSpecialIndustryReportPage(params, true);
        } else {
            presenter.loadSpecialIndustryApplyPage(params, true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Both fields are trimmed before the emptiness check, so input made only of spaces
                // is rejected. The trimmed values are the ones sent.
                if (TextUtils.isEmpty(etMerchantId.getText().toString().trim())) {
                    ToastUtil2.showToast(activity, "请输入商户编号");
                    return;
                }
                if (TextUtils.isEmpty(etIndustry.getText().toString().trim())) {
                    ToastUtil2.showToast(activity, "请输入特殊行业");
                    return;
                }
                // The request body is a JSON object with merchantId and industryName, passed to
                // registerSpecialIndustry as a string.
                JSONObject body = new JSONObject();
                body.put("merchantId", etMerchantId.getText().toString().trim());
                body.put("industryName", etIndustry.getText().toString().trim());
                presenter.registerSpecialIndustry(body.toJSONString());
                break;
            case R.id.tv_apply_tab:
            case R.id.tv_report_tab:
                // Either tab sets reports from which view was tapped and then reloads. Tapping the
                // tab already shown reloads it again.
                reports = view.getId() == R.id.tv_report_tab;
                loadRows();
                break;
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        // After a successful registration the form is emptied and the apply tab is forced. The
        // newly submitted entry then appears in the reloaded list.
        if (code == 102) {
            ToastUtil2.showToast(activity, "报备已提交");
            etMerchantId.setText("");
            etIndustry.setText("");
            reports = false;
            loadRows();
        } else if (code == 100 && !reports || code == 101 && reports) {
            rows.clear();
            // The reply is expected to be an object whose "rows" array holds the entries.
            rows.addAll(JSON.parseObject(msg).getJSONArray("rows").toJavaList(JSONObject.class));
            recycler.getAdapter().notifyDataSetChanged();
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
        ToastUtil2.showToast(activity, msg);
    }
}
