/*
 * Lists merchants' applications for the activity policy whose id is held in
 * ActiveResisterActivity.activityPolicyId, loading pageSize rows at a time, with an optional
 * filter by shop name or number. requestList builds the query from page, pageSize and keyword; the
 * presenter answers through onCodeError with code 103, and the rows are appended to the list the
 * adapter shows. Refresh, search and clearing the search box all return to page 1, while load-more
 * moves to the next page. The fragment also listens on EventBus for a refresh request and posts
 * the total count after each page loads.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.EventMessage;
import com.obvetor.zhongfu.wst.model.GActiveAleryCanApplyModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ApplyPresenter;
import app.callback.CommonView;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.ToastUtil2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveAleryCanApplyFragment extends BaseMvpFragment<CommonView, ApplyPresenter> implements CommonView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;
    @BindView(R.id.search)
    public TextView search;

    /**
     * Shared with the adapter. Pages are appended here in order, so its size is the number of rows
     * loaded so far.
     */
    public List<GActiveAleryCanApplyModel.RowsDTO> rows = new ArrayList<>();
    public HttpParams params;
    /**
     * 1-based page number, sent as pageNum.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Current filter; when null or empty, no merchantInfo is sent.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alery_can_apply;
    }

    /**
     * Any other string posted on the bus is ignored. autoRefresh fires the refresh listener, which
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String eventMessage) {
        if (eventMessage.equals("reflashAleryCanApply")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy, so events arrive only while the fragment
        // is alive.
        EventBus.getDefault().register(this);
        initRecycler();
        requestList(true);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box drops the filter and reloads right away, without waiting for
                // the search action; keyword becomes the empty text.
                if (s.length() == 0) {
                    keyword = searchEdit.getText().toString();
                    refreshList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // The search key is consumed by returning true; any other action falls through to
            // default handling.
            case EditorInfo.IME_ACTION_SEARCH: {
                search();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Paging example: with a total of 23 and pageSize 10, page 1 leaves 10 rows, so more data
        // is allowed; after page 3 there are 23 rows, and no-more-data is set.
        if (code == 103) {
            GActiveAleryCanApplyModel model = JSON.parseObject(msg, GActiveAleryCanApplyModel.class);
            rows.addAll(model.getRows());
            // The no-data view depends on the server total, not on the rows in this page.
            noDataLin.setVisibility(model.getTotal() == 0 ? View.VISIBLE : View.GONE);
            refreshLayout.setNoMoreData(model.getTotal() <= rows.size());
            recycler.getAdapter().notifyDataSetChanged();
            // The total is posted as a string tagged "activeRight" for any subscriber.
            EventBus.getDefault().post(new EventMessage("activeRight", model.getTotal()+""));
        }
    }

    @Override
    public ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    public final void requestList(boolean isRefresh) {
        // A new params object is built for each request, so a filter from an earlier request is
        // not carried over when keyword is empty.
        params = new HttpParams();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("merchantInfo", keyword);
        }
        // The policy id comes from a static field of ActiveResisterActivity, shared with that
        // screen.
        params.put("activityPolicyId", ActiveResisterActivity.activityPolicyId);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        mvpPresenter.loadMerchantActivityApplyPage(params, isRefresh);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(context, msg);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<GActiveAleryCanApplyModel.RowsDTO> adapter = new CommonAdapter<GActiveAleryCanApplyModel.RowsDTO>(context, R.layout.view_item_can_apply, rows) {
            @Override
            public void convert(ViewHolder holder, GActiveAleryCanApplyModel.RowsDTO rowsDTO, int position) {

                TextView timeTitle = holder.getView(R.id.timeTitle);
                TextView time = holder.getView(R.id.time);
                TextView reason = holder.getView(R.id.reason);
                TextView reasonTitle = holder.getView(R.id.reasonTitle);
                LinearLayout reasonLin = holder.getView(R.id.reasonLin);

                // Merchant types 1 and 2 get their own background and label; any other value is
                // shown as an enterprise merchant.
                holder.setImageResource(R.id.card_type_bg, rowsDTO.getMerchantType() == 1 ? R.mipmap.icon_mini_card_type_bg : rowsDTO.getMerchantType() == 2 ? R.mipmap.icon_personage_card_type_bg : R.mipmap.icon_enterprise_card_type_bg);
                holder.setText(R.id.shopName, rowsDTO.getShopName() + "(" + (rowsDTO.getMerchantType() == 1 ? "小微商户" : rowsDTO.getMerchantType() == 2 ? "个体商户" : "企业商户") + ")");
                holder.setText(R.id.shopNumber, rowsDTO.getMerchantId());
                holder.setText(R.id.bossName, rowsDTO.getIdcardName());
                holder.setImageResource(R.id.status, MoneyUtils.getActiveStatusRes(rowsDTO.getActiveStatus()));
                // Default time text; the status branches below replace it for statuses 0 to 4.
                time.setText(DateUtils2.formatDate(rowsDTO.getCreateTime()));


                // Statuses 0 to 2 hide the reason line; statuses 3 and 4 show it with the remark
                // and use the audit time.
                if (rowsDTO.getActiveStatus() == 0) {
                    reasonLin.setVisibility(View.GONE);
                    timeTitle.setText("申请时间");
                    time.setText(DateUtils2.formatDate(rowsDTO.getCreateTime()));
                } else if (rowsDTO.getActiveStatus() == 1) {
                    reasonLin.setVisibility(View.GONE);
                    timeTitle.setText("活动时间");
                    time.setText(DateUtils2.formatDate(rowsDTO.getCreateTime()) + "至" + DateUtils2.formatDate(rowsDTO.getEndTime()));
                } else if (rowsDTO.getActiveStatus() == 2) {
                    reasonLin.setVisibility(View.GONE);
                    timeTitle.setText("结束时间");
                    time.setText(DateUtils2.formatDate(rowsDTO.getEndTime()));
                } else if (rowsDTO.getActiveStatus() == 3) {
                    timeTitle.setText("驳回时间");
                    time.setText(DateUtils2.formatDate(rowsDTO.getAuditTime()));
                    reasonLin.setVisibility(View.VISIBLE);
                    reason.setText(rowsDTO.getRemark());
                    reasonTitle.setText("驳回原因：");
                } else if (rowsDTO.getActiveStatus() == 4) {
                    timeTitle.setText("终止时间");
                    time.setText(DateUtils2.formatDate(rowsDTO.getAuditTime()));
                    reasonLin.setVisibility(View.VISIBLE);
                    reason.setText(rowsDTO.getRemark());
                    reasonTitle.setText("终止原因：");
                }
            }
        };
        // Load-more and refresh both go through requestList, differing only in how page and rows
        // are set first.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        recycler.setAdapter(adapter);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * Moves page forward before the request and keeps rows, so the new page is appended.
     */
    public final void loadNextPage() {
        page++;
        requestList(false);
    }

    public final void refreshList() {
        // Resets page and clears rows before the request, so the response replaces the list
        // instead of adding to it.
        page = 1;
        rows.clear();
        recycler.getAdapter().notifyDataSetChanged();
        requestList(false);
    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                search();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void search() {

        // An empty box only shows a prompt; clearing the filter is handled by the text watcher
        // instead.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            ToastUtil2.showToast(context, "请输入门店名称或编号进行筛选！");
            return;
        }
        keyword = searchEdit.getText().toString();
        refreshList();
    }
}
