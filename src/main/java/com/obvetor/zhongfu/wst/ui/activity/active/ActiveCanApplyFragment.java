/*
 * Shows a paged, searchable list of merchants that can apply to the activity policy whose id
 * ActiveResisterActivity keeps in a static field, and submits an application for one of them.
 * Initial load, search, clearing the search box, pull-to-refresh and load-more all end in
 * loadData, which builds the paging and filter parameters and hands them to the presenter. Results
 * arrive in onCodeError: code 102 carries a page of rows, and code 104 marks an accepted
 * application. Tapping a row's apply button stores that merchant's idcardName and merchantId in
 * fields and opens a confirmation dialog, whose button sends those fields to the presenter.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.EventMessage;
import com.obvetor.zhongfu.wst.model.GactiveCanApplyModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.ui.dialog.ApplyConfirmDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ApplyPresenter;
import app.callback.CommonView;
import app.util.ToastUtil2;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActiveCanApplyFragment extends BaseMvpFragment<CommonView, ApplyPresenter> implements CommonView {
    @BindView(R.id.disTime_refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.disTime_listView)
    public RecyclerView recycler;
    @BindView(R.id.no_data_dis_time)
    public LinearLayout noDataLin;

    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.search)
    public TextView search;

    /**
     * The adapter is given this list, and it is only changed in place: clear in reloadFirstPage
     * and addAll for code 102, each followed by notifyDataSetChanged, so it must not be
     * reassigned.
     */
    public List<GactiveCanApplyModel.RowsDTO> rows = new ArrayList<>();
    public HttpParams httpParams;
    /**
     * One-based page number; reloadFirstPage resets it to 1 and loadNextPage increments it before
     * each request.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Filter text, sent as merchantInfo only when non-empty; search sets it and clearing the box
     * resets it to an empty string.
     */
    public String searchInfo;
    /**
     * These hold the last row whose apply button was tapped, because the dialog callback
     * onPopupClick receives no row item and reads them from here.
     */
    public String idcardName;
    public String merchantId;

    public ApplyConfirmDialog popup;


    @Override
    public int getLayoutId() {
        return 2131558638;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        initRecycler();

        // Only this first load passes true to the presenter; every later load passes false.
        loadData(true);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true for the keyboard's search action consumes it, so the keyboard does
            // not also run its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               search();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s
                    , int start, int before, int count) {
                // Once the box is emptied, the filter is reset from the now-empty text and the
                // unfiltered first page is reloaded, so no search button press is needed to undo a
                // search.
                if (s.length() == 0) {
                    searchInfo = searchEdit.getText().toString();
                    reloadFirstPage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public final void initRecycler() {
        //xfresh的上拉加载和下拉刷新的事件监听
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadFirstPage();
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new CommonAdapter<GactiveCanApplyModel.RowsDTO>(context, 2131558679, rows) {
            @Override
            public void convert(ViewHolder holder, GactiveCanApplyModel.RowsDTO item, int position) {
                // Type 1 and type 2 each pick their own icon and label, and any other value falls
                // through to the third; for example, a type 2 shop named A shows as A(个体商户).
                holder.setImageResource(R.id.item_icon,item.getMerchantType() ==1 ? 2131689628 : item.getMerchantType() ==2 ? 2131689624 : 2131689626 );
                        holder.setText(R.id.item_name,item.getShopName()+"("
                                +(item.getMerchantType() ==1 ? "小微商户" : item.getMerchantType() ==2 ? "个体商户" :"企业商户")+")");
                        holder.setText(R.id.item_merId,item.getMerchantId());
                        holder.setText(R.id.item_idcard,item.getIdcardName());

                        holder.setOnClickListener(R.id.apply_btn, new BaseActivity.SingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // The last tapped row overwrites these fields, and the
                                // confirmation that follows sends whichever merchant was stored
                                // last.
                                idcardName = item.getIdcardName();
                                merchantId = item.getMerchantId();
                                showPopup(item.getShopName());
                            }
                        });
            }
        });
    }

    public final void loadData(boolean init) {
        // A fresh HttpParams on every call means a cleared search does not leave an old
        // merchantInfo behind.
        httpParams=new HttpParams();
        if(!TextUtils.isEmpty(searchInfo))  httpParams.put("merchantInfo",searchInfo);
        // This is the static field the hosting activity sets from its intent, and it is null if
        // that extra was absent.
        httpParams.put("activityPolicyId", ActiveResisterActivity.activityPolicyId);
        httpParams.put("pageNum",pageNum);
        httpParams.put("pageSize",pageSize);
        presenter.loadMerchantActivityPage(httpParams, init);
    }

    @Override
    public void onCodeError(int code, String msg) {
        switch (code) {
            case 102:
                GactiveCanApplyModel model = JSON.parseObject(msg, GactiveCanApplyModel.class);
                rows.addAll(model.getRows());
                // The empty-state view depends on the server total, not on rows.size().
                noDataLin.setVisibility(model.getTotal()==0 ? View.VISIBLE : View.GONE);
                // Paging stops once the rows held reach the total; with total 23 and pageSize 10,
                // pages 1 and 2 leave 10 and 20 rows, and page 3 brings 23, which sets
                // no-more-data.
                refreshLayout.setNoMoreData(model.getTotal() <= rows.size());
                recycler.getAdapter().notifyDataSetChanged();
                // The hosting activity rewrites the first tab title to 可申请(total) from this event.
                EventBus.getDefault().post(new EventMessage("activeLeft","" + model.getTotal()));
                break;
            case 104:
                // An accepted application reloads from page 1, discarding the current rows.
                reloadFirstPage();
                ToastUtil2.showToast(getActivity(),"提交申请成功！");
                // A bare String event is posted, not an EventMessage, so only String subscribers
                // receive it.
                EventBus.getDefault().post("reflashAleryCanApply");
                break;
        }
    }

    @OnClick({ R.id.search})
    public void onClick(View view) {
        search();
    }

    public final void showPopup(String shopName) {
        // Any dialog still open is dismissed before the new one is created, so at most one is
        // showing.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        // 创建并显示
        popup = new ApplyConfirmDialog(getActivity(),shopName);
        popup.setOnBtnOnClickListener(this::onPopupClick);
        popup.show();
    }

    private void onPopupClick(View view) {
        presenter.applyMerchantActivity(idcardName,merchantId);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // The page number advances before the request, and onCodeError appends the new page to the
        // existing rows.
        pageNum++;
        loadData(false);
    }

    public final void reloadFirstPage() {

        pageNum= 1;
        //清空数据
        rows.clear();
        // The list is emptied on screen right away, and rows starts empty so the page 1 response
        // is not appended after stale entries.
        recycler.getAdapter().notifyDataSetChanged();
        loadData(false);
    }
    public final void search(){
        // An empty box only shows a prompt and leaves the current filter and list unchanged.
        if(TextUtils.isEmpty(searchEdit.getText().toString()))
            ToastUtil2.showToast(context,"请输入门店名称或编号进行筛选！");
        else {
            searchInfo= searchEdit.getText().toString();
            reloadFirstPage();
        }
    }
    @Override
    public void onStart5() {
        hideLoading();
        // Both are finished because the same callback ends either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /*** 显示错误信息 ***/
    @Override
    public void onError(String message) {
        showError(message);
    }

    /*** 显示信息 ***/
    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(context, message);
    }
    @Override
    public ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
