/*
 * Shows a paged ranking of either salesmen or agents for today, yesterday or this month, with
 * keyword search, per-column sort toggles, pull-to-refresh and load-more. Every request is built
 * in requestData from the shared state fields (mode, date, page, sort type, keyword) and sent
 * through the presenter. The JSON reply comes back in onCodeError, where request code 101 is
 * parsed as agent rows and any other code as salesman rows. The rows are the children of a single
 * group entity at index 0 of list or listAgent, and each list is shared by two adapters in two
 * RecyclerViews whose scrolling is mirrored. Date, tab, sort and search changes restart at page
 * one, load-more raises pageNum and appends, and tapping a row opens a detail screen chosen by the
 * current mode.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GAgentTeamTopModel;
import com.obvetor.zhongfu.wst.model.GTeamTopModel;
import com.obvetor.zhongfu.wst.model.GroupAgentTeamTopEntity;
import com.obvetor.zhongfu.wst.model.GroupTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.GroupAgentTeamAdapter;
import app.business.adapter.GroupTeamAdapter;
import app.business.adapter.RankListAdapter;
import app.business.adapter.SalesmanRankAdapter;
import app.callback.CommonView;
import app.presenter.DualFetchPresenter;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
*刷新
*加载更多
*
* */
public class TeamTop2Activity extends BaseActivity<CommonView, DualFetchPresenter> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Hosts the salesman group adapter; its scrolling is mirrored with recycler2 by
     * bindTeamScroll.
     */
    @BindView(R.id.recycler1)
    public RecyclerView recycler1;
    @BindView(R.id.recycler2)
    public RecyclerView recycler2;
    /**
     * Hosts the agent group adapter; its scrolling is mirrored with recyclerAgent2 by
     * bindAgentScroll.
     */
    @BindView(R.id.recycler_agent)
    public RecyclerView recyclerAgent;
    @BindView(R.id.recycler_agent2)
    public RecyclerView recyclerAgent2;

    @BindView(R.id.to_day)
    public TextView toDay;
    @BindView(R.id.yesterday)
    public TextView yesterday;
    @BindView(R.id.to_month)
    public TextView toMonth;
    @BindView(R.id.edit_name)
    public EditText editName;


    @BindView(R.id.sticky_layout1)
    public StickyHeaderLayout stickyHeaderLayout1;
    @BindView(R.id.sticky_layout2)
    public StickyHeaderLayout stickyHeaderLayout2;
    @BindView(R.id.sticky_layoutAgent)
    public StickyHeaderLayout sticky_layoutAgent;
    @BindView(R.id.sticky_layoutAgent2)
    public StickyHeaderLayout sticky_layoutAgent2;
    /**
     * Shown only when the last reply reported a total of zero rows.
     */
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.lin2)
    public LinearLayout lin2;
    @BindView(R.id.salesman)
    public TextView salesman;
    @BindView(R.id.team)
    public TextView team;
    /**
     * The visibility of this underline, and of teamLine, is what switchTab reads as the currently
     * selected tab.
     */
    @BindView(R.id.salesman_line)
    public View salesmanLine;
    @BindView(R.id.team_line)
    public View teamLine;
    public int dateType = 1; // 1当天 2本月 3昨天
    /**
     * One-based page index. onMessage lowers it again when a load-more request is answered with a
     * message.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public int teamSortType = 2; // 排序类型，为0时不传sortType
    /**
     * Uses the same pair encoding as teamSortType, plus 13/14 and 15/16 for the two extra agent
     * columns. It starts at 2, the even value of the first column's pair.
     */
    public int agentSortType = 2;

    public String searchKeyword;
    /**
     * True while the pending request is a next page. onCodeError reads it to choose between append
     * and replace, and onMessage reads it to decide on the page rollback.
     */
    public boolean loadMore;
    /**
     * Chooses which list, adapters, request parameters and detail screen are used.
     */
    public boolean agentMode;
    /**
     * True only after a non-empty keyword was submitted. The text watcher uses it to tell a user
     * clearing the field from other edits.
     */
    public boolean searching;
    public HttpParams httpParams;

    public SalesmanRankAdapter teamGroupAdapter;
    public GroupTeamAdapter teamChildAdapter;
    public RankListAdapter agentGroupAdapter;
    public GroupAgentTeamAdapter agentChildAdapter;
    /**
     * Holds at most one group: a fresh load clears it before adding, and load-more appends to the
     * existing group. Both team adapters read this same instance.
     */
    public List<GroupTeamTopEntity> list = new ArrayList<>();
    public List<GroupAgentTeamTopEntity> listAgent = new ArrayList<>();


    @Override
    public void onCodeError(int requestCode, String message) {
        // Code 101 carries the agent ranking. Every other code is parsed as the salesman ranking.
        if (requestCode == 101) {
            GAgentTeamTopModel groupListModel = JSON.parseObject(message, GAgentTeamTopModel.class);
            // A first-page load replaces the rows; load-more keeps them so the new page is
            // appended.
            if (!loadMore) {
                listAgent.clear();
            }
            List<GroupAgentTeamTopEntity.ChildTeamTopEntity> childList = new ArrayList<>();
            // Each column receives agentSortType only when the value falls inside that column's
            // pair, otherwise 0, so at most one column carries the active sort. For example,
            // agentSortType 6 gives sort3 = 6 and every other column 0.
            int sort1 = (agentSortType == 1 || agentSortType == 2) ? agentSortType : 0;
            int sort2 = (agentSortType == 3 || agentSortType == 4) ? agentSortType : 0;
            int sort3 = (agentSortType == 5 || agentSortType == 6) ? agentSortType : 0;
            int sort4 = (agentSortType == 7 || agentSortType == 8) ? agentSortType : 0;
            int sort5 = (agentSortType == 9 || agentSortType == 10) ? agentSortType : 0;
            int sort6 = (agentSortType == 11 || agentSortType == 12) ? agentSortType : 0;
            int sort7 = (agentSortType == 13 || agentSortType == 14) ? agentSortType : 0;
            int sort8 = (agentSortType == 15 || agentSortType == 16) ? agentSortType : 0;
            for (GAgentTeamTopModel.RowsDTO row : groupListModel.getRows()) {
                GroupAgentTeamTopEntity.ChildTeamTopEntity entity = new GroupAgentTeamTopEntity.ChildTeamTopEntity();
                entity.setCreateTime(row.getCreateTime());
                // Agent id and agent name go into the id and salesmanName fields, which the click
                // handlers later pass to openDetail.
                entity.setId(row.getAgentId());
                entity.setBindDeviceNum(row.getBindDeviceNum());
                entity.setMerNum(row.getMerNum());
                entity.setMerTotal(row.getMerTotal());
                entity.setSalesmanName(row.getAgentName());
                entity.setTransAmount(row.getTransAmount());
                entity.setTransNum(row.getTransNum());
                entity.setDeviceTotal(row.getDeviceTotal());
                entity.setRankNo(row.getRankNo());
                entity.setAgentNum(row.getAgentNum());
                entity.setSalesmanNum(row.getSalesmanNum());
                childList.add(entity);
            }
            // On load-more the existing group keeps its children, gains the new page, and has its
            // column sort values refreshed.
            if (loadMore && listAgent.size() != 0) {
                listAgent.get(0).setNewStoreType(sort1);
                listAgent.get(0).setBindDeviceType(sort2);
                listAgent.get(0).setTranAmountType(sort3);
                listAgent.get(0).setTranNumType(sort4);
                listAgent.get(0).setMerNumType(sort5);
                listAgent.get(0).setDeviceType(sort6);
                listAgent.get(0).setAgentType(sort7);
                listAgent.get(0).setSalesmanType(sort8);
                listAgent.get(0).getChildren().addAll(childList);
            } else {
                // Runs for a fresh load, and also for a load-more reply that arrives while the
                // list is empty, so the list again holds a single group.
                listAgent.add(new GroupAgentTeamTopEntity(sort1, sort3, sort4, sort2, sort7, sort8, sort5, sort6, childList));
            }
            // Both agent adapters share listAgent, so each must be told about the change.
            agentChildAdapter.notifyDataSetChanged();
            agentGroupAdapter.notifyDataSetChanged();
            // No more pages once the loaded children reach the reported total. For example, with a
            // total of 45 and a page size of 20, pages give 20, 40, then 45, and the third page
            // stops load-more.
            if (listAgent.size() != 0)
                refreshLayout.setNoMoreData(groupListModel.getTotal() == listAgent.get(0).getChildren().size());
            noDataLin.setVisibility(groupListModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
            if (!loadMore) {
                // Only a fresh load jumps back to the top; load-more keeps the current scroll
                // position.
                recyclerAgent.scrollToPosition(0);
                recyclerAgent2.scrollToPosition(0);
            }
        } else {
            // Mirrors the agent branch with six sort columns, taking each row's own id and
            // salesmanName.
            GTeamTopModel groupListModel = JSON.parseObject(message, GTeamTopModel.class);
            if (!loadMore) {
                list.clear();
            }
            List<GroupTeamTopEntity.ChildTeamTopEntity> childList = new ArrayList<>();
            // Same pair split as the agent branch. For example, teamSortType 4 leaves only sort2 =
            // 4.
            int sort1 = (teamSortType == 1 || teamSortType == 2) ? teamSortType : 0;
            int sort2 = (teamSortType == 3 || teamSortType == 4) ? teamSortType : 0;
            int sort3 = (teamSortType == 5 || teamSortType == 6) ? teamSortType : 0;
            int sort4 = (teamSortType == 7 || teamSortType == 8) ? teamSortType : 0;
            int sort5 = (teamSortType == 9 || teamSortType == 10) ? teamSortType : 0;
            int sort6 = (teamSortType == 11 || teamSortType == 12) ? teamSortType : 0;
            for (GTeamTopModel.RowsDTO row : groupListModel.getRows()) {
                GroupTeamTopEntity.ChildTeamTopEntity entity = new GroupTeamTopEntity.ChildTeamTopEntity();
                entity.setCreateTime(row.getCreateTime());
                entity.setId(row.getId());
                entity.setBindDeviceNum(row.getBindDeviceNum());
                entity.setMerNum(row.getMerNum());
                entity.setMerTotal(row.getMerTotal());
                entity.setSalesmanName(row.getSalesmanName());
                entity.setTransAmount(row.getTransAmount());
                entity.setTransNum(row.getTransNum());
                entity.setDeviceTotal(row.getDeviceTotal());
                entity.setRankNo(row.getRankNo());
                childList.add(entity);
            }
            if (loadMore && list.size() != 0) {
                list.get(0).setNewStoreType(sort1);
                list.get(0).setBindDeviceType(sort2);
                list.get(0).setTranAmountType(sort3);
                list.get(0).setTranNumType(sort4);
                list.get(0).setMerNumType(sort5);
                list.get(0).setDeviceType(sort6);
                list.get(0).getChildren().addAll(childList);
            } else {
                // Here the six sort values are passed in the same order as the setters in the
                // append branch above.
                list.add(new GroupTeamTopEntity(sort1, sort2, sort3, sort4, sort5, sort6, childList));
            }
            teamGroupAdapter.notifyDataSetChanged();
            teamChildAdapter.notifyDataSetChanged();
            if (list.size() != 0)
                refreshLayout.setNoMoreData(groupListModel.getTotal() == list.get(0).getChildren().size());
            noDataLin.setVisibility(groupListModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
            if (!loadMore) {
                recycler1.scrollToPosition(0);
                // recycler2 is reset too, although scroll mirroring would otherwise drag it along.
                recycler2.scrollToPosition(0);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The mode comes from the "isAgent" extra and defaults to the salesman ranking.
        agentMode = getIntent().getBooleanExtra("isAgent", false);
        // Both mode's lists are prepared up front. initTeamRecycler also registers the refresh and
        // load-more listeners on the refresh layout that both modes share.
        initTeamRecycler();
        initAgentRecycler();
        stickyHeaderLayout1.setSticky(true);//设置粘性
        stickyHeaderLayout2.setSticky(true);//设置粘性
        updateTabUi();
        // The first request uses the initial state: page 1, today, sort type 2, no keyword, with
        // the loading indicator shown.
        requestData(true);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框为空时检查搜索状态
                if (s.length() == 0 && searching) {
                    // Clearing the field after a search drops the keyword and reloads page 1
                    // without it. Because of the searching check, clearing text while no search is
                    // active does not reload.
                    searching = false;
                    searchKeyword = "";
                    reloadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_top2;
    }

    /**
     * Ends the pull-to-refresh and load-more indicators together and hides the loading view,
     * whichever of them started the request.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @OnClick({R.id.to_day, R.id.to_month, R.id.yesterday, R.id.salesman_tab, R.id.team_tab, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_day:
            case R.id.to_month:
            case R.id.yesterday:
                changeDateType(view.getId());
                break;
            case R.id.salesman_tab:
            case R.id.team_tab:
                switchTab(view.getId());
                break;
            case R.id.search:
                // The keyword is read before it is checked. An empty field only shows a
                // mode-specific toast and sends no request.
                searchKeyword = editName.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtil2.showToast(context, agentMode ? "请输入代理商名称进行查询" : "请输入业务员名称进行查询！");
                    return;
                }
                searching = true;
                // Restarts at page 1 so the search results replace the current list.
                requestFirstPage();
                break;
        }
    }

    @SuppressLint("ResourceType")
    public final void changeDateType(int id) {
        // Tapping the date that is already selected does nothing, which avoids a duplicate
        // request.
        if (dateType == 1 && id == R.id.to_day) return;
        if (dateType == 2 && id == R.id.to_month) return;
        if (dateType == 3 && id == R.id.yesterday) return;
        // For example, to_month maps to 2, to_day to 1, and any other id, in practice yesterday,
        // to 3.
        dateType = id == R.id.to_day ? 1 : id == R.id.to_month ? 2 : 3;
        updateDateTab(id);
        requestFirstPage();
    }

    public final void updateDateTab(int id) {
        // Restyles all three date tabs at once, background, text appearance and bold weight, so
        // only the tab matching id looks selected.
        toDay.setBackgroundResource(id == R.id.to_day ? R.drawable.bg_button_white_2 : R.drawable.bg_button_white_dis);
        yesterday.setBackgroundResource(id == R.id.yesterday ? R.color.celllikeblue : R.color.txt_gray);
        toMonth.setBackgroundResource(id == R.id.to_month ? R.drawable.shape_round_stroke_white : R.drawable.shape_round_stroke_white_dis);
        toDay.setTextAppearance(id == R.id.to_day ? R.style.shaixuan_selected : R.style.shaixuan_normal);
        toMonth.setTextAppearance(id == R.id.to_month ? R.style.shaixuan_selected : R.style.shaixuan_normal);
        yesterday.setTextAppearance(id == R.id.yesterday ? R.style.shaixuan_selected : R.style.shaixuan_normal);
        toDay.getPaint().setTypeface(Typeface.defaultFromStyle(id == R.id.to_day ? Typeface.BOLD : Typeface.NORMAL));
        toMonth.getPaint().setTypeface(Typeface.defaultFromStyle(id == R.id.to_month ? Typeface.BOLD : Typeface.NORMAL));
        yesterday.getPaint().setTypeface(Typeface.defaultFromStyle(id == R.id.yesterday ? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void switchTab(int id) {
        // The selected tab is detected from underline visibility set by updateTabUi, so tapping
        // the current tab is a no-op.
        if (id == R.id.salesman_tab && salesmanLine.getVisibility() == View.VISIBLE) return;
        if (id == R.id.team_tab && teamLine.getVisibility() == View.VISIBLE) return;

        // 切换页签时清空搜索
        searching = false;
        searchKeyword = "";
        // searching is already false when the text is cleared, so the watcher's empty-text branch
        // does not start a second reload.
        editName.setText("");

        // Any id other than salesman_tab selects agent mode.
        agentMode = id != R.id.salesman_tab;
        updateTabUi();

        // A new tab always starts on today with both sort types back at 2. The column headers pick
        // this up when onCodeError rebuilds the group from the sort types.
        dateType = 1;
        updateDateTab(R.id.to_day);

        agentSortType = 2;
        teamSortType = 2;

        requestFirstPage();
    }

    public final void updateTabUi() {
        // Besides the hint and tab colours, this swaps lin and lin2 so only the current mode's
        // lists are visible.
        editName.setHint(agentMode ? "请输入代理名称或编号进行查询" : "请输入业务员名称进行查询");
        lin.setVisibility(agentMode ? View.GONE : View.VISIBLE);
        lin2.setVisibility(agentMode ? View.VISIBLE : View.GONE);
        salesman.setTextColor(getResources().getColor(agentMode ? R.color.textPrimary : R.color.celllikeblue));
        salesmanLine.setVisibility(agentMode ? View.INVISIBLE : View.VISIBLE);
        team.setTextColor(getResources().getColor(agentMode ? R.color.celllikeblue : R.color.textPrimary));
        teamLine.setVisibility(agentMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the loading indicator. reloadData differs by hiding it and by clearing the
     * no-more-data flag.
     */
    public final void requestFirstPage() {
        loadMore = false;
        pageNum = 1;
        requestData(true);
    }

    public final void requestData(boolean showLoading) {
        // A fresh parameter set per call, so no key from a previous request, such as an old
        // keyword, carries over.
        httpParams = new HttpParams();
        httpParams.put("dateType", dateType);
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        if (agentMode) {
            // For example, agent mode on this month, page 2, sort 6 and keyword "abc" sends
            // dateType=2, pageNum=2, pageSize=20, sortType=6 and agentNameOrCode=abc.
            if (agentSortType != 0) httpParams.put("sortType", agentSortType);
            if (!TextUtils.isEmpty(searchKeyword)) {
                httpParams.put("agentNameOrCode", searchKeyword);
            }
            presenter.loadAgentLeaderboard(httpParams, showLoading);
        } else {
            if (teamSortType != 0) httpParams.put("sortType", teamSortType);
            if (!TextUtils.isEmpty(searchKeyword)) {
                // The salesman ranking sends the keyword under salesmanName instead of
                // agentNameOrCode.
                httpParams.put("salesmanName", searchKeyword);
            }
            presenter.loadSalesmanLeaderboard(httpParams, showLoading);
        }
    }

    public final void initAgentRecycler() {
        recyclerAgent.setLayoutManager(new LinearLayoutManager(context));
        recyclerAgent2.setLayoutManager(new LinearLayoutManager(context));
        // Both agent adapters are given the same listAgent instance, so onCodeError's updates
        // reach both.
        agentGroupAdapter = new RankListAdapter(context, listAgent);
        agentChildAdapter = new GroupAgentTeamAdapter(context, listAgent);
        // Tapping a row body opens that row's detail screen.
        agentChildAdapter.setOnChildClickListener((parent, holder, groupPosition, childPosition) -> {
            onAgentChildClick(parent, holder, groupPosition, childPosition);
        });

        agentGroupAdapter.setListener((view, position) -> {
            onAgentGroupClick(view, position);
        });
        // This listener receives the column header taps and turns them into sort changes through
        // onAgentItemClick.
        agentChildAdapter.setListener((view, position) -> {
            onAgentAdapterClick(view, position);
        });

        recyclerAgent.setAdapter(agentGroupAdapter);
        recyclerAgent2.setAdapter(agentChildAdapter);
        // Must run after both adapters are set, so the two agent lists start in step.
        bindAgentScroll();
    }

    private void onAgentAdapterClick(View view, int position) {
        onAgentItemClick(view);
    }

    private void onAgentGroupClick(View view, int position) {
        if (listAgent.size() == 0) return;
        if (listAgent.get(0).getChildren().size() == 0) return;
        // The position indexes the children of group 0 directly, since there is never more than
        // one group.
        GroupAgentTeamTopEntity.ChildTeamTopEntity entity = listAgent.get(0).getChildren().get(position);
        openDetail(entity.getId(), entity.getSalesmanName(), entity.getCreateTime());
    }

    private void onAgentChildClick(GroupedRecyclerViewAdapter parent, BaseViewHolder holder, int groupPosition, int childPosition) {
        if (listAgent.size() == 0) return;
        if (listAgent.get(0).getChildren().size() == 0) return;
        // groupPosition is ignored because the list holds a single group.
        GroupAgentTeamTopEntity.ChildTeamTopEntity entity = listAgent.get(0).getChildren().get(childPosition);
        openDetail(entity.getId(), entity.getSalesmanName(), entity.getCreateTime());
    }

    public final void initTeamRecycler() {
        // Registered once here but serves both modes, because requestData and onCodeError branch
        // on agentMode and the request code.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recycler1.setLayoutManager(new LinearLayoutManager(context));
        recycler2.setLayoutManager(new LinearLayoutManager(context));

        teamGroupAdapter = new SalesmanRankAdapter(context, list);
        // Shares the same list instance with teamGroupAdapter.
        teamChildAdapter = new GroupTeamAdapter(context, list);
        teamChildAdapter.setOnChildClickListener((parent, holder, groupPosition, childPosition) -> {
            onTeamChildClick(parent, holder, groupPosition, childPosition);
        });

        teamGroupAdapter.setListener((view, position) -> {
            onTeamGroupClick(view, position);
        });
        // Header taps from the child adapter arrive here and become team sort changes through
        // onItemClick.
        teamChildAdapter.setListener((view, position) -> {
            onTeamAdapterClick(view, position);
        });

        recycler1.setAdapter(teamGroupAdapter);
        recycler2.setAdapter(teamChildAdapter);
        bindTeamScroll();
    }

    private void onTeamAdapterClick(View view, int position) {
        onItemClick(view);
    }

    private void onTeamGroupClick(View view, int position) {
        if (list.size() == 0) return;
        if (list.get(0).getChildren().size() == 0) return;
        // As in the agent handler, the position indexes group 0's children directly.
        GroupTeamTopEntity.ChildTeamTopEntity entity = list.get(0).getChildren().get(position);
        openDetail(entity.getId(), entity.getSalesmanName(), entity.getCreateTime());
    }

    private void onTeamChildClick(GroupedRecyclerViewAdapter parent, BaseViewHolder holder, int groupPosition, int childPosition) {
        if (list.size() == 0) return;
        if (list.get(0).getChildren().size() == 0) return;
        GroupTeamTopEntity.ChildTeamTopEntity entity = list.get(0).getChildren().get(childPosition);
        openDetail(entity.getId(), entity.getSalesmanName(), entity.getCreateTime());
    }

    @Override
    public DualFetchPresenter createPresenter() {
        return new DualFetchPresenter();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        if (loadMore) {
            // Undoes the increment from loadNextPage, so the next load-more asks for the same page
            // again. For example, a message after requesting page 3 resets pageNum to 2, and the
            // retry requests 3 again.
            pageNum = pageNum - 1;
            loadMore = false;
        }
        ToastUtil2.showToast(context, message);
    }

    public void onItemClick(View view) {
        // Only the six team column headers change the sort. Other view ids are ignored.
        switch (view.getId()) {
            case R.id.new_store_lin:
            case R.id.bind_device_lin:
            case R.id.tran_amount_lin:
            case R.id.tran_num_lin:
            case R.id.mer_num_lin:
            case R.id.device_lin:
                changeTeamSort(view.getId());
                break;
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    public void onAgentItemClick(View view) {
        // The agent header has eight sortable columns, adding agent_lin and salesman_lin to the
        // team set.
        switch (view.getId()) {
            case R.id.new_store_lin:
            case R.id.bind_device_lin:
            case R.id.tran_amount_lin:
            case R.id.tran_num_lin:
            case R.id.mer_num_lin:
            case R.id.device_lin:
            case R.id.agent_lin:
            case R.id.salesman_lin:
                changeAgentSort(view.getId());
                break;
        }
    }

    public final void loadNextPage() {
        // For example, after pages 1 and 2 are loaded this requests page 3. No loading indicator
        // is shown because the refresh layout's load-more is already running.
        loadMore = true;
        pageNum++;
        requestData(false);
    }

    public final void reloadData() {
        // Clears a previous end-of-data state so pull-to-refresh can page again. It then restarts
        // at page 1 without the loading indicator.
        refreshLayout.setNoMoreData(false);
        loadMore = false;
        pageNum = 1;
        requestData(false);
    }

    public final void changeTeamSort(int id) {
        // Sort state lives on the group entity, so header taps before the first reply arrives are
        // ignored.
        if (list.size() == 0) return;
        switch (id) {
            case R.id.new_store_lin:
                // Each column cycles its pair: 0 goes to the even value, even goes to odd, and odd
                // goes back to even. For example, repeated taps give 0, then 2, then 1, then 2.
                int i = list.get(0).getNewStoreType();
                if (i == 0) {
                    list.get(0).setNewStoreType(2);
                } else if (i == 2) {
                    list.get(0).setNewStoreType(1);
                } else if (i == 1) {
                    list.get(0).setNewStoreType(2);
                }
                // The new column value becomes the request's sortType. The other columns are
                // zeroed when onCodeError rebuilds the group from teamSortType.
                teamSortType = list.get(0).getNewStoreType();
                break;
            case R.id.bind_device_lin:
                // Same cycle on the 3/4 pair: a first tap sends 4, the next 3.
                int j = list.get(0).getBindDeviceType();
                if (j == 0) {
                    list.get(0).setBindDeviceType(4);
                } else if (j == 4) {
                    list.get(0).setBindDeviceType(3);
                } else if (j == 3) {
                    list.get(0).setBindDeviceType(4);
                }
                teamSortType = list.get(0).getBindDeviceType();
                break;
            case R.id.tran_amount_lin:
                int k = list.get(0).getTranAmountType();
                if (k == 0) {
                    list.get(0).setTranAmountType(6);
                } else if (k == 6) {
                    list.get(0).setTranAmountType(5);
                } else if (k == 5) {
                    list.get(0).setTranAmountType(6);
                }
                teamSortType = list.get(0).getTranAmountType();
                break;
            case R.id.tran_num_lin:
                int l = list.get(0).getTranNumType();
                if (l == 0) {
                    list.get(0).setTranNumType(8);
                } else if (l == 8) {
                    list.get(0).setTranNumType(7);
                } else if (l == 7) {
                    list.get(0).setTranNumType(8);
                }
                teamSortType = list.get(0).getTranNumType();
                break;
            case R.id.mer_num_lin:
                int m = list.get(0).getMerNumType();
                if (m == 0) {
                    list.get(0).setMerNumType(10);
                } else if (m == 10) {
                    list.get(0).setMerNumType(9);
                } else if (m == 9) {
                    list.get(0).setMerNumType(10);
                }
                teamSortType = list.get(0).getMerNumType();
                break;
            case R.id.device_lin:
                int n = list.get(0).getDeviceType();
                if (n == 0) {
                    list.get(0).setDeviceType(12);
                } else if (n == 12) {
                    list.get(0).setDeviceType(11);
                } else if (n == 11) {
                    list.get(0).setDeviceType(12);
                }
                teamSortType = list.get(0).getDeviceType();
                break;
        }
        // A sort change always restarts at page 1 with the loading indicator, which replaces the
        // list with the re-sorted first page.
        pageNum = 1;
        loadMore = false;
        requestData(true);
    }

    public final void changeAgentSort(int id) {
        // Works like changeTeamSort, but on listAgent with agentSortType and eight columns.
        if (listAgent.size() == 0) return;
        switch (id) {
            case R.id.new_store_lin:
                int p = listAgent.get(0).getNewStoreType();
                if (p == 0) {
                    listAgent.get(0).setNewStoreType(2);
                } else if (p == 2) {
                    listAgent.get(0).setNewStoreType(1);
                } else if (p == 1) {
                    listAgent.get(0).setNewStoreType(2);
                }
                agentSortType = listAgent.get(0).getNewStoreType();
                break;
            case R.id.bind_device_lin:
                int i = listAgent.get(0).getBindDeviceType();
                if (i == 0) {
                    listAgent.get(0).setBindDeviceType(4);
                } else if (i == 4) {
                    listAgent.get(0).setBindDeviceType(3);
                } else if (i == 3) {
                    listAgent.get(0).setBindDeviceType(4);
                }
                agentSortType = listAgent.get(0).getBindDeviceType();
                break;
            case R.id.tran_amount_lin:
                int j = listAgent.get(0).getTranAmountType();
                if (j == 0) {
                    listAgent.get(0).setTranAmountType(6);
                } else if (j == 6) {
                    listAgent.get(0).setTranAmountType(5);
                } else if (j == 5) {
                    listAgent.get(0).setTranAmountType(6);
                }
                agentSortType = listAgent.get(0).getTranAmountType();
                break;
            case R.id.tran_num_lin:
                int k = listAgent.get(0).getTranNumType();
                if (k == 0) {
                    listAgent.get(0).setTranNumType(8);
                } else if (k == 8) {
                    listAgent.get(0).setTranNumType(7);
                } else if (k == 7) {
                    listAgent.get(0).setTranNumType(8);
                }
                agentSortType = listAgent.get(0).getTranNumType();
                break;
            case R.id.mer_num_lin:
                int l = listAgent.get(0).getMerNumType();
                if (l == 0) {
                    listAgent.get(0).setMerNumType(10);
                } else if (l == 10) {
                    listAgent.get(0).setMerNumType(9);
                } else if (l == 9) {
                    listAgent.get(0).setMerNumType(10);
                }
                agentSortType = listAgent.get(0).getMerNumType();
                break;
            case R.id.device_lin:
                int m = listAgent.get(0).getDeviceType();
                if (m == 0) {
                    listAgent.get(0).setDeviceType(12);
                } else if (m == 12) {
                    listAgent.get(0).setDeviceType(11);
                } else if (m == 11) {
                    listAgent.get(0).setDeviceType(12);
                }
                agentSortType = listAgent.get(0).getDeviceType();
                break;
            case R.id.agent_lin:
                // The agent column uses the 13/14 pair, starting at 14.
                int n = listAgent.get(0).getAgentType();
                if (n == 0) {
                    listAgent.get(0).setAgentType(14);
                } else if (n == 14) {
                    listAgent.get(0).setAgentType(13);
                } else if (n == 13) {
                    listAgent.get(0).setAgentType(14);
                }
                agentSortType = listAgent.get(0).getAgentType();
                break;
            case R.id.salesman_lin:
                // The salesman column uses the 15/16 pair, starting at 16.
                int o = listAgent.get(0).getSalesmanType();
                if (o == 0) {
                    listAgent.get(0).setSalesmanType(16);
                } else if (o == 16) {
                    listAgent.get(0).setSalesmanType(15);
                } else if (o == 15) {
                    listAgent.get(0).setSalesmanType(16);
                }
                agentSortType = listAgent.get(0).getSalesmanType();
                break;
        }
        // Restarts paging so the re-sorted first page replaces the loaded rows.
        pageNum = 1;
        loadMore = false;
        requestData(true);
    }

    public final void bindTeamScroll() {
        // An array lets each anonymous listener refer to the other, which a plain local variable
        // cannot do before it is assigned.
        RecyclerView.OnScrollListener[] listeners = new RecyclerView.OnScrollListener[2];

        listeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The other list's listener is detached during the programmatic scroll so it does
                // not echo the same offset back into an endless loop, then reattached.
                recycler1.removeOnScrollListener(listeners[1]);
                recycler1.scrollBy(dx, dy);
                recycler1.addOnScrollListener(listeners[1]);
            }
        };

        listeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recycler2.removeOnScrollListener(listeners[0]);
                recycler2.scrollBy(dx, dy);
                recycler2.addOnScrollListener(listeners[0]);
            }
        };
        // recycler2's scrolling drives recycler1 through listeners[0], and recycler1's drives
        // recycler2 through listeners[1].
        recycler2.addOnScrollListener(listeners[0]);
        recycler1.addOnScrollListener(listeners[1]);
    }

    public final void bindAgentScroll() {
        RecyclerView.OnScrollListener[] listeners = new RecyclerView.OnScrollListener[2];

        listeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same detach, scroll and reattach step as bindTeamScroll, so the mirrored scroll
                // does not bounce back.
                recyclerAgent.removeOnScrollListener(listeners[1]);
                recyclerAgent.scrollBy(dx, dy);
                recyclerAgent.addOnScrollListener(listeners[1]);
            }
        };

        listeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerAgent2.removeOnScrollListener(listeners[0]);
                recyclerAgent2.scrollBy(dx, dy);
                recyclerAgent2.addOnScrollListener(listeners[0]);
            }
        };
        // recyclerAgent2 drives recyclerAgent and the other way round, keeping rows lined up
        // between the two agent lists.
        recyclerAgent2.addOnScrollListener(listeners[0]);
        recyclerAgent.addOnScrollListener(listeners[1]);
    }

    public final void openDetail(String id, String name, String createTime) {
        // Both modes send the id under "salesmanId" and the name under "salesmanName". In agent
        // mode these hold the agent's id and name copied in onCodeError.
        ActivityStarter.create(context)
                .putExtra("salesmanId", id)
                .putExtra("createTime", createTime)
                .putExtra("salesmanName", name)
                .setTargetClass(agentMode ? AgentTeamTopDetailsActivity.class : TeamTopDetailsActivity.class)
                .start();
    }
}
