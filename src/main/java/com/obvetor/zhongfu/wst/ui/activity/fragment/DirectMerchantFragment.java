/*
 * Shows a paged, pull-to-refresh list of merchants filtered by values taken from the fragment
 * arguments, with a header row that shows a count for each merchant type. The refresh and
 * load-more listeners re-read those filters, reset or advance the page, and ask the presenter for
 * counts and rows. The presenter answers through onCodeError, where the code decides how the JSON
 * text is parsed and applied. Row actions request WeChat auth, Alipay auth or income details. An
 * auth reply opens a dialog whose result saves the QR bitmap to the gallery, shares it to WeChat
 * or opens a guide page. The fields page, loadedCount and total are shared by load-more and the
 * list reply handler to decide when no pages remain.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AliPayAuthModel;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.model.DirectStaticModel;
import com.obvetor.zhongfu.wst.model.GIncomeUpdataDetailsModel;
import com.obvetor.zhongfu.wst.model.WxAuthModel;
import com.obvetor.zhongfu.wst.ui.activity.merchantsettled.UpdataIncomeingActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.ui.dialog.WechatAuthDialog;
import app.ui.dialog.AliPayAuthDialog;
import app.ui.listener.LifecycleListener;
import app.business.adapter.DirectMerchantAdapter2;
import app.presenter.SubmitPresenter2;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.wechat.BitmapSaver;
import app.util.CameraDirUtils;
import app.util.FileUtil;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own CommonView, so the presenter built in createPresenter reports back
 * through onError, onMessage and onCodeError.
 */
public class DirectMerchantFragment extends BaseMvpFragment<CommonView, SubmitPresenter2> implements CommonView {
    @BindView(R.id.mRecyclerView)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    /**
     * page is 1-based and is sent with every list request. total is the row count from the latest
     * list reply. loadedCount counts rows appended since the last reset, and load-more stops once
     * it reaches total.
     */
    public int total, loadedCount = 0, page = 1;
    /**
     * Used both as the request page size and as the argument to refreshComplete.
     */
    public final int pageSize = 15;
    public DirectMerchantAdapter2 listAdapter;
    /**
     * These are looked up in the header view inside initViews and filled from the code 1 reply.
     */
    public IconFontTextView merchantTypeThreeCount, merchantTypeTwoCount, merchantTypeOneCount;

    public IWXAPI wxApi;
    public WechatAuthDialog wxAuthDialog;
    public AliPayAuthDialog aliPayAuthDialog;

    /**
     * These filter values stay null until a refresh or load-more finds non-null arguments.
     * salesmanId has no initializer, so it also starts as null.
     */
    public String merchantInfo=null,merchantName=null,salesmanId;
    public LRecyclerViewAdapter recyclerAdapter = null;



    /**
     * These filter lists start empty but are replaced by whatever the arguments hold. A missing
     * key makes Bundle.getSerializable return null, so a list can become null.
     */
    public List<Integer> merchantTypeList = new ArrayList<>();
    public List<Integer> shopTypeList = new ArrayList<>();
    public List<Integer> merchantAuditStatusList = new ArrayList<>();
    public List<Integer> wxAuthStateList = new ArrayList<>();
    public List<Integer> zfbAuthStateList = new ArrayList<>();

    public String startSubmitTime = null;

    public String endSubmitTime = null;

    public String startAuditTime = null;

    public String endAuditTime = null;

    public String activityPolicyId = null;

    public String authCodeFilter = null;

    public String shareKeyword = null;

    public Bitmap qrBitmap = null;


    /**
     * Runs on the main thread for any String posted on the default EventBus. Only the exact text
     * "reflashDirectMerchant" triggers a refresh, and that refresh runs the refresh listener set
     * in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        if (msg.equals("reflashDirectMerchant")) {
            mRecyclerView.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558647;
    }

    @Override
    public SubmitPresenter2 createPresenter() {
        return new SubmitPresenter2();
    }

    @Override
    public void onStart5() {
        // The only action on this callback is to hide the loading indicator.
        hideLoading();
    }

    @Override
    public void requestData() {
        // Requests the counts and the current page with the filter fields as they are now. Unlike
        // the refresh listener, it neither resets page nor re-reads the arguments.
        presenter.loadMerchantBelongStatic(page, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,startAuditTime, endAuditTime, activityPolicyId, salesmanId,  merchantTypeList, shopTypeList,  merchantAuditStatusList, wxAuthStateList,zfbAuthStateList);

        presenter.loadMerchantBelongPage(page, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,startAuditTime, endAuditTime, activityPolicyId, salesmanId,  merchantTypeList, shopTypeList,  merchantAuditStatusList, wxAuthStateList,zfbAuthStateList);


    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showToast(msg, ToastUtil.ToastType.POINT);
    }

    // code: 1 type counts, 2 list page, 3 WeChat auth, 5 Alipay auth, 4 merchant details
    @Override
    public void onCodeError(int code, String msg) {
        // The counts reply is a JSON array. Each element of type 1, 2 or 3 writes its count into
        // the matching header view, and any other type is ignored. A type missing from the reply
        // leaves its view showing the previous text.
        if (code == 1){
            List<DirectStaticModel> data = JSON.parseArray(msg,DirectStaticModel.class);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMerchantType()==1){
                    merchantTypeOneCount.setText(String.valueOf(data.get(i).getMerchantTypeCount()));
                }else  if (data.get(i).getMerchantType()==2){
                    merchantTypeTwoCount.setText(String.valueOf(data.get(i).getMerchantTypeCount()));
                }else  if (data.get(i).getMerchantType()==3){
                    merchantTypeThreeCount.setText(String.valueOf(data.get(i).getMerchantTypeCount()));
                }
            }
        }else if (code==2){
            DirectMerchantModel entity = JSON.parseObject(msg, DirectMerchantModel.class);
            // A first-page reply clears the adapter and resets loadedCount, so page 1 replaces the
            // old rows even when the request did not come from the refresh listener.
            if (page==1){
                listAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;

            }
            total = entity.getTotal();
            appendRows(entity.getRows());
            // Ends the refresh or load-more indicator once the rows are appended.
            mRecyclerView.refreshComplete(pageSize);
            // The empty placeholder is shown only when the server reports total 0, not when the
            // current page comes back with no rows.
            noDataLin.setVisibility(total==0 ? View.VISIBLE : View.GONE);
        }else if (code==3){
            WxAuthModel wxAuthModel = JSON.parseObject(msg, WxAuthModel.class);
            // The channel is read from SpUtils under "channelCodeType". If the channel is not
            // "UMPAY", apply status 6 with auth state 0 shows only a waiting toast.
            if (!SpUtils.getString("channelCodeType").equals("UMPAY") && wxAuthModel.getApplyStatus() == 6 && wxAuthModel.getAuthState() == 0) {
                //您已完成认证，请耐心等待
                ToastUtil2.showToast(activity, "您已完成认证，请耐心等待");
            } else if (SpUtils.getString("channelCodeType").equals("UMPAY") && wxAuthModel.getApplyStatus() == 6 ||wxAuthModel.getApplyStatus() == 4 || wxAuthModel.getApplyStatus() == 5 || wxAuthModel.getApplyStatus() == 8) {
                this.showWxAuthDialog(wxAuthModel);
            } else if (wxAuthModel.getApplyStatus() == 7 || wxAuthModel.getApplyStatus() == 2){
                ToastUtil2.showToast(activity, wxAuthModel.getRejectReason());
            }else{
                ToastUtil2.showToast(activity,wxAuthModel.getApplyStatusName());
            }
        }else if (code==5){
            AliPayAuthModel aliPayAuthModel =  JSON.parseObject(msg,AliPayAuthModel.class);
            // The Alipay reply follows the same rules as the WeChat one, except that status 3 also
            // opens the dialog.
            if (!SpUtils.getString("channelCodeType").equals("UMPAY") && aliPayAuthModel.getApplyStatus() == 6 && aliPayAuthModel.getAuthState() == 0) {
                //您已完成认证，请耐心等待
                ToastUtil2.showToast(activity, "您已完成认证，请耐心等待");
            } else if (SpUtils.getString("channelCodeType").equals("UMPAY") && aliPayAuthModel.getApplyStatus() == 6 || aliPayAuthModel.getApplyStatus() == 3|| aliPayAuthModel.getApplyStatus() == 4 || aliPayAuthModel.getApplyStatus() == 5|| aliPayAuthModel.getApplyStatus() == 8) {
                this.showAliPayAuthDialog(aliPayAuthModel);
            } else if (aliPayAuthModel.getApplyStatus() == 7 || aliPayAuthModel.getApplyStatus() == 2){
                ToastUtil2.showToast(activity, aliPayAuthModel.getRejectReason());
            }else{
                ToastUtil2.showToast(activity,aliPayAuthModel.getApplyStatusName());
            }
        }  else if (code==4){
            GIncomeUpdataDetailsModel item = JSON.parseObject(msg, GIncomeUpdataDetailsModel.class);
            // Merchant types 1, 2 and 3 all start UpdataIncomeingActivity with the same extras.
            // isOnlyRead is true only when the shop type is 3. Any other merchant type starts
            // nothing.
            if (item.getLicenseInfoQueryVO().getMerchantType()==1){
                ActivityStarter.create(this.activity)
                        .setTargetClass(UpdataIncomeingActivity.class)
                        .putString("channelCode", item.getChannelCode())
                        .putExtra("merchantType", item.getLicenseInfoQueryVO().getMerchantType())
                        .putBoolean("isOnlyRead", item.getShopInfoIncomeQueryVO().getShopType()==3?true:false)
                        .putExtra("item", item)
                        .start();
            }else if (item.getLicenseInfoQueryVO().getMerchantType()==2 ||item.getLicenseInfoQueryVO().getMerchantType()==3){
                ActivityStarter.create(this.activity)
                        .setTargetClass(UpdataIncomeingActivity.class)
                        .putString("channelCode", item.getChannelCode())
                        .putExtra("merchantType", item.getLicenseInfoQueryVO().getMerchantType())
                        .putBoolean("isOnlyRead", item.getShopInfoIncomeQueryVO().getShopType()==3?true:false)
                        .putExtra("item", item)
                        .start();
            }


        }

    }

    @Override
    public void initViews(View view) {
        // wxApi is created once here and reused by both auth dialogs to share bitmaps to WeChat.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // Registering here is paired with unregister in onDestroy, and EventMessage only receives
        // posts while the fragment is registered.
        EventBus.getDefault().register(this);
        listAdapter = new DirectMerchantAdapter2(getActivity());
        // LRecyclerViewAdapter wraps the list adapter so that a header view can sit above the
        // rows.
        recyclerAdapter = new LRecyclerViewAdapter(listAdapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(2131230988);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // The header is inflated without being attached, and its three count views are found
        // before it is added as the list header.
        View headerView = LayoutInflater.from(getActivity()).inflate(2131558622, view.findViewById(android.R.id.content), false);
        merchantTypeThreeCount = headerView.findViewById(R.id.merchant_type_three_count);
        merchantTypeOneCount = headerView.findViewById(R.id.merchant_type_one_count);
        merchantTypeTwoCount = headerView.findViewById(R.id.merchant_type_two_count);
        recyclerAdapter.addHeaderView(headerView);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears a previous "no more" state so that load-more works again after a refresh.
                mRecyclerView.setNoMore(false);
                // The arguments are re-read on every refresh, so filters changed there take effect
                // on the next refresh. If the arguments are null, the fields keep their earlier
                // values.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    merchantInfo =  bundle.getString("merchantInfo");
                    merchantName =  bundle.getString("merchantName");
                    startSubmitTime =  bundle.getString("startSubmitTime");
                    endSubmitTime =  bundle.getString("endSubmitTime");
                    startAuditTime =  bundle.getString("startAuditTime");
                    endAuditTime =  bundle.getString("endAuditTime");
                    activityPolicyId =  bundle.getString("activityPolicyId");
                    salesmanId =  bundle.getString("salesmanId");
                    merchantTypeList = (List<Integer>) bundle.getSerializable("merchantTypeList");
                    shopTypeList = (List<Integer>) bundle.getSerializable("shopTypeList");
                    merchantAuditStatusList = (List<Integer>) bundle.getSerializable("merchantAuditStatusList");
                    wxAuthStateList = (List<Integer>) bundle.getSerializable("wxAuthStateList");
                    zfbAuthStateList = (List<Integer>) bundle.getSerializable("zfbAuthStateList");
                }
                // Clears the rows and resets the paging state before the requests go out, so the
                // page 1 reply starts from an empty list.
                listAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page = 1;

                presenter.loadMerchantBelongStatic( page, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,startAuditTime, endAuditTime, activityPolicyId, salesmanId,  merchantTypeList, shopTypeList,  merchantAuditStatusList, wxAuthStateList,zfbAuthStateList);

                presenter.loadMerchantBelongPage(page, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,startAuditTime, endAuditTime, activityPolicyId, salesmanId,  merchantTypeList, shopTypeList,  merchantAuditStatusList, wxAuthStateList,zfbAuthStateList);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more re-reads the same arguments as refresh, so a later page uses the
                // current filters.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    merchantInfo =  bundle.getString("merchantInfo");
                    merchantName =  bundle.getString("merchantName");
                    startSubmitTime =  bundle.getString("startSubmitTime");
                    endSubmitTime =  bundle.getString("endSubmitTime");
                    startAuditTime =  bundle.getString("startAuditTime");
                    endAuditTime =  bundle.getString("endAuditTime");
                    activityPolicyId =  bundle.getString("activityPolicyId");
                    salesmanId =  bundle.getString("salesmanId");
                    merchantTypeList = (List<Integer>) bundle.getSerializable("merchantTypeList");
                    shopTypeList = (List<Integer>) bundle.getSerializable("shopTypeList");
                    merchantAuditStatusList = (List<Integer>) bundle.getSerializable("merchantAuditStatusList");
                    wxAuthStateList = (List<Integer>) bundle.getSerializable("wxAuthStateList");
                    zfbAuthStateList = (List<Integer>) bundle.getSerializable("zfbAuthStateList");
                }
                // Example with total 40 and pageSize 15: after pages 1, 2 and 3, loadedCount
                // becomes 15, 30 and then 40. The next load-more finds that 40 < 40 is false and
                // marks the list as having no more rows.
                if (loadedCount<total) {
                    // page is advanced before the request is sent, so the reply handler sees a
                    // value above 1 and appends instead of clearing.
                    page++;
                    presenter.loadMerchantBelongPage(page, pageSize, merchantInfo, merchantName, startSubmitTime, endSubmitTime,startAuditTime, endAuditTime, activityPolicyId, salesmanId,  merchantTypeList, shopTypeList,  merchantAuditStatusList, wxAuthStateList,zfbAuthStateList);

                }else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setHeaderViewColor(2131099731, 2131099756, 2131100436);
        mRecyclerView.setFooterViewColor(2131099731, 2131099756, android.R.color.transparent);
        // The three hints are for the loading, end-of-list and network-error footer states.
        mRecyclerView.setFooterViewHint("拼命加载中", "已经到底了哦~", "网络不给力啊，点击再试一次吧");

        listAdapter.setListener(new DirectMerchantAdapter2.OnActionListener() {
            @Override
            public void onAction(View view, String merchantId, int position, int action) {
                // Action 2 looks up the row by its position in the adapter data. Actions 0 and 1
                // act on the merchant id passed in.
                if (action == 2) {
                    presenter.loadMerchantIncomeDetail(listAdapter.getDataList().get(position).getMerchantId(),listAdapter.getDataList().get(position).getChannelCode());


                } else if (action == 0) {
                    // The WeChat auth reply comes back through onCodeError with code 3.
                    presenter.loadWxAuth(merchantId);
                }else  if (action == 1){
                    // The Alipay auth reply comes back through onCodeError with code 5. Any action
                    // other than 0, 1 or 2 does nothing.
                    presenter.loadZfbAuth(merchantId);
                }
            }


        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering messages to a fragment that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public final void appendRows(List<DirectMerchantModel.RowsDTO> items) {
        // loadedCount grows by the number of rows received, and load-more compares it with total.
        listAdapter.addAll(items);
        loadedCount += items.size();
    }

    public void refreshList() {
        // Does nothing when the views have not been bound yet.
        if (mRecyclerView != null) {
            mRecyclerView.refresh();
        }
    }

    public final void showWxAuthDialog(WxAuthModel entity) {
        // Any earlier WeChat dialog is dismissed and then replaced, so only the newest one stays
        // referenced.
        if (wxAuthDialog != null) {
            wxAuthDialog.dismiss();
        }
        wxAuthDialog = new WechatAuthDialog(getActivity(), entity, 2131951913);
        wxAuthDialog.setYesOnclickListener(new WechatAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String remarks, int type) {
                // A null bitmap ends the flow with a toast unless type is -1. Type -1 falls
                // through to the final branch, which opens remarks as a URL.
                if (bitmap == null && type != -1) {
                    ToastUtil2.showToast(DirectMerchantFragment.this.activity, "暂未获取到二维码信息，请稍后再次尝试！");
                    wxAuthDialog.dismiss();
                    return;
                }
                //如果当前无权限，申请
                PermissionHelper.requestPermissions(DirectMerchantFragment.this.getActivity(), new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        // Type 0 saves to the gallery, and saveBitmap dismisses the dialog. Type 1
                        // shares to WeChat and dismisses here. Any other type opens remarks in
                        // HomeH5Activity and leaves the dialog open.
                        if (type == 0) {
                            saveBitmap(bitmap);
                        } else if (type == 1) {
                            BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                            wxAuthDialog.dismiss();
                        } else {
                            Logger.log("url=" + remarks);
                            ActivityStarter.create(DirectMerchantFragment.this.getActivity())
                                    .putString("title", "操作指引")
                                    .putString("url", remarks)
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
        wxAuthDialog.show();
    }

    public void saveBitmap(Bitmap bitmaps) {
        String msg;
        // Stops with a toast when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            msg = "sdcard未使用";
            ToastUtil2.showToast(activity, msg);
            return;
        }
        File appDir ;
        // On Android 11 and later, the folder comes from CameraDirUtils. Earlier versions use the
        // public DCIM directory.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            appDir=new File(CameraDirUtils.getCameraDir(activity) + File.separator);

        }else{
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        }

        if (!appDir.exists()) {
            // mkdir creates only the last folder level, and its result is not checked.
            appDir.mkdir();
        }
        // The file name is fixed, so each save writes to the same file.
        File file = new File(appDir, "/wstshare.jpg");
        if (FileUtil.fileExists("/wstshare.jpg")) {
            file.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes the bitmap as JPEG at full quality. If any exception occurs, it is logged and
            // the method returns with no toast and without dismissing the dialogs.
            bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("appDir e=" + e);
            return;
        }
        //把文件插入到系统图库
        try {
            // insertImage also adds the written file to the system image store. A
            // FileNotFoundException is only printed, and the method still goes on to show the
            // success toast.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), "/wstshare.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file://");
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil2.showToast(activity, "保存成功");
        // saveBitmap serves both auth flows, so it dismisses whichever dialog exists.
        if (wxAuthDialog!=null){
            wxAuthDialog.dismiss();
        }
        if (aliPayAuthDialog!=null){
            aliPayAuthDialog.dismiss();
        }
    }

    /**
     * Mirrors showWxAuthDialog for Alipay. It dismisses and replaces any earlier Alipay dialog
     * before showing the new one.
     */
    public final void showAliPayAuthDialog(AliPayAuthModel entity) {
        if (aliPayAuthDialog != null) {
            aliPayAuthDialog.dismiss();
        }
        aliPayAuthDialog = new AliPayAuthDialog(getActivity(), entity, 2131951913);
        aliPayAuthDialog.setYesOnclickListener(new AliPayAuthDialog.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, String remarks, int type) {
                // As in the WeChat flow, a null bitmap stops here unless type is -1.
                if (bitmap == null && type != -1) {
                    ToastUtil2.showToast(DirectMerchantFragment.this.activity, "暂未获取到二维码信息，请稍后再次尝试！");
                    aliPayAuthDialog.dismiss();
                    return;
                }
                //如果当前无权限，申请
                PermissionHelper.requestPermissions(DirectMerchantFragment.this.getActivity(), new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFinish() {
                        // Type 1 still shares through wxApi to WeChat, and only the Alipay dialog
                        // is dismissed here. Types other than 0 and 1 open remarks as a guide
                        // page.
                        if (type == 0) {
                            saveBitmap(bitmap);
                        } else if (type == 1) {
                            BitmapSaver.shareToWeChat(wxApi, bitmap, 0);
                            aliPayAuthDialog.dismiss();
                        } else {
                            Logger.log("url=" + remarks);
                            ActivityStarter.create(DirectMerchantFragment.this.getActivity())
                                    .putString("title", "操作指引")
                                    .putString("url", remarks)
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
        aliPayAuthDialog.show();
    }
}
