/*
 * Shows the messages of one business group in a paged, pull-to-refresh list and opens a detail
 * screen when a message is tapped. onViewCreated reads bizGroup from the arguments, builds the
 * list and asks AccountPresenter for page 1; replies arrive in onCodeError, which either fills the
 * list or, for code 102, marks the tapped row read. page and isLoadMore are shared between
 * refresh, loadMore and that reply handler, so the reply knows whether to replace or append. The
 * EventBus string "reflashMessage" triggers a refresh, and a successful read posts
 * "reflashUnReadMessageNum".
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseModel;
import com.obvetor.zhongfu.wst.model.BizMetaModel;
import com.obvetor.zhongfu.wst.model.GMessageCenterModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveResisterActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceDetailsRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceFlowRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyPurseDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.WithdrawalRecordDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.AccountPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.DensityUtils;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalesManBusinessFragment extends BaseMvpFragment<CommonView, AccountPresenter> implements CommonView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    /**
     * Handed to the adapter at construction and afterwards only cleared and appended to, never
     * reassigned.
     */
    public List<GMessageCenterModel.RowsDTO> messageList = new ArrayList<>();
    public CommonAdapter adapter;
    /**
     * Stays 1 without arguments; with arguments lacking the key, Bundle.getInt yields 0.
     */
    public int bizGroup = 1;
    /**
     * One-based: refresh resets it to 1 and loadMore increments it before requesting.
     */
    public int page = 1;
    public int pageSize = 10;
    public int spacingSmall, spacingLarge;
    public boolean isLoadMore;
    /**
     * -1 means no row tapped yet; set on every tap and read when the code-102 reply arrives.
     */
    public int clickedPosition = -1;

    /**
     * Runs on the main thread for every String posted on the default bus; only "reflashMessage"
     * acts, and autoRefresh plays the pull animation and fires the refresh listener, reaching
     * refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("reflashMessage")) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Code 102 is handled as the reply to marking a message read; any other code is parsed as a
     * page of messages.
     */
    @Override
    public void onCodeError(int code, String json) {
        if (code == 102) {
            if (code == 102) {
                BaseModel baseModel = JSON.parseObject(json, BaseModel.class);
                // A zero code counts as success; the row is flagged read locally, which hides its
                // unread dot on rebind, and the event lets other screens update their unread
                // count.
                if (baseModel.getCode() == 0) {
                    if (clickedPosition != -1) {
                        messageList.get(clickedPosition).setReadFlag(1);
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                        EventBus.getDefault().post("reflashUnReadMessageNum");

                    }

                }
            }

        } else {
            GMessageCenterModel model = JSON.parseObject(json, GMessageCenterModel.class);
            // A refresh replaces the list with page 1, while load-more appends to it.
            if (!isLoadMore)
                messageList.clear();
            messageList.addAll(model.getRows());
            adapter.notifyDataSetChanged();
            // Load-more stops once the loaded count reaches the total: with total 23 and pageSize
            // 10, sizes go 10, 20, 23, and 23 <= 23 sets no-more-data.
            refreshLayout.setNoMoreData(model.getTotal() <= messageList.size());
            // The empty view follows the server total, not the list size.
            noDataLin.setVisibility(model.getTotal() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }


    /**
     * EventBus is registered and bizGroup read before initViews and the first request, which is
     * the only one made with show set to true.
     */
    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        EventBus.getDefault().register(this);

        Bundle extras = getArguments();
        if (null != extras) {
            bizGroup = extras.getInt("bizGroup");
        }

        spacingSmall = DensityUtils.dp2px(activity, 8);
        spacingLarge = DensityUtils.dp2px(activity, 19);

        initViews();
        requestMessages(true);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one the finished request
     * started.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(activity, message);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }


    /**
     * 请求消息列表的接口
     */
    public final void requestMessages(boolean show) {
        presenter.loadMessagePage(bizGroup, page, pageSize, show);
    }

    /**
     * 点击item跳转页面
     */
    public final void jumpByBizGroup(int bizSubGroup, String bizMeta) throws Exception {

        Logger.log("bizGroup=" + bizSubGroup+"  bizMeta="+bizMeta);
        JSONObject object = JSON.parseObject(bizMeta);
        switch (bizSubGroup) {
            //系统公告
            case 100:
                ActivityStarter.create(getActivity())
                        .putString("title", "系统公告")
                        .putString("id", object.getString("id"))
                        .setTargetClass(MessageCenterDetailsActivity.class)
                        .start();

                break;
            //直营详情
            case 102:
                ActivityStarter.create(activity)
                        .setTargetClass(SalesManDirectlyDetailsActivity.class)
                        .putString("type", "1")
                        .putInt("index", 3)
                        .putString("merchantId", object.getString("merchantId"))
                        .start();

                break;
            // Reads the policy id from the "id" key and an int "value", which fastjson's
            // getIntValue returns as 0 when absent.
            case 103:


                Logger.log("id=" + object.getString("id"));
                ActivityStarter.create(activity)
                        .putBoolean("self", true)
                        .putInt("value", object.getIntValue("value"))
                        .putString("activityPolicyId", object.getString("id"))
                        .setTargetClass(TemplateActivity.class)
                        .start();

                break;
            //我的-直营详情
            case 104:

                ActivityStarter.create(activity)
                        .setTargetClass(DirectlyDetailsActivity.class)
                        .putString("type", "1")
                        .putInt("index", 0)
                        .putString("merchantId", object.getString("merchantId"))
                        .start();

                break;
            //提现记录详情
            case 105:
                ActivityStarter.create(activity)
                        .setTargetClass(WithdrawalRecordDetailsActivity.class)
                        .putString("extractCashNo", object.getString("extractCashNo"))
                        .start();
                break;
            //钱包明细
            case 106:
                ActivityStarter.create(activity)
                        .setTargetClass(MyPurseDetailsActivity.class)
                        .putString("id", object.getString("id"))
                        .start();
                break;
            // Unlike case 103, the policy id here comes from the "activityPolicyId" key.
            case 108:
                ActivityStarter.create(activity)
                        .putInt("item", 1)
                        .putString("activityPolicyId", object.getString("activityPolicyId"))
                        .setTargetClass(ActiveResisterActivity.class)
                        .start();
                break;
            //设备流水
            case 109:
                ActivityStarter.create(activity)
                        .setTargetClass(DeviceFlowRecordActivity.class)
                        .start();
                break;
            //设备详情
            case 101:
            case 110:
            case 111:
                ActivityStarter.create(activity)
                        .putString("deviceId", object.getString("deviceId"))
                        .setTargetClass(DeviceDetailsRecordActivity.class)
                        .start();
                break;
        }


    }

    /**
     * Builds the adapter over messageList; convert runs for each row that is bound or rebound.
     */
    public final void initAdapter() {

        adapter = new CommonAdapter<GMessageCenterModel.RowsDTO>(activity, R.layout.recycle_message_item, messageList) {
            @Override
            public void convert(ViewHolder holder, GMessageCenterModel.RowsDTO item, int position) {
                LinearLayout titleLin = holder.getView(2131362653);
                TextView contentTxt = holder.getView(2131362853);


                //未读标记
                holder.setVisible(2131363084, item.getReadFlag() == 0);
                //标题
                holder.setText(2131362852, item.getTitle().length() > 15 ? item.getTitle().substring(0, 15) : item.getTitle());
                //时间
                holder.setText(R.id.time, DateUtils2.formatDate(item.getCreateTime()));

                // Subgroup 100 hides the title row and shows the image row; other subgroups do the
                // reverse. Both branches set both rows because recycled row views keep the
                // previous item's visibility.
                if (item.getBizSubGroup() == 100) {
                    LinearLayout imgLin = holder.getView(2131362657);
                    TextView contentTxt2 = holder.getView(2131362857);
                    ImageView imgImg = holder.getView(R.id.img_img);


                    titleLin.setVisibility(View.GONE);


                    //内容
                    contentTxt2.setText(Html.fromHtml(item.getContent()));

                    //图片
                    if (!TextUtils.isEmpty(item.getBizMeta())) {
                        // Here bizMeta is read as BizMetaModel for its image URL; an empty bizMeta
                        // leaves the image view untouched.
                        BizMetaModel info = JSON.parseObject(item.getBizMeta(), BizMetaModel.class);
                        GlideLoader.loadImageWithDefaultPlaceholder(activity,
                                info.getImgurl(), imgImg);

                    }
                    imgLin.setVisibility(View.VISIBLE);
                } else {
                    titleLin.setVisibility(View.VISIBLE);
                    holder.setVisible(2131362657, false);
                    contentTxt.setText(Html.fromHtml(item.getContent()));

                }


                //点击事件
                holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The position stored is the one bound with this row; the mark-read reply
                        // later uses it to update that row.
                        clickedPosition = position;
                        // The read request is sent only for unread items, while navigation happens
                        // every time, before that reply returns.
                        if (item.getReadFlag() == 0) {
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

    /**
     * The layout manager is set before the adapter is attached, and the two gestures route to
     * loadMore and refresh.
     */
    public final void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));


        initAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载更多
     */
    public final void loadMore() {
        // Setting isLoadMore before the request makes its reply append; for example page 2 becomes
        // 3 and rows 21 to 30 are added.
        isLoadMore = true;
        page++;
        requestMessages(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    public final void refresh() {
        // Re-enables load-more in case an earlier last page had turned it off; isLoadMore false
        // makes the reply replace the list.
        refreshLayout.setNoMoreData(false);
        isLoadMore = false;
        page = 1;
        requestMessages(false);


    }
}
