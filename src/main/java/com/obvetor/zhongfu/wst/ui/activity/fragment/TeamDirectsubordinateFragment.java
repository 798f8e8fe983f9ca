/*
 * Shows a paged list of agents loaded through the presenter's fetchRecords call, filtered by
 * certification state, creation date range, agent id and agent mobile. loadList builds fresh
 * request parameters from the filter fields and the page counter. The reply reaches onCodeError,
 * which parses the JSON rows into TeamManageModel items, appending when loadMore is set and
 * replacing the list otherwise. Pull-down resets to page 1, pull-up advances pageNum, and
 * onMessage steps it back. EventBus carries filters in (an EventTeamModel of type 1, or the string
 * "reflashTemp") and carries the total back out as a type 101 event; registration spans
 * onViewCreated to onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.model.EventTeamModel;
import com.obvetor.zhongfu.wst.model.GTeamDirectsubordinateModel;
import com.obvetor.zhongfu.wst.model.TeamManageModel;
import com.obvetor.zhongfu.wst.ui.activity.team.AgentTeamActivity;
import com.obvetor.zhongfu.wst.ui.activity.team.DirectsubordinateDetailsActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ListPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.DateUtils2;
import app.util.ToastUtil2;
import app.util.GlideLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamDirectsubordinateFragment extends BaseMvpFragment<CommonView, ListPresenter> implements CommonView {

    /**
     * -1 means "no filter": loadList leaves the parameter out, and any other value is sent
     * unchanged; a type 1 filter event overwrites it.
     */
    public  int certifyState=-1;
    /**
     * The date filters are skipped when null or empty and otherwise pass through
     * DateUtils2.toStartTime and toEndTime before they are sent.
     */
    public  String createTimeStart;
    public  String createTimeEnd;
    public  String agentMobile;
    public  String agentId;
    /**
     * Stored from the filter event, but loadList never sends it.
     */
    public  String agentName;



    @BindView(2131363092)
    public RecyclerView recycler;
    @BindView(2131363100)
    public SmartRefreshLayout refreshLayout;
    @BindView(2131362895)
    public LinearLayout noDataLin;
    /**
     * 1-based page counter, shared by refresh, paging, the filter event and the rollback in
     * onMessage.
     */
    public int pageNum = 1;
    public int pageSize=10;
    /**
     * True while the latest request is a next-page load; onCodeError then appends instead of
     * clearing, and onMessage may roll pageNum back.
     */
    public boolean loadMore;
    /**
     * The adapter built in initRecycler is given this list; onCodeError fills it in place and then
     * calls notifyDataSetChanged.
     */
    public List<TeamManageModel> teamList=new ArrayList<>();
    /**
     * Rebuilt on every loadList, so a filter that has since been cleared is not sent again.
     */
    public HttpParams httpParams;
    public CommonAdapter adapter;


    /**
     * "reflashTemp" reloads with the current filters and whatever page pageNum holds; loadMore
     * keeps its last value, and that value decides whether the reply replaces or appends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String  msg){
        // Any other string is ignored.
        if (msg.equals("reflashTemp")){
            loadList(true);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558666;
    }
    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Registered before the first load, so filter events posted from now on reach both
        // subscriber methods.
        EventBus.getDefault().register(this);
        initRecycler();
        // Only this first load shows the loading indicator; refresh and paging pass false because
        // the refresh layout shows its own animation.
        loadList(true);
    }
    /**
     * Only filters that are set are added, while pageNum and pageSize are always added; with
     * certifyState 2, empty dates, agentId and mobile, and pageNum 3, the request carries
     * certifyState=2, pageNum=3, pageSize=10.
     */
    public final void loadList(boolean showLoading) {
        Logger.log("TeamDirectsubordinateFragment----------");
        httpParams=new HttpParams();
        if(certifyState != -1){
            httpParams.put("certifyState", certifyState);
        }
        if(!TextUtils.isEmpty(createTimeStart)){
            httpParams.put("createTimeStart", DateUtils2.toStartTime(createTimeStart));//开始时间
        }
        if(!TextUtils.isEmpty(createTimeEnd)){
            httpParams.put("createTimeEnd", DateUtils2.toEndTime(createTimeEnd));//截止时间
        }
        httpParams.put("pageNum", pageNum);//页码
        httpParams.put("pageSize", pageSize);//每页数量
        if(!TextUtils.isEmpty(agentId)){
            httpParams.put("agentId", agentId);//代理商id
        }
        if(!TextUtils.isEmpty(agentMobile)){
            httpParams.put("agentMobile", agentMobile);//代理商手机号
        }
        // The reply comes back through this class's CommonView callbacks, and onCodeError is the
        // one that reads the rows.
        presenter.fetchRecords(httpParams, showLoading);
    }

    /**
     * Rolls back only a page load past page 1, so the next pull-up asks for the same page again: a
     * pull-up from 2 to 3 followed by a message leaves pageNum at 2, and the next pull-up asks for
     * 3 once more.
     */
    @Override
    public void onMessage(String s) {
        if (loadMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(activity, s);
    }

    /**
     * Only type 1 events change the filters; the type 101 event this class posts also arrives here
     * and is dropped by the type check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventTeamModel msg){
        if (msg!=null){
            if (msg.getType()==1){
                agentId=msg.getAgentId();
                agentName=msg.getAgentName();
                createTimeStart=msg.getCreateTimeStart();
                createTimeEnd=msg.getCreateTimeEnd();
                // The filters are applied from page 1, replacing the current list.
                certifyState=msg.getCertifyState();
                agentMobile=msg.getAgentMobile();
                // Turns pull-up back on in case the previous result set had been fully loaded.
                refreshLayout.setNoMoreData(false);
                loadMore = false;
                pageNum = 1;
                loadList(true);
            }

        }
    }
    /**
     * Must run before the first loadList, because onCodeError uses adapter and the refresh
     * listeners. Pull-up leads to loadNextPage and pull-down to refreshData.
     */
    public final void initRecycler() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreEvent(refreshLayout);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshEvent(refreshLayout);
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<TeamManageModel>(activity,2131558733,teamList) {
            @Override
            public void convert(ViewHolder holder, TeamManageModel o, int position) {
                RelativeLayout msg_lin=holder.getView(2131363168);
                LinearLayout teamManage=holder.getView(2131361942);
                LinearLayout agentManage=holder.getView(2131362085);
                LinearLayout manageLin=holder.getView(2131362035);
                TextView time=holder.getView(R.id.time);
                ImageView photo=holder.getView(2131362476);
                TextView name=holder.getView(2131362852);
                TextView notAuth=holder.getView(2131362994);
                TextView number=holder.getView(2131362913);
                TextView teamNum=holder.getView(2131361943);
                TextView managerNum=holder.getView(2131362086);
                // TeamSalesmanFragment uses the same row layout id and hides this section; here it
                // is shown.
                manageLin.setVisibility(View.VISIBLE);
                time.setText(DateUtils2.formatDateTime(o.getTime()));
                GlideLoader.loadImageWithPlaceholder(TeamDirectsubordinateFragment.this.activity,o.getHeadUrl(),photo,2131689677);
                name.setText(o.getName());
                Logger.log("o.isPolicyState()="+o.isPolicyState());
                // The not-certified marker appears only when isPolicyState() is false.
                notAuth.setVisibility(o.isPolicyState()?View.GONE:View.VISIBLE);
                number.setText("编号："+o.getNumber());
                // Appending "" hands setText a string; a bare int would be read as a string
                // resource id.
                teamNum.setText(o.getAgencyTeamNum()+"");
                managerNum.setText(o.getBusinessManagerNum()+"");
                // Listeners are set again on every bind because row holders are reused; each one
                // captures the model of the row it was bound for.
                msg_lin.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ActivityStarter.create(TeamDirectsubordinateFragment.this.activity)
                                .putExtra("agentName",o.getName())
                                .putExtra("agentNumber",o.getNumber())
                                .putExtra("agentId",o.getId())
                                .setTargetClass(DirectsubordinateDetailsActivity.class).start();
                    }
                });
                // Both management entries open AgentTeamActivity with the same extras and differ
                // only in type, 1 here and 2 below.
                teamManage.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ActivityStarter.create(TeamDirectsubordinateFragment.this.activity)
                                .putExtra("type",1)
                                .putExtra("agentName",o.getName())
                                .putExtra("agentId",o.getId())
                                .setTargetClass(AgentTeamActivity.class)
                                .start();
                    }
                });
                agentManage.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ActivityStarter.create(TeamDirectsubordinateFragment.this.activity)
                                .putExtra("type",2)
                                .putExtra("agentName",o.getName())
                                .putExtra("agentId",o.getId())
                                .setTargetClass(AgentTeamActivity.class)
                                .start();
                    }
                });

            }
        };
        recycler.setAdapter(adapter);
    }

    private void onLoadMoreEvent(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefreshEvent(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * The page number is advanced before the request; onMessage steps it back if the request fails.
     */
    public final void loadNextPage() {
        loadMore = true;
        pageNum++;
        loadList(false);
    }

    /**
     * 刷新列表数据的方法
     */
    public final void refreshData() {
        refreshLayout.setNoMoreData(false);
        loadMore = false;
        pageNum = 1;
        loadList(false);
    }

    /**
     * Unregistering here pairs with the register call in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Calls both finish methods because the fragment does not track which gesture started the
     * request.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String s) {
        showError(s);
    }

    /**
     * The code argument is not checked, and msg is always parsed as the list JSON.
     */
    @Override
    public void onCodeError(int code, String msg) {
        GTeamDirectsubordinateModel model= JSON.parseObject(msg,GTeamDirectsubordinateModel.class);
        // A refresh or a filter change replaces the list, while a next-page load appends to it.
        if (!loadMore) {
            teamList.clear();
        }
        for (GTeamDirectsubordinateModel.RowsDTO row:model.getRows()){
            TeamManageModel manageModel=new TeamManageModel();
            manageModel.setPolicyState(row.getPolicyState());
            manageModel.setTime(row.getCreateTime());
            manageModel.setId(row.getAgentId());
            manageModel.setHeadUrl(row.getHeadIcon());
            manageModel.setName(row.getAgentName());
            manageModel.setNumber(row.getAgentCode());
            manageModel.setBusinessManagerNum(row.getSalesmanNum());
            manageModel.setAgencyTeamNum(row.getAgentNum());
            teamList.add(manageModel);
        }
        adapter.notifyDataSetChanged();
        // Pull-up is switched off once the loaded count reaches the server total: with a total of
        // 23 and pages of 10, the lists after pages 1, 2 and 3 hold 10, 20 and 23 rows, and only
        // at 23 is it disabled.
        refreshLayout.setNoMoreData(teamList.size() >= model.getTotal());
        // The empty view depends on the server total, not on the local list size.
        noDataLin.setVisibility(model.getTotal()==0?View.VISIBLE:View.GONE);
        EventTeamModel eventTeamModel=new EventTeamModel();
        // Type 101 marks this count as the agent list's total; this class's own handler listens
        // only for type 1.
        eventTeamModel.setType(101);
        eventTeamModel.setTotal(model.getTotal());
        EventBus.getDefault().post(eventTeamModel);

    }
}
