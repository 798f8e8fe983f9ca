/*
 * Shows a paged, pull-to-refresh list of saved merchant drafts and lets the user reopen, delete or
 * phone about one. Every presenter reply arrives in onCodeError. Code 103 carries one draft's
 * details as JSON, which are loaded into the shared XIaoWeiModel and SettlementModel before
 * ChooseDraftMerActivity opens. Code 102 confirms a delete, and any other code is read as a page
 * of the list. A tap records selectedDraftId and, for calls, selectedAccount; the dialog and call
 * callbacks read those fields later. The EventBus strings "reflashDraftList" and "inComeSucc"
 * refresh the list.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.GDraftDetailsModel;
import com.obvetor.zhongfu.wst.model.GDraftModel;
import com.obvetor.zhongfu.wst.model.SettlementModel;
import com.obvetor.zhongfu.wst.model.XIaoWeiModel;
import com.obvetor.zhongfu.wst.ui.adapter.DraftAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.dialog.MessageDialog;
import app.presenter.DraftPresenter;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.SubmitUtils;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.Logger;
import app.util.PermissionHelper;
import app.ui.listener.LifecycleListener;
import app.callback.CommonView;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 草稿箱
 */
public class DraftActivity extends BaseActivity<CommonView, DraftPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;

    /**
     * Wraps draftList itself, so changes to that list show after notifyDataSetChanged.
     */
    public DraftAdapter adapter;
    /**
     * Tells onCodeError whether a list reply appends (true) or replaces (false). loadMore and
     * refresh set it, and it keeps that value until one of them runs again; the first load sees
     * the default false.
     */
    public boolean isLoadMore;
    /**
     * Backing list for the adapter: replaced on refresh, extended on load-more.
     */
    public List<GDraftModel.RowsDTO> draftList = new ArrayList<>();
    /**
     * Paging starts at 1. loadMore asks for the next page, so the first load-more asks for page 2.
     */
    public int pageNum = 1;
    /**
     * Account of the last row whose call button was tapped; it becomes the number in the tel: URI.
     */
    public String selectedAccount;
    /**
     * Id of the last tapped row, whatever part was tapped; delete, the details load and
     * SubmitUtils.fillFromDraft all use it.
     */
    public String selectedDraftId;
    /**
     * merchantType and shopType start at 1 and change only when a 103 reply has a
     * MerchantDraftQueryVO; otherwise the previous values are forwarded.
     */
    public int merchantType = 1;
    public int shopType = 1;
    /**
     * True only when the last draft with a VO had shopType 3; it is not reset when a VO is
     * missing.
     */
    public boolean isOnlyRead;
    /**
     * At most one dialog is kept; showConfirmDialog dismisses the old one before replacing it.
     */
    public MessageDialog confirmDialog;
    public boolean isSalesMan;


    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        isSalesMan = getIntent().getBooleanExtra("isSalesMan", false);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        initRecycler();
        // The first request passes true as the second argument, while refresh and loadMore pass
        // false.
        presenter.loadDrafts(pageNum, true);

    }

    @Override
    public void onCodeError(int code, String msg) {
        // Both shared models are cleared before filling, so no values from an earlier draft or
        // entry remain.
        if (code == 103) {//回显草稿到进件界面
            XIaoWeiModel.clear();
            SettlementModel.clear();
            Logger.log("103=" + msg);
            // For this code, msg holds the draft JSON, not display text.
            GDraftDetailsModel model = JSON.parseObject(msg, GDraftDetailsModel.class);
            SubmitUtils.fillFromDraft(model, selectedDraftId);

            Logger.log("点击草稿详情,门店商户法人信息->" + JSON.toJSONString(XIaoWeiModel.getInstance()));
            // For example, shopType 3 makes isOnlyRead true, and any other shopType makes it
            // false.
            if (model.getMerchantDraftQueryVO() != null) {
                merchantType = model.getMerchantDraftQueryVO().getMerchantType();
                shopType = model.getMerchantDraftQueryVO().getShopType();
                isOnlyRead = shopType == 3;
            }
            // With no VO there is no mainMerchantType, so that extra is left out.
            if (model.getMerchantDraftQueryVO() == null) {
                ActivityStarter.create(context).setTargetClass(ChooseDraftMerActivity.class).putExtra("merchantType", merchantType).putExtra("isOnlyRead", isOnlyRead).putExtra("isSalesMan",isSalesMan).start();
            } else if (XIaoWeiModel.getInstance().getMerchantType().equals("1")) {
                ActivityStarter.create(context).setTargetClass(ChooseDraftMerActivity.class).putExtra("merchantType", merchantType).putExtra("isOnlyRead", isOnlyRead).putExtra("isSalesMan",isSalesMan).putExtra("mainMerchantType", model.getMerchantDraftQueryVO().getMainMerchantType()).start();

            } else {
                ActivityStarter.create(context).setTargetClass(ChooseDraftMerActivity.class).putExtra("merchantType", merchantType).putExtra("isOnlyRead", isOnlyRead).putExtra("isSalesMan",isSalesMan).putExtra("mainMerchantType", model.getMerchantDraftQueryVO().getMainMerchantType()).start();
            }
        } else if (code == 102) {
            // Reloading from page 1 drops the deleted row and updates the total in the title.
            ToastUtil2.showToast(context, "删除成功！");
            refresh();
        } else {
            // A load-more reply advances pageNum only when it arrives, so the counter matches the
            // pages held. After page 1, loadMore asks for page 2; on arrival pageNum becomes 2 and
            // the next request asks for page 3.
            if (!isLoadMore)
                draftList.clear();
            else
                pageNum++;
            GDraftModel model = JSON.parseObject(msg, GDraftModel.class);
            draftList.addAll(model.getRows());
            adapter.notifyDataSetChanged();
            // For example, with total 25 and 20 rows loaded, more can load; at 25 rows the
            // no-more-data state is set.
            refreshLayout.setNoMoreData(model.getTotal() > draftList.size() ? false : true);
            titlebarView.setTitle("草稿箱(" + model.getTotal() + ")");

            // The placeholder follows the server total, not draftList's size.
            noDataLin.setVisibility(model.getTotal() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public DraftPresenter createPresenter() {
        return new DraftPresenter();
    }

    /**
     * Row and child taps go to onItemChildClick, and the refresh layout's gestures go to refresh
     * and loadMore.
     */
    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DraftAdapter(this, 2131558704, draftList);
        recycler.setAdapter(adapter);
        adapter.setListener((view, position) -> onItemClick(view, position));
        refreshLayout.setOnLoadMoreListener((layout) -> onLoadMore(layout));
        refreshLayout.setOnRefreshListener((layout) -> onRefresh(layout));
    }

    private void onItemClick(View view, int position) {
        onItemChildClick(view, position);
    }

    private void onLoadMore(RefreshLayout layout) {
        loadMore();
    }

    private void onRefresh(RefreshLayout layout) {
        refresh();
    }

    /**
     * 删除草稿 拨打电话 回显草稿
     */
    public final void onItemChildClick(View view, int position) {
        // The id is stored before branching because the dialog's confirm callback and the 103
        // reply read it later instead of receiving it.
        selectedDraftId = draftList.get(position).getId();
        if (view.getId() == R.id.delete) {
            // An empty shop name is replaced by placeholder text in the prompt.
            showConfirmDialog("确认删除【" + (TextUtils.isEmpty(draftList.get(position).getShopName()) ? "名称未填写" : draftList.get(position).getShopName()) + "】草稿？", 1);

        } else if (view.getId() == R.id.callPhone) {
            selectedAccount = draftList.get(position).getAccount();
            showConfirmDialog(draftList.get(position).getAccount(), 2);

        } else {
            // Any other view in the row loads the draft details, and the reply comes back as code
            // 103.
            presenter.loadDraftDetails(selectedDraftId);
        }
    }

    @Override
    public void onStart5() {
        // Ends both the load-more and refresh animations, whichever one was running.
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(context, message);
    }

    /**
     * Asks for pageNum + 1 without changing pageNum; onCodeError advances it when the page
     * arrives.
     */
    public final void loadMore() {
        isLoadMore = true;
        presenter.loadDrafts(pageNum + 1, false);
    }

    public final void refresh() {
        // Clearing the no-more-data flag first lets load-more work again after the list reached
        // its total.
        refreshLayout.setNoMoreData(false);
        isLoadMore = false;
        pageNum = 1;
        presenter.loadDrafts(pageNum, false);
    }


    /**
     * Type 1 deletes selectedDraftId when confirmed; any other type (2 here) starts the call flow.
     * The left button has no action of its own.
     */
    public final void showConfirmDialog(String s, int type) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new MessageDialog(context, s);
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                // The type is captured per dialog, but the draft id is read only when the button
                // is tapped.
                if (type == 1)
                    presenter.deleteDraft(selectedDraftId);
                else callPhoneAfterPermission(DraftActivity.this);

            }
        });
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText(type == 1 ? "确定" : "立即拨打");
        confirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void EventMessage(String event) {
        // Both strings cause a full reload from page 1; other strings are ignored.
        if (event.equals("reflashDraftList"))
            refresh();

        if (event.equals("inComeSucc"))
            refresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregistering the subscription made in initData.
        EventBus.getDefault().post("reflashDraftNum");

        EventBus.getDefault().unregister(this);

    }


    public final void requestCallPermission() {
        PermissionHelper.requestPermissions(this, new LifecycleListener() {
            @Override
            public void onStart() {
                ToastUtils.showToast(getActivity(DraftActivity.this), "在设置-应用中开启电话权限，以确保功能的正常使用！");

            }

            @Override
            public void onFinish() {
                // ACTION_CALL dials at once, which Android allows only with CALL_PHONE granted,
                // the permission requested here.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + getSelectedAccount(DraftActivity.this));
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * The call listener reads the number through this when it fires, so the latest tapped account
     * is dialled.
     */
    public static String getSelectedAccount(DraftActivity draftActivity) {
        return draftActivity.selectedAccount;
    }

    public static Activity getActivity(DraftActivity draftActivity) {
        return draftActivity.activity;
    }


    public static String getSelectedDraftId(DraftActivity draftActivity) {
        return draftActivity.selectedDraftId;
    }

    public static BasePresenter getPresenter(DraftActivity draftActivity) {
        return draftActivity.presenter;
    }

    /**
     * Lets the dialog's confirm callback start the permission request.
     */
    public static void callPhoneAfterPermission(DraftActivity draftActivity) {
        draftActivity.requestCallPermission();
    }

    @Override
    public int getLayoutId() {
        return 2131558463;
    }
}
