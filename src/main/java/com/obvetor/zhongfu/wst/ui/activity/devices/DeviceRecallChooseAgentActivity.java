/*
 * Shows the agents that hold recallable devices for one device type and model, and lets the user
 * narrow the list to a single agent by exact name or code. initView reads the title, snType and
 * device ids from the launching intent, and loadData asks LoginPresenter3 for the summary. The
 * reply arrives in onCodeError, which fills agentList, keeps a copy in fetchedAgents and builds
 * the adapter. A search with text filters fetchedAgents in memory, while a search with an empty
 * box repeats the server request. Before the first reply fetchedAgents is empty, so a search with
 * text stops early and never touches the adapter.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import com.alibaba.fastjson.JSON;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.DeviceRecallModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.DeviceRecallAdapter;
import app.presenter.LoginPresenter3;
import app.callback.CommonView;
import app.common.ActivityInitHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class DeviceRecallChooseAgentActivity extends BaseActivity<CommonView, LoginPresenter3> implements CommonView {
    /**
     * Rows currently shown. A search clears and refills this list in place, so the adapter that
     * holds it sees the change. A successful load replaces it with a new list and builds a new
     * adapter.
     */
    public List<DeviceRecallModel> agentList = new ArrayList<>();
    // 最近一次获取的全部代理商，每次搜索都从中查找
    public List<DeviceRecallModel> fetchedAgents = new ArrayList<>();

    public DeviceRecallAdapter agentAdapter;

    /**
     * Copied from the intent in initView, then passed both to the summary request and on to the
     * adapter.
     */
    public String titleName;
    public String deviceTypeId;
    public String deviceModelId;

    public @BindView(R.id.title)
    TitlebarView titlebarView;

    public @BindView(2131363092)
    RecyclerView recycler;

    public @BindView(2131362895)
    LinearLayout noDataLin;

    public @BindView(2131362318)
    EditText editContent;

    public @BindView(2131362719)
    LinearLayout ly_search;

    /**
     * Read from the "snType" extra, defaulting to 0 when absent, and only handed to the adapter.
     */
    public int snType;


    @Override
    public LoginPresenter3 createPresenter() {
        return new LoginPresenter3();
    }

    @Override
    public int getLayoutId() {
        return 2131558447;
    }

    @Override
    public void loadData() {
        // Uses the ids read in initView. The result comes back through onCodeError rather than as
        // a return value.
        mPresenter.loadDeviceRecallSummary(deviceTypeId, deviceModelId);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        ActivityInitHelper.init(this);
        titleName = getIntent().getStringExtra("name");
        snType = getIntent().getIntExtra("snType", 0);
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        deviceModelId = getIntent().getStringExtra("deviceModelId");
        titlebarView.setTitleSize(17);
        // 设置左侧图标（可选）
        titlebarView.setLeftDrawable(2131689500);
        // 设置背景颜色（可选）
        titlebarView.setBackgroundResource(2131100435);
        // 设置标题颜色（可选）
        titlebarView.setTitleColor(2131952732);
        // Appending "" turns a missing "name" extra into the text "null" instead of passing null
        // to the title bar.
        titlebarView.setTitle(titleName+"");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                DeviceRecallChooseAgentActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);


        // Search button. An empty box reloads from the server. Otherwise the list is filtered
        // locally against the last fetched agents.
        ly_search.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // An empty box drops any filter by fetching the full list from the server again.
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    mPresenter.loadDeviceRecallSummary(deviceTypeId, deviceModelId);
                } else {
                    if (!TextUtils.isEmpty(editContent.getText().toString())) {
                        // Each search restarts from the full fetched set, so a new search is not
                        // limited to the result of the previous one.
                        agentList.clear();
                        agentList.addAll(fetchedAgents);
                        // With nothing fetched there is nothing to match, so the search ends here.
                        if (agentList.size() == 0) return;
                        DeviceRecallModel matchedModel = null;
                        for (int i = 0; i < agentList.size(); i++) {
                         // The match must be exact and case-sensitive on either agent name or
                         // agent code, and the first hit wins. For example, typing A01 when two
                         // agents share code A01 shows only the earlier one.
                         if (agentList.get(i).getAgentName().equals(editContent.getText().toString()) || agentList.get(i).getAgentCode().equals(editContent.getText().toString())) {
                                //将满足条件的数据赋值给agentList

                                DeviceRecallModel deviceRecallModel = new DeviceRecallModel();
                                // Copies the five fields into a new model rather than reusing the
                                // fetched object.
                                deviceRecallModel.setAgentId(agentList.get(i).getAgentId());
                                deviceRecallModel.setAgentCode(agentList.get(i).getAgentCode());
                                deviceRecallModel.setAgentName(agentList.get(i).getAgentName());
                                deviceRecallModel.setNum(agentList.get(i).getNum());
                                deviceRecallModel.setSubordinateAgentInfo(agentList.get(i).getSubordinateAgentInfo());
                                matchedModel = deviceRecallModel;
                                break;
                             }
                        }
                        //清空这个列表
                        agentList.clear();
                        if (matchedModel != null) {
                            //添加匹配的数据
                            agentList.add(matchedModel);
                        }
                        // Shows the no-data placeholder when no agent matched.
                        noDataLin.setVisibility(agentList.size() == 0 ? View.VISIBLE : View.GONE);

                        // The adapter still holds agentList, so after this it shows zero or one
                        // row.
                        agentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }


    @Override
    public void onStart5() {
        // Hides the loading indicator. Nothing else happens in this callback.
        hideLoading();
    }


    @Override
    public void onCodeError(int code, String data) {
        // Only code 1 is handled, and any other code is ignored. Here data is a JSON array parsed
        // into DeviceRecallModel objects.
        if (code == 1) {
            agentList = JSON.parseArray(data, DeviceRecallModel.class);
            // A separate copy, so clearing agentList during a search leaves the full set available
            // for the next search.
            fetchedAgents = new ArrayList<>(agentList);
            noDataLin.setVisibility(agentList.size() == 0 ? View.VISIBLE : View.GONE);
            // A new adapter is built around the newly parsed list on each successful load,
            // together with the title, ids and snType.
            agentAdapter = new DeviceRecallAdapter(this, 2131558725, agentList, titleName, deviceTypeId, deviceModelId,snType);
            recycler.setAdapter(agentAdapter);
            agentAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(this, message);
    }
}
