/*
 * Lists, one page at a time, either the agents under one agent or that agent's salesmen, depending
 * on the "type" extra. load stores the requested page in pageNum and asks the presenter for the
 * matching list. The reply arrives in onCodeError, which maps either row shape into common
 * TeamManageModel items in teamList, the list the adapter draws from. pageNum is the shared state
 * that links the two: a reply while it is 1 replaces the list, and any later page appends.
 * onStart5 ends the refresh and load-more animations.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.GTeamDirectsubordinateModel;
import com.obvetor.zhongfu.wst.model.GTeamSalesmanModel;
import com.obvetor.zhongfu.wst.model.TeamManageModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.ListPresenter;
import app.util.DateUtils2;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * One subordinate agent's team, opened from its row in the direct-subordinate list: "type" 1
 * lists the agents under it (the team page, code 104), type 2 its salesmen (the salesman page,
 * code 100); "agentId" and "agentName" name the agent. Pages load on pull-up.
 */
public class AgentTeamActivity extends BaseActivity<CommonView, ListPresenter> implements CommonView {
    public TitlebarView titlebarView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycler;
    public View noDataLin;
    /**
     * 1 selects the agent list; any other value selects the salesman list.
     */
    public int type;
    public String agentId;
    /**
     * The page last requested, not the last one received; load sets it before sending the request.
     */
    public int pageNum = 1;
    public List<TeamManageModel> teamList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_team;
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        recycler = findViewById(R.id.msg_list);
        noDataLin = findViewById(R.id.no_data_lin);
        // Defaults to 1, the agent list, when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        agentId = getIntent().getStringExtra("agentId");
        // The title is the agent name plus a suffix picked by type; a missing name shows as "null"
        // in front of the suffix.
        titlebarView.setTitle(getIntent().getStringExtra("agentName") + (type == 1 ? "的团队" : "的业务员"));
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<TeamManageModel>(activity, R.layout.team_directsubordinate_fragment_2, teamList) {
            @Override
            public void convert(ViewHolder holder, TeamManageModel o, int position) {
                // The row layout is shared with another list; its manage and not-authenticated
                // parts are hidden here.
                holder.getView(R.id.manage_lin).setVisibility(View.GONE);
                holder.getView(R.id.not_auth).setVisibility(View.GONE);
                holder.setText(R.id.text_view2_2, o.getName());
                holder.setText(R.id.et_bank_card, o.getNumber());
                holder.setText(R.id.time, DateUtils2.formatDateTime(o.getTime()));
            }
        });
        // Pull-down asks for page 1, whose reply clears the list. Pull-up asks for the page after
        // the last one requested.
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        load(1);
    }

    /** Asks for one page of the agent's team or salesmen. */
    public final void load(int page) {
        // Set before the request so that onCodeError can tell whether the reply should replace or
        // append.
        pageNum = page;
        HttpParams params = new HttpParams();
        params.put("agentId", agentId);
        params.put("pageNum", pageNum);
        // Ten rows per page, so a total of 25 takes pages 1, 2 and 3.
        params.put("pageSize", 10);
        if (type == 1) {
            // The flag is true only for page 1; its effect is decided by the presenter.
            presenter.loadAgentTeamPage(params, page == 1);
        } else {
            presenter.loadSalesmanPage(params, page == 1);
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Only a reply while pageNum is 1 empties the list; later pages append to what is already
        // there.
        if (pageNum == 1) {
            teamList.clear();
        }
        int total;
        // 104 is the agent page and 100 the salesman page; any other code returns without touching
        // the adapter.
        if (code == 104) {
            GTeamDirectsubordinateModel model = JSON.parseObject(msg, GTeamDirectsubordinateModel.class);
            for (GTeamDirectsubordinateModel.RowsDTO row : model.getRows()) {
                TeamManageModel item = new TeamManageModel();
                item.setName(row.getAgentName());
                // The agent code fills the number slot. For salesmen that slot holds the mobile
                // number.
                item.setNumber(row.getAgentCode());
                item.setTime(row.getCreateTime());
                teamList.add(item);
            }
            total = model.getTotal();
        } else if (code == 100) {
            GTeamSalesmanModel model = JSON.parseObject(msg, GTeamSalesmanModel.class);
            for (GTeamSalesmanModel.RowsDTO row : model.getRows()) {
                TeamManageModel item = new TeamManageModel();
                item.setName(row.getSalesmanName());
                item.setNumber(row.getSalesmanMobile());
                item.setTime(row.getCreateTime());
                teamList.add(item);
            }
            total = model.getTotal();
        } else {
            return;
        }
        recycler.getAdapter().notifyDataSetChanged();
        // Load-more stops once the held rows reach the reported total: with a total of 25, page 3
        // brings the list to 25 and ends paging.
        refreshLayout.setNoMoreData(teamList.size() >= total);
        // The empty view follows the server's total, not the list size.
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart5() {
        hideLoading();
        // Both the refresh and the load-more animations are ended, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }
}
