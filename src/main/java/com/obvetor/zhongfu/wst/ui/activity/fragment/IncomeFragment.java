/*
 * Shows a proceeds summary split into three categories: transaction, merchant-standard and
 * device-standard. On view creation it builds the request params and asks the presenter to load
 * proceeds for the current dateType. The reply arrives in onCodeError as a JSON string, which is
 * parsed, drawn as a three-slice pie chart and written into the amount views. Date controls change
 * dateType (plus startDate/endDate for a custom range) and request again, while category rows and
 * pie slices share selectedTab. The last amounts, billState and pieEntries are cached so selectTab
 * and toggleAmountVisibility can redraw without a request, but selectTab reads pieEntries and so
 * works only after a reply has been handled.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GEarningModel;
import com.obvetor.zhongfu.wst.ui.activity.income.EquipmentUpToStandardActivity;
import com.obvetor.zhongfu.wst.ui.activity.income.MerchantcomplianceActivity;
import com.obvetor.zhongfu.wst.ui.activity.income.TransactionActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import app.ui.dialog.CalendarRangeDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.FetchPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommonView itself, so the FetchPresenter created below reports results, messages and
 * errors straight into this fragment's callbacks.
 */
public class IncomeFragment extends BaseMvpFragment<CommonView, FetchPresenter> implements CommonView {


    @BindView(R.id.pieChart)
    public PieChart pieChart;

    @BindView(R.id.today)
    public TextView today;
    @BindView(R.id.todayLine)
    public View todayLine;
    @BindView(R.id.yesterday)
    public TextView yesterday;
    @BindView(R.id.yesterdayLine)
    public View yesterdayLine;
    @BindView(R.id.thisMonth)
    public TextView thisMonth;
    @BindView(R.id.thisMonthLine)
    public View thisMonthLine;
    @BindView(R.id.all)
    public TextView all;
    @BindView(R.id.allLine)
    public View allLine;

    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.seeImg)
    public ImageView seeImg;

    @BindView(R.id.transaction)
    public IconFontTextView transaction;
    @BindView(R.id.merchant)
    public IconFontTextView merchant;
    @BindView(R.id.equipment)
    public IconFontTextView equipment;

    @BindView(R.id.transactionRel)
    public RelativeLayout transactionRel;
    @BindView(R.id.merchantRel)
    public RelativeLayout merchantRel;
    @BindView(R.id.deviceRel)
    public RelativeLayout deviceRel;

    /**
     * Index 0 to 2 into pieEntries in transaction, merchant, device order. It starts at 0 and
     * survives reloads, so a new chart keeps the previous center label.
     */
    public int selectedTab; // 保存当前选中的饼状图块索引
    /**
     * Kept so a second picker replaces the first, and so applyDateRange can close the dialog that
     * fired it.
     */
    public CalendarRangeDialog dateDialog;
    /**
     * Created once and reused for every request. requestData only puts keys and never removes
     * them, so the range keys from an earlier custom range stay in the params.
     */
    public HttpParams params;
    /**
     * Set by applyDateRange through DateUtils2.toStartTime/toEndTime, and sent only while dateType
     * is 0.
     */
    public String startDate;
    public String endDate;
    /**
     * Starts at 1, so the first request made from onViewCreated asks for type 1.
     */
    public int dateType=1; // 1今天 2昨天 3本月 4全部  0 为自定义
    /**
     * When false, the total and all three category amounts show "***" instead of formatted money.
     */
    public boolean amountVisible = true;
    // 相关金额
    public double totalAmount;
    public double transactionAmount;
    public double merchantAmount;
    public double deviceAmount;
    //所有金额均为0
    public boolean emptyData = false;
    // -1 未传递   0 正在对账
    public double billState = -1;
    /**
     * Null until the first reply, then always three entries in transaction, merchant, device
     * order, which selectTab and drawPieChart index directly.
     */
    public  List<PieEntry> pieEntries;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        params = new HttpParams();
        requestData(true);
    }

    @Override
    public FetchPresenter createPresenter() {
        return new FetchPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(context, message);
    }

    @Override
    public void onCodeError(int code, String message) {
        // Reset first so an all-zero earlier result does not keep forcing the grey full ring.
        emptyData = false;
        GEarningModel model = JSON.parseObject(message, GEarningModel.class);
        GEarningModel.TransProceedsDTO transProceedsDTO = model.getTransProceeds();
        GEarningModel.MerchantStandardProceedsDTO merchantStandardProceedsDTO = model.getMerchantStandardProceeds();
        GEarningModel.DeviceStandardProceedsDTO deviceStandardProceedsDTO = model.getDeviceStandardProceeds();

        // Exact double comparison: the result counts as empty only when all three category amounts
        // are exactly 0.
        if (transProceedsDTO.getProceedsAmount() == 0
                && merchantStandardProceedsDTO.getProceedsAmount() == 0
                && deviceStandardProceedsDTO.getProceedsAmount() == 0){
            emptyData = true;
        }

        // 初始化饼状图数据
        pieEntries = new ArrayList<>();
        // Each rate string is parsed twice, as the slice value and to choose a colour; for rate
        // "25.5" the slice value is 25.5f and the label is 占比25.5%. The colour int goes in as the
        // entry's data object, while drawPieChart sets the drawn colours itself. A rate that is
        // not numeric throws NumberFormatException.
        pieEntries.add(new PieEntry((float) Double.parseDouble(transProceedsDTO.getRate()), "占比" + transProceedsDTO.getRate() + "%", Color.parseColor(Double.parseDouble(transProceedsDTO.getRate()) == 0 ? "#00000000" : "#FFBC64")));
        pieEntries.add(new PieEntry((float) Double.parseDouble(merchantStandardProceedsDTO.getRate()), "占比" + merchantStandardProceedsDTO.getRate() + "%", Color.parseColor(Double.parseDouble(merchantStandardProceedsDTO.getRate()) == 0 ? "#00000000" : "#4C96FF")));
        pieEntries.add(new PieEntry((float) Double.parseDouble(deviceStandardProceedsDTO.getRate()), "占比" + deviceStandardProceedsDTO.getRate() + "%", Color.parseColor(Double.parseDouble(deviceStandardProceedsDTO.getRate()) != 0 ? "#FF8981" : "#00000000")));

        // Must come after the emptyData check because drawPieChart reads it, and before the
        // amounts are cached, which it does not need.
        drawPieChart(pieEntries);

        billState = model.getBillState();
        totalAmount = model.getProceedsAmountSum();
        transactionAmount = transProceedsDTO.getProceedsAmount();
        merchantAmount = merchantStandardProceedsDTO.getProceedsAmount();
        deviceAmount = deviceStandardProceedsDTO.getProceedsAmount();

        // 更新金额显示
        amount.setText(amountVisible ? MoneyUtils.formatAmount(totalAmount) : "***");
        transaction.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(transactionAmount)) : "***");
        merchant.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(merchantAmount)) : "***");
        equipment.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(deviceAmount)) : "***");

        // 根据 billState 更新字体样式
        transaction.setTextSize(billState == 0 ? 14 : 19);
        merchant.setTextSize(billState == 0 ? 14 : 19);
        equipment.setTextSize(billState == 0 ? 14 : 19);
        transaction.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));
        merchant.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));
        equipment.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));

    }

    /**
     * Rebuilds the data set and reconfigures the chart on every reply, replacing the previous
     * selection listener. When emptyData is set, slice 0 becomes 360 and the others 0, so the
     * chart is one full light-grey ring. The entries are changed in place, which also changes the
     * pieEntries field, but their labels are kept, so the center text still shows the real rate.
     */
    public final void drawPieChart(List<PieEntry> pieEntries){
        if (emptyData){
            pieEntries.get(0).setY(360);
            pieEntries.get(1).setY(0);
            pieEntries.get(2).setY(0);
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "Label");
        ArrayList<Integer> colors = new ArrayList<>();
        // Drawn colours come from this list in entry order; a slice whose value is 0 gets a fully
        // transparent colour so only a gap shows.
        colors.add(Color.parseColor(emptyData ? "#F8F8F8" :  (pieEntries.get(0).getY() == 0 ? "#00000000" : "#FFBC64")));
        colors.add(Color.parseColor((pieEntries.get(1).getY() == 0 ? "#00000000" : "#4C96FF")));
        colors.add(Color.parseColor((pieEntries.get(2).getY() == 0 ? "#00000000" : "#FF8981")));
        pieDataSet.setColors(colors);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(2.0f);
        pieDataSet.setDrawIcons(false);
        PieData data = new PieData(pieDataSet);
        Description cd = new Description();
        cd.setEnabled(false);
        pieChart.setDescription(cd);
        pieChart.setTransparentCircleRadius(0);// 设置空心数消失
        pieChart.setDrawCenterText(true);
        data.setDrawValues(false);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(getResources().getColor(R.color.color_222222));
        // Uses the persisted selectedTab rather than 0, so after a reload the center text matches
        // the previously selected category.
        pieChart.setCenterText(pieEntries.get(selectedTab).getLabel());
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setRotationEnabled(false);// 不允许旋转
        pieChart.setDrawEntryLabels(false);// 不显示扇区标签
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.setHoleRadius(50);
        pieChart.setHoleColor(Color.parseColor("#ffffff"));
        pieChart.setRotationAngle(0);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(255);// 设置透明圆环中的透明度[0 - 255]
        pieChart.setData(data);
        // 默认高亮第一块
        pieChart.highlightValue(0, 0);
        pieChart.postInvalidate();
        // A tap on a slice arrives with h.getX() as the slice index; it is stored, then
        // selectTab(0, false) refreshes the label and row backgrounds. Id 0 matches no row, so the
        // early returns and the index mapping are skipped, and false avoids a second highlight
        // because the chart has already highlighted the tapped slice.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // 饼状图选中块的处理逻辑
                int selectedIndex = (int) h.getX();
                selectedTab = selectedIndex;
                selectTab(0, false);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * dateType is always sent, the custom range only for type 0; isLoad is passed through to the
     * presenter unchanged.
     */
    public final void requestData(boolean isLoad) {
        // 请求相关数据
        params.put("dateType", dateType);
        if (dateType==0){
            params.put("queryTimeStart", startDate);
            params.put("queryTimeEnd", endDate);
        }
        presenter.loadProceedsHome(params,isLoad);

    }

    /**
     * Seeds the range dialog with the current start and end and with the stored "register" value,
     * all passed through DateUtils2.formatDate. A confirmed selection is handed to applyDateRange.
     */
    public final void showDatePicker() {
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // 创建日期选择对话框
        dateDialog = new CalendarRangeDialog(context,
                DateUtils2.formatDate(startDate), DateUtils2.formatDate(endDate),
                DateUtils2.formatDate(SpUtils.getString("register")), false, R.style.Transparent);
        dateDialog.onOnclickListener((s1, s2) -> applyDateRange(s1, s2));
        dateDialog.show();
    }

    /**
     * Rejects only when both strings are empty; one empty side still goes through the conversions.
     * Passing R.id.date to selectDateRange matches no tab id, so dateType stays 0, every tab
     * underline is hidden, every tab text turns 15 normal and the request carries the new range.
     */
    private void applyDateRange(String startDateString, String endDateString) {

        if (TextUtils.isEmpty(startDateString) && TextUtils.isEmpty(endDateString)) {
            ToastUtil2.showToast(context, "请选择日期范围！");
            return;
        }
        startDate = DateUtils2.toStartTime(startDateString);
        endDate = DateUtils2.toEndTime(endDateString);
        time.setText(DateUtils2.formatDayText(startDate) + "-" + DateUtils2.formatDayText(endDate));

        // Closed before the reload so the dialog is gone while data is fetched.
        dateDialog.dismiss();
        selectDateRange(R.id.date);
    }
    /**
     * The four literal ids are the date tabs: selectDateRange maps them to dateType 1 to 4 in
     * listed order.
     */
    @OnClick({2131363454, 2131363793, 2131363422, 2131361957,R.id.date,
            R.id.transactionRel, R.id.merchantRel, R.id.deviceRel, R.id.seeImg,R.id.transactionDetail,R.id.merchantDetail,R.id.equipmentDetail})
    public void onClick(View v) {
        switch (v.getId()) {

            case 2131363454:
            case 2131363793:
            case 2131363422:
            case 2131361957:
                selectDateRange(v.getId());
                break;
            case R.id.transactionRel:
            case R.id.merchantRel:
            case R.id.deviceRel:
                selectTab(v.getId(), true);
                break;
            // dateType is set to 0 before the picker opens, so the request made after confirmation
            // includes queryTimeStart and queryTimeEnd.
            case R.id.date:
                dateType = 0;
                showDatePicker();
                break;

            case R.id.seeImg:
                toggleAmountVisibility(); // 切换金额显示状态
                break;

            //交易
            case R.id.transactionDetail:
                ActivityStarter.create(context).setTargetClass(TransactionActivity.class).start();
                break;
            //商户达标
            case R.id.merchantDetail:
                ActivityStarter.create(context).setTargetClass(MerchantcomplianceActivity.class).start();
                break;
            //设备达标
            case R.id.equipmentDetail:
                ActivityStarter.create(context).setTargetClass(EquipmentUpToStandardActivity.class).start();
                break;
            default:
                break;
        }
    }


    /**
     * Handles both row clicks and slice taps. Clicking the row that is already selected returns at
     * once. Other ids, such as the 0 passed from a slice tap, leave selectedTab unchanged. For
     * example, with selectedTab 0, a merchantRel click sets it to 1, shows entry 1's label, gives
     * merchantRel the selected background and highlights slice 1. Needs pieEntries from a reply.
     */
    public final void selectTab(int id, boolean isChange) {
        if (selectedTab == 0 && id == R.id.transactionRel)
            return;
        if (selectedTab == 1 && id == R.id.merchantRel)
            return;
        if (selectedTab == 2 && id == R.id.deviceRel)
            return;

        if (id == R.id.transactionRel)
            selectedTab = 0;
        if (id == R.id.merchantRel)
            selectedTab = 1;
        if (id == R.id.deviceRel)
            selectedTab = 2;

        pieChart.setCenterText(pieEntries.get(selectedTab).getLabel());

        transactionRel.setBackgroundResource(selectedTab == 0 ? 2131230831 : R.drawable.bg_white_r10);
        merchantRel.setBackgroundResource(selectedTab == 1 ? 2131230831 : R.drawable.bg_white_r10);
        deviceRel.setBackgroundResource(selectedTab == 2 ? 2131230831 : R.drawable.bg_white_r10);

        // Only row clicks move the highlight; it is skipped when emptyData is set, because then
        // only slice 0 has a value.
        if (isChange&&!emptyData) {
            pieChart.highlightValue(selectedTab, 0);
            pieChart.postInvalidate();
        }
    }

    /**
     * Ignores a click on the tab already active, otherwise sets dateType and the range caption,
     * restyles all four tabs (active 17 bold, others 15 normal) and requests new data. The
     * yesterday caption keeps the part before the first space of the shifted date-time and splits
     * it on "-", so it needs at least three hyphen-separated parts there.
     */
    public final void selectDateRange(int id) {

        if (dateType == 1 && id == 2131363454)
            return;
        if (dateType == 2 && id == 2131363793)
            return;
        if (dateType == 3 && id == 2131363422)
            return;
        if (dateType == 4 && id == 2131361957)
            return;

        if (id == 2131363454) {
            dateType = 1;
            time.setText(DateUtils2.getToday());

        }
        if (id == 2131363793) {
            dateType = 2;
            String yesterday  = DateUtils2.shiftDate('5', DateUtils2.currentDateTime()).split(" ")[0];
            time.setText(yesterday.split("-")[0] + "年" + yesterday.split("-")[1] + "月" + yesterday.split("-")[2] + "日");

        }
        if (id == 2131363422) {
            dateType = 3;
            time.setText(DateUtils2.currentMonthText());
        }
        if (id == 2131361957) {
            dateType = 4;
            // The full range runs from the stored "register" value, formatted, up to today.
            time.setText(DateUtils2.formatDate(SpUtils.getString("register")) + "-" + DateUtils2.getToday());
        }

        todayLine.setVisibility(dateType == 1 ? View.VISIBLE : View.GONE);
        yesterdayLine.setVisibility(dateType == 2 ? View.VISIBLE : View.GONE);
        thisMonthLine.setVisibility(dateType == 3 ? View.VISIBLE : View.GONE);
        allLine.setVisibility(dateType == 4 ? View.VISIBLE : View.GONE);

        today.setTextSize(dateType == 1 ? 17:15);
        yesterday.setTextSize(dateType == 2 ? 17:15);
        thisMonth.setTextSize(dateType == 3 ? 17:15);
        all.setTextSize(dateType == 4 ? 17:15);

        today.getPaint().setTypeface(Typeface.defaultFromStyle(dateType == 1 ? Typeface.BOLD:Typeface.NORMAL));
        yesterday.getPaint().setTypeface(Typeface.defaultFromStyle(dateType == 2 ? Typeface.BOLD:Typeface.NORMAL));
        thisMonth.getPaint().setTypeface(Typeface.defaultFromStyle(dateType == 3 ? Typeface.BOLD:Typeface.NORMAL));
        all.getPaint().setTypeface(Typeface.defaultFromStyle(dateType == 4 ? Typeface.BOLD:Typeface.NORMAL));

        // 根据选择的日期范围更新相关数据
        requestData(true);

    }

    /**
     * Only flips the mask and re-renders from the cached fields; no request is made, so the values
     * stay those of the last reply.
     */
    public final void toggleAmountVisibility() {
        amountVisible = !amountVisible;
        seeImg.setImageResource(amountVisible ? R.mipmap.icon_see : R.mipmap.icon_eye);
        amount.setText(amountVisible ? MoneyUtils.formatAmount(totalAmount) : "***");
        transaction.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(transactionAmount)) : "***");
        merchant.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(merchantAmount)) : "***");
        equipment.setText(amountVisible ? (billState == 0 ? "对账计算中" : MoneyUtils.formatAmount(deviceAmount)) : "***");

        // 根据 billState 更新字体样式
        transaction.setTextSize(billState == 0 ? 14 : 19);
        merchant.setTextSize(billState == 0 ? 14 : 19);
        equipment.setTextSize(billState == 0 ? 14 : 19);
        transaction.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));
        merchant.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));
        equipment.getPaint().setTypeface(Typeface.defaultFromStyle(billState == 0 ? Typeface.NORMAL : Typeface.BOLD));

    }



}
