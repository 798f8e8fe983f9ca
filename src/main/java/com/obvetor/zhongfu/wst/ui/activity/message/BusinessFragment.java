/*
 * Shows one group of messages as a paged, pull-to-refresh list and opens a matching detail screen
 * when a message is tapped. bizGroup comes from the arguments and is sent with pageNum and
 * pageSize to AccountPresenter. Replies come back through onCodeError, where request type 102 is
 * handled as a read-mark reply and any other type as a page of rows. Tapping a row records
 * clickPosition, asks for a read mark when the row is unread, and navigates by bizSubGroup. The
 * reflashMessage event triggers a reload from page 1.
 */
package com.obvetor.zhongfu.wst.ui.activity.message;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.BizMetaModel;
import com.obvetor.zhongfu.wst.model.GMessageCenterModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveResisterActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceDetailsRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceFlowRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyPurseDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.WithdrawalRecordDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.AccountPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.DensityUtils;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.ToastUtil2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessFragment extends BaseMvpFragment<CommonView, AccountPresenter> implements CommonView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    /**
     * Backing list held by the adapter; a fresh page replaces its contents and a load-more reply
     * appends to them.
     */
    public List<GMessageCenterModel.RowsDTO> rows = new ArrayList<>();
    public CommonAdapter adapter;
    /**
     * Decides whether the next page reply appends (true) or replaces (false) rows.
     */
    public boolean isLoadMore;
    /**
     * Stays 1 without arguments; with arguments, Bundle.getInt gives 0 if the key is absent.
     */
    public int bizGroup = 1;
    /**
     * pageNum starts at 1; loadNextPage increments it and refreshList resets it to 1.
     */
    public int pageNum = 1, pageSize = 10;
    /**
     * Set in initView from 8 dp and 19 dp converted to pixels.
     */
    public int pixelsVer;
    public int pixelsHor;


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // autoRefresh starts the layout's refresh, which fires onRefreshListener and so reloads
        // page 1.
        if(message.equals("reflashMessage")){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bizGroup = bundle.getInt("bizGroup");
        }
        pixelsVer = DensityUtils.dp2px(activity, 8);
        pixelsHor = DensityUtils.dp2px(activity, 19);
        // Creates the adapter before the first request, since page replies call
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        // Only this first load passes true for show; refresh and load-more pass false.
        requestMessages(true);
    }

    /**
     * Also ends whichever refresh or load-more animation is running.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Receives both reply kinds from the presenter and tells them apart by requestType.
     */
    @Override
    public void onCodeError(int requestType, String args1) {
        if (requestType == 102) {
            BaseModel baseModel = JSON.parseObject(args1, BaseModel.class);
            if (requestType == 102 && baseModel.getCode() == 0) {
                // A value of -1 means no row has been tapped yet, so the reply then changes
                // nothing.
                if(clickPosition!=-1){
                    rows.get(clickPosition).setReadFlag(1);
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post("reflashUnReadMessageNum");
                }
            }
            return;
        }
        // Any other request type is treated as a page of messages.
        GMessageCenterModel gDetailsModel = JSON.parseObject(args1, GMessageCenterModel.class);
        if (!isLoadMore)
            rows.clear();
        rows.addAll(gDetailsModel.getRows());
        adapter.notifyDataSetChanged();
        // Load-more stops once rows holds the reported total. For example, with total 23 and
        // pageSize 10, pages 1 and 2 bring rows to 10 and then 20, so more remain; page 3 brings
        // it to 23 and turns load-more off.
        refreshLayout.setNoMoreData(gDetailsModel.getTotal() > rows.size() ? false : true);
        // The empty view follows the server total, not rows, so it shows only when total is 0.
        noDataLin.setVisibility(gDetailsModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
        Logger.info("---=" + args1);
    }

    @Override
    public void onError(String args1) {
        showError(args1);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    /**
     * show is passed through to the presenter; bizGroup, pageNum and pageSize must already be set.
     */
    public final void requestMessages(boolean show) {
        presenter.loadMessagePage(bizGroup, pageNum, pageSize, show);
    }
    /**
     * Adapter position of the last tapped row, used when the read-mark reply arrives; -1 until the
     * first tap.
     */
    public int clickPosition = -1;
    /**
     * Parses bizMeta as a JSON object; the sub-group then picks the target screen and which keys
     * to read. Exceptions propagate to the click listener, which logs them and shows their
     * message. Sub-groups 101, 110 and 111 share the device screen, 102 and 104 differ only in the
     * index extra (3 and 0), 109 passes no extras, and unlisted values do nothing.
     */
    public final void jumpByBizGroup(int bizSubGroup, String bizMeta) throws Exception {
        Logger.log("bizGroup=" + bizSubGroup + "  bizMeta=" + bizMeta);
        JSONObject jsonObject = JSON.parseObject(bizMeta);
        switch (bizSubGroup) {
            case 100:
                ActivityStarter.create(getActivity())
                        .putString("title", "系统公告")
                        .putString("id", jsonObject.getString("id"))
                        .setTargetClass(MessageCenterDetailsActivity.class)
                        .start();
                break;
            case 101:
            case 110:
            case 111:
                ActivityStarter.create(activity)
                        .putString("deviceId", jsonObject.getString("deviceId"))
                        .setTargetClass(DeviceDetailsRecordActivity.class)
                        .start();
                break;
            case 102:
                ActivityStarter.create(activity)
                        .setTargetClass(DirectlyDetailsActivity.class)
                        .putString("type", "1")
                        .putInt("index", 3)
                        .putString("merchantId", jsonObject.getString("merchantId"))
                        .start();
                break;
            case 103:
                Logger.log("id="+jsonObject.getString("id"));
                // The meta's id is passed on under the activityPolicyId key, together with its
                // integer value.
                ActivityStarter.create(activity)
                        .putBoolean("self", true)
                        .putInt("value", jsonObject.getIntValue("value"))
                        .putString("activityPolicyId", jsonObject.getString("id"))
                        .setTargetClass(TemplateActivity.class)
                        .start();
                break;
            case 104:
                ActivityStarter.create(activity)
                        .setTargetClass(DirectlyDetailsActivity.class)
                        .putString("type", "1")
                        .putInt("index", 0)
                        .putString("merchantId", jsonObject.getString("merchantId"))
                        .start();
                break;
            case 105:
                ActivityStarter.create(activity)
                        .setTargetClass(WithdrawalRecordDetailsActivity.class)
                        .putString("extractCashNo", jsonObject.getString("extractCashNo"))
                        .start();
                break;
            case 106:
                ActivityStarter.create(activity)
                        .setTargetClass(MyPurseDetailsActivity.class)
                        .putString("id", jsonObject.getString("id"))
                        .start();
                break;
            case 108:
                ActivityStarter.create(activity)
                        .putInt("item", 1)
                        .putString("activityPolicyId", jsonObject.getString("activityPolicyId"))
                        .setTargetClass(ActiveResisterActivity.class)
                        .start();
                break;
            case 109:
                ActivityStarter.create(activity)
                        .setTargetClass(DeviceFlowRecordActivity.class)
                        .start();
                break;
            default:
                break;
        }
    }


    public final void initAdapter() {
        // The adapter keeps the same rows list, so changes to rows appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<GMessageCenterModel.RowsDTO>(activity, R.layout.msg_center_item, rows) {
            @Override
            public void convert(ViewHolder recyclerViewHolder, GMessageCenterModel.RowsDTO item, int i) {
                LinearLayout msHorView =  recyclerViewHolder.getView(R.id.ms_hor_view);
                TextView msHor =  recyclerViewHolder.getView(R.id.ms_hor);
                // The unread marker shows only while readFlag is 0.
                recyclerViewHolder.setVisible(R.id.no_look, item.getReadFlag() == 0);
                String title = "";
                // Titles longer than 15 characters are cut to their first 15 plus "..."; a
                // 20-character title shows 15 characters followed by the ellipsis.
                if (item.getTitle().length() > 15) {
                    title = item.getTitle().substring(0, 15) + "...";
                } else {
                    title = item.getTitle();
                }
                recyclerViewHolder.setText(R.id.tv_msg_title, title);
                recyclerViewHolder.setText(R.id.time, DateUtils2.formatDate(item.getCreateTime()));
                // Both branches set the visibility of both layouts, so a recycled holder from the
                // other kind of row still shows correctly.
                if (item.getBizSubGroup() == 100) { //系统公告相应的布局
                    LinearLayout msVerView =  recyclerViewHolder.getView(R.id.ms_ver_view);
                    TextView msVer =  recyclerViewHolder.getView(R.id.ms_ver);
                    ImageView picImage =  recyclerViewHolder.getView(R.id.picImage);
                    msHorView.setVisibility(View.GONE);
                    // If converting the HTML fails, the error is only logged and a recycled view
                    // keeps its previous text.
                    try {
                        msVer.setText(Html.fromHtml(item.getContent()));
                    } catch (Exception e) {
                        Logger.log("bizgroup100 e=" + e);
                    }


                    // The image URL comes from the meta's imgurl; with empty meta, no image load
                    // starts.
                    if (!TextUtils.isEmpty(item.getBizMeta())) {
                        BizMetaModel bizMetaModel = JSON.parseObject(item.getBizMeta(), BizMetaModel.class);
                        GlideLoader.loadImageWithDefaultPlaceholder(activity, bizMetaModel.getImgurl(), picImage);
                    }
                    msVerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewHolder.setVisible(R.id.ms_ver_view, false);
                    msHorView.setVisibility(View.VISIBLE);
                    msHor.setText(Html.fromHtml(item.getContent()));
                }
                recyclerViewHolder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Recorded before the read-mark request so that its reply can find the
                        // row.
                        clickPosition = i;
                        if (item.getReadFlag() == 0) {
                            // Only unread rows send a read-mark request; navigation below happens
                            // either way.
                            presenter.markMessageRead(item.getMessageId());
                        }
                        try {
                            jumpByBizGroup(item.getBizSubGroup(), item.getBizMeta());
                        } catch (Exception e) {
                            Logger.log("e=" + e);
                            ToastUtil2.showToast(activity, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    public final void initRecyclerView() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout.setOnLoadMoreListener(this::onRefreshLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // pageNum advances before the request, and isLoadMore makes the reply append rather than
        // replace rows.
        isLoadMore = true;
        pageNum++;
        requestMessages(false);
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Turns load-more back on, since a previous reply may have set no-more-data, before
        // reloading page 1.
        refreshLayout.setNoMoreData(false);
        isLoadMore = false;
        pageNum = 1;
        requestMessages(false);
    }


    private void onRefreshListener(RefreshLayout refreshLayout1) {
        refreshList();
    }

    private void onRefreshLoadMore(RefreshLayout refreshLayout1) {
        loadNextPage();
    }

}
