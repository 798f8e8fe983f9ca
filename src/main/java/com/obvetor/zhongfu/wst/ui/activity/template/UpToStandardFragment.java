/*
 * Shows assessment tiers built from a rule object passed in the fragment arguments, and each tier
 * holds a nested list of editable reward amounts. initView reads the arguments, then
 * bindAssessData turns each assessment rule into a StandardModel and feeds the outer adapter,
 * whose bindItem builds an inner adapter for each tier. When an edited amount loses focus, is in
 * range and has changed, it is sent through the presenter for validation. groupIndex, itemIndex
 * and oldEditText record which entry awaits the reply, and onCodeError or onMessage releases it.
 * String events from EventBus either redraw the list or rebuild it from the arguments.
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
 * 达标模板 Fragment
 */
public class UpToStandardFragment extends BaseMvpFragment<CommonView, OrderSubmitPresenter> implements CommonView {

    /**
     * Static, so one list is shared by every instance of the fragment; initView replaces it,
     * onDestroy clears and nulls it, and the adapters and updateUpsideDown index into it.
     */
    public static List<StandardModel> standardModels;
    public CommonAdapter adapter;
    /**
     * Field last handled by onFocusChanged; hideKeyboard does nothing while it is null.
     */
    public EditText focusedEditText = null;
    /**
     * Set on focus loss by comparing the text with originalValue; a request is sent only when it
     * is true.
     */
    public boolean valueChanged;
    /**
     * One params object is reused, so each submission writes its four keys into the same instance.
     */
    public HttpParams params = new HttpParams();
    public String activityPolicyId;
    public String agentId;
    public InputMethodManager inputMethodManager;
    public GTemplateModel.OpenStandardAwardRuleDetailVODTO awardRule;
    @BindView(2131361983)
    public TextView assess;
    @BindView(2131363092)
    public RecyclerView recycler;
    /**
     * Tier and entry of the value that last passed the range check; -1 means none, and
     * updateUpsideDown skips while either is -1.
     */
    public int groupIndex = -1;
    public int itemIndex = -1;
    /**
     * Non-null while a submission awaits its reply; onFocusChanged refuses focus to any field
     * until onCodeError or onMessage resets it.
     */
    public EditText oldEditText = null;
    /**
     * Text captured when a field gains focus and compared when it loses focus.
     */
    public String originalValue = "";
    @BindView(2131362895)
    public LinearLayout noDataLin;

    // 设置输入框是否可获取焦点（是否可编辑）
    public final void setEditTextFocusable(EditText edittext, boolean dd) {
        // Setting both flags keeps a read-only field from taking focus by touch or by other means.
        edittext.setFocusableInTouchMode(dd);
        edittext.setFocusable(dd);
    }

    @Override
    public void onCodeError(int tag, String msg) {
        // Only tag 103 is handled here. The message is parsed as ResponseData JSON: non-empty data
        // is shown as a toast and marks the pending entry upside-down, otherwise the mark is
        // cleared.
        if (tag == 103) {
            ResponseData resp = JSON.parseObject(msg, ResponseData.class);
            if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().toString())) {
                ToastUtil2.showToast(activity, resp.getData().toString());
                updateUpsideDown(true);
            } else {
                updateUpsideDown(false);
            }
            // 重置游标
            groupIndex = -1;
            itemIndex = -1;
            oldEditText = null;
        }
    }

    public final void updateUpsideDown(boolean upsideDown) {
        // Both indices must be set and in bounds. The flag goes into the model so later binds keep
        // the text appearance, and oldEditText gets the appearance at once.
        if (groupIndex != -1 && itemIndex != -1) {
            if (standardModels.size() > groupIndex
                    && standardModels.get(groupIndex).getAssessRuleInfoLists().size() > itemIndex) {
                standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).setUpsideDown(upsideDown);
                oldEditText.setTextAppearance(upsideDown ? 2131952731 : 2131952734);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558668;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String ss) {
        // The two refresh strings only redraw the current data. "reflashoneClickTemp" rereads the
        // rule from the arguments and rebuilds the tiers; if the rule is null, the list stays as
        // it is.
        if (ss.equals("reflashSeeStatus") || ss.equals("reflashEditStatus")) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (ss.equals("reflashoneClickTemp")) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                awardRule = (GTemplateModel.OpenStandardAwardRuleDetailVODTO) bundle.getSerializable("openStandardAwardRuleDetailVO");
            }
            if (awardRule != null) {
                // bindAssessData appends, so without this clear every tier would be added a second
                // time.
                standardModels.clear();
                bindAssessData();
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        standardModels = new ArrayList<>();

        if (bundle != null) {
            awardRule = (GTemplateModel.OpenStandardAwardRuleDetailVODTO) bundle.getSerializable("openStandardAwardRuleDetailVO");
            activityPolicyId = bundle.getString("activityPolicyId");
            agentId = bundle.getString("agentId");
        }

        Logger.log("standardAwardRuleDetai="+JSON.toJSONString(awardRule));

        // With no rule, only the empty-state layout shows; the keyboard listener, layout manager
        // and adapter are never set up.
        if (awardRule == null) {
            noDataLin.setVisibility(View.VISIBLE);
            return;
        }

        standardModels = new ArrayList<>();
        // Used by hideKeyboard and onFocusChanged to dismiss the soft keyboard.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        setupKeyboardListener();
        setupRecycler();
        bindAssessData();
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
        ToastUtil2.showToast(activity, msg);
        // A message reply ends the pending submission so other fields can take focus again; the
        // indices are kept.
        oldEditText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (standardModels != null) {
            standardModels.clear();
            standardModels = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // --- 业务模块区 ---

    public final void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
    }

    public final void bindAssessData() {
        // Header built from the rule's minimum amount per transaction and its maximum cumulative
        // count.
        assess.setText("有效笔数规则：\n" +
                "单笔最低金额"+awardRule.getMinAmount()+"元，同一用户考核期内最高累计笔数:"+awardRule.getMaxCumulativeNum()+"。"
        );

        if (awardRule.getAssessRuleInfoList() != null) {
            // Each assessment rule becomes one tier with a single inner entry whose allowed range
            // runs from 0 to the rule's loginRewardAmount; for example, loginRewardAmount 5 allows
            // values from 0 to 5.
            for (int i = 0; i < awardRule.getAssessRuleInfoList().size(); i++) {
                GTemplateModel.OpenStandardAwardRuleDetailVODTO.AssessRuleInfoListDTO awardRuleDTO =
                        awardRule.getAssessRuleInfoList().get(i);
                List<StandardModel.AssessRuleInfoList> lists = new ArrayList<>();
                StandardModel.AssessRuleInfoList assessRuleInfoList = new StandardModel.AssessRuleInfoList();
                assessRuleInfoList.setRangeMax(awardRuleDTO.getLoginRewardAmount());
                assessRuleInfoList.setRangeMin(0.0);
                assessRuleInfoList.setLoginRewardAmount(awardRuleDTO.getLoginRewardAmount());
                // A null reward amount becomes an empty string, so the field shows blank.
                assessRuleInfoList.setRewardAmount(awardRuleDTO.getRewardAmount() == null ?
                        "" : awardRuleDTO.getRewardAmount() + "");
                assessRuleInfoList.setId(awardRuleDTO.getId());
                lists.add(assessRuleInfoList);

                if (lists.size() != 0) {
                    StandardModel standardModel = new StandardModel();
                    standardModel.setAssessRuleInfoLists(lists);
                    // assessAmount must be a numeric string; Double.parseDouble throws on null or
                    // non-numeric text.
                    standardModel.setAssessAmount(Double.parseDouble(awardRuleDTO.getAssessAmount()));
                    standardModel.setAssessEffectiveNum(awardRuleDTO.getAssessEffectiveNum());
                    standardModel.setLadder(awardRuleDTO.getAssessCycle());
                    standardModel.setAssessDayNum(awardRuleDTO.getAssessDayNum());
                    // Label for the cycle condition, followed by the day count and "天".
                    standardModel.setAssessCycleCondition(LabelHelper.getOpenTypeText(awardRuleDTO.getAssessCycleCondition()) + awardRuleDTO.getAssessCycleDay() + "天");
                    standardModels.add(standardModel);
                }
            }
        }

        // The first bind creates the adapter over the list. Later binds only notify it, because
        // clear() and add() keep the same list instance the adapter holds.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupAdapter() {
        adapter = new CommonAdapter<StandardModel>(activity, 2131558749, standardModels) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void convert(ViewHolder holder, StandardModel standardModel, int position) {
                bindItem(holder, standardModel, position);
            }
        };
        recycler.setAdapter(adapter);
    }

    public final void bindItem(ViewHolder holder, StandardModel standardModel, int position) {
        TextView tv_data_name = (TextView) holder.getView(2131362911);
        TextView golist = (TextView) holder.getView(2131362705);
        TextView stair_order = (TextView) holder.getView(2131362224);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView assess_amount = (TextView) holder.getView(2131361961);
        TextView effective_total = (TextView) holder.getView(2131362905);
        TextView assess_timeday = (TextView) holder.getView(2131362917);

        // Hidden in self mode.
        golist.setVisibility(TemplateActivity.selfMode ? View.GONE : View.VISIBLE);
        stair_order.setText(standardModel.getLadder());
        time.setText(standardModel.getAssessCycleCondition());
        assess_amount.setText(MoneyUtils.formatAmount(standardModel.getAssessAmount()));
        effective_total.setText(standardModel.getAssessEffectiveNum() + "");
        assess_timeday.setText(standardModel.getAssessDayNum() + "");
        tv_data_name.setText("有效总笔数(笔)");

        // Each time a tier is bound, its nested RecyclerView gets a fresh layout manager and a new
        // inner adapter.
        RecyclerView parent_recycler_view = (RecyclerView) holder.getView(2131362153);
        parent_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        CommonAdapter childAdapter = new CommonAdapter<StandardModel.AssessRuleInfoList>(activity, 2131558731,
                standardModel.getAssessRuleInfoLists()) {

            private void onFocusChanged(int groupIndex, int itemIndex, EditText edittext,
                                        View view, boolean hasFocus) {
                // Focus changes are ignored outside edit mode.
                if (!TemplateActivity.editMode) {
                    return;
                }
                if (hasFocus) {
                    Logger.log("oldEditText="+oldEditText + " oldEdValue=" + " nowValue=" + ((EditText) view).getText().toString());
                }
                // Another submission is still pending.
                if (oldEditText != null) {
                    // 上一次提交尚未返回：收起键盘并取消焦点
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
                    }
                    ((EditText) view).setCursorVisible(false);
                    view.clearFocus();
                    return;
                }

                // The range is read first. The entry is then marked replacePoint and takes the raw
                // field text, so later binds show that text unformatted.
                double rangeMin = standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).getRangeMin();
                double rangeMax = standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).getRangeMax();
                standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).setReplacePoint(true);
                standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).setRewardAmount(TextUtils.isEmpty(edittext.getText().toString()) ?
                        "" : edittext.getText().toString());

                // 记录当前焦点
                focusedEditText = (EditText) view;
                focusedEditText.setCursorVisible(hasFocus);
                // Gaining focus captures the baseline value for the change check.
                if (hasFocus) {
                    originalValue = ((EditText) view).getText().toString();
                }
                if (!hasFocus) {
                    if (originalValue.equals(((EditText) view).getText().toString())) {
                        valueChanged = false;
                    } else {
                        valueChanged = true;
                    }

                    // An empty field on focus loss sends nothing.
                    if (TextUtils.isEmpty(focusedEditText.getText().toString())) {
                        return;
                    }
                    // Double.parseDouble throws if the text is not numeric.
                    double val = Double.parseDouble(focusedEditText.getText().toString());
                    // Example with range 0–5: entering 6 shows the out-of-range toast and sets the
                    // unsaved flag. Changing 2 to 3 records the indices, sets oldEditText and
                    // calls validatePolicyOpenAmount.
                    if (val > rangeMax || val < rangeMin) {
                        TemplateActivity.hasUnsavedChanges = true;
                        ToastUtil2.showToast(activity, "下级分润成本超出范围");
                    } else {
                        // The indices are recorded even when the value is unchanged, so they point
                        // at the last in-range entry.
                        UpToStandardFragment.this.groupIndex = groupIndex;
                        UpToStandardFragment.this.itemIndex = itemIndex;

                        if (!valueChanged) {
                            return;
                        }
                        // From here on, other fields are blocked until a reply arrives.
                        oldEditText = (EditText) view;
                        params.put("activityPolicyId", activityPolicyId);
                        params.put("agentId", agentId);
                        params.put("rewardAmount", focusedEditText.getText().toString());
                        params.put("standardAwardRuleId", standardModels.get(groupIndex).getAssessRuleInfoLists().get(itemIndex).getId());

                        presenter.validatePolicyOpenAmount(params);
                        TemplateActivity.hasUnsavedChanges = true;
                    }
                }
            }

            @Override
            public void convert(ViewHolder holder, StandardModel.AssessRuleInfoList standardModel1, int position1) {
                LinearLayout golist = (LinearLayout) holder.getView(2131362706);
                TextView id = (TextView) holder.getView(2131363419);
                EditText edittext = (EditText) holder.getView(2131362703);

                golist.setVisibility(TemplateActivity.selfMode ? View.GONE : View.VISIBLE);
                // The login reward amount is shown only when seeStatus is on, otherwise it is
                // masked.
                id.setText(TemplateActivity.seeStatus ? MoneyUtils.formatAmount(standardModel1.getLoginRewardAmount()) : "***");
                edittext.setHint(MoneyUtils.formatAmount(standardModel1.getRangeMin()) + "-" + MoneyUtils.formatAmount(standardModel1.getRangeMax()));

                // position is the outer tier index from bindItem and position1 is the inner entry
                // index; entries edited by the user keep their raw text.
                if (!standardModels.get(position).getAssessRuleInfoLists().get(position1).isReplacePoint()) {
                    edittext.setText(TextUtils.isEmpty(standardModel1.getRewardAmount()) ?
                            "" : MoneyUtils.formatAmount(standardModel1.getRewardAmount()));
                } else {
                    edittext.setText(standardModel1.getRewardAmount());
                }

                // Focusability follows edit mode on each bind, so a refresh event updates it.
                setEditTextFocusable(edittext, TemplateActivity.editMode);
                edittext.setTextAppearance(standardModel1.isUpsideDown() ?
                        2131952731 : 2131952734);
                edittext.addTextChangedListener(new LabelHelper.TwoDecimalWatcher(edittext));
                // The listener captures this bind's tier and entry positions, so the focus handler
                // updates the matching model.
                edittext.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                    onFocusChanged(position, position1, edittext, view, hasFocus);
                });
            }
        };
        parent_recycler_view.setAdapter(childAdapter);
    }

    public final void setupKeyboardListener() {
        // When the keyboard hides, focus is cleared from the active field, which runs the
        // focus-loss checks and may submit the value.
        KeyboardUtils.with(getActivity()).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                hideKeyboard();
            }
        });
    }

    public final void hideKeyboard() {
        // Nothing has been focused yet.
        if (focusedEditText == null) return;

        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
        }

        focusedEditText.setCursorVisible(false);
        // Clearing focus triggers onFocusChanged with hasFocus false.
        focusedEditText.clearFocus();
    }

}
