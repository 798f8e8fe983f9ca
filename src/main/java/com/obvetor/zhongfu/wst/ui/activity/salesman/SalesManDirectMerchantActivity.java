/*
 * Lists the merchants that belong to the current salesman in a paged, pull-to-refresh list, with
 * per-type counts above it and filters chosen on a separate screening screen. Presenter results
 * come back through onCodeError, whose code picks the branch: counts, a page of rows, WeChat or
 * Alipay authorization status, or settlement details. Paging state lives in pageIndex, loadedCount
 * and total, and onRefreshData resets it before requesting page 1 again. The screening screen
 * returns filter values to onActivityResult, which stores them and triggers a refresh; an EventBus
 * string event triggers the same refresh.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AliPayAuthModel;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.model.DirectStaticModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.WxAuthModel;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.adapter.SalesManDirectMerchantAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.SubmitPresenter2;
import app.ui.dialog.AliPayAuthDialog;
import app.ui.dialog.WechatAuthDialog;
import app.ui.listener.LifecycleListener;
import app.util.ActivityStarter;
import app.util.CameraDirUtils;
import app.util.FileUtil;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalesManDirectMerchantActivity extends BaseActivity<CommonView, SubmitPresenter2> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshlayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_xiaowei)
    public IconFontTextView tv_xiaowei;    //小微商户
    @BindView(R.id.tv_geti)
    public IconFontTextView tv_geti;        //个体商户
    @BindView(R.id.tv_qiye)
    public IconFontTextView tv_qiye;        //企业商户

    /**
     * Rows requested per page; onLoadMore compares loadedCount with total rather than relying on a
     * short last page.
     */
    public final int pageSize = 15;
    /**
     * Total matching rows reported by the latest page response; 0 shows the empty view.
     */
    public int total;
    /**
     * Rows appended since the last reset; grows by each response's row count in appendRows.
     */
    public int loadedCount = 0;
    /**
     * 1-based page number, reset to 1 by onRefreshData and incremented only by onLoadMore.
     */
    public int pageIndex = 1;
    public SalesManDirectMerchantAdapter adapter;
    /**
     * Handed to the adapter in initView, cleared on refresh and after new filters, and indexed by
     * position for item action 2.
     */
    public List<DirectMerchantModel.RowsDTO> rows = new ArrayList<>();
    @BindView(R.id.no_data_content)
    public LinearLayout noDataLin;
    /**
     * Filter values sent with every count and page request; null or empty until the screening
     * screen returns, then all replaced together in onActivityResult.
     */
    public String merchantInfo=null;
    public String merchantName=null;
    /**
     * These start as empty lists, but onActivityResult assigns whatever lists the result extras
     * carry.
     */
    public List<Integer> merchantTypes=new ArrayList<>();
    public List<Integer> shopTypes=new ArrayList<>();
    public List<Integer> merchantAuditStatuses=new ArrayList<>();
    public List<Integer> wxAuthStates=new ArrayList<>();
    public List<Integer> zfbAuthStates=new ArrayList<>();
    public String startSubmitTime=null;
    public String endSubmitTime=null;
    public String startAuditTime=null;
    public String endAuditTime=null;
    public String activityPolicyId=null;
    public String reserved=null;
    public String salesmanId=null;
    public String customerId=null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_merchant;
    }

    @Override
    public SubmitPresenter2 createPresenter() {
        return new SubmitPresenter2();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // wxApi is used later by both authorization dialogs to share a QR bitmap to WeChat.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // Registration here is paired with unregister in onDestroy; EventMessage receives the
        // refresh event.
        EventBus.getDefault().register(this);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SalesManDirectMerchantAdapter(context, R.layout.item_direct_merchant, rows);
        recycler.setAdapter(adapter);
        // Pull-down and pull-up gestures are forwarded to onRefreshData and onLoadMore.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshListener(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreListener(refreshLayout));
        //操作
        adapter.setListener((view, merchantId, position, action) -> onMerchantItemClick(view, merchantId, position, action));
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
                // Request code 101 is what onActivityResult matches to read back the chosen
                // filters; type 3 is passed along to the screening screen.
                ActivityStarter.create(context)
                        .setTargetClass(MerchantManagementScreeningActivity.class)
                        .putExtra("type",3)
                        .setRequestCode(101)
                        .start();
            }
        });
    }

    private void onRefreshListener(RefreshLayout refreshLayout) {
        onRefreshData();
    }

    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    /**
     * Actions 0 and 1 use the merchantId the adapter passes, action 2 reads merchant and channel
     * codes from rows, and any other action value is ignored.
     */
    private void onMerchantItemClick(View view, String merchantId, int position, int action) {
        switch (action) {
            case 2:
                // Action 2 uses the position to look up the row, so rows must still match what the
                // adapter shows.
                mPresenter.loadMerchantIncomeDetail(rows.get(position).getMerchantId(),rows.get(position).getChannelCode());
                break;
            case 0:
                mPresenter.loadWxAuth(merchantId);
                break;
            case 1:
                mPresenter.loadZfbAuth(merchantId);
                break;

        }
    }

    /**
     * Uses whatever pageIndex and filters are current, without resetting paging first.
     */
    @Override
    public void requestMerchantData() {
        // loadMerchantBelongStatic fetches the per-type counts (code 1) and loadMerchantBelongPage
        // fetches the page of rows (code 2).
        mPresenter.loadMerchantBelongStatic(pageIndex, pageSize,merchantInfo,merchantName,startSubmitTime,endSubmitTime,startAuditTime,endAuditTime,activityPolicyId,salesmanId,merchantTypes,shopTypes,merchantAuditStatuses,wxAuthStates,zfbAuthStates);
        mPresenter.loadMerchantBelongPage(pageIndex, pageSize,merchantInfo,merchantName,startSubmitTime,endSubmitTime,startAuditTime,endAuditTime,activityPolicyId,salesmanId,merchantTypes,shopTypes,merchantAuditStatuses,wxAuthStates,zfbAuthStates);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String flashList) {

        // Only this exact string triggers a refresh; autoRefresh plays the pull animation and
        // fires the refresh listener set in initView, which calls onRefreshData.
        if (flashList.equals("reflashDirectMerchant")) {
            refreshLayout.autoRefresh();
        }
    }
    /**
     * Every presenter response handled below arrives here as JSON text in msg, and code selects
     * how it is parsed.
     */
    @Override
    public void onCodeError(int code, String msg) {
        if (code == 1) {
            List<DirectStaticModel> modelList = JSON.parseArray(msg, DirectStaticModel.class);
            // Each entry sets one counter by merchant type: 1 fills tv_xiaowei, 2 tv_geti, 3
            // tv_qiye; types absent from the list leave their counter unchanged.
            for (int count = 0; count < modelList.size(); count++) {
                if (modelList.get(count).getMerchantType() == 1) {
                    tv_xiaowei.setText(String.valueOf(modelList.get(count).getMerchantTypeCount()));
                } else if (modelList.get(count).getMerchantType() == 2) {
                    tv_geti.setText(String.valueOf(modelList.get(count).getMerchantTypeCount()));
                } else if (modelList.get(count).getMerchantType() == 3) {
                    tv_qiye.setText(String.valueOf(modelList.get(count).getMerchantTypeCount()));
                }
            }
        }
        if (code == 2) {
            DirectMerchantModel model = JSON.parseObject(msg, DirectMerchantModel.class);
            // On page 1, loadedCount restarts at 0 so it counts only rows of this result set.
            if (pageIndex == 1) {
                adapter.notifyDataSetChanged();
                loadedCount = 0;
            }
            total = model.getTotal();
            // Example with total 40: page 1 brings loadedCount to 15, page 2 to 30, page 3 to 40,
            // after which onLoadMore stops requesting.
            appendRows(model.getRows());
            // Visibility follows the server total, not the number of rows loaded so far.
            noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        }
        if (code == 3) {
            WxAuthModel model = JSON.parseObject(msg, WxAuthModel.class);
            // Worked cases: status 6 with authState 0 outside UMPAY shows the waiting toast and
            // stops; status 6 under UMPAY opens the QR dialog whatever the authState; status 6
            // with authState 1 outside UMPAY matches neither rule and toasts the status name.
            if (model.getApplyStatus() == 6 & model.getAuthState() == 0 & !SpUtils.getString("channelCodeType").equals("UMPAY")) {
                ToastUtil2.showToast(context,"您已完成认证，请耐心等待");
                return;
            }
            // Statuses 4, 5 and 8 open the dialog under any channel, 7 and 2 show the reject
            // reason, and anything else shows the status name.
            if ((model.getApplyStatus() == 6 & SpUtils.getString("channelCodeType").equals("UMPAY")) || model.getApplyStatus() == 4 || model.getApplyStatus() == 5 || model.getApplyStatus() == 8) {
                showWxAuthDialog(model);
            }else if (model.getApplyStatus() == 7 || model.getApplyStatus() == 2) {
                ToastUtil2.showToast(context, model.getRejectReason());
            } else {
                ToastUtil2.showToast(context, model.getApplyStatusName());
            }
        }
        if (code == 5) {
            AliPayAuthModel model = JSON.parseObject(msg, AliPayAuthModel.class);
            if (model.getApplyStatus() == 6 & model.getAuthState() == 0 & !SpUtils.getString("channelCodeType").equals("UMPAY")) {
                ToastUtil2.showToast(context,"您已完成认证，请耐心等待");
                return;
            }
            // Same rules as the WeChat branch, except that status 3 also opens the dialog here.
            if ((model.getApplyStatus() == 6 & SpUtils.getString("channelCodeType").equals("UMPAY")) || model.getApplyStatus() == 3 || model.getApplyStatus() == 4 || model.getApplyStatus() == 5 || model.getApplyStatus() == 8) {
                showAliPayAuthDialog(model);
            } else if (model.getApplyStatus() == 7 || model.getApplyStatus() == 2) {
                ToastUtil2.showToast(context, model.getRejectReason());
            } else {
                ToastUtil2.showToast(context, model.getApplyStatusName());
            }
        }
        //获取结算卡信息返回
        if (code == 4) {
            // Opens the settlement edit screen with this detail; isOnlyRead is true only when the
            // shop type is 3.
            GIncomeUpdataDetailsModel model = JSON.parseObject(msg, GIncomeUpdataDetailsModel.class);
            ActivityStarter.create(context)
                    .setTargetClass(UpdataIncomeingActivity.class)
                    .putExtra("channelCode",model.getChannelCode())
                    .putExtra("merchantType", model.getLicenseInfoQueryVO().getMerchantType())
                    .putExtra("isOnlyRead", model.getShopInfoIncomeQueryVO().getShopType()==3?true:false)
                    .putExtra("item", model)
                    .start();
        }
    }

    /**
     * adapter.addAll shows the rows while loadedCount adds up their sizes for onLoadMore's stop
     * test; an empty list leaves the count unchanged.
     */
    public final void appendRows(List<DirectMerchantModel.RowsDTO> rowsDTOS) {
        adapter.addAll(rowsDTOS);
        loadedCount += rowsDTOS.size();
    }

    /**
     * Ends whichever gesture is running, so both finish calls are made every time.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showToast(msg, ToastUtil.ToastType.POINT);
    }

    /**
     * Requests the next page only while fewer rows have arrived than total; otherwise marks the
     * list as having no more data, which onRefreshData clears again.
     */
    public final void onLoadMore() {
        if (loadedCount < total) {
            // pageIndex advances before the request, so the code 2 branch sees a value above 1 and
            // appends instead of resetting loadedCount.
            pageIndex++;
            mPresenter.loadMerchantBelongPage(pageIndex, pageSize,merchantInfo,merchantName,startSubmitTime,endSubmitTime,startAuditTime,endAuditTime,activityPolicyId,salesmanId,merchantTypes,shopTypes,merchantAuditStatuses,wxAuthStates,zfbAuthStates);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }
    /**
     * Clears rows and notifies before resetting the counters, so the list is empty while the
     * counts and page 1 are fetched again with the current filters.
     */
    public void onRefreshData() {
        refreshLayout.setNoMoreData(false);
        rows.clear();
        adapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;
        mPresenter.loadMerchantBelongStatic(pageIndex, pageSize,merchantInfo,merchantName,startSubmitTime,endSubmitTime,startAuditTime,endAuditTime,activityPolicyId,salesmanId,merchantTypes,shopTypes,merchantAuditStatuses,wxAuthStates,zfbAuthStates);
        mPresenter.loadMerchantBelongPage(pageIndex, pageSize,merchantInfo,merchantName,startSubmitTime,endSubmitTime,startAuditTime,endAuditTime,activityPolicyId,salesmanId,merchantTypes,shopTypes,merchantAuditStatuses,wxAuthStates,zfbAuthStates);
    }

    public WechatAuthDialog wechatAuthDialog;
    public AliPayAuthDialog aliPayDialog;
    public Bitmap qrBitmap = null;
    //保存图片到本地
    public void saveBitmapToGallery(Bitmap bmp) {
        // Writes bmp as a full-quality JPEG into the camera folder, adds it to the media store,
        // then closes any open authorization dialog; returns early with a toast when external
        // storage is not mounted.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil2.showToast(context, "sdcard未使用");
            return;
        }
        File appDir;
        // API 30 and above use the folder from CameraDirUtils; older versions use the public DCIM
        // directory.
        if (Build.VERSION.SDK_INT >= 30){
            appDir = new File(CameraDirUtils.getCameraDir(context) + File.separator);
        }else {
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        }
        // A fixed name means each save replaces the previous image.
        String fileName = "/wstshare.jpg";
        if (!appDir.exists()) {
            // mkdir creates only the last folder level.
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        if (FileUtil.fileExists(fileName)) {
            file.delete();
        }
        // A write failure is logged and returns before the media store insert, the success toast
        // and the dialog dismissal.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("appDir e=" + e);
            return;
        }
        try {
            // A missing file here is only printed; the success toast still follows.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
        ToastUtil2.showToast(context, "保存成功");
        // Both dialogs are checked because this method serves the WeChat and Alipay flows alike.
        if (wechatAuthDialog != null) {
            wechatAuthDialog.dismiss();
        }
        if (aliPayDialog != null) {
            aliPayDialog.dismiss();
        }
    }

    /**
     * Dismisses any earlier Alipay dialog so only one is open. The result listener gets a type: 0
     * saves the bitmap, 1 shares it to WeChat, any other value opens url in the H5 screen. A null
     * bitmap gets past the guard only with type -1, which then takes the url path.
     */
    public final void showAliPayAuthDialog(AliPayAuthModel model) {//!显示支付宝二维码
        if (aliPayDialog != null) {
            aliPayDialog.dismiss();
        }
        aliPayDialog = new AliPayAuthDialog(context, model, R.style.DialogTheme);
        aliPayDialog.setYesOnclickListener(new AliPayAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int type) {
                if (bitmap == null && type != -1) {
                    ToastUtil2.showToast(context, "暂未获取到二维码信息，请稍后再次尝试！");
                    aliPayDialog.dismiss();
                    return;
                }
                // Storage read and write permissions are requested before any of the three actions
                // runs, including the url one; the onStart callback shows a settings hint.
                PermissionHelper.requestPermissions((FragmentActivity) context, new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        // Type 0 does not dismiss here because saveBitmapToGallery closes the
                        // dialog itself after a successful save.
                        if (type == 0) {
                            saveBitmapToGallery(bitmap);
                        } else if (type == 1) {
                            BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                            aliPayDialog.dismiss();
                        } else {
                            Logger.log("url=" + url);
                            ActivityStarter.create(context)
                                    .putExtra("title", "操作指引")
                                    .putExtra("url", url)
                                    .setTargetClass(HomeH5Activity.class)
                                    .start();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        aliPayDialog.show();
    }

    public IWXAPI wxApi;
    /**
     * Mirrors showAliPayAuthDialog for the WeChat authorization QR code, with the same type
     * handling and permission request.
     */
    public final void showWxAuthDialog(WxAuthModel model) {
        if (wechatAuthDialog != null) {
            wechatAuthDialog.dismiss();
        }
        wechatAuthDialog = new WechatAuthDialog(context, model, R.style.DialogTheme);
        wechatAuthDialog.setYesOnclickListener(new WechatAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String url, int type) {
                if (bitmap == null && type != -1) {
                    ToastUtil2.showToast(context, "暂未获取到二维码信息，请稍后再次尝试！");
                    wechatAuthDialog.dismiss();
                    return;
                }
                PermissionHelper.requestPermissions(SalesManDirectMerchantActivity.this, new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        if (type == 0) {
                            saveBitmapToGallery(bitmap);
                        } else if (type == 1) {
                            BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                            wechatAuthDialog.dismiss();
                        } else {
                            ActivityStarter.create(context)
                                    .putExtra("title", "操作指引")
                                    .putExtra("url", url)
                                    .setTargetClass(HomeH5Activity.class)
                                    .start();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        wechatAuthDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the current filters and list untouched.
        if (data==null){
            return;
        }
        // resultCode is not checked; any result that carries data for request 101 applies its
        // filters.
        switch (requestCode) {
            case 101:
                merchantInfo=data.getStringExtra("merchantInfo");
                merchantName=data.getStringExtra("merchantName");
                startSubmitTime=data.getStringExtra("startSubmitTime");
                endSubmitTime=data.getStringExtra("endSubmitTime");
                startAuditTime=data.getStringExtra("startAuditTime");
                endAuditTime=data.getStringExtra("endAuditTime");
                activityPolicyId=data.getStringExtra("activityPolicyId");
                salesmanId=data.getStringExtra("salesmanId");
                // Each cast expects a list of Integer; a missing extra sets the field to null.
                merchantTypes= (List<Integer>) data.getSerializableExtra("merchantTypeList");
                shopTypes= (List<Integer>) data.getSerializableExtra("shopTypeList");
                merchantAuditStatuses= (List<Integer>) data.getSerializableExtra("merchantAuditStatusList");
                wxAuthStates= (List<Integer>) data.getSerializableExtra("wxAuthStateList");
                zfbAuthStates= (List<Integer>) data.getSerializableExtra("zfbAuthStateList");
                // rows is cleared before autoRefresh, whose listener calls onRefreshData to
                // request page 1 with the new filters.
                rows.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register call in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
