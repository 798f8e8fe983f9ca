/*
 * Lists subordinate merchants in pages in an LRecyclerView, with a header that shows counts for
 * merchant types 1 to 3. The filters come from the fragment's arguments and are read again on
 * every refresh and every load-more. A refresh resets pageNo and loadedCount and sends both a
 * statistics request and a page request. Responses come back through onCodeError. Code 1 fills the
 * header counts, and code 2 is a page of rows that is appended, whose total drives both load-more
 * and the empty view. Comparing loadedCount with total decides whether load-more asks for another
 * page.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.model.DirectStaticModel;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.business.adapter.DirectMerchantAdapter;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.OrderPresenter5;
import app.callback.CommonView;
import app.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class SubordinateMerchantFragment extends BaseMvpFragment<CommonView, OrderPresenter5> implements CommonView{
    /**
     * Sent as the page size on every request and also passed to refreshComplete.
     */
    public final int pageSize = 15; //每页显示的数量
    /**
     * Rows added since the last reset, summed page by page in addMerchants and compared with
     * total.
     */
    public int loadedCount = 0; //已经加载的数据条数
    /**
     * Total row count from the latest code 2 response.
     */
    public int total;
    /**
     * Set to 1 on refresh and incremented before each load-more request; onCodeError clears the
     * list when a response arrives while it is 1.
     */
    public int pageNo = 1;
    public DirectMerchantAdapter merchantAdapter;
    public LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * Filters stay null, or the empty lists below, until a refresh or load-more reads the
     * arguments.
     */
    public String merchantInfo = null;
    public String merchantName = null;
    public List<Integer> merchantTypeList = new ArrayList<>();
    public List<Integer> shopTypeList = new ArrayList<>();
    public List<Integer> merchantAuditStatusList = new ArrayList<>();

    public List<Integer> wxAuthStateList = new ArrayList<>();
    public String startSubmitTime = null;
    public String endSubmitTime = null;
    public String startAuditTime = null;
    public String endAuditTime = null;
    public String activityPolicyId = null;
    public String extraFilterA = null;
    public String agentOrSalesmanId = null;

    public String extraFilterB = null;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    @BindView(R.id.recycler)
    public com.github.jdsjlzx.recyclerview.LRecyclerView mRecyclerView;
    /**
     * Assigned from the header in onViewCreated; code 1 responses write to them, so they must be
     * set before any statistics response arrives.
     */
    public IconFontTextView typeTwoCountView , typeOneCountView,typeThreeCountView;

    @Override
    public OrderPresenter5 createPresenter() {
        return new OrderPresenter5();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subordinate_merchant;
    }


    /**
     * Two requests are sent with the same filters: loadMerchantSubordinateStatic and
     * loadMerchantSubordinatePage. onCodeError handles code 1 and code 2 responses, so it can be
     * called once for each code.
     */
    @Override
    public void fetchData() {
        // Does not reset pageNo or loadedCount; it sends whatever page and filters the fields
        // currently hold.
        presenter.loadMerchantSubordinateStatic(pageNo, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime
                , startAuditTime, endAuditTime, activityPolicyId,agentOrSalesmanId,  merchantTypeList,shopTypeList, merchantAuditStatusList, wxAuthStateList);
        presenter.loadMerchantSubordinatePage(pageNo, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime
                , startAuditTime, endAuditTime, activityPolicyId, agentOrSalesmanId,  merchantTypeList,shopTypeList, merchantAuditStatusList, wxAuthStateList);
    }

    @Override
    public void onViewCreated(View view) {

        merchantAdapter = new DirectMerchantAdapter(getActivity());
        // The wrapper allows a header to be added around merchantAdapter, and it is the object
        // notified after the inner data changes.
        recyclerAdapter = new LRecyclerViewAdapter(merchantAdapter);

        //设置Adapter
        mRecyclerView.setAdapter(recyclerAdapter);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置刷新时的样式
        mRecyclerView.setRefreshProgressStyle(23);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setLoadingMoreProgressStyle(22);

        //添加悬浮头的
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The header is inflated without attaching it and is handed to the wrapper below; its
        // three count views are looked up first.
        View mHeaderFloat = mInflater.inflate(R.layout.view_subor_merchant_statics, (ViewGroup) view.findViewById(android.R.id.content), false);
        typeThreeCountView = mHeaderFloat.findViewById(R.id.type_three_count);
        typeOneCountView = mHeaderFloat.findViewById(R.id.type_one_count);
        typeTwoCountView = mHeaderFloat.findViewById(R.id.type_two_count);
        recyclerAdapter.addHeaderView(mHeaderFloat);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears an earlier end-of-list state so that load-more works again after the
                // reload.
                mRecyclerView.setNoMore(false);
                // Filters are read again from the arguments on every refresh. On refresh the id
                // comes from "childAgentId", and load-more reads the same key into the same field.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    merchantInfo = bundle.getString("merchantInfo");
                    merchantName = bundle.getString("merchantName");
                    startSubmitTime = bundle.getString("startSubmitTime");
                    endSubmitTime = bundle.getString("endSubmitTime");
                    startAuditTime = bundle.getString("startAuditTime");
                    endAuditTime = bundle.getString("endAuditTime");
                    activityPolicyId = bundle.getString("activityPolicyId");
                    agentOrSalesmanId = bundle.getString("childAgentId");
                    // getSerializable returns null for a missing key, so a list filter can become
                    // null and is passed to the presenter that way.
                    merchantTypeList = (List<Integer>) bundle.getSerializable("merchantTypeList");
                    shopTypeList = (List<Integer>) bundle.getSerializable("shopTypeList");
                    merchantAuditStatusList = (List<Integer>) bundle.getSerializable("merchantAuditStatusList");
                    wxAuthStateList = (List<Integer>) bundle.getSerializable("wxAuthStateList");
                }
                // Old rows are removed at once so they do not show during the reload; onCodeError
                // clears again when the page-1 response arrives.
                merchantAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();

                // Reset before the requests so the responses arrive with pageNo 1 and loading
                // restarts from zero rows.
                loadedCount = 0;
                pageNo = 1;
                presenter.loadMerchantSubordinateStatic(pageNo, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime
                        , startAuditTime, endAuditTime, activityPolicyId,agentOrSalesmanId, merchantTypeList,shopTypeList, merchantAuditStatusList, wxAuthStateList);
                presenter.loadMerchantSubordinatePage(pageNo, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime
                        , startAuditTime, endAuditTime, activityPolicyId,agentOrSalesmanId,  merchantTypeList,shopTypeList, merchantAuditStatusList, wxAuthStateList);

            }
        });
        //2.加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    merchantInfo = bundle.getString("merchantInfo");
                    merchantName = bundle.getString("merchantName");
                    startSubmitTime = bundle.getString("startSubmitTime");
                    endSubmitTime = bundle.getString("endSubmitTime");
                    startAuditTime = bundle.getString("startAuditTime");
                    endAuditTime = bundle.getString("endAuditTime");
                    activityPolicyId = bundle.getString("activityPolicyId");
                    agentOrSalesmanId = bundle.getString("childAgentId");
                    merchantTypeList = (List<Integer>) bundle.getSerializable("merchantTypeList");
                    shopTypeList = (List<Integer>) bundle.getSerializable("shopTypeList");
                    merchantAuditStatusList = (List<Integer>) bundle.getSerializable("merchantAuditStatusList");
                    wxAuthStateList = (List<Integer>) bundle.getSerializable("wxAuthStateList");
                }
                // Load-more sends only the page request, not the statistics one. Example: with
                // total 40 and pageSize 15, pages 1 and 2 give loadedCount 30, so page 3 is
                // fetched; its 10 rows bring the count to 40, and the next pull sets no-more.
                if (loadedCount < total) {
                    pageNo++;
                    presenter.loadMerchantSubordinatePage(pageNo, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime
                            , startAuditTime, endAuditTime, activityPolicyId, agentOrSalesmanId, merchantTypeList,shopTypeList, merchantAuditStatusList, wxAuthStateList);
                } else {
                    //the end
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        //设置下拉刷新的颜色
        mRecyclerView.setHeaderViewColor(R.color.mainColor, R.color.colorPrimary, R.color.white);
        //设置上拉加载的颜色
        mRecyclerView.setFooterViewColor(R.color.mainColor, R.color.colorPrimary, android.R.color.transparent);
        //设置底部样式的文字
        mRecyclerView.setFooterViewHint("拼命加载中", "已经到底了哦~", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onStart5() {
        // Calls initData when the fragment starts.
        initData();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.showToast(message, ToastUtil.ToastType.POINT);
    }

    @Override
    public void onCodeError(int code, String jsonStr) {
        // Code 1 is an array of per-type counts. Entries with merchantType 1, 2 or 3 set the
        // matching header view, other types are ignored, and a type missing from the response
        // keeps its old text.
        if (code == 1) {

            List<DirectStaticModel> directStaticList = JSON.parseArray(jsonStr, DirectStaticModel.class);
            for (int i = 0; i < directStaticList.size(); i++) {
                if (directStaticList.get(i).getMerchantType() == 1) {
                    typeOneCountView.setText(String.valueOf(directStaticList.get(i).getMerchantTypeCount()));
                }else  if (directStaticList.get(i).getMerchantType() == 2) {
                    typeTwoCountView.setText(String.valueOf(directStaticList.get(i).getMerchantTypeCount()));
                }else  if (directStaticList.get(i).getMerchantType() == 3) {
                    typeThreeCountView.setText(String.valueOf(directStaticList.get(i).getMerchantTypeCount()));
                }
            }

        } else if (code == 2) {
            DirectMerchantModel responseData = JSON.parseObject(jsonStr, DirectMerchantModel.class);
            // A page-1 response replaces the list, even if the refresh listener has already
            // cleared it.
            if (pageNo == 1) {
                merchantAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
            }
            // Overwritten by each page; load-more compares loadedCount with this value.
            total=responseData.getTotal();
            addMerchants(responseData.getRows());
            //设置刷新完成
            mRecyclerView.refreshComplete(pageSize);
            // The empty view depends on total, not on the rows in this page.
            if (total == 0) {
                noDataLin.setVisibility(View.VISIBLE);
            } else {
                noDataLin.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Appends one page and adds its row count to loadedCount; the list must not be null, since its
     * size is read.
     */
    public final void addMerchants(List<DirectMerchantModel.RowsDTO> list) {
        merchantAdapter.addAll(list);
        loadedCount += list.size();
    }

    public void completeRefresh() {
        if (mRecyclerView != null) {
            // Starts a pull-to-refresh on the list, reaching the refresh listener set in
            // onViewCreated. The null check skips this when the view is not bound.
            mRecyclerView.refresh();
        }
    }

}
