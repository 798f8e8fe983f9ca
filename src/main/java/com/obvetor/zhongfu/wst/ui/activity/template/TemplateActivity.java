/*
 * Shows and edits an agent's cost-and-reward template for one activity policy, split into up to
 * three tabs. initView reads the intent extras into fields and static flags, then asks the
 * presenter to load the policy. The load reply arrives in onCodeError, which parses it, builds the
 * tab fragments and may offer to copy the logged-in user's own rates. The public static flags
 * editMode, seeStatus, selfMode and hasUnsavedChanges keep their values between instances until
 * onDestroy resets them. Fragments are told to refresh through EventBus string events. Saving
 * reads the fragments' static lists, rejects any empty value, builds a PTemplate and posts it as
 * JSON, and the save reply comes back through onCodeError with code 105.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.GTemplateModel;
import com.obvetor.zhongfu.wst.model.PTemplate;
import com.obvetor.zhongfu.wst.model.ResponseData;
import com.obvetor.zhongfu.wst.model.StandardModel;
import com.obvetor.zhongfu.wst.model.TradingProfitModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.MessageDialog;
import app.business.adapter.TabPagerAdapter;
import app.presenter.OrderSubmitPresenter;
import app.callback.CommonView;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板建立与修改
 */
public class TemplateActivity extends BaseActivity<CommonView, OrderSubmitPresenter> implements CommonView {
    /**
     * Parsed load reply; stays null until onCodeError gets a reply with a code other than 105.
     * copyLoginRates edits its nested lists in place.
     */
    public GTemplateModel templateModel;
    /**
     * Static, so the value is shared across instances; onDestroy puts it back to true. The right
     * title button flips it.
     */
    public static boolean editMode = true;//true编辑，false查看
    /**
     * Expand/collapse state toggled by see_icon; onDestroy puts it back to true.
     */
    public static boolean seeStatus = true;
    public PTemplate saveTemplate;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Default titles; setupViewPager replaces them so they match, in order, the fragments it
     * actually adds.
     */
    public String[] tabTitles = {"交易分润", "商户达标奖励", "设备达标奖励"};
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.see_icon)
    public ImageView seeIcon;
    @BindView(R.id.info)
    public TextView info;
    public String activityPolicyName = "活动政策";
    public String agentId, agentName, agentNumber, activityPolicyId;
    /**
     * Set by readIntent when configStatus is not 1. onCodeError uses it once to offer the
     * one-click config dialog, and copyLoginRates clears it.
     */
    public boolean showConfigPrompt;//提示一键配置成本
    /**
     * True when the "self" extra is set: the page shows the logged-in agent's own template
     * read-only, hides the agent header and shows no right title text.
     */
    public static boolean selfMode = false;
    /**
     * Set by copyLoginRates and cleared after a successful save. It decides whether confirmExit
     * asks before leaving, and what the tip dialog's right button does.
     */
    public static boolean hasUnsavedChanges = false;
    public MessageDialog tipDialog;
    @BindView(R.id.top_rel)
    public RelativeLayout topRel;
    /**
     * A value of 1 means already configured: editing starts off and no one-click prompt is shown.
     */
    public int configStatus;//是否需要配置模板

    /**
     * Tab index from the "value" extra; setupViewPager maps it to a pager page at its end.
     */
    public int initialTab;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);

        // Must run before the right text is chosen, since it sets selfMode and editMode.
        readIntent();
        // Self mode shows no right text; otherwise the save label while editing and the modify
        // label while viewing.
        titlebarView.setRightText(selfMode ? "" : editMode ? "保存" : "修改");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                confirmExit();
            }

            @Override
            public void rightClick() {
                // Toggle first, so editMode false here means the user just pressed save and
                // fragments are told before submitting. If validation or the server rejects the
                // save, resetEditState switches back to editing.
                editMode = !editMode;
                EventBus.getDefault().post("reflashEditStatus");
                if (!editMode) {//保存模板
                    submitTemplate();
                } else {
                    titlebarView.setRightText(editMode ? "保存" : "修改");
                }
            }
        });
        tabLayout.setTextSelectColor(Color.parseColor(App.themeColor));
        tabLayout.setIndicatorColor(Color.parseColor(App.themeColor));

        // The reply is handled in onCodeError, not in a return value.
        presenter.loadActivityPolicy(activityPolicyId, agentId);
    }

    @Override
    public void onCodeError(int code, String value) {
        if (code == 105) {
            ResponseData responseData = JSON.parseObject(value, ResponseData.class);
            if (responseData.getCode() == 0) {//保存成功
                ToastUtil2.showToast(context, "保存成功！");
                EventBus.getDefault().post("reflashTemp");
                editMode = false;
                hasUnsavedChanges = false;
                // After a good save the button offers modify again; in self mode it stays blank.
                titlebarView.setRightText(selfMode ? "" : "修改");
            } else {
                // The server refused the save: reopen editing so the values can be corrected, then
                // show the server's message.
                resetEditState();
                ToastUtil2.showToast(context, responseData.getMsg());
            }
            return;
        }
        // Any reply code other than 105 is taken as the template load.
        templateModel = JSON.parseObject(value, GTemplateModel.class);
        Logger.log("模板数据 " + JSON.toJSONString(templateModel));
        // A null parse leaves the page without tabs or a title.
        if (templateModel == null) {
            return;
        }
        activityPolicyName = templateModel.getActivityPolicyName();
        titlebarView.setTitle(activityPolicyName);
        setupViewPager();
        // Cleared before showing, so a later load reply does not prompt a second time.
        if (showConfigPrompt) {
            showConfigPrompt = false;
            showTipDialog("是否使用“本级成本”一键配置？");
        }
    }

    /**
     * 确认退出到上一页
     */
    public final void confirmExit() {
        // Shared by the title back button and the hardware back key.
        if (hasUnsavedChanges) {//有未提交更改
            // The dialog's right button then finishes the activity, and its left button does
            // nothing, so the user stays on the page.
            showTipDialog("离开当前页面将不会保存您的更改！");
        } else {
            finish();
        }
    }

    @Override
    public OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    public final void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Written into static fields, so these values persist until onDestroy resets them.
        selfMode = intent.getBooleanExtra("self", false);
        initialTab = intent.getIntExtra("value", 0);
        activityPolicyId = intent.getStringExtra("activityPolicyId");
        topRel.setVisibility(selfMode ? View.GONE : View.VISIBLE);
        // Self mode is read-only. agentId comes from the stored "agentId" preference, and the
        // remaining extras are not read.
        if (selfMode) {//查看自己，不可修改
            editMode = false;
            agentId = SpUtils.getString("agentId");
            return;
        }
        configStatus = intent.getIntExtra("configStatus", 0);
        agentId = intent.getStringExtra("agentId");
        agentNumber = intent.getStringExtra("agentNumber");
        agentName = intent.getStringExtra("agentName");
        info.setText("代理商信息：" + agentName + "(" + agentNumber + ")");
        // Example: configStatus 1 gives editMode false and no prompt; 0 or a missing extra gives
        // editMode true and sets the prompt flag.
        editMode = configStatus != 1;//已配置过则不可编辑
        if (configStatus != 1) {//首次进入模板修改页面，提示一键配置
            showConfigPrompt = true;
        }
    }

    /**
     * 配置当前登录用户的成本
     */
    public final void copyLoginRates() {
        // Copies each login-side value into the matching editable value across four structures:
        // plain D1 rates, ladder D1 rates, merchant reward amounts and device reward amounts. Only
        // D1 rates are copied for costs; D0 rates are left as they were.
        hasUnsavedChanges = true;
        showConfigPrompt = false;
        if (templateModel.getProceedsCostDetailVO() != null) {
            List<GTemplateModel.ProceedsCostDetailVODTO.CostInfosDTO> costInfos = templateModel.getProceedsCostDetailVO().getCostInfos();
            if (costInfos != null) {
                for (int i = 0; i < costInfos.size(); i++) {//普通成本
                    costInfos.get(i).setProceedsCostD1Rate(costInfos.get(i).getLoginProceedsCostD1Rate());
                }
            }
        }

        if (templateModel.getProceedsCostDetailVO() != null) {
            // Ladder costs are a list of lists: one inner list of tiers per ladder, and every tier
            // is overwritten.
            List<List<GTemplateModel.ProceedsCostDetailVODTO.CostLadderInfosDTO>> costLadderInfos = templateModel.getProceedsCostDetailVO().getCostLadderInfos();
            if (costLadderInfos != null) {
                for (int i = 0; i < costLadderInfos.size(); i++) {
                    List<GTemplateModel.ProceedsCostDetailVODTO.CostLadderInfosDTO> list = costLadderInfos.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setLadderProceedsCostD1Rate(list.get(j).getLoginLadderProceedsCostD1Rate());//阶梯成本
                    }
                }
            }
        }

        if (templateModel.getOpenStandardAwardRuleDetailVO() != null) {
            List<GTemplateModel.OpenStandardAwardRuleDetailVODTO.AssessRuleInfoListDTO> assessRuleInfoList = templateModel.getOpenStandardAwardRuleDetailVO().getAssessRuleInfoList();
            if (assessRuleInfoList != null) {
                for (int i = 0; i < assessRuleInfoList.size(); i++) {
                    assessRuleInfoList.get(i).setRewardAmount(assessRuleInfoList.get(i).getLoginRewardAmount());
                }
            }
        }

        if (templateModel.getTerminalStandardAwardRuleDetailVO() != null) {
            List<GTemplateModel.TerminalStandardAwardRuleDetailVODTO.AssessRulesDTO> assessRules = templateModel.getTerminalStandardAwardRuleDetailVO().getAssessRules();
            if (assessRules != null) {
                for (int i = 0; i < assessRules.size(); i++) {
                    // Each device rule group holds its own rule list; every reward amount in every
                    // group is replaced.
                    List<GTemplateModel.TerminalStandardAwardRuleDetailVODTO.AssessRulesDTO.AssessRuleInfoListDTO> assessRuleInfoList = assessRules.get(i).getAssessRuleInfoList();
                    for (GTemplateModel.TerminalStandardAwardRuleDetailVODTO.AssessRulesDTO.AssessRuleInfoListDTO ruleInfoListDTO : assessRuleInfoList) {
                        ruleInfoListDTO.setRewardAmount(ruleInfoListDTO.getLoginRewardAmount());
                    }
                }
            }
        }
        // The edits are made in place on templateModel's objects; this event tells listening
        // fragments to redraw them.
        EventBus.getDefault().post("reflashoneClickTemp");
    }

    /**
     * 编辑错误后的处理
     */
    public final void resetEditState() {
        // Called after a failed validation or a refused save: back to edit mode, with fragments
        // notified.
        editMode = true;
        titlebarView.setRightText(true ? "保存" : "修改");
        EventBus.getDefault().post("reflashEditStatus");
    }

    /**
     * 提交修改的模板
     */
    public final void submitTemplate() {
        // One flag per section records whether any value in it is empty. The break leaves only the
        // inner loop, so the remaining models are still scanned.
        boolean isTransProfitSettingSaveEmpty = false;//交易分润
        boolean isOpenRuleSettingSaveEmpty = false;//开户达标
        boolean isTerminalRuleSettingSaveEmpty = false;//设备达标
        // These lists are static fields owned by the three fragment classes; a null list means
        // that section is skipped.
        if (TradingProfitFragment.modelList != null) {
            for (TradingProfitModel model : TradingProfitFragment.modelList) {//交易分润
                List<TradingProfitModel.costLadderInfos> costs = model.getCostLadderInfosList();
                for (TradingProfitModel.costLadderInfos cost : costs) {
                    // TextUtils.isEmpty is true for both null and "".
                    if (TextUtils.isEmpty(cost.getLadderProceedsCostD1Rate())) {
                        isTransProfitSettingSaveEmpty = true;
                        break;
                    }
                }
            }
        }
        if (UpToStandardFragment.standardModels != null) {
            for (StandardModel model : UpToStandardFragment.standardModels) {//商户奖励
                List<StandardModel.AssessRuleInfoList> costs = model.getAssessRuleInfoLists();
                for (StandardModel.AssessRuleInfoList cost : costs) {
                    if (TextUtils.isEmpty(cost.getRewardAmount())) {
                        isOpenRuleSettingSaveEmpty = true;
                        break;
                    }
                }
            }
        }

        if (DevicesUpToStanardFragment.standardList != null) {
            for (StandardModel model : DevicesUpToStanardFragment.standardList) {//设备奖励
                List<StandardModel.AssessRuleInfoList> costs = model.getAssessRuleInfoLists();
                for (StandardModel.AssessRuleInfoList cost : costs) {
                    if (TextUtils.isEmpty(cost.getRewardAmount())) {
                        isTerminalRuleSettingSaveEmpty = true;
                        break;
                    }
                }
            }
        }
        // An empty field in any section blocks the save. The ternary names the first such section.
        if (isTransProfitSettingSaveEmpty || isOpenRuleSettingSaveEmpty || isTerminalRuleSettingSaveEmpty) {
            // The first empty section in the fixed order trading, merchant, device is named.
            // Example: trading and device both empty names trading.
            String error = isTransProfitSettingSaveEmpty ? "交易分润" : isOpenRuleSettingSaveEmpty ? "开户达标奖励" : "设备达标奖励";
            ToastUtil2.showToast(context, error + "存在未配置成本！");
            // Nothing is sent; the page returns to editing so the user can fill in the gap.
            resetEditState();
            return;
        }

        saveTemplate = new PTemplate();
        PTemplate.TransProfitSettingSaveDTODTO transProfitSettingSaveDTO = new PTemplate.TransProfitSettingSaveDTODTO();
        List<PTemplate.TransProfitSettingSaveDTODTO.CostInfosDTO> costInfos = new ArrayList<>();
        // Typed as Object because each element is itself a list, one per ladder model.
        List<Object> costLadderInfos = new ArrayList<>();
        PTemplate.OpenRuleSettingSaveDTODTO openRuleSettingSaveDTO = new PTemplate.OpenRuleSettingSaveDTODTO();
        List<PTemplate.OpenRuleSettingSaveDTODTO.AssessRuleInfoListDTO> assessRuleInfoList = new ArrayList<>();
        PTemplate.TerminalRuleSettingSaveDTODTO terminalRuleSettingSaveDTO = new PTemplate.TerminalRuleSettingSaveDTODTO();
        List<PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO> assessRules = new ArrayList<>();
        if (TradingProfitFragment.modelList != null) {
            for (TradingProfitModel model : TradingProfitFragment.modelList) {//交易分润信息
                // Plain (viewType 0) models are flattened into costInfos, each item keeping its D0
                // rate, D1 rate and trans type.
                if (model.getViewType() == 0) {//普通
                    for (TradingProfitModel.costLadderInfos costLadderInfo : model.getCostLadderInfosList()) {
                        PTemplate.TransProfitSettingSaveDTODTO.CostInfosDTO costInfosDTO = new PTemplate.TransProfitSettingSaveDTODTO.CostInfosDTO();
                        costInfosDTO.setProceedsCostD0Rate(costLadderInfo.getLadderProceedsCostD0Rate());
                        costInfosDTO.setProceedsCostD1Rate(costLadderInfo.getLadderProceedsCostD1Rate());
                        costInfosDTO.setTransType(costLadderInfo.getTransType());
                        costInfos.add(costInfosDTO);
                    }
                }
                // Ladder (viewType 1) models become one inner list each, keeping sort. Example:
                // two ladder models of three tiers give two lists of three.
                if (model.getViewType() == 1) {//阶梯
                    List<PTemplate.TransProfitSettingSaveDTODTO.CostLadderInfosDTO> costLadderInfosDTOS = new ArrayList<>();
                    for (TradingProfitModel.costLadderInfos costLadderInfo : model.getCostLadderInfosList()) {
                        PTemplate.TransProfitSettingSaveDTODTO.CostLadderInfosDTO costInfosDTO = new PTemplate.TransProfitSettingSaveDTODTO.CostLadderInfosDTO();
                        costInfosDTO.setLadderProceedsCostD0Rate(costLadderInfo.getLadderProceedsCostD0Rate());
                        costInfosDTO.setLadderProceedsCostD1Rate(costLadderInfo.getLadderProceedsCostD1Rate());
                        costInfosDTO.setTransType(costLadderInfo.getTransType());
                        costInfosDTO.setSort(costLadderInfo.getSort());
                        costLadderInfosDTOS.add(costInfosDTO);
                    }
                    costLadderInfos.add(costLadderInfosDTOS);
                }
            }
        }

        if (UpToStandardFragment.standardModels != null) {
            for (StandardModel model : UpToStandardFragment.standardModels) {//商户奖励信息
                // Merchant rules from every model are flattened into one list that carries only id
                // and reward amount.
                for (StandardModel.AssessRuleInfoList assessRuleInfoList1 : model.getAssessRuleInfoLists()) {
                    PTemplate.OpenRuleSettingSaveDTODTO.AssessRuleInfoListDTO assessRuleInfoListDTO = new PTemplate.OpenRuleSettingSaveDTODTO.AssessRuleInfoListDTO();
                    assessRuleInfoListDTO.setId(assessRuleInfoList1.getId());
                    assessRuleInfoListDTO.setRewardAmount(assessRuleInfoList1.getRewardAmount());
                    assessRuleInfoList.add(assessRuleInfoListDTO);
                }
            }
        }
        if (DevicesUpToStanardFragment.standardList != null) {
            for (StandardModel model : DevicesUpToStanardFragment.standardList) {//设备奖励信息
                // Device rules keep their grouping: one AssessRulesDTO per model, each with its
                // own rule list.
                List<PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO.AssessRuleInfoListDTO> assessRuleList = new ArrayList<>();
                for (StandardModel.AssessRuleInfoList assessRuleInfoList1 : model.getAssessRuleInfoLists()) {
                    PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO.AssessRuleInfoListDTO assessRuleInfoListDTO = new PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO.AssessRuleInfoListDTO();
                    assessRuleInfoListDTO.setId(assessRuleInfoList1.getId());
                    assessRuleInfoListDTO.setRewardAmount(assessRuleInfoList1.getRewardAmount());
                    assessRuleList.add(assessRuleInfoListDTO);
                }
                PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO assessRulesDTO = new PTemplate.TerminalRuleSettingSaveDTODTO.AssessRulesDTO();
                assessRulesDTO.setAssessRuleInfoList(assessRuleList);
                assessRules.add(assessRulesDTO);
            }
        }
        // Empty lists are not attached, so a section with no entries carries no list.
        if (costInfos.size() != 0) {
            transProfitSettingSaveDTO.setCostInfos(costInfos);
        }
        if (costLadderInfos.size() != 0) {
            transProfitSettingSaveDTO.setCostLadderInfos(costLadderInfos);
        }
        if (assessRuleInfoList.size() != 0) {
            openRuleSettingSaveDTO.setAssessRuleInfoList(assessRuleInfoList);
        }
        if (assessRules.size() != 0) {
            terminalRuleSettingSaveDTO.setAssessRules(assessRules);
        }

        saveTemplate.setActivityPolicyId(activityPolicyId);
        saveTemplate.setAgentId(agentId);
        // A section DTO is attached only when its fragment list exists and has entries.
        if (TradingProfitFragment.modelList != null && TradingProfitFragment.modelList.size() != 0) {
            saveTemplate.setTransProfitSettingSaveDTO(transProfitSettingSaveDTO);
        }
        if (UpToStandardFragment.standardModels != null && UpToStandardFragment.standardModels.size() != 0) {
            saveTemplate.setOpenRuleSettingSaveDTO(openRuleSettingSaveDTO);
        }
        if (DevicesUpToStanardFragment.standardList != null && DevicesUpToStanardFragment.standardList.size() != 0) {
            saveTemplate.setTerminalRuleSettingSaveDTO(terminalRuleSettingSaveDTO);
        }
        // Serialized with fastjson; the reply comes back through onCodeError with code 105.
        String json = JSON.toJSONString(saveTemplate);
        presenter.savePolicySetting(json);
    }

    @Override
    public int getLayoutId() {
        return 2131558528;
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    /**
     * 绑定数据
     */
    public final void setupViewPager() {
        // A limit of 5 exceeds the three possible tabs, so the pager keeps every tab's fragment
        // instead of destroying the off-screen ones.
        viewpager.setOffscreenPageLimit(5);
        // Each fragment gets its section plus the policy and agent ids. It is added only when its
        // section is non-null, so fragments stay in the order trading, merchant, device with
        // absent sections skipped.
        TradingProfitFragment tradingProfitFragment = new TradingProfitFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("proceedsCostDetailVO", templateModel.getProceedsCostDetailVO());
        bundle1.putString("activityPolicyId", activityPolicyId);
        bundle1.putString("agentId", agentId);
        tradingProfitFragment.setArguments(bundle1);
        if (templateModel.getProceedsCostDetailVO() != null) {
            fragments.add(tradingProfitFragment);
        }

        UpToStandardFragment upToStandardFragment = new UpToStandardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("openStandardAwardRuleDetailVO", templateModel.getOpenStandardAwardRuleDetailVO());
        bundle2.putString("activityPolicyId", activityPolicyId);
        bundle2.putString("agentId", agentId);
        upToStandardFragment.setArguments(bundle2);

        if (templateModel.getOpenStandardAwardRuleDetailVO() != null) {
            fragments.add(upToStandardFragment);
        }

        DevicesUpToStanardFragment devicesUpToStanardFragment = new DevicesUpToStanardFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("terminalStandardAwardRuleDetailVO", templateModel.getTerminalStandardAwardRuleDetailVO());
        bundle3.putString("activityPolicyId", activityPolicyId);
        bundle3.putString("agentId", agentId);
        devicesUpToStanardFragment.setArguments(bundle3);
        if (templateModel.getTerminalStandardAwardRuleDetailVO() != null) {
            fragments.add(devicesUpToStanardFragment);
        }
        // Titles are chosen to line up with the fragments just added. Example: only merchant and
        // device present gives those two titles.
        boolean hasBundle = templateModel.getProceedsCostDetailVO() != null && templateModel.getOpenStandardAwardRuleDetailVO() != null && templateModel.getTerminalStandardAwardRuleDetailVO() != null;
        if (hasBundle) {
            tabTitles = new String[]{"交易分润", "商户达标奖励", "设备达标奖励"};
        } else if (templateModel.getProceedsCostDetailVO() != null && templateModel.getOpenStandardAwardRuleDetailVO() != null) {//交易，商户
            tabTitles = new String[]{"交易分润", "商户达标奖励",};
        } else if (templateModel.getProceedsCostDetailVO() != null && templateModel.getTerminalStandardAwardRuleDetailVO() != null) {//交易，设备
            tabTitles = new String[]{"交易分润", "设备达标奖励",};
        } else if (templateModel.getOpenStandardAwardRuleDetailVO() != null && templateModel.getTerminalStandardAwardRuleDetailVO() != null) {//商户，设备
            tabTitles = new String[]{"商户达标奖励", "设备达标奖励",};
        } else {
            // Single-tab case: the tab row also gets a 23dp left margin and stops spacing tabs
            // equally.
            if (templateModel.getProceedsCostDetailVO() != null) {
                tabTitles = new String[]{"交易分润",};
            } else if (templateModel.getOpenStandardAwardRuleDetailVO() != null) {
                tabTitles = new String[]{"商户达标奖励"};
            } else if (templateModel.getTerminalStandardAwardRuleDetailVO() != null) {
                tabTitles = new String[]{"设备达标奖励"};
            }
            // The cast assumes the tab layout sits in a LinearLayout parent.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
            lp.setMargins(DensityUtils.dp2px(context, 23.0F), 0, 0, 0);
            tabLayout.setLayoutParams(lp);
            tabLayout.setTabSpaceEqual(false);
        }
        //ViewPager的适配器
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(viewpager);
        // Example mappings: 0 or 1 opens page 0; 2 opens page 1 when there are at least two
        // fragments. Any other value opens page 2 when three fragments exist, and otherwise the
        // pager's default page stays.
        if (initialTab == 0) {
            viewpager.setCurrentItem(initialTab);
        } else if (initialTab == 1 && fragments.size() >= 1) {//默认打开对应页
            viewpager.setCurrentItem(initialTab - 1);
        } else if (initialTab == 2 && fragments.size() >= 2) {
            viewpager.setCurrentItem(initialTab - 1);
        } else if (fragments.size() >= 3) {
            viewpager.setCurrentItem(2);
        }
    }

    @Override
    public void onError(String error) {
        showError(error);
    }

    /**
     * 展示提示弹窗
     */
    public final void showTipDialog(String tip) {
        // Keeps one dialog at a time: any previous one is dismissed before it is replaced.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new MessageDialog(context, tip);
        tipDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                // Decided at click time: with unsaved changes the right button leaves the page,
                // otherwise it runs the one-click config.
                if (hasUnsavedChanges) {
                    finish();
                } else {
                    copyLoginRates();
                }
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        // The right label is picked when the dialog is shown, using the same flag as the click
        // handler.
        tipDialog.setRightText(hasUnsavedChanges ? "确定" : "一键配置");
        tipDialog.show();
    }

    @Override
    public void onMessage(String value) {
        ToastUtil2.showToast(context, value);
    }

    @OnClick({R.id.see_icon})
    public void onClick(View view) {
        //展开与收起
        seeStatus = !seeStatus;
        seeIcon.setImageResource(seeStatus ? 2131689684 : 2131689685);
        // Listening fragments redraw for the new expand state.
        EventBus.getDefault().post("reflashSeeStatus");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static flags so the next opening starts from the defaults instead of this
        // page's last state.
        editMode = true;
        seeStatus = true;
        selfMode = false;
        hasUnsavedChanges = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed so the unsaved-changes check always runs first.
            confirmExit();
            return true;
        }
        // Other keys return false.
        return false;
    }
}
