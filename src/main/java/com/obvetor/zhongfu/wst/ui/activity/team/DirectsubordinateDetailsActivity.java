/*
 * Shows one agent's details and the activity policies set up for that agent. initView reads the
 * intent extras, registers with EventBus and asks the presenter for the details and the policy
 * list, both keyed by agentId. Replies come back through onCodeError, where the number picks the
 * branch: 105 fills the detail labels, 106 replaces the policy list and refreshes the recycler,
 * and 107 copies the returned text. The notDirectly extra hides the phone and email rows and makes
 * policy rows ignore taps. A tap on a policy row that passes every check opens TemplateActivity,
 * and a "reflashTemp" event reloads the list.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.GDirectsubordinateTempModel;
import com.obvetor.zhongfu.wst.model.IsCertifiedModel;
import com.obvetor.zhongfu.wst.model.TeamManageModel;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.ui.dialog.MessageDialog;
import app.presenter.ListPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.clipboard.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DirectsubordinateDetailsActivity extends BaseActivity<CommonView, ListPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.team)
    public TextView team;
    @BindView(R.id.agency_name)
    public TextView agencyName;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.account_status)
    public TextView accountStatus;
    @BindView(R.id.certification_status)
    public TextView certificationStatus;
    @BindView(R.id.direct_superior)
    public TextView directSuperior;
    @BindView(R.id.subordinate_agent)
    public TextView subordinateAgent;
    @BindView(R.id.business_manager)
    public TextView businessManager;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.event_policy_lin)
    public LinearLayout eventPolicyLin;
    @BindView(R.id.phone_number_rel)
    public RelativeLayout phoneNumberRel;
    @BindView(R.id.email_rel)
    public RelativeLayout emailRel;
    public List<TeamManageModel> teamList = new ArrayList<>();
    /**
     * Backing list for the policy rows. The adapter is built over this same object, so the 106
     * branch clears and refills it in place rather than assigning a new list.
     */
    public List<GDirectsubordinateTempModel> tempList = new ArrayList<>();
    public MessageDialog dialog;
    /**
     * Holds the last text put on the clipboard, either from the phone copy button or from a 107
     * reply.
     */
    public String copiedText = "";
    /**
     * Read from the intent, defaulting to false. When true, the phone and email rows are hidden,
     * the team label shows the agentSuperiors extra, and policy taps return at once.
     */
    public boolean notDirectly;
    public String agentNameExtra;
    public String agentNumberExtra;
    /**
     * The key for both presenter requests and for the reload on "reflashTemp". It is also passed
     * on to TemplateActivity.
     */
    public String agentId;
    public String agentSuperiorsExtra;
    /**
     * Set only when a policy row passes every click check, just before TemplateActivity is
     * started.
     */
    public String activityPolicyId;

    /**
     * Runs on the main thread. Only the exact string "reflashTemp" reloads the policy list for the
     * current agentId; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        if (message.equals("reflashTemp")) {
            presenter.loadPolicySettingConfigList(agentId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Registration here is paired with unregister in onDestroy, so the activity receives
        // events only between those two calls.
        EventBus.getDefault().register(this);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The extras must be read before the two presenter calls, because both requests use
        // agentId and the replies read notDirectly and agentSuperiorsExtra.
        notDirectly = getIntent().getBooleanExtra("notDirectly", false);
        agentNameExtra = getIntent().getStringExtra("agentName");
        agentNumberExtra = getIntent().getStringExtra("agentNumber");
        agentSuperiorsExtra = getIntent().getStringExtra("agentSuperiors");
        agentId = getIntent().getStringExtra("agentId");
        presenter.loadAgentDetails(agentId);
        presenter.loadPolicySettingConfigList(agentId);
        phoneNumberRel.setVisibility(notDirectly ? View.GONE :View.VISIBLE);
        emailRel.setVisibility(notDirectly ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_subordinate_details;
    }

    @Override
    public void onCodeError(int code, String msg) {
        //复制返回的内容
        if (code == 107) {
            BaseModel model = JSON.parseObject(msg, BaseModel.class);
            // A nonzero code in the parsed body shows its message and stops, so the clipboard and
            // copiedText stay unchanged.
            if (model.getCode() != 0) {
                ToastUtil2.showToast(activity, model.getMsg());
                return;
            }
            copiedText = model.getData();
            ClipboardHelper.copy(copiedText);
            ToastUtil2.showToast(activity, "复制成功！");
            return;
        }
        //活动政策列表
        if (code == 106) {
            tempList.clear();
            // The reply body is parsed as a JSON array. An empty array leaves tempList empty, and
            // refreshTempList then takes its early-return path.
            tempList.addAll(JSON.parseArray(msg, GDirectsubordinateTempModel.class));
            refreshTempList();
        }
        //直属下级代理商详情
        if (code == 105) {
            IsCertifiedModel model = JSON.parseObject(msg, IsCertifiedModel.class);
            // When notDirectly is set, the team label uses the value the caller passed in;
            // otherwise it uses the server's agentSuperiors. directSuperior always shows the
            // server value.
            team.setText(notDirectly ? agentSuperiorsExtra : model.getAgentSuperiors());
            agencyName.setText(model.getAgentName());
            number.setText(model.getAgentCode());
            phoneNumber.setText(model.getAgentMobile());
            email.setText(model.getEmail());
            // A state of 0 shows 禁用 and any other value shows 启用. Likewise, a certifyState of 0
            // shows 未认证 and anything else shows 已认证.
            accountStatus.setText(model.getState() == 0 ? "禁用" : "启用");
            certificationStatus.setText(model.getCertifyState() == 0 ? "未认证" : "已认证");
            directSuperior.setText(model.getAgentSuperiors());
            subordinateAgent.setText(model.getAgentNum());
            businessManager.setText(model.getSalesmanNum());
        }
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    /**
     * 刷新活动政策列表
     */
    public final void refreshTempList() {
        Logger.log("tempList=" + tempList.size());
        // An empty reply returns early, so the policy section keeps its earlier visibility; an
        // existing adapter is still notified so it drops the rows it already shows.
        if(tempList.size() == 0){
            if (recycler.getAdapter() != null) {
                recycler.getAdapter().notifyDataSetChanged();
            }
            return;
        }
        // The first non-empty reply makes the policy section visible. Nothing in this method hides
        // it again.
        eventPolicyLin.setVisibility(View.VISIBLE);
        // The layout manager and adapter are created only once, on the first non-empty reply.
        // Later replies just notify the existing adapter over the refilled tempList.
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }else {
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            recycler.setAdapter(new CommonAdapter<GDirectsubordinateTempModel>(activity, R.layout.adapter_event_list_item, tempList) {

                @Override
                public void convert(ViewHolder holder, GDirectsubordinateTempModel model, int position) {
                    RelativeLayout item = holder.getView(R.id.item);
                    TextView eventName = holder.getView(R.id.event_name);
                    TextView defaultFlag = holder.getView(R.id.default_flag);
                    TextView defaultTitle = holder.getView(R.id.default_title);
                    eventName.setText(model.getActivityPolicyName());
                    defaultFlag.setVisibility(model.isDefaultStatus() ? View.VISIBLE :View.GONE);
                    defaultTitle.setText(model.getConfigStatus() == 1 ? "已配置" : "未配置");
                    defaultTitle.setTextAppearance(model.getConfigStatus() == 1 ? R.style.sky_blue14 : R.style.orange14);
                    item.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The guards run in order. A non-direct view stops silently, a row
                            // whose agent is not direct only logs, and a row without isIsFlag
                            // shows a notice dialog. Only a row that passes all three opens the
                            // template screen.
                            if (notDirectly) {
                                return;
                            }
                            if (!model.isIsDirectAgent()) {
                                Logger.log("不是直属下级");
                                return;
                            }
                            if (!model.isIsFlag()){
                                showDialog("提示", "请联系上级配置该活动政策成本！", false);
                                return;
                            }
                            activityPolicyId = model.getActivityPolicyId();
                            // Hands the agent's id, number and name and the row's config status,
                            // policy id and policy name to TemplateActivity.
                            ActivityStarter.create(activity)
                                    .putString("agentId", agentId)
                                    .putString("agentNumber", agentNumberExtra)
                                    .putString("agentName", agentNameExtra)
                                    .putInt("configStatus", model.getConfigStatus())
                                    .putString("activityPolicyId", activityPolicyId)
                                    .putString("activityPolicyName", model.getActivityPolicyName())
                                    .setTargetClass(TemplateActivity.class)
                                    .start();
                        }
                    });
                }

            });
        }



    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    /**
     * 提示弹窗
     */

    public final void showDialog(String title, String msg, boolean cancelable) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(activity, title, msg, Gravity.CENTER, true, cancelable);
        dialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }


    @OnClick({R.id.phone_copy_button, R.id.email_copy_button})
    public void onClick(View view) {
        if (view.getId() == R.id.phone_copy_button) {
            copiedText = phoneNumber.getText().toString();
            if (TextUtils.isEmpty(copiedText)) {
                return;
            }
            ClipboardHelper.copy(copiedText);
            ToastUtil2.showToast(activity, "复制成功！");
        } else {
            ClipboardHelper.copy(email.getText().toString());
            ToastUtil2.showToast(activity, "复制成功！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
