/*
 * Searches devices by the text in editContent, page by page, and can fill that text from a scanned
 * QR or bar code. Pull-to-refresh resets to page 1 and load-more advances pageNum, and both send
 * the text to RechargePresenter.loadPageList. Each reply reaches onCodeError, which replaces or
 * extends dataList depending on isLoadMore and updates the refresh layout's state. Scanning checks
 * permissions through EasyPermissions and then starts EasyCaptureActivity with request code 1.
 * onActivityResult puts the result into the search box and starts a refresh.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.codec.Base62;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.DeviceSearchModel;
import com.obvetor.zhongfu.wst.ui.activity.EasyCaptureActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.king.zxing.CameraScan;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.business.adapter.DeviceSearchAdapter;
import app.presenter.RechargePresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchActivity extends BaseActivity<CommonView, RechargePresenter>
    implements CommonView {
  @BindView(2131362318)
  public EditText editContent;
  @BindView(2131363194)
  public ImageView scanCodeImage;
  @BindView(2131363593)
  public TextView tv_cancel;
  @BindView(2131363100)
  public SmartRefreshLayout refreshLayout;
  @BindView(2131363092)
  public RecyclerView recycler;
  @BindView(2131362895)
  public ConstraintLayout noDataLin;

  public DeviceSearchAdapter searchAdapter;
  /**
   * Page last requested, starting at 1. refreshData resets it and loadNextPage increments it
   * before sending.
   */
  public int pageNum = 1;
  public int pageSize = 15;
  /**
   * Shared with the adapter and only ever changed in place, never replaced, so the adapter always
   * sees the current rows.
   */
  public List<DeviceSearchModel.RowsDTO> dataList = new ArrayList<>();
  /**
   * Set by whichever request was sent last, so onCodeError knows whether to append or replace.
   */
  public boolean isLoadMore;

  @Override
  public RechargePresenter createPresenter() {
    return new RechargePresenter();
  }

  @Override
  public int getLayoutId() {
    return 2131558454;
  }

  @Override
  public void initView() {
    StatusBarUtils.setStatusBarTransparent(this);
    StatusBarUtils.setStatusBarMode(this, true, true);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recycler.setLayoutManager(linearLayoutManager);
    refreshLayout.setEnableRefresh(true);
    searchAdapter = new DeviceSearchAdapter(this, 2131558698, dataList);
    recycler.setAdapter(searchAdapter);
    // Both gestures go through the same request path and differ only in isLoadMore and pageNum.
    refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    refreshLayout.setOnRefreshListener(this::onRefresh);
  }

  @Override
  public void onStart5() {
    hideLoading();
  }

  @Override
  public void onCodeError(int code, String data) {

    // Only code 1 is handled. Here data is a JSON object holding the rows and a total count.
    if (code == 1) {
      DeviceSearchModel deviceSearchModel = JSON.parseObject(data, DeviceSearchModel.class);

      List<DeviceSearchModel.RowsDTO> rows = deviceSearchModel.getRows();
      // A refresh reply replaces the rows. A load-more reply appends after them.
      if(!isLoadMore) {
        dataList.clear();
      }
      dataList.addAll(rows);
      // The placeholder depends on the server's total, not on the number of rows received.
      noDataLin.setVisibility(deviceSearchModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
      searchAdapter.notifyDataSetChanged();
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      // Turns load-more off once the loaded rows reach the total. For example, a total of 32 with
      // pageSize 15 gives 15, 30, then 32 rows, and after that third page no more loading is
      // offered.
      refreshLayout.setNoMoreData(deviceSearchModel.getTotal() > dataList.size() ? false : true);
    }
  }

  @OnClick({2131363194, 2131363593})
  public void OnClick(View view) {
    switch (view.getId()) {
      case 2131363194:

        checkCameraPermissions();

        break;

      case 2131363593:
        finish();
        break;
    }
  }

  /**
   * EasyPermissions calls this method again once the permissions requested with code 1 are
   * granted.
   */
  @pub.devrel.easypermissions.AfterPermissionGranted(1)
  private void checkCameraPermissions() {
    // 权限请求成功的回调，你可以在这个回调中继续需要权限参与的操作
    String[] perms = {""};
    if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(DeviceSearchActivity.this, perms)) {
      // Request code 1 matches the branch in onActivityResult.
      ActivityStarter.create(mContext).setTargetClass(EasyCaptureActivity.class).setRequestCode(1).start();

    } else {
      pub.devrel.easypermissions.EasyPermissions.requestPermissions(DeviceSearchActivity.this, "", 1, perms);
    }
  }

  /**
   * 加载下一页数据的方法
   */
  public final void loadNextPage() {
    isLoadMore = true;
    // The page number is advanced before the request is sent.
    pageNum++;
    mPresenter.loadPageList(editContent.getText().toString(), pageNum, pageSize);
  }

  /**
   * 刷新数据的方法
   */
  public final void refreshData() {
    isLoadMore = false;
    // The list is cleared only when the reply arrives, since isLoadMore is false.
    pageNum = 1;
    // 清空数据并重新加载
    mPresenter.loadPageList(editContent.getText().toString(), pageNum, pageSize);
  }

  /**
   * 处理加载更多的事件
   */
  private void onLoadMore(RefreshLayout refreshLayout) {
    loadNextPage();
  }

  /**
   * 处理刷新的事件
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    refreshData();
  }

  @Override
  public void onError(String message) {
    showError(message);
    // Stops both spinners so the layout does not stay in the loading state after a failure.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  public void onMessage(String message) {
    ToastUtil2.showToast(this, message);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 扫描二维码/条码回传
    if (resultCode == RESULT_OK && data != null) {
      if (requestCode == 1) {
        String content = CameraScan.parseScanResult(data);

        // For a scanned link, a query parameter is read, decoded with Base62 and split, and the
        // first piece becomes the search text. Any exception in these steps is caught and a toast
        // is shown instead.
        if (content.startsWith("http")) {
          try {
            String value = UriUtil.getQueryParam(Uri.parse(content), "");
            String s = Base62.decodeStr(value);
            String[] split = s.split("");

            editContent.setText(split[0]);

            // autoRefresh runs onRefresh, so the new text is searched from page 1.
            refreshLayout.autoRefresh();

          } catch (Exception e) {
            ToastUtil2.showToast(this, "");
          }
        } else {
          // Any other scan result is used as the search text directly.
          editContent.setText(content);
          refreshLayout.autoRefresh();
        }
      }
    }
  }
}
