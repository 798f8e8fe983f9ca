/*
 * Shows a paged list of profit bills for a chosen month and status, and lets each bill expand
 * inline to show its details. The month and status live only as the text of tv_date and
 * tv_billing_state, and every load passes those two texts to the presenter's loadBills. The
 * presenter answers through showList, showDetails and hideLoading. The rows list is owned here but
 * shared with the adapter, so pages are replaced or appended in place and the adapter is told to
 * redraw. Picking a new month or status reloads with both flags true.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model.ProfitBillingListModel;
import com.obvetor.zhongfu.wst.ui.base.agent.BaseAgentActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import billing.list.adapter.ProfitBillingListAdapter;
import billing.list.presenter.ProfitBillingListPresenter;
import billing.list.view.ProfitBillingListView;
import app.util.DateUtils2;
import app.util.TimePickerHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ProfitBillingListView so the presenter made in createPresenter can push results back.
 * The click-listener side is reached through the view binding for the two picker buttons.
 */
public class ProfitBillingListActivity extends BaseAgentActivity<ProfitBillingListView, ProfitBillingListPresenter> implements View.OnClickListener, ProfitBillingListView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_billing_state)
    public TextView tv_billing_state;
    @BindView(R.id.view_no_data)
    public LinearLayout noDataView;
    @BindView(R.id.ll_billing_state)
    public LinearLayout llBillingState;

    /**
     * Created on first use in showDatePicker and then kept, so later opens reuse the same helper
     * and listener.
     */
    public TimePickerHelper dateDialog = null;
    /**
     * Rebuilt on every showPickerDialog call, and the previous instance is dismissed first.
     */
    public OptionsPickerView<String> optionsPicker;

    /**
     * Computed once by the field initializer when the activity is constructed, and passed to the
     * month picker as its starting value.
     */
    public String currentDate = DateUtils2.getToday();
    public CommonAdapter adapter;
    /**
     * This same list instance backs the adapter, so it must be changed in place, not reassigned,
     * for notifyDataSetChanged to show the changes.
     */
    public List<ProfitBillingListModel.RowsDTO> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit_billing_list;
    }

    @Override
    public void initDefaultDate() {
        tv_date.setText(DateUtils2.currentMonthText());
        // Loads with both flags true, the same as a new month or status choice, using the month
        // text set on the line above.
        presenter.loadBills(tv_date.getText().toString(), tv_billing_state.getText().toString(), true, true);
    }


    @Override
    public void initViews() {
        super.initViews();
        GMerInfoModel miu = (GMerInfoModel) getIntent().getSerializableExtra("data");
        if (null != miu) {
            int agentLevel = miu.getAgentLevel();
            // Only agent level 1 or lower sees the status filter. Without a "data" extra, the row
            // keeps the visibility set in the layout.
            llBillingState.setVisibility(agentLevel <= 1 ? View.VISIBLE : View.GONE);
        }
        initRefreshAndRecycler();
    }

    public final void initRefreshAndRecycler() {
        // The load-more listener is wired to refreshData, which passes false as the third
        // loadBills flag. The pull-to-refresh listener below goes to loadMoreData, which passes
        // true.
        refreshLayout.setOnLoadMoreListener(this::refreshData);

        refreshLayout.setOnRefreshListener(this::loadMoreData);
        // Fires the refresh listener, so the first page is requested through loadMoreData.
        refreshLayout.autoRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets onDetailLoaded as its callback, which receives a row index, a bill id
        // and a details list.
        recycler.setAdapter(adapter = new ProfitBillingListAdapter(this, R.layout.item_profit_billing_list, rows,
                this::onDetailLoaded));
    }

    private void refreshData(RefreshLayout refreshLayout) {
        presenter.loadBills(tv_date.getText().toString(), tv_billing_state.getText().toString(), false, false);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        presenter.loadBills(tv_date.getText().toString(), tv_billing_state.getText().toString(), true, false);
    }

    private void onDetailLoaded(int rowsIndex, String billId, List<ProfitBillingListDetailModel> details) {
        // Null means the row has no details yet, so the presenter fetches them for that index and
        // bill id. Otherwise showDetails toggles the row with the given list.
        if (details == null) {
            presenter.loadBillDetail(rowsIndex, billId);
        } else {
            showDetails(details, rowsIndex);
        }
    }

    //展示底部弹窗选择账单状态
    public final void showPickerDialog() {
        // Dismissing the old picker before building a new one keeps two status dialogs from
        // stacking.
        if (optionsPicker != null) {
            optionsPicker.dismiss();
        }
        optionsPicker = new OptionsPickerBuilder(context, this::onOptionSelected)
                .setItemVisibleCount(4)
                .setDividerColor(Color.TRANSPARENT)
                .setSubmitColor(getResources().getColor(R.color.color_primary_blue))
                .setTextColorCenter(getResources().getColor(R.color.color_text_primary))
                .setTextColorOut(getResources().getColor(R.color.color_text_secondary))
                .setLineSpacingMultiplier(2.5f)
                .setSelectItemBgColor(getResources().getColor(R.color.color_F5F5F5))
                .setLayoutRes(R.layout.pickerview_custom_options, this::initPickerLayout).build();
        // Turns the dialog into a full-width sheet pinned to the bottom, with a slide animation
        // and a light dim. This is skipped when the picker has no dialog.
        Dialog dialog = optionsPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            param.leftMargin = 0;
            param.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(param);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        // The wheel shows presenter.statusNames, so the index that onOptionSelected receives maps
        // back into this same list.
        optionsPicker.setPicker(presenter.statusNames);
        optionsPicker.show();
    }

    private void onOptionSelected(int options1, int option2, int options3, View v) {
        // The chosen name becomes the filter text that later refreshes and page loads read back
        // from tv_billing_state.
        tv_billing_state.setText(presenter.statusNames.get(options1));
        presenter.loadBills(tv_date.getText().toString(), presenter.statusNames.get(options1), true, true);
    }

    private void onPickerCancel(View v) {
        optionsPicker.dismiss();
    }

    //显示时间选择弹框
    public final void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new TimePickerHelper();
            dateDialog.setListener(
                    this::onDatePicked);
        }
        dateDialog.showPicker(this, currentDate, false, R.layout.custom_picker_month_layout);
    }

    private void onDatePicked(Date date, View v) {
        if (date != null) {
            // Writes year and month into the label that later loads read back from tv_date. A null
            // date changes nothing.
            String dateStr = DateUtils2.formatDate(date, "yyyy年MM月");
            tv_date.setText(dateStr);
            presenter.loadBills(dateStr, tv_billing_state.getText().toString(), true, true);
        }
    }


    /**
     * Runs when the custom picker layout is inflated, and wires that layout's title, finish and
     * cancel views.
     */
    private void initPickerLayout(View view) {
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvSubmit = view.findViewById(R.id.tv_finish);
        tvSubmit.setTextColor(getResources().getColor(R.color.color_primary_blue));
        TextView ivCancel = view.findViewById(R.id.tv_cancel);


        tvTitle.setText("账单状态");
        tvSubmit.setOnClickListener(this::onPickerConfirm);
        ivCancel.setOnClickListener(this::onPickerCancel);
    }

    private void onPickerConfirm(View view) {
        // returnData reports the current wheel position to the select listener, onOptionSelected,
        // before the dialog closes.
        optionsPicker.returnData();
        optionsPicker.dismiss();
    }

    @Override
    public ProfitBillingListPresenter createPresenter() {
        return new ProfitBillingListPresenter();
    }

    @Override
    public void hideLoading() {
        // Both are finished because this one hook ends either a pull-to-refresh or a page load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        super.hideLoading();
    }

    @Override
    public void showList(ProfitBillingListModel profitBillingListModel, boolean isRefresh) {
        // With isRefresh the list starts over; otherwise the new page is appended.
        if (isRefresh) {
            rows.clear();
        }


        rows.addAll(profitBillingListModel.getRows());
        // Paging stops once the loaded rows reach the server total. With a total of 25 and pages
        // of 20 and 5, the first page leaves 20 rows (more allowed) and the second leaves 25 (no
        // more).
        if (rows.size() >= profitBillingListModel.getTotal()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // A total of zero swaps the list for the empty view, and any positive total brings the
        // list back.
        noDataView.setVisibility(profitBillingListModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(profitBillingListModel.getTotal() > 0 ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();

    }

    @Override
    @OnClick({R.id.btn_date_picker, R.id.btn_state_picker})
    public void onClick(View view) {
        // Reached through the binding's debounced listeners on the two picker buttons.
        switch (view.getId()) {
            case R.id.btn_date_picker:
                showDatePicker();

                break;
            case R.id.btn_state_picker:
                showPickerDialog();
                break;
        }
    }


    @Override
    public void showDetails(List<ProfitBillingListDetailModel> list, int position) {
        ProfitBillingListModel.RowsDTO item = rows.get(position);
        // Tapping an open row only collapses it and leaves its details attached.
        if (item.isExpand()) {
            item.setExpand(false);
            adapter.notifyDataSetChanged();
            return;
        }
        item.setProfitBillingListDetailModel(list);
        // Collapses the first other expanded row. The current row is closed at this point, and
        // every expand passes through here, so at most one row is open at a time.
        for (ProfitBillingListModel.RowsDTO item11 : rows) {
            if (item11.isExpand()) {
                item11.setExpand(false);
                break;
            }
        }
        item.setExpand(true);
        adapter.notifyDataSetChanged();
    }

}
