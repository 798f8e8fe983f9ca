/*
 * Loads two things at start: the freezing records through submitParams and the frozen total
 * through submitForm. Both replies come back through onCodeError, told apart by code. rows is the
 * single list the adapter holds, and each record reply replaces its contents in place and then
 * notifies the adapter. The loader is hidden in the presenter's onStart5 callback.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.FreezeListModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommonView;
import app.presenter.ParamsPresenter2;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * Frozen amounts of the wallet: the total still frozen (code 101) and the list of freezing
 * records (code 100); a row opens {@link FreezeDetailsActivity} with the record as "data".
 */
public class FreezeListActivity extends BaseActivity<CommonView, ParamsPresenter2> implements CommonView {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than reassigned.
     */
    public final List<FreezeListModel.RowsDTO> rows = new ArrayList<>();
    public TextView frozenTotal;
    public TextView noData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeze_list;
    }

    @Override
    public ParamsPresenter2 createPresenter() {
        return new ParamsPresenter2();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitle("冻结明细");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        frozenTotal = findViewById(R.id.frozen_total);
        noData = findViewById(R.id.no_data);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new CommonAdapter<FreezeListModel.RowsDTO>(this, R.layout.item_freeze_list, rows) {
            @Override
            protected void convert(ViewHolder holder, FreezeListModel.RowsDTO row, int position) {
                holder.setText(R.id.freeze_source, MoneyUtils.getFreezingSourceText(row.getFreezingSource()));
                holder.setText(R.id.freeze_amount, MoneyUtils.formatAmount(row.getPreFrozenAmount()));
                holder.setText(R.id.freeze_time, DateUtils2.formatDate(row.getCreateTime()));
                // State 0 shows 待出账 (awaiting posting), 1 shows 已出账 (posted), and any other value
                // shows 已取消 (cancelled).
                holder.setText(R.id.freeze_state, row.getFrozenState() == 0 ? "待出账" : (row.getFrozenState() == 1 ? "已出账" : "已取消"));
                // Each bind sets a new listener, so a recycled row opens the record it currently
                // shows. The record goes over as a Serializable "data" extra.
                holder.itemView.setOnClickListener(v -> ActivityStarter.create(FreezeListActivity.this)
                        .setTargetClass(FreezeDetailsActivity.class).putSerializable("data", row).start());
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        // Only page 1 of at most 100 records is requested, so any records beyond the first 100 are
        // never listed.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        // The record and total requests are sent together. Each reply updates its own view, so
        // they may arrive in either order.
        presenter.submitParams(params, true);
        presenter.submitForm(new HttpParams(), false);
    }

    @Override
    public void onCodeError(int code, String json) {
        // Every reply is parsed as a JSON object first. A code other than 100 or 101 is parsed and
        // then ignored.
        JSONObject data = JSON.parseObject(json);
        if (code == 100) {
            rows.clear();
            // Replaces the list with the parsed rows array. An empty array shows the no-data view
            // instead.
            rows.addAll(JSON.parseArray(data.getString("rows"), FreezeListModel.RowsDTO.class));
            noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            ((RecyclerView) findViewById(R.id.recycler)).getAdapter().notifyDataSetChanged();
        } else if (code == 101) {
            // The total comes from preFrozenAmount as a string and is formatted the same way as
            // the row amounts.
            frozenTotal.setText(MoneyUtils.formatAmount(data.getString("preFrozenAmount")));
        }
    }

    @Override
    public void onStart5() {
        hideLoading();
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
