/*
 * Shows and edits a template's profit-cost rates. buildProfitList turns the serialized
 * ProceedsCostDetailVODTO from the arguments into TradingProfitModel rows: one default row (view
 * type 0) from the cost infos, then one row per ladder (view type 1). The outer adapter renders
 * each row with an inner list of per-transaction-type rate editors. When an editor loses focus
 * with a changed, in-range value, the row and item indices are recorded and the presenter
 * validates the rate. oldEditText locks every other editor's focus handling until onMessage or
 * onCodeError clears it. The static TemplateActivity flags and EventBus strings drive redraws and
 * rebuilds.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GTemplateModel;
import com.obvetor.zhongfu.wst.model.ResponseData;
import com.obvetor.zhongfu.wst.model.TradingProfitModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.OrderSubmitPresenter;
import app.callback.CommonView;
import app.util.KeyboardUtils;
import app.util.LabelHelper;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own CommonView, so OrderSubmitPresenter's callbacks (onStart5, onMessage, onError,
 * onCodeError) land in this fragment.
 */
public class TradingProfitFragment extends BaseMvpFragment<CommonView, OrderSubmitPresenter> implements CommonView {
    /* 编辑模板交易页面-交易分润页面 */

    @BindView(R.id.assess)
    public TextView assess;

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    @BindView(R.id.assess_rel)
    public RelativeLayout assessRel;

    /**
     * Created once by setupAdapter over modelList itself; later rebuilds refill that same list and
     * only notify the adapter.
     */
    public CommonAdapter adapter;
    /**
     * When this stays null, only the no-data layout is shown and the list, keyboard listener and
     * adapter are never set up.
     */
    public GTemplateModel.ProceedsCostDetailVODTO proceedsCostDetail;
    /**
     * The outer adapter binds this list, and the focus listeners index into it by outer position
     * and inner index, so it must keep the order the adapter shows.
     */
    public static List<TradingProfitModel> modelList;


    /**
     * Left null when there is no data, which is why both keyboard-hiding paths check it.
     */
    private InputMethodManager inputMethodManager;
    /**
     * The editor whose focus last changed; hideSoftInput clears its focus, which in turn fires its
     * focus listener with hasFocus false.
     */
    private EditText currentEditText = null;
    /**
     * Sent with every rate validation request, together with agentId.
     */
    private String activityPolicyId;
    private String agentId;
    /**
     * A single params object is reused for every request, and its keys are put again before each
     * call.
     */
    private HttpParams httpParams = new HttpParams();
    /**
     * Outer row and inner item of the cell last accepted for validation; -1 means none, which
     * makes updateLadderUpsideDown do nothing.
     */
    private int ladderIndex = -1;
    private int ladderItemIndex = -1;
    private EditText oldEditText = null;//记录已提交修改的输入框，请求返回前不再处理其他输入框的焦点变化
    private String oldValue = "";//记录上一次输入框的值，用于比对输入的值是否有变化
    /**
     * Set on focus loss by comparing the text with oldValue; when false, no request is sent.
     */
    private boolean valueChanged;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trading_profit;
    }

    /**
     * EventBus is registered before the null check, so the fragment still receives messages when
     * it starts with no data.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EventBus.getDefault().register(this);
        modelList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            proceedsCostDetail = (GTemplateModel.ProceedsCostDetailVODTO) arguments.getSerializable("proceedsCostDetailVO");
            activityPolicyId = arguments.getString("activityPolicyId");
            agentId = arguments.getString("agentId");
        }
        Logger.log("proceedsCostData=" + JSON.toJSONString(proceedsCostDetail));
        if(proceedsCostDetail==null){
            noDataLin.setVisibility(View.VISIBLE);
            return;
        }
        // Only reached with data present, so the early return leaves inputMethodManager and
        // adapter null.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        modelList = new ArrayList<>();
        // Hiding the keyboard clears the current editor's focus, which is what triggers validation
        // in the focus listener.
        registerKeyboardListener();
        initRecyclerLayout();
        buildProfitList();
    }

    private void registerKeyboardListener() {
        KeyboardUtils.with(getActivity()).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                hideSoftInput();
            }
        });
    }


    private void initRecyclerLayout() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Presenter callback; only the loading indicator is hidden.
     */
    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    /**
     * A successful validation shows the message and clears oldEditText, which unlocks the other
     * editors.
     */
    @Override
    public void onMessage(String name) {
        ToastUtil2.showToast(activity, name);
        oldEditText = null;
    }

    /**
     * Does nothing until some editor has taken focus and set currentEditText.
     */
    private void hideSoftInput() {
        if (currentEditText == null) {
            return;
        }
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
        }
        currentEditText.setCursorVisible(false);
        currentEditText.clearFocus();
    }

    @Override
    public void onCodeError(int statusCode, String error) {
        // Only statuses 101 and 102 are handled; any other code changes nothing here.
        if (statusCode == 102 || statusCode == 101) {
            ResponseData responseData = JSON.parseObject(error, ResponseData.class);
            // A non-empty data message marks the cell as out of range ("upside down") and restyles
            // it; an empty or missing message clears that mark.
            if (responseData.getData() != null && !TextUtils.isEmpty(responseData.getData().toString())) {
                ToastUtil2.showToast(activity, responseData.getData().toString());
                updateLadderUpsideDown(true);
            } else {
                updateLadderUpsideDown(false);
            }
            // Resetting the indices and the lock lets the next edit go through and stops a later
            // callback from restyling this cell.
            ladderIndex = -1;
            ladderItemIndex = -1;
            oldEditText = null;
        }
    }

    /**
     * Both flags are set together, so a tap cannot focus an editor outside edit mode.
     */
    private void setFocusableState(EditText value_ed, boolean editMode) {
        value_ed.setFocusableInTouchMode(editMode);
        value_ed.setFocusable(editMode);
    }

    /**
     * Writes the flag into the model so later rebinds keep the style, and restyles oldEditText
     * directly so the change shows at once. This must run before onCodeError clears oldEditText.
     * The size checks guard against a list rebuilt while the request was outstanding.
     */
    private void updateLadderUpsideDown(boolean flag) {
        if (ladderIndex == -1 || ladderItemIndex == -1) return;
        if (modelList.size() > ladderIndex && modelList.get(ladderIndex).getCostLadderInfosList().size() > ladderItemIndex) {
            modelList.get(ladderIndex).getCostLadderInfosList().get(ladderItemIndex).setUpsideDown(flag);
            oldEditText.setTextAppearance(flag ? R.style.editTextUpsideDown : R.style.editTextHasFocus);
        }
    }

    /**
     * Fills the assessment text, then adds the default row, then the ladder rows, in that order,
     * so position 0 is the default row whenever cost infos exist. Any cycleType other than 1 keeps
     * the label set first.
     */
    private void buildProfitList() {
        boolean flag = proceedsCostDetail.getEnabledLadder();
        int cycleType = proceedsCostDetail.getCycleType();//考核周期  1考核本月 2考核上月
        String ladder = "考核规则";
        if (flag) {
            ladder = "阶梯考核规则";
        }
        String cycleTypeStr = "考核上月";
        if (cycleType == 1) {
            cycleTypeStr = "考核本月";
        }
        //设置考核规则
        assess.setText(ladder + "\n成长期" + proceedsCostDetail.getGrowthPeriod() + "天，" + cycleTypeStr + "，单笔最低金额" + MoneyUtils.formatAmount(proceedsCostDetail.getMinAmount()) + "元，同一用户考核周期内最高累计笔数" + proceedsCostDetail.getMaxCumulativeNum() + "笔。");
        //设置默认 阶梯费率信息
        List<TradingProfitModel.costLadderInfos> profitList = new ArrayList<>();
        if (proceedsCostDetail.getCostInfos() != null) {
            for (GTemplateModel.ProceedsCostDetailVODTO.CostInfosDTO costInfos : proceedsCostDetail.getCostInfos()) {
                // For each cost info, the login D1 rate is used both as the shown own cost and as
                // the editor's minimum. A null D1 rate becomes "" so the editor shows its hint. An
                // empty max rate becomes 0.
                TradingProfitModel.costLadderInfos ladderInfos = new TradingProfitModel.costLadderInfos();
                ladderInfos.setTransType(costInfos.getTransType());
                ladderInfos.setLoginLadderProceedsCostD1Rate(costInfos.getLoginProceedsCostD1Rate());
                ladderInfos.setMerchantDefaultD1MinRate(costInfos.getLoginProceedsCostD1Rate());
                ladderInfos.setLadderProceedsCostD1Rate(costInfos.getProceedsCostD1Rate() == null ? "" : costInfos.getProceedsCostD1Rate().toString());
                ladderInfos.setMerchantDefaultD1Rate(costInfos.getMerchantDefaultD1Rate());
                ladderInfos.setLadderProceedsCostD0Rate(costInfos.getLoginProceedsCostD0Rate());
                ladderInfos.setMerchantMaxD1Rate(TextUtils.isEmpty(costInfos.getMerchantMaxD1Rate()) ? 0 : Double.parseDouble(costInfos.getMerchantMaxD1Rate()));
                profitList.add(ladderInfos);
            }
            // An empty or missing cost-info list adds no default row.
            if (!(profitList.size() == 0)) {
                TradingProfitModel model = new TradingProfitModel();
                model.setViewType(0);
                model.setCostLadderInfosList(profitList);
                modelList.add(model);
            }
        }
        // Hides the assessment block when there are no ladders, but the default row can still be
        // listed.
        if (proceedsCostDetail.getCostLadderInfos() == null || proceedsCostDetail.getCostLadderInfos().size() == 0) {
            assessRel.setVisibility(View.GONE);
        }
        //设置阶梯信息
        if (proceedsCostDetail.getCostLadderInfos() != null) {
            //总循环 阶梯循环
            for (int i = 0; i < proceedsCostDetail.getCostLadderInfos().size(); i++) {
                List<TradingProfitModel.costLadderInfos> costLadderInfosList = new ArrayList<>();
                for (GTemplateModel.ProceedsCostDetailVODTO.CostLadderInfosDTO infos : proceedsCostDetail.getCostLadderInfos().get(i)) {
                    TradingProfitModel.costLadderInfos costLadderInfos = new TradingProfitModel.costLadderInfos();
                    costLadderInfos.setTransType(infos.getTransType());
                    costLadderInfos.setLoginLadderProceedsCostD1Rate(infos.getLoginLadderProceedsCostD1Rate());
                    costLadderInfos.setMerchantDefaultD1MinRate(infos.getLoginLadderProceedsCostD1Rate());
                    costLadderInfos.setLadderProceedsCostD1Rate(infos.getLadderProceedsCostD1Rate() == null ? "" : infos.getLadderProceedsCostD1Rate().toString());
                    costLadderInfos.setMerchantDefaultD1Rate(infos.getMerchantDefaultD1Rate());
                    costLadderInfos.setLadderProceedsCostD0Rate(infos.getLadderProceedsCostD0Rate());
                    costLadderInfos.setMerchantMaxD1Rate(TextUtils.isEmpty(infos.getMerchantMaxD1Rate()) ? 0 : Double.parseDouble(infos.getMerchantMaxD1Rate()));
                    costLadderInfos.setSort(infos.getSort());
                    costLadderInfosList.add(costLadderInfos);
                }
                // Empty ladders are skipped, which also keeps the get(0) calls below from running
                // on an empty list. The header's label, amount cap and count cap come from the
                // ladder's first entry.
                if (!(costLadderInfosList.size() == 0)) {
                    TradingProfitModel ladderModel = new TradingProfitModel();
                    ladderModel.setViewType(1);
                    ladderModel.setLadder("第" + proceedsCostDetail.getCostLadderInfos().get(i).get(0).getSort() + "分润成本");
                    ladderModel.setLadderAmountMax(proceedsCostDetail.getCostLadderInfos().get(i).get(0).getLadderAmountMax());
                    ladderModel.setLadderNumMax(proceedsCostDetail.getCostLadderInfos().get(i).get(0).getLadderNumMax());
                    ladderModel.setCostLadderInfosList(costLadderInfosList);
                    modelList.add(ladderModel);
                }
            }
        }
        // The first build creates the adapter; a rebuild from EventMessage has already refilled
        // modelList in place, so notifying is enough.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Two levels: outer items are TradingProfitModel rows, and each binds a fresh inner adapter
     * over that row's costLadderInfos list.
     */
    private void setupAdapter() {
        Logger.log("tradingProfitModelList=" + modelList.size());
        adapter = new CommonAdapter<TradingProfitModel>(activity, R.layout.item_trading_profit, modelList) {
            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
            }

            @Override
            public void convert(ViewHolder viewHolder, TradingProfitModel tradingProfitModel, int position) {
                //根据返回信息 编辑RecycleView
                LinearLayout ladderTypeLin = viewHolder.getView(R.id.ladder_type_lin);
                TextView addBtn = viewHolder.getView(R.id.add_btn);
                TextView nameTxt = viewHolder.getView(R.id.name_txt);
                TextView maxAmount = viewHolder.getView(R.id.max_amount);
                TextView maxNum = viewHolder.getView(R.id.max_num);
                addBtn.setVisibility(TemplateActivity.selfMode?View.GONE:View.VISIBLE);
                if (tradingProfitModel.getViewType() == 0) {
                    nameTxt.setText("默认分润成本");
                } else {
                    // The header sort comes from the ladder's first rate entry.
                    nameTxt.setText("第" + tradingProfitModel.getCostLadderInfosList().get(0).getSort() + "阶梯分润成本");
                }
                // The amount and count caps are set on every row, but they are visible only for
                // ladder rows.
                ladderTypeLin.setVisibility(tradingProfitModel.getViewType() == 1 ? View.VISIBLE : View.GONE);
                maxAmount.setText(MoneyUtils.formatAmount(tradingProfitModel.getLadderAmountMax()));
                maxNum.setText(tradingProfitModel.getLadderNumMax() + "");
                RecyclerView rateRecyclerView = viewHolder.getView(R.id.recycler);
                // A new layout manager and inner adapter are made on every outer bind, so inner
                // state lives only in the model objects.
                rateRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                //费率RecycleView
                rateRecyclerView.setAdapter(new CommonAdapter<TradingProfitModel.costLadderInfos>(activity, R.layout.item_trading_ladder, tradingProfitModel.getCostLadderInfosList()) {
                    @Override
                    public void convert(ViewHolder holder, TradingProfitModel.costLadderInfos gd, int indexx) {
                        TextView rateTxt = holder.getView(R.id.rate_txt);
                        TextView ladderTxt = holder.getView(R.id.ladder_txt);
                        EditText rateEd = holder.getView(R.id.rate_ed);
                        LinearLayout editLin = holder.getView(R.id.edit_lin);
                        editLin.setVisibility(TemplateActivity.selfMode?View.GONE:View.VISIBLE);
                        rateTxt.setText(LabelHelper.getTransTypeName(gd.getTransType()));
                        // When seeStatus is off, the own cost is masked and not formatted.
                        ladderTxt.setText(TemplateActivity.seeStatus ? MoneyUtils.formatRate(gd.getLoginLadderProceedsCostD1Rate()) : "***");//判断是否显示真实费率
                        rateEd.setText(TextUtils.isEmpty(gd.getLadderProceedsCostD1Rate()) ? "" : MoneyUtils.formatRate(gd.getLadderProceedsCostD1Rate()));
                        // The hint is the allowed range, minimum then maximum. For example, a
                        // minimum of 0.5 and a default rate of 0.6 give the two formatted rates
                        // joined by a dash. Trans type 5 takes merchantMaxD1Rate as its upper
                        // bound instead.
                        rateEd.setHint(MoneyUtils.formatRate(gd.getMerchantDefaultD1MinRate()) + "-" + MoneyUtils.formatRate(gd.getTransType() == 5 ? gd.getMerchantMaxD1Rate() : gd.getMerchantDefaultD1Rate()));
                        setFocusableState(rateEd, TemplateActivity.editMode);//判断是否可以编辑模板
                        // Once a cell has taken focus, replacePoint is true and the raw text is
                        // shown, so formatting cannot alter what was typed.
                        if (!modelList.get(position).getCostLadderInfosList().get(indexx).isReplacePoint()) {
                            rateEd.setText(TextUtils.isEmpty(gd.getLadderProceedsCostD1Rate()) ? "" : MoneyUtils.formatRate(gd.getLadderProceedsCostD1Rate()));
                        } else {
                            rateEd.setText(gd.getLadderProceedsCostD1Rate());
                        }
                        setFocusableState(rateEd, TemplateActivity.editMode);//判断是否可以编辑模板
                        // Applies the out-of-range mark that onCodeError stored, so it survives
                        // rebinding and scrolling.
                        rateEd.setTextAppearance(gd.isUpsideDown() ? R.style.editTextUpsideDown : R.style.editTextHasFocus);
                        rateEd.addTextChangedListener(new LabelHelper.ThreeDecimalWatcher(rateEd));
                        // Runs on both gaining and losing focus, and ignores all focus changes
                        // outside edit mode.
                        rateEd.setOnFocusChangeListener((v, hasFocus) -> {
                            if (!TemplateActivity.editMode) {
                                return;
                            }
                            if (hasFocus) Logger.log("oldEditText=" + oldEditText + " oldEdValue= nowValue=" + ((EditText) v).getText().toString());
                            // While a request is outstanding, any editor that gains or loses focus
                            // is pushed back out of focus with the keyboard hidden, and nothing is
                            // stored or sent.
                            if (oldEditText != null) {
                                if (inputMethodManager != null && inputMethodManager.isActive()) {
                                    inputMethodManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                                }
                                ((EditText) v).setCursorVisible(false);
                                v.clearFocus();
                                return;
                            }
                            // The bounds use the same rule as the hint: min is the login rate, and
                            // max is the default rate, or the max rate for trans type 5.
                            double minRate = modelList.get(position).getCostLadderInfosList().get(indexx).getMerchantDefaultD1MinRate();
                            double maxRate = modelList.get(position).getCostLadderInfosList().get(indexx).getMerchantDefaultD1Rate();
                            if (modelList.get(position).getCostLadderInfosList().get(indexx).getTransType() == 5) {
                                maxRate = modelList.get(position).getCostLadderInfosList().get(indexx).getMerchantMaxD1Rate();
                            }
                            //替换更新后台返回费率
                            modelList.get(position).getCostLadderInfosList().get(indexx).setReplacePoint(true);
                            modelList.get(position).getCostLadderInfosList().get(indexx).setLadderProceedsCostD1Rate(TextUtils.isEmpty(rateEd.getText().toString())?"":rateEd.getText().toString());
                            currentEditText = (EditText) v;
                            currentEditText.setCursorVisible(hasFocus);
                            if (hasFocus) {
                                // Snapshot taken on focus gain and compared on loss to decide
                                // whether anything changed.
                                oldValue = currentEditText.getText().toString();
                            }
                            if (!hasFocus) {
                                if (oldValue.equals(currentEditText.getText().toString())) {
                                    valueChanged = false;
                                } else {
                                    valueChanged = true;
                                }
                                // Empty text ends here: no range check and no request.
                                if (TextUtils.isEmpty(currentEditText.getText().toString())) return;
                                double nv = Double.parseDouble(currentEditText.getText().toString());
                                // Example: with min 0.5 and max 0.6, typing 0.7 fails this check,
                                // so only a toast appears and hasUnsavedChanges is set. The
                                // indices stay unchanged and no request is sent.
                                if ((nv > maxRate) || (nv < minRate)) {
                                    TemplateActivity.hasUnsavedChanges = true;
                                    ToastUtil2.showToast(activity, "下级分润成本超出范围");
                                    return;
                                }
                                // The indices are recorded even for an unchanged value, but only a
                                // changed value takes the lock and is sent.
                                ladderIndex = position;
                                ladderItemIndex = indexx;
                                if(!valueChanged) return;
                                // Taking the lock here makes the focus guard above reject other
                                // editors until a presenter callback clears it.
                                oldEditText = (EditText) v;
                                httpParams.put("activityPolicyId",activityPolicyId);
                                httpParams.put("agentId",agentId);
                                httpParams.put("proceedsCostRate",nv);
                                httpParams.put("transType",modelList.get(position).getCostLadderInfosList().get(indexx).getTransType());
                                // Ladder rows (view type 1) go through validatePolicyCostLadder with their
                                // sort; the default row goes through validatePolicyCost.
                                if (modelList.get(position).getViewType() == 1) {//阶梯
                                    TemplateActivity.hasUnsavedChanges = true;
                                    httpParams.put("sort",modelList.get(position).getCostLadderInfosList().get(indexx).getSort());
                                    presenter.validatePolicyCostLadder(httpParams);
                                }else{//单一
                                    TemplateActivity.hasUnsavedChanges = true;
                                    presenter.validatePolicyCost(httpParams);
                                }
                            }
                        });
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread. The first two messages only redraw with the current flags; the
     * third rebuilds the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("reflashSeeStatus") || msg.equals("reflashEditStatus")) {//成本显示状态  是否显示真实费率  是否显示编辑状态
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (msg.equals("reflashoneClickTemp")) {
            // Reads the arguments again, then clears and refills modelList in place so the
            // existing adapter stays bound to it.
            Bundle b = getArguments();
            if (b != null) {
                proceedsCostDetail = (GTemplateModel.ProceedsCostDetailVODTO) b.getSerializable("proceedsCostDetailVO");
            }
            if (proceedsCostDetail != null) {
                modelList.clear();
                buildProfitList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus drops its reference, then clears the static list and sets it to
        // null.
        EventBus.getDefault().unregister(this);
        if (modelList != null) {
            modelList.clear();
            modelList = null;
        }
    }
}
