/*
 * Lets the user build a merchant-list filter and returns it to the calling screen as intent
 * extras. initView reads the launch type and seeds each option group with 0, the all value.
 * bindCheckListeners then wires the checkboxes so that each check change adds or removes a code in
 * one of five shared lists. The date rows open one shared range dialog, and the policy and manager
 * rows launch picker screens whose answers come back through onActivityResult. resetFilters
 * restores the defaults, and submitResult copies the text fields, ranges, picked ids and lists
 * onto the launch intent, then finishes with result code 101.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.data.DirectSubordinateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.CalendarRangeDialog;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MerchantManagementScreeningActivity extends BaseActivity {

    /**
     * btn1 to btn4 form the merchant type group: btn1 is the all option for code 0, and btn2 to
     * btn4 add codes 1, 2 and 3, with several allowed at once.
     */
    @BindView(R.id.btn1)
    public CheckBox btn1;
    @BindView(R.id.btn2)
    public CheckBox btn2;
    @BindView(R.id.btn3)
    public CheckBox btn3;
    @BindView(R.id.btn4)
    public CheckBox btn4;
    /**
     * btn5, btn6, btn7 and btn7_1 form the shop type group for codes 0, 1, 2 and 4; checking any
     * one unchecks the other three, so one box stays checked at a time.
     */
    @BindView(R.id.btn5)
    public CheckBox btn5;
    @BindView(R.id.btn6)
    public CheckBox btn6;
    @BindView(R.id.btn7)
    public CheckBox btn7;
    @BindView(R.id.btn7_1)
    public CheckBox btn7_1;
    /**
     * btn8 to btn11 form the audit status group for codes 0, 1, 3 and 4, multi-select like the
     * merchant type group.
     */
    @BindView(R.id.btn8)
    public CheckBox btn8;
    @BindView(R.id.btn9)
    public CheckBox btn9;
    @BindView(R.id.btn10)
    public CheckBox btn10;
    @BindView(R.id.btn11)
    public CheckBox btn11;
    /**
     * btn12, btn13 and btn14 form the WeChat authorisation group for codes 0, 2 and 1 in that
     * order; each unchecks the other two.
     */
    @BindView(R.id.btn12)
    public CheckBox btn12;
    @BindView(R.id.btn13)
    public CheckBox btn13;
    @BindView(R.id.btn14)
    public CheckBox btn14;
    /**
     * btn15, btn16 and btn17 form the Alipay authorisation group for codes 0, 2 and 1, with the
     * same one-at-a-time rule.
     */
    @BindView(R.id.btn15)
    public CheckBox btn15;
    @BindView(R.id.btn16)
    public CheckBox btn16;
    @BindView(R.id.btn17)
    public CheckBox btn17;
    @BindView(R.id.reset)
    public TextView reset;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.edit_fullname)
    public EditText editFullname;
    @BindView(R.id.edit_name)
    public EditText editName;

    @BindView(R.id.tv_submitdate)
    public TextView tv_submitdate;
    @BindView(R.id.rl_submitdate)
    public RelativeLayout rl_submitdate;
    @BindView(R.id.tv_auditdate)
    public TextView tv_auditdate;
    @BindView(R.id.rl_auditdate)
    public RelativeLayout rl_auditdate;
    /**
     * One dialog is shared by both date rows; showDatePicker dismisses any earlier one before
     * replacing it, and the date callbacks dismiss it after storing the range.
     */
    public CalendarRangeDialog dialog;
    @BindView(R.id.tvPolicy)
    public TextView tvPolicy;
    @BindView(R.id.rl_policy)
    public RelativeLayout rl_policy;
    @BindView(R.id.line)
    public TextView line;
    @BindView(R.id.tv_6)
    public TextView tv_6;
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    /**
     * Filled from the two text fields only when submitResult runs, so they stay null while the
     * screen is being edited.
     */
    public String merchantInfo = null;
    public String merchantName = null;

    /**
     * Each list holds the codes checked in one group, where 0 means all; the check listeners keep
     * the lists in step with the boxes.
     */
    public List<Integer> merchantTypeList = new ArrayList<>();
    public List<Integer> shopTypeList = new ArrayList<>();
    public List<Integer> merchantAuditStatusList = new ArrayList<>();
    public List<Integer> wxAuthStateList = new ArrayList<>();
    public List<Integer> zfbAuthStateList = new ArrayList<>();

    /**
     * Null until a range is picked or after a reset, and the empty string after the dialog returns
     * with no dates; both go to the caller as they are.
     */
    public String startSubmitTime = null;
    public String endSubmitTime = null;

    public String startAuditTime = null;
    public String endAuditTime = null;

    /**
     * Set from the policy picker result; only the id is sent back by submitResult.
     */
    public String activityPolicyId = null;
    public String activityPolicyName = null;

    /**
     * Shows the name from whichever manager-row picker ran, salesman or direct subordinate.
     */
    @BindView(2131363559)
    public TextView tvManager;
    @BindView(R.id.rl_manager)
    public RelativeLayout rl_manager;
    /**
     * Set by the picker with request code 102; only the id is sent back.
     */
    public String salesmanId = null;
    public String salesmanName = null;

    /**
     * Set by the picker with request code 100; only the id is sent back.
     */
    public String childAgentId = null;
    public String childAgentName = null;

    /**
     * 0 makes the manager row pick a salesman, 1 a direct subordinate, and any other value hides
     * the row.
     */
    public int screeningType;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // A missing "type" extra reads as 0, the salesman case.
        screeningType = getIntent().getIntExtra("type", 0);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("商户管理筛选");
        // Pressing the left button finishes without calling setResult, so the caller sees a
        // cancelled result and no filter extras.
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void rightClick() {
            }

            @Override
            public void leftClick() {
                finish();
            }
        });
        if (screeningType == 0) {
            tv_6.setText("业务经理");
        } else if (screeningType == 1) {
            tv_6.setText("直属下级");
        } else {
            // The row is hidden for other types because onClick starts no picker for them.
            line.setVisibility(View.GONE);
            rl_manager.setVisibility(View.GONE);
        }
        // Each group starts as [0], the same state resetFilters restores.
        merchantTypeList.clear();
        merchantTypeList.add(0);

        shopTypeList.clear();
        shopTypeList.add(0);

        merchantAuditStatusList.clear();
        merchantAuditStatusList.add(0);

        wxAuthStateList.clear();
        wxAuthStateList.add(0);

        zfbAuthStateList.clear();
        zfbAuthStateList.add(0);

        // Bound last, after the lists are seeded, so later check changes edit lists that already
        // hold their defaults.
        bindCheckListeners();

    }

    /**
     * No presenter is used; all filter state lives in this activity's fields.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Nothing is loaded; the screen starts from the defaults set in initView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return 2131558495;
    }

    // 重置筛选条件
    public final void resetFilters() {
        editName.setText("");
        editFullname.setText("");

        // If btn1 was unchecked, setChecked(true) fires its listener, which clears the list and
        // unchecks btn2 to btn4; if it was already checked, no listener fires and the next lines
        // uncheck the rest.
        btn1.setChecked(true);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);
        // The explicit clear and add leave exactly [0] whatever the listener cascade did before.
        merchantTypeList.clear();
        merchantTypeList.add(0);

        btn5.setChecked(true);
        btn6.setChecked(false);
        btn7.setChecked(false);
        btn7_1.setChecked(false);
        // Needed here because checking btn5 only appends 0; the clear removes any duplicate 0 left
        // from earlier checks.
        shopTypeList.clear();
        shopTypeList.add(0);

        btn8.setChecked(true);
        btn9.setChecked(false);
        btn10.setChecked(false);
        btn11.setChecked(false);
        merchantAuditStatusList.clear();
        merchantAuditStatusList.add(0);

        btn12.setChecked(true);
        btn13.setChecked(false);
        btn14.setChecked(false);
        wxAuthStateList.clear();
        wxAuthStateList.add(0);

        btn15.setChecked(true);
        btn16.setChecked(false);
        btn17.setChecked(false);
        zfbAuthStateList.clear();
        zfbAuthStateList.add(0);

        tv_submitdate.setText("");
        // Reset stores null, not the empty string the date dialog stores, so a reset range is sent
        // to the caller as null.
        startSubmitTime = null;
        endSubmitTime = null;

        tv_auditdate.setText("");
        startAuditTime = null;
        endAuditTime = null;

        tvPolicy.setText("");
        activityPolicyId = null;
        activityPolicyName = null;

        // tvManager is shared by both manager pickers, so clearing it together with both id pairs
        // covers either screening type.
        tvManager.setText("");

        salesmanId = null;
        salesmanName = null;
        childAgentId = null;
        childAgentName = null;

    }

    // 提交筛选结果
    public final void submitResult() {

        // The text fields are read only here, so typing has no effect until submit.
        merchantInfo = getMerchantInfo();
        merchantName = getFullName();

        // The extras go onto the launch intent itself, so the extras the screen was started with,
        // such as "type", go back to the caller too.
        Intent intent = getIntent();
        intent.putExtra("merchantInfo", merchantInfo);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("startSubmitTime", startSubmitTime);
        intent.putExtra("endSubmitTime", endSubmitTime);
        intent.putExtra("startAuditTime", startAuditTime);
        intent.putExtra("endAuditTime", endAuditTime);
        intent.putExtra("activityPolicyId", activityPolicyId);
        // Only the ids go back; the policy, salesman and child agent names stay on this screen.
        intent.putExtra("salesmanId", salesmanId);
        intent.putExtra("childAgentId", childAgentId);

        // The cast is accepted because the lists are ArrayLists, which are Serializable.
        intent.putExtra("merchantTypeList", (Serializable) merchantTypeList);
        intent.putExtra("shopTypeList", (Serializable) shopTypeList);
        intent.putExtra("merchantAuditStatusList", (Serializable) merchantAuditStatusList);
        intent.putExtra("wxAuthStateList", (Serializable) wxAuthStateList);
        intent.putExtra("zfbAuthStateList", (Serializable) zfbAuthStateList);

        // The caller reads the filter by matching result code 101.
        setResult(101, intent);
        finish();
    }

    /**
     * Each lambda passes the change on to one handler; setChecked calls made inside handlers fire
     * these listeners again whenever a box's state changes, and the groups rely on that cascade.
     */
    public final void bindCheckListeners() {

        btn1.setOnCheckedChangeListener((buttonView, isChecked) -> onMerchantTypeAllChanged(buttonView, isChecked));
        btn2.setOnCheckedChangeListener((buttonView, isChecked) -> onMerchantTypeOneChanged(buttonView, isChecked));
        btn3.setOnCheckedChangeListener((buttonView, isChecked) -> onMerchantTypeTwoChanged(buttonView, isChecked));
        btn4.setOnCheckedChangeListener((buttonView, isChecked) -> onMerchantTypeThreeChanged(buttonView, isChecked));

        // These four handlers each uncheck the other three boxes, making the shop group
        // single-select.
        btn5.setOnCheckedChangeListener((buttonView, isChecked) -> onShopTypeAllChanged(buttonView, isChecked));
        btn6.setOnCheckedChangeListener((buttonView, isChecked) -> onShopTypeOneChanged(buttonView, isChecked));
        btn7.setOnCheckedChangeListener((buttonView, isChecked) -> onShopTypeTwoChanged(buttonView, isChecked));
        btn7_1.setOnCheckedChangeListener((buttonView, isChecked) -> onShopTypeFourChanged(buttonView, isChecked));

        btn8.setOnCheckedChangeListener((buttonView, isChecked) -> onAuditAllChanged(buttonView, isChecked));
        btn9.setOnCheckedChangeListener((buttonView, isChecked) -> onAuditOneChanged(buttonView, isChecked));
        btn10.setOnCheckedChangeListener((buttonView, isChecked) -> onAuditThreeChanged(buttonView, isChecked));
        btn11.setOnCheckedChangeListener((buttonView, isChecked) -> onAuditFourChanged(buttonView, isChecked));

        // The WeChat and Alipay groups follow the same one-checked-at-a-time rule as the shop
        // group.
        btn12.setOnCheckedChangeListener((buttonView, isChecked) -> onWxAuthAllChanged(buttonView, isChecked));
        btn13.setOnCheckedChangeListener((buttonView, isChecked) -> onWxAuthTwoChanged(buttonView, isChecked));
        btn14.setOnCheckedChangeListener((buttonView, isChecked) -> onWxAuthOneChanged(buttonView, isChecked));

        btn15.setOnCheckedChangeListener((buttonView, isChecked) -> onZfbAuthAllChanged(buttonView, isChecked));
        btn16.setOnCheckedChangeListener((buttonView, isChecked) -> onZfbAuthTwoChanged(buttonView, isChecked));
        btn17.setOnCheckedChangeListener((buttonView, isChecked) -> onZfbAuthOneChanged(buttonView, isChecked));
    }

    // ================= 业务逻辑处理方法 =================

    // 商户类型-全部
    private void onMerchantTypeAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking all resets the list to [0]; unchecking btn2 to btn4 then runs their handlers,
        // which find nothing left to remove.
        if (isChecked) {
            merchantTypeList.clear();
            merchantTypeList.add(0);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(false);
        } else {
            // Every 0 is removed, not just the first, so duplicates cannot survive; removal goes
            // through the iterator to avoid a concurrent modification error.
            Iterator<Integer> iterator = merchantTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 0) {
                    iterator.remove();
                }
            }
        }
    }

    private void onMerchantTypeOneChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: from [0], checking btn2 gives [0, 1], then unchecking btn1 runs the all
        // handler, which removes 0, leaving [1]. Unchecking the last checked option leaves the
        // list empty, and nothing re-checks btn1.
        if (isChecked) {
            merchantTypeList.add(1);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 1) {
                    iterator.remove();
                }
            }
        }
    }

    private void onMerchantTypeTwoChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            merchantTypeList.add(2);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 2) {
                    iterator.remove();
                }
            }
        }
    }

    private void onMerchantTypeThreeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            merchantTypeList.add(3);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 3) {
                    iterator.remove();
                }
            }
        }
    }

    // 店铺类型-全部
    private void onShopTypeAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Unlike the merchant type group, this appends without clearing; from [2], checking btn5
        // gives [2, 0], and unchecking btn7 then removes 2, leaving [0].
        if (isChecked) {
            shopTypeList.add(0);
            btn6.setChecked(false);
            btn7.setChecked(false);
            btn7_1.setChecked(false);
        } else {
            Iterator<Integer> iterator = shopTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 0) {
                    iterator.remove();
                }
            }
        }
    }

    private void onShopTypeOneChanged(CompoundButton buttonView, boolean isChecked) {
        // From [0], checking btn6 gives [0, 1]; unchecking btn5 removes the 0, and btn7 and btn7_1
        // remove 2 and 4 if they were checked, leaving [1].
        if (isChecked) {
            shopTypeList.add(1);
            btn5.setChecked(false);
            btn7.setChecked(false);
            btn7_1.setChecked(false);
        } else {
            Iterator<Integer> iterator = shopTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 1) {
                    iterator.remove();
                }
            }
        }
    }

    private void onShopTypeTwoChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            shopTypeList.add(2);
            btn6.setChecked(false);
            btn5.setChecked(false);
            btn7_1.setChecked(false);
        } else {
            Iterator<Integer> iterator = shopTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 2) {
                    iterator.remove();
                }
            }
        }
    }

    private void onShopTypeFourChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            shopTypeList.add(4);
            btn6.setChecked(false);
            btn5.setChecked(false);
            btn7.setChecked(false);
        } else {
            Iterator<Integer> iterator = shopTypeList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 4) {
                    iterator.remove();
                }
            }
        }
    }

    // 审核状态-全部
    private void onAuditAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Same pattern as the merchant type all option: clear to [0], then uncheck the specific
        // statuses 1, 3 and 4.
        if (isChecked) {
            merchantAuditStatusList.clear();
            merchantAuditStatusList.add(0);
            btn9.setChecked(false);
            btn10.setChecked(false);
            btn11.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantAuditStatusList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds status 1 and unchecks all, whose handler drops the 0; other checked statuses stay, so
     * several can be combined.
     */
    private void onAuditOneChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            merchantAuditStatusList.add(1);
            btn8.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantAuditStatusList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 1) {
                    iterator.remove();
                }
            }
        }
    }

    private void onAuditThreeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            merchantAuditStatusList.add(3);
            btn8.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantAuditStatusList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 3) {
                    iterator.remove();
                }
            }
        }
    }

    private void onAuditFourChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            merchantAuditStatusList.add(4);
            btn8.setChecked(false);
        } else {
            Iterator<Integer> iterator = merchantAuditStatusList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 4) {
                    iterator.remove();
                }
            }
        }
    }

    // 微信授权-全部
    private void onWxAuthAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Appends 0, and unchecking btn13 and btn14 strips codes 2 and 1, so the list ends as [0].
        if (isChecked) {
            wxAuthStateList.add(0);
            btn13.setChecked(false);
            btn14.setChecked(false);
        } else {
            Iterator<Integer> iterator = wxAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * btn13 maps to code 2 and btn14 to code 1; checking either removes the others' codes through
     * their uncheck handlers.
     */
    private void onWxAuthTwoChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            wxAuthStateList.add(2);
            btn12.setChecked(false);
            btn14.setChecked(false);
        } else {
            Iterator<Integer> iterator = wxAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 2) {
                    iterator.remove();
                }
            }
        }
    }

    private void onWxAuthOneChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            wxAuthStateList.add(1);
            btn13.setChecked(false);
            btn12.setChecked(false);
        } else {
            Iterator<Integer> iterator = wxAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 1) {
                    iterator.remove();
                }
            }
        }
    }

    // 支付宝授权-全部
    private void onZfbAuthAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Same one-at-a-time pattern as the WeChat group, with btn16 for code 2 and btn17 for code
        // 1.
        if (isChecked) {
            zfbAuthStateList.add(0);
            btn16.setChecked(false);
            btn17.setChecked(false);
        } else {
            Iterator<Integer> iterator = zfbAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 0) {
                    iterator.remove();
                }
            }
        }
    }

    private void onZfbAuthTwoChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            zfbAuthStateList.add(2);
            btn15.setChecked(false);
            btn17.setChecked(false);
        } else {
            Iterator<Integer> iterator = zfbAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 2) {
                    iterator.remove();
                }
            }
        }
    }

    private void onZfbAuthOneChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            zfbAuthStateList.add(1);
            btn15.setChecked(false);
            btn16.setChecked(false);
        } else {
            Iterator<Integer> iterator = zfbAuthStateList.iterator();
            while (iterator.hasNext()) {
                int next = iterator.next();
                if (next == 1) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Reads edit_fullname, which submitResult sends as merchantName; getMerchantInfo reads
     * edit_name, sent as merchantInfo.
     */
    public String getFullName() {
        return editFullname.getText().toString();
    }

    public String getMerchantInfo() {
        return editName.getText().toString();
    }


    /**
     * 1 opens the submit-date range and 2 the audit-date range; any other value does nothing.
     */
    public final void showDatePicker(int i) {

        if (i == 1) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The dialog gets the currently stored start and end, which are null before the first
            // pick and after a reset.
            dialog = new CalendarRangeDialog(context, startSubmitTime, endSubmitTime, false, 2131951974);
            // The callback decides which pair of fields the chosen range is stored in.
            dialog.onOnclickListener((startDate, endDate) -> onSubmitDateSelected(startDate, endDate));
            dialog.show();
        } else if (i == 2) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new CalendarRangeDialog(context, startAuditTime, endAuditTime, false, 2131951974);
            dialog.onOnclickListener((startDate, endDate) -> onAuditDateSelected(startDate, endDate));
            dialog.show();
        }
    }

    private void onSubmitDateSelected(String startDate, String endDate) {

        // An empty choice is stored as empty strings. If only one end is empty, the else branch
        // runs and the label shows something like "A - ".
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startSubmitTime = "";
            endSubmitTime = "";
            tv_submitdate.setText("");
        } else {
            startSubmitTime = startDate;
            endSubmitTime = endDate;
            // Example: start "A" and end "B" show as "A - B".
            tv_submitdate.setText(startSubmitTime + " - " + endSubmitTime);
        }

        // The callback dismisses the shared dialog, which at this point is the one that called it.
        dialog.dismiss();
    }

    private void onAuditDateSelected(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startAuditTime = "";
            endAuditTime = "";
            tv_auditdate.setText("");
        } else {
            startAuditTime = startDate;
            endAuditTime = endDate;
            tv_auditdate.setText(startAuditTime + " - " + endAuditTime);
        }

        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that returned with no data leaves every stored choice unchanged; the result
        // code is not checked.
        if (data == null) {
            return;
        }
        // Codes 101, 102 and 100 match the request codes onClick passes to the three pickers.
        if (requestCode == 101) {   // 用于活动政策数据

            activityPolicyId = data.getStringExtra("id");
            activityPolicyName = data.getStringExtra("name");

            // The id and name are stored even when empty, but the label changes only when the id
            // is non-empty, so an empty result can leave an old name shown with a cleared id.
            if (!TextUtils.isEmpty(activityPolicyId)) {
                tvPolicy.setText(activityPolicyName);
            }
        } else if (requestCode == 102) { // 业务经理

            // The salesman picker answers under the keys "Sid" and "Sname", unlike the other two
            // pickers.
            salesmanId = data.getStringExtra("Sid");
            salesmanName = data.getStringExtra("Sname");
            if (!TextUtils.isEmpty(salesmanId)) {
                tvManager.setText(salesmanName);
            }

        } else if (requestCode == 100) { // 直属下级

            // Only reachable when screeningType is 1, since only then does onClick start the
            // picker with code 100.
            childAgentId = data.getStringExtra("id");
            childAgentName = data.getStringExtra("name");
            if (!TextUtils.isEmpty(childAgentId)) {
                tvManager.setText(childAgentName);
            }
        }
    }

    @OnClick({R.id.reset, R.id.commit, R.id.rl_submitdate, R.id.rl_auditdate, R.id.rl_policy, R.id.rl_manager})
    public void onClick(View view) {
        // Each row or button maps to one action; the date rows share showDatePicker, differing
        // only in its argument.
        switch (view.getId()) {
            case R.id.reset:
                resetFilters();
                break;
            case R.id.commit:
                submitResult();
                break;
            case R.id.rl_submitdate:
                showDatePicker(1);

                break;
            case R.id.rl_auditdate:
                showDatePicker(2);
                break;
            case R.id.rl_policy:

                // The current choice is passed in so the picker can start from it; the answer
                // comes back to onActivityResult under code 101.
                ActivityStarter.create(context)
                        .setTargetClass(EventPolicyScreeningActivity.class)
                        .putString("activityPolicyId", activityPolicyId)
                        .putString("activityPolicyName", activityPolicyName)
                        .setRequestCode(101)
                        .start();
                break;

            case R.id.rl_manager:

                // The launch type chooses the picker; for any other type nothing starts, matching
                // the row hidden in initView.
                if (screeningType == 0) {
                    ActivityStarter.create(context)
                            .setTargetClass(BusinessManagerScreeningActivity.class)
                            .putString("salesmanId", salesmanId)
                            .putString("salesmanName", salesmanName)
                            .setRequestCode(102)
                            .start();

                } else if (screeningType == 1) {

                    // The subordinate picker gets the current child agent id and name plus a true
                    // "isDrrect" flag, and answers under code 100.
                    ActivityStarter.create(context)
                            .setTargetClass(DirectSubordinateActivity.class)
                            .putBoolean("isDrrect", true)
                            .putString("id", childAgentId)
                            .putString("name", childAgentName)
                            .setRequestCode(100)
                            .start();
                }

                break;
        }
    }
}
