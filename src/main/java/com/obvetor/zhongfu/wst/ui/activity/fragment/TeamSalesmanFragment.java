/*
 * Shows a paged list of salesmen loaded through the presenter's loadSalesmanPage call, filtered by
 * certification state, creation date range and salesman id. loadList builds fresh request
 * parameters from those fields and pageNum. onCodeError accepts a reply only when its code is 100;
 * it parses the JSON rows into TeamManageModel items, appending when loadMore is set and replacing
 * otherwise, then posts the total as a type 100 event. Filters arrive as EventTeamModel events of
 * type 0, and onMessage rolls pageNum back after a next-page load. EventBus registration spans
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
import com.obvetor.zhongfu.wst.model.GTeamSalesmanModel;
import com.obvetor.zhongfu.wst.model.TeamManageModel;
import com.obvetor.zhongfu.wst.ui.activity.team.SalesmanDetailsActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ListPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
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

public class TeamSalesmanFragment extends BaseMvpFragment<CommonView, ListPresenter> implements CommonView {

    /**
     * -1 leaves the certification filter out of the request; any other value is sent as it is.
     */
    public  int certifyState=-1;
    public  String createTimeStart;
    public  String createTimeEnd;
    /**
     * Stored from the filter event, but never sent by loadList.
     */
    public  String salesmanName;
    public  String salesmanInfoId;



    @BindView(2131363092)
    public RecyclerView recycler;
    @BindView(2131363100)
    public SmartRefreshLayout refreshLayout;
    @BindView(2131362895)
    public LinearLayout noDataLin;
    public int pageNum = 1;
    public int pageSize=10;
    /**
     * Set only by loadNextPage and cleared by refreshData and the filter event; it picks between
     * append and replace in onCodeError.
     */
    public boolean loadMore;
    public List<TeamManageModel> teamList=new ArrayList<>();
    public HttpParams httpParams;
    public CommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131558667;
    }
    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EventBus.getDefault().register(this);
        initRecycler();
        // The first load shows the loading indicator, and later loads pass false.
        loadList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventTeamModel msg){
        if (msg!=null){
            // Only type 0 is handled; the type 100 event this class posts comes back here and is
            // ignored.
            if (msg.getType()==0){
                salesmanInfoId=msg.getSalesmanInfoId();
                salesmanName=msg.getSalesmanInfoName();
                createTimeStart=msg.getCreateTimeStart();
                createTimeEnd=msg.getCreateTimeEnd();
                // The filters are replaced and pageNum is reset, so a filtered load starts from
                // page 1.
                certifyState=msg.getCertifyState();
                loadMore = false;
                pageNum = 1;
                loadList(true);
            }

        }
    }

    /**
     * Empty filters are left out, while pageNum and pageSize are always sent; with only
     * salesmanInfoId set and pageNum 1, the request carries pageNum=1, pageSize=10 and
     * salesmanInfoId.
     */
    public final void loadList(boolean showLoading) {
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
        if(!TextUtils.isEmpty(salesmanInfoId)){
            httpParams.put("salesmanInfoId", salesmanInfoId);//业务员id
        }
        presenter.loadSalesmanPage(httpParams, showLoading);
    }

    @Override
    public void onMessage(String s) {
        // Steps back only after a next-page load past page 1, so that page is requested again on
        // the next pull-up.
        if (loadMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(activity, s);
    }

    public final void initRecycler() {
        // Pull-up calls onRefreshEvent, which runs loadNextPage; pull-down calls onLoadMoreEvent,
        // which runs refreshData.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onRefreshEvent(refreshLayout);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onLoadMoreEvent(refreshLayout);
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<TeamManageModel>(activity,2131558733,teamList) {
            @Override
            public void convert(ViewHolder holder, TeamManageModel o, int position) {
                RelativeLayout msg_lin=holder.getView(2131363168);
                LinearLayout manageLin=holder.getView(2131362035);
                TextView time=holder.getView(R.id.time);
                ImageView photo=holder.getView(2131362476);
                TextView name=holder.getView(2131362852);
                TextView notAuth=holder.getView(2131362994);
                TextView number=holder.getView(2131362913);
                TextView teamNum=holder.getView(2131361943);
                TextView managerNum=holder.getView(2131362086);
                // Uses the same row layout id as the agent list, with the management section
                // hidden.
                manageLin.setVisibility(View.GONE);
                time.setText(DateUtils2.formatDateTime(o.getTime()));
                GlideLoader.loadImageWithPlaceholder(TeamSalesmanFragment.this.activity,o.getHeadUrl(),photo,2131689677);
                name.setText(o.getName());
                // The not-certified marker is always hidden in this list.
                notAuth.setVisibility(View.GONE);
                // The number slot shows the mobile number here. The team and manager counts are
                // never set by onCodeError; they sit in the hidden management section.
                number.setText(o.getMobile());
                teamNum.setText(o.getAgencyTeamNum()+"");
                managerNum.setText(o.getBusinessManagerNum()+"");
                // The listener is set again on each bind so it opens the details for this row's id
                // and not one from an earlier bind of a reused holder.
                msg_lin.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ActivityStarter.create(TeamSalesmanFragment.this.activity)
                                .putExtra("salesmanId",o.getId())
                                .setTargetClass(SalesmanDetailsActivity.class).start();
                    }
                });

            }
        };

        recycler.setAdapter(adapter);
    }

    private void onRefreshEvent(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onLoadMoreEvent(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * pageNum is advanced before the request and is rolled back if the request fails.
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
        // Turns pull-up back on, since onCodeError may have disabled it when the earlier list
        // reached the total.
        refreshLayout.setNoMoreData(false);
        loadMore = false;
        pageNum = 1;
        loadList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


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

    @Override
    public void onCodeError(int code, String msg) {
        // Replies with any other code are ignored completely: the list, the no-more-data state,
        // the empty view and the total event all stay as they were.
        if (code==100){
            GTeamSalesmanModel model= JSON.parseObject(msg,GTeamSalesmanModel.class);
            if (!loadMore) {
                teamList.clear();
            }
            // Only time, id, avatar, name and mobile are copied, so the count fields bound in
            // convert keep the defaults of a new TeamManageModel.
            for (GTeamSalesmanModel.RowsDTO row:model.getRows()){
                TeamManageModel manageModel=new TeamManageModel();
                manageModel.setTime(row.getCreateTime());
                manageModel.setId(row.getId());
                manageModel.setHeadUrl(row.getHeadIcon());
                manageModel.setName(row.getSalesmanName());
                manageModel.setMobile(row.getSalesmanMobile());
                teamList.add(manageModel);
            }
            adapter.notifyDataSetChanged();
            // With a total of 15 and pages of 10, the first reply leaves 10 < 15 so pull-up stays
            // on, and the second reaches 15 and turns it off.
            refreshLayout.setNoMoreData(teamList.size() >= model.getTotal());
            noDataLin.setVisibility(model.getTotal()==0?View.VISIBLE:View.GONE);
            EventTeamModel eventTeamModel=new EventTeamModel();
            // Type 100 labels this total as the salesman count for any other subscriber.
            eventTeamModel.setType(100);
            eventTeamModel.setTotal(model.getTotal());
            EventBus.getDefault().post(eventTeamModel);
        }
    }
}
