/*
 * Shows a pull-to-refresh, paged list of activity policies backed by a `PagedListPresenter`.
 * `initView` sets up the list and asks for page 1. Results arrive in `onCodeError` with code 100
 * as JSON and are appended to the shared `rows` list that the adapter renders. Refresh clears
 * `rows` and resets to page 1, while load-more increments the page. `onStart5` ends the loading
 * dialog and both refresh animations. Tapping a configured policy opens `TemplateActivity`;
 * tapping an unconfigured one shows a dialog.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import app.ui.dialog.MessageDialog;
import com.obvetor.zhongfu.wst.model.MyPolicyModel;
import app.presenter.PagedListPresenter;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.DensityUtils;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动政策列表
 */
public class EventPolicyListActivity extends BaseActivity<CommonView, PagedListPresenter> implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    /**
     * This list is the adapter's backing list. `onCodeError` appends to it and `reloadData` clears
     * it, so the adapter must keep this same instance.
     */
    public List<MyPolicyModel.RowsDTO> rows = new ArrayList<>();
    /**
     * Pages are counted from 1, matching the initial request and the refresh reset.
     */
    public int pageNumber = 1;//当前页
    public int pageSize = 20;//每页的个数

    /**
     * As `convert` uses them, `horizontalMargin` (10dp) is the top and bottom spacing of an item,
     * and `verticalMargin` (13dp) is the left and right spacing.
     */
    public int horizontalMargin, verticalMargin;
    public MessageDialog messageDialog;

    public String activityPolicyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_policy_list;
    }

    @Override
    public PagedListPresenter createPresenter() {
        return new PagedListPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(EventPolicyListActivity.this);
        StatusBarUtils.setStatusBarMode(EventPolicyListActivity.this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        horizontalMargin = DensityUtils.dp2px(activity, 10);
        verticalMargin = DensityUtils.dp2px(activity, 13);

        initRecycler();
        // The first load passes `true` as the third argument; refresh and load-more pass `false`.
        presenter.loadPage(pageNumber, pageSize, true);
    }


    @Override
    public void onCodeError(int code, String result) {
        // Only code 100 is treated as a page of data; any other code is ignored here.
        if (code == 100) {
            MyPolicyModel model = JSON.parseObject(result, MyPolicyModel.class);
            rows.addAll(model.getRows());
            recycler.getAdapter().notifyDataSetChanged();
            // The empty view depends on the server total, not on the list size.
            noDataLin.setVisibility(model.getTotal() == 0 ? View.VISIBLE : View.GONE);
            // For example, a total of 45 with a page size of 20 leaves load-more enabled after 20
            // and 40 rows, and stops it at 45.
            refreshLayout.setNoMoreData(model.getTotal() <= rows.size());
        }
    }

    public final void initRecycler() {
        refreshLayout.setOnRefreshListener(refreshLayout -> this.reloadData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> this.loadMore(refreshLayout));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<MyPolicyModel.RowsDTO>(activity, R.layout.item_my_policy, rows) {
            @Override
            public void convert(ViewHolder holder, MyPolicyModel.RowsDTO row, int position) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ((RelativeLayout) holder.getView(R.id.rel_bg)).getLayoutParams();
                // Every item gets a bottom margin, and only position 0 also gets a top margin.
                // This makes the gaps between items one margin wide and leaves the same space
                // above the first item.
                lp.setMargins(verticalMargin, position == 0 ? horizontalMargin : 0, verticalMargin, horizontalMargin);

                TextView policyTv = (TextView) holder.getView(R.id.policy_tv);
                TextView isDefaultTv = (TextView) holder.getView(R.id.is_default_tv);
                TextView configTv = (TextView) holder.getView(R.id.config_tv);

                policyTv.setText(row.getActivityPolicyName());
                isDefaultTv.setVisibility(row.isDefaultStatus() ? View.VISIBLE : View.GONE);
                // Only a status of 1 counts as configured for the label and style.
                configTv.setText(row.getConfigStatus() == 1 ? "已配置" : "未配置");
                configTv.setTextAppearance(row.getConfigStatus() == 1 ? R.style.text_979797_12 : R.style.text_140_12);

                holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A status of 0 blocks navigation with a dialog; any other value opens the
                        // template screen.
                        if (row.getConfigStatus() == 0) {
                            EventPolicyListActivity.this.showMessageDialog("提示", "请联系上级配置模板！", false);
                        } else {
                            // The chosen id is kept on the activity as well as passed in the
                            // intent.
                            activityPolicyId = row.getActivityPolicyId();
                            ActivityStarter.create(EventPolicyListActivity.this.activity).putBoolean("self", true)
                                    .putString("activityPolicyId", activityPolicyId)
                                    .putString("activityPolicyName", row.getActivityPolicyName())
                                    .setTargetClass(TemplateActivity.class)
                                    .start();
                        }

                    }
                });
            }
        });
    }

    private void reloadData(RefreshLayout refreshLayout) {
        // The old rows are dropped before the request, and the new page is appended when it
        // arrives.
        rows.clear();
        this.pageNumber = 1;
        // Load-more is enabled again, because a previous last page may have disabled it.
        refreshLayout.setNoMoreData(false);//启用加载
        presenter.loadPage(pageNumber, pageSize, false);

    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request is sent.
        this.pageNumber++;
        presenter.loadPage(pageNumber, pageSize, false);
    }


    @Override
    public void onStart5() {
        // Both refresh and load-more are finished here, because this single callback serves
        // whichever one started the request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String message) {
        showLoading(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(activity, message);
    }

    public final void showMessageDialog(String title, String message, boolean isCancelable) {
        // Dismissing the previous dialog first keeps at most one dialog on screen when items are
        // tapped repeatedly.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(activity, title, message, Gravity.CENTER, true, isCancelable);
        messageDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        messageDialog.show();
    }
}
