/*
 * Shows one award rule's assessment tiers as a two-level list and lets the user enter a reward
 * amount for each tier row, sending changed in-range values to the presenter for server checking.
 * onViewCreated reads the rule from the arguments, buildAssessData fills the static standardList,
 * and the outer adapter binds each group while giving it a nested adapter for its rows. Each row
 * field's focus listener stores the old text when it gains focus; when it loses focus it checks
 * the range, records the group and row indices, stores the focused field and sends the request.
 * The presenter callbacks clear that pending state, and code 104 uses the stored indices to mark
 * and restyle the row. EventBus string messages rebind or rebuild the list, and static
 * TemplateActivity flags control visibility, masking and editability.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.GTemplateModel;
import com.obvetor.zhongfu.wst.model.ResponseData;
import com.obvetor.zhongfu.wst.model.StandardModel;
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
 * The fragment is its own CommonView, so the presenter from createPresenter reports validation
 * results back through onMessage, onError and onCodeError below.
 */
public class DevicesUpToStanardFragment extends BaseMvpFragment<CommonView, OrderSubmitPresenter> implements CommonView {


    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public CommonAdapter adapter;

    @BindView(R.id.assess)
    public TextView assess;
    public InputMethodManager inputMethodManager;//软键盘
    /**
     * Last field that passed through the focus handler; hideInput and the pending-request branch
     * take its window token to close the keyboard.
     */
    public EditText currentEditText = null;

    /**
     * Static, so every instance of this fragment shares it; onViewCreated replaces it, onDestroy
     * nulls it, and the adapters index it by group position and row index.
     */
    public static List<StandardModel> standardList;
    /**
     * When this is null the no-data view is shown and no keyboard listener, layout manager or
     * adapter is set up.
     */
    public GTemplateModel.TerminalStandardAwardRuleDetailVODTO awardRule;

    @BindView(R.id.ll_no_data)
    public LinearLayout noDataLin;


    /**
     * One params object is reused for every validation; each put replaces the previous value under
     * the same key.
     */
    public HttpParams httpParams = new HttpParams();

    public String activityPolicyId;
    public String agentId;

    /**
     * -1 means no row is selected; set only when an in-range value loses focus, reset after a code
     * 104 reply.
     */
    public int selectedGroupIndex = -1; // 当前选中的 group index
    public int selectedChildIndex = -1; // 当前选中的 child index
    /**
     * Non-null from the moment a validation request is sent until onMessage or onCodeError clears
     * it; while set, focus changes only drop focus and send nothing.
     */
    public EditText focusedEditText = null;
    /**
     * Text the field held when it gained focus, compared on focus loss to decide valueChanged.
     */
    public String lastValue = "";
    public boolean valueChanged;

    @Override
    public int getLayoutId() {
        return 2131558668;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Registered here and unregistered in onDestroy, so EventMessage only runs between the
        // two.
        EventBus.getDefault().register(this);

        standardList = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            awardRule = (GTemplateModel.TerminalStandardAwardRuleDetailVODTO) arguments.getSerializable("terminalStandardAwardRuleDetailVO");
            activityPolicyId = arguments.getString("activityPolicyId");
            agentId = arguments.getString("agentId");
        }

        // Returning here leaves adapter null, which is why EventMessage checks adapter before
        // notifying.
        if (awardRule == null) {
            noDataLin.setVisibility(View.VISIBLE);
            return;
        }

        standardList = new ArrayList<>();
        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the keyboard is hidden, hideInput drops focus from the current field, which fires
        // the focus-loss check below.
        registerKeyboardListener();
        initLayoutManager();
        buildAssessData();
    }


    public final void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);
    }


    public final void registerKeyboardListener() {
        KeyboardUtils.with(getActivity())
                .setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShown() {
                        // 键盘被弹出
                    }

                    @Override
                    public void onKeyboardHidden() {
                        // 键盘被隐藏
                        hideInput();
                    }
                });
    }


    public final void hideInput() {
        // Nothing to hide until some row field has passed through the focus handler.
        if (currentEditText == null) {
            return;
        }

        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
        }
        currentEditText.setCursorVisible(false);
        currentEditText.clearFocus();
    }


    /**
     * 构造考核信息，构建多级RecyclerView
     */
    public final void buildAssessData() {

        assess.setText("有效笔数规则：\n" + "单笔最低金额" + awardRule.getMinAmount() + "元，同一用户考核期内最高累计笔数:" + awardRule.getMaxCumulativeNum() + "。");

        // Each assess rule becomes one group only if it has at least one info entry; the
        // group-wide values come from entry 0. A rule with three entries gives one group of three
        // rows whose day count, cycle and amount come from the first entry.
        if (awardRule.getAssessRules() != null) {
            for (int j = 0; j < awardRule.getAssessRules().size(); j++) {
                List<StandardModel.AssessRuleInfoList> list = new ArrayList<>();

                List<GTemplateModel.TerminalStandardAwardRuleDetailVODTO.AssessRulesDTO.AssessRuleInfoListDTO> assessRuleInfoList = awardRule.getAssessRules().get(j).getAssessRuleInfoList();
                for (GTemplateModel.TerminalStandardAwardRuleDetailVODTO.AssessRulesDTO.AssessRuleInfoListDTO info : assessRuleInfoList) {

                    StandardModel.AssessRuleInfoList t = new StandardModel.AssessRuleInfoList();
                    // Each row accepts 0 up to its login reward amount; a login reward of 5 gives
                    // the range 0 to 5 used by the hint and the focus-loss check.
                    t.setRangeMax(info.getLoginRewardAmount());
                    t.setRangeMin(0);
                    t.setLoginRewardAmount(info.getLoginRewardAmount());
                    // A null reward becomes an empty string, so the field shows blank instead of
                    // "null".
                    t.setRewardAmount(info.getRewardAmount() == null ? "" : info.getRewardAmount() + "");
                    t.setId(info.getId());
                    list.add(t);
                }

                if (list.size() != 0) {
                    StandardModel standardModel = new StandardModel();
                    standardModel.setAssessDayNum(awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessDayNum());

                    standardModel.setLadder(awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessCycle());
                    standardModel.setAssessRuleInfoLists(list);
                    // parseDouble throws if the first entry's assess amount is null or not
                    // numeric.
                    standardModel.setAssessAmount(Double.parseDouble(awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessAmount()));
                    standardModel.setAssessEffectiveNum(awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessEffectiveNum());

                    standardModel.setAssessCycleCondition(LabelHelper.getTerminalOpenTypeText(awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessCycleCondition()) + awardRule.getAssessRules().get(j).getAssessRuleInfoList().get(0).getAssessCycleDay() + "天");
                    standardList.add(standardModel);
                }
            }
        }

        // The first build creates the adapter; a later rebuild refills the same list object and
        // only notifies.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public final void setupAdapter() {
        // The adapter holds standardList by reference, so clearing and refilling it in place is
        // seen on the next notify.
        adapter = new CommonAdapter<StandardModel>(mActivity, 2131558749, standardList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void convert(ViewHolder holder, StandardModel data, int i) {
                bindAssessItem(holder, data, i);
            }
        };
        recycler.setAdapter(adapter);
    }


    /**
     * 绑定第一级数据：考核天数、考核周期等信息
     */
    public final void bindAssessItem(ViewHolder holder, StandardModel model, int position) {


        TextView effectiveTxt = holder.getView(R.id.effective_txt);
        TextView assessDayNum = holder.getView(R.id.assess_day_num);
        TextView addChild = holder.getView(R.id.addChild);
        TextView tv_ladder = holder.getView(R.id.tv_ladder);
        TextView time = holder.getView(R.id.time);
        TextView tv_ruler = holder.getView(R.id.tv_ruler);

        TextView tv_cumulative = holder.getView(R.id.tv_cumulative);


        // The add button is hidden in self mode.
        addChild.setVisibility(TemplateActivity.selfMode ? View.GONE : View.VISIBLE);

        tv_ladder.setText(model.getLadder());

        time.setText(model.getAssessCycleCondition());
        tv_ruler.setText(MoneyUtils.formatAmount(model.getAssessAmount()));
        tv_cumulative.setText(model.getAssessEffectiveNum() + "");
        assessDayNum.setText(model.getAssessDayNum() + "");
        effectiveTxt.setText("有效笔数(笔)");


        // 获取第二级 RecyclerView 并绑定数据
        RecyclerView childRecycler = holder.getView(2131362153);
        childRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        CommonAdapter<StandardModel.AssessRuleInfoList> childAdapter = new CommonAdapter<StandardModel.AssessRuleInfoList>(mActivity, 2131558731, model.getAssessRuleInfoLists()) {
            @Override
            public void convert(ViewHolder holder, StandardModel.AssessRuleInfoList data, int i) {
                // 设置第二级 RecyclerView 的数据绑定逻辑
                LinearLayout titleLin = holder.getView(R.id.title_lin);
                TextView marketingRewards = holder.getView(R.id.marketing_rewards);
                EditText marketingNums = holder.getView(R.id.marketing_nums);

                titleLin.setVisibility(TemplateActivity.selfMode ? View.GONE : View.VISIBLE);
                // The reward is masked unless the see-status flag is on.
                marketingRewards.setText(TemplateActivity.seeStatus ? MoneyUtils.formatAmount(data.getLoginRewardAmount()) : "***");

                marketingNums.setHint(MoneyUtils.formatAmount(data.getRangeMin()) + "-" + MoneyUtils.formatAmount(data.getRangeMax()));

                // Before the user has touched a row the stored amount is formatted; after
                // replacePoint is set, the raw typed text is shown as entered.
                if (!standardList.get(position).getAssessRuleInfoLists().get(i).isReplacePoint()) {
                    marketingNums.setText(TextUtils.isEmpty(data.getRewardAmount()) ? "" : MoneyUtils.formatAmount(data.getRewardAmount()));
                } else {
                    marketingNums.setText(data.getRewardAmount());
                }


                // Editability follows editMode on every bind, so a reflashEditStatus notify turns
                // editing on or off.
                setEditTextFocusable(marketingNums, TemplateActivity.editMode);


                // The upside-down flag picks one of two text styles; setUpsideDownState applies
                // the same two to the focused field.
                if (data.isUpsideDown()) {
                    marketingNums.setTextAppearance(2131952731);

                } else {
                    marketingNums.setTextAppearance(2131952734);
                }

                marketingNums.addTextChangedListener(new LabelHelper.TwoDecimalWatcher(marketingNums));
                marketingNums.setOnFocusChangeListener((v, hasFocus) -> {

                    // Focus changes do nothing outside edit mode.
                    if (!TemplateActivity.editMode) return;
                    if (hasFocus) {
                        Logger.info("oldEditText=" + focusedEditText + " oldEdValue= nowValue=" + ((EditText) v).getText().toString());
                    }


                    // While a request is pending, focusing any row just closes the keyboard and
                    // drops focus, so a second request cannot start.
                    if (focusedEditText != null) {
                        if (inputMethodManager != null && inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
                        }
                        ((EditText) v).setCursorVisible(false);
                        v.clearFocus();

                    } else {

                        // upPoint holds the row's lower bound and downPoint its upper bound, as
                        // the check below uses them.
                        double upPoint = standardList.get(position).getAssessRuleInfoLists().get(i).getRangeMin();
                        double downPoint = standardList.get(position).getAssessRuleInfoLists().get(i).getRangeMax();

                        // The typed text is copied into the model on both gain and loss of focus,
                        // so a rebind shows what was typed.
                        standardList.get(position).getAssessRuleInfoLists().get(i).setReplacePoint(true);
                        standardList.get(position).getAssessRuleInfoLists().get(i).setRewardAmount(TextUtils.isEmpty(marketingNums.getText().toString()) ? "" : marketingNums.getText().toString());


                        currentEditText = (EditText) v;
                        currentEditText.setCursorVisible(hasFocus);

                        if (hasFocus) {
                            lastValue = currentEditText.getText().toString();
                        }
                        if (!hasFocus) {


                            // With lastValue "2", leaving the field at "2" sets valueChanged false
                            // and no request is sent.
                            if (lastValue.equals(currentEditText.getText().toString())) {
                                valueChanged = false;
                            } else {
                                valueChanged = true;
                            }

                            // An empty field skips the range check and the request.
                            if (TextUtils.isEmpty(currentEditText.getText().toString())) {
                                return;
                            }
                            double num = Double.parseDouble(currentEditText.getText().toString());
                            // With range 0 to 5, entering 6 shows the out-of-range toast and marks
                            // unsaved changes without a request; entering 3 after "2" goes on to
                            // validate.
                            if (num > downPoint || num < upPoint) {
                                ToastUtil2.showToast(mActivity, "下级分润成本超出范围");
                                TemplateActivity.hasUnsavedChanges = true;

                            } else {
                                // The indices are recorded even when the value is unchanged;
                                // setUpsideDownState reads them when a code 104 reply arrives.
                                selectedGroupIndex = position; // 记录当前选中的 group index
                                selectedChildIndex = i; // 记录当前选中的 child index

                                if (!valueChanged)
                                    return;

                                // Setting this marks a request as pending and blocks further
                                // validation until a callback clears it.
                                focusedEditText = (EditText) v;

                                httpParams.put("activityPolicyId", activityPolicyId, new boolean[0]);
                                httpParams.put("agentId", agentId, new boolean[0]);
                                httpParams.put("rewardAmount", currentEditText.getText().toString(), new boolean[0]);
                                httpParams.put("standardAwardRuleId", standardList.get(position).getAssessRuleInfoLists().get(i).getId(), new boolean[0]);

                                // The result comes back through onMessage or onCodeError.
                                mPresenter.validateTerminalAmount(httpParams);
                                TemplateActivity.hasUnsavedChanges = true;

                            }
                        }
                    }

                });

            }
        };

        childRecycler.setAdapter(childAdapter);
    }

    public final void setEditTextFocusable(EditText editText, boolean focusable) {
        // Both setters are applied so the field cannot take focus by touch or otherwise when
        // editing is off.
        editText.setFocusableInTouchMode(focusable);
        editText.setFocusable(focusable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // The status messages only rebind, so the current TemplateActivity flags are applied to
        // visible rows; "reflashoneClickTemp" rereads the rule from the arguments and rebuilds.
        if (msg.equals("reflashSeeStatus") || msg.equals("reflashEditStatus")) {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else if (msg.equals("reflashoneClickTemp")) {


            Bundle arguments = getArguments();
            if (arguments != null) {
                awardRule = (GTemplateModel.TerminalStandardAwardRuleDetailVODTO) arguments.getSerializable("terminalStandardAwardRuleDetailVO");
            }
            if (awardRule != null) {
                // Cleared first, otherwise the groups would be appended a second time.
                standardList.clear();
                buildAssessData();
            }
        }

    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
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

        ToastUtil2.showToast(mActivity, msg);

        // Clearing the pending field lets the next focus loss send a new validation.
        focusedEditText = null;
    }

    @Override
    public void onCodeError(int code, String msg) {
        switch (code) {
            // Code 104 carries a ResponseData JSON body; non-empty data is shown and marks the row
            // upside down, empty data clears the mark.
            case 104:

                ResponseData bean = JSON.parseObject(msg, ResponseData.class);

                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().toString())) {
                    ToastUtil2.showToast(mActivity, bean.getData().toString());

                    setUpsideDownState(true);
                } else {
                    setUpsideDownState(false);
                }

                selectedGroupIndex = -1; // 重置
                selectedChildIndex = -1; // 重置

                focusedEditText = null;

                break;
        }
    }


    // 设置 倒挂 状态
    public final void setUpsideDownState(boolean isUpsideDown) {
        // Checks that the stored indices still fit the list, since it may have been rebuilt after
        // the request was sent.
        if (selectedGroupIndex != -1 && selectedChildIndex != -1 && standardList.size() > selectedGroupIndex
                && standardList.get(selectedGroupIndex).getAssessRuleInfoLists().size() > selectedChildIndex) {
            standardList.get(selectedGroupIndex).getAssessRuleInfoLists().get(selectedChildIndex).setUpsideDown(isUpsideDown);


            if (isUpsideDown) {
                // The field is restyled directly because the adapter is not notified here.
                focusedEditText.setTextAppearance(2131952731);

            } else {
                focusedEditText.setTextAppearance(2131952734);

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The static list is emptied and released, so it does not outlive the fragment.
        if (standardList != null) {
            standardList.clear();
            standardList = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
