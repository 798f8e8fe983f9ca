/*
 * Shows a paged, pull-to-refresh list of devices. Pull-to-refresh, load-more and an EventBus
 * "reflashDevice" message all go through reloadFirstPage or loadNextPage. Those two set page and
 * loadingMore before asking the PagePresenter for that page. Results arrive through the CommonView
 * callbacks: onCodeError with what == 1 carries the JSON page, which either replaces or extends
 * rowList, the list the adapter shares, while onMessage rolls back the page counter after a failed
 * load-more. Registration with EventBus happens in initView and is undone in onDestroy.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.DeviceListModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.business.adapter.DeviceListAdapter;
import app.presenter.PagePresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class DeviceManagementActivity extends BaseActivity<CommonView, PagePresenter> implements  CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noData_lin)
    public ConstraintLayout noDataLin;
    /**
     * page is 1-based and is always set by reloadFirstPage or loadNextPage before loadPage reads
     * it.
     */
    public int page = 1;
    public int pageSize = 15;
    /**
     * Decides whether onCodeError appends or replaces rows, and whether onMessage steps page back.
     */
    public boolean loadingMore;
    public DeviceListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever mutated in place and
     * never reassigned.
     */
    public List<DeviceListModel.RowsDTO> rowList = new ArrayList<>();

    /**
     * Every String posted on the default EventBus arrives here on the main thread; only
     * "reflashDevice" triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg){
        if(msg.equals("reflashDevice")){
            reloadFirstPage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_management;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(DeviceManagementActivity.this);
        StatusBarUtils.setStatusBarMode(DeviceManagementActivity.this, false, true);
        // Paired with the unregister in onDestroy; registering a second time without unregistering
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        titlebarView.setLeftDrawable(R.mipmap.new_left_img_black);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitleColor(2131952743);
        titlebarView.setRightText("流动记录");
        titlebarView.setRightTextColor(2131952743);
        titlebarView.setRightTextSize(15);
        titlebarView.setTitle("设备管理");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ActivityStarter.create(getActivity(DeviceManagementActivity.this)).setTargetClass(DeviceFlowRecordActivity.class).start();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        refreshLayout.setEnableRefresh(true);
        adapter = new DeviceListAdapter(DeviceManagementActivity.this, R.layout.item_device, rowList);
        recycler.setAdapter(adapter);
        // Both gestures route through the same helpers as the EventBus reload, so page and
        // loadingMore are always set before a request.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void loadPage() {
        // Sends whatever page and pageSize currently hold; callers set page first.
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void onCodeError(int what, String content) {
        // Only what == 1 is handled as a device page; other codes are ignored here.
        if (what == 1) {
            DeviceListModel model = JSON.parseObject(content, DeviceListModel.class);
            List<DeviceListModel.RowsDTO> rows = model.getRows();
            // A first-page load clears before adding, for example 15 rows; a load-more appends, so
            // page 2 brings the list to 30.
            if (!loadingMore) {
                rowList.clear();
            }
            rowList.addAll(rows);
            // The empty view follows the server's total, not the size of this page.
            noDataLin.setVisibility(model.getTotal() == 0? View.VISIBLE:View.GONE);
            adapter.notifyDataSetChanged();
            // Both finish calls run whichever gesture started the request, so any running spinner
            // stops.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Example: with total 40, after two pages the list holds 30, so 40 > 30 keeps
            // load-more enabled; after page 3 it holds 40 and no more data is signalled.
            refreshLayout.setNoMoreData(model.getTotal() > rowList.size()? false:true);
        }
    }

    @Override
    public void onStart5() {
        // Ends the loading indicator and both refresh spinners together.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({ R.id.search_tv})
    public void OnClick(View v) {
        if(v.getId() == R.id.search_tv){
            ActivityStarter.create(this).setTargetClass(DeviceSearchActivity.class).start();
        }

    }

    @Override
    public void onError(String t) {
        showLoading(t);
    }

    @Override
    public void onMessage(String t) {
        // Example: load-more raised page from 2 to 3; if it fails, page goes back to 2 so the next
        // load-more asks for 3 again. The page > 1 check keeps page from dropping below 1.
        if (loadingMore && page > 1) {
            page--;
        }
        ToastUtil2.showToast(this, t);
    }

    @Override
    public PagePresenter createPresenter() {
        return new PagePresenter();
    }


    private void onLoadMore(RefreshLayout l) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout l) {
        reloadFirstPage();
    }

    /**
     * page is incremented before the request; a failed load-more steps it back in onMessage.
     */
    public final void loadNextPage() {
        // Set before the request so the response appends rather than replaces.
        loadingMore = true;
        page++;
        loadPage();
    }

    // Gives the title bar callback access to the hosting activity.
    public static Activity getActivity(DeviceManagementActivity owner) {
        return owner.activity;
    }

    public final void reloadFirstPage() {
        // Clearing loadingMore makes the response replace rowList and stops onMessage from
        // decrementing page.
        loadingMore = false;
        page = 1;
        loadPage();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
