/*
 * Shows a salesman's profile (avatar, certification badge, name, masked phone) from a
 * GMerInfoModel passed in the launching intent under "data", and lets the user replace the avatar.
 * Tapping the change-avatar view starts a chain: a permission request, then a camera-or-gallery
 * dialog, then storing the picked file path in headIconUrl, then fetching temporary OSS
 * credentials, uploading that file and posting the uploaded URL to the agent-info endpoint.
 * headIconUrl is the state shared across these steps: the picker callback sets it, and both the
 * upload and the success handler that redraws the avatar read it. On success an EventBus message
 * carries the new path to other subscribers.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.obvetor.zhongfu.wst.model.EventInfoMessage;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import app.ui.dialog.BottomActionDialog;
import app.ui.listener.LifecycleListener;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.ui.listener.ResultCallback;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class SalesManPersonalcenterActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.certification_status)
    public ImageView certificationStatus;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.phone)
    public TextView phone;

    /**
     * Kept so that a repeated pick request can dismiss the earlier dialog before a new one is
     * shown.
     */
    public BottomActionDialog avatarDialog;
    /**
     * Set once in initView from the intent; showUserInfo dereferences it and its mobile number
     * without null checks, so the launching code must always supply it.
     */
    public GMerInfoModel merInfo;
    public String headIconUrl = "";//选取的头像图片路径
    public String lastHeadIcon = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_man_personal_center;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; network calls go straight through AgentApi from this activity.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false,true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Must be read before showUserInfo, which depends on it.
        merInfo = (GMerInfoModel) getIntent().getSerializableExtra("data");
        showUserInfo();
    }
    public final void uploadToOss(OssBean ossInfo) {
        // Each upload builds a fresh uploader from the short-lived credentials just returned by
        // requestOssToken, so this is reached only with that response.
        OssUploader uploader = new OssUploader(activity, ossInfo.getBucketName(), ossInfo.getEndpoint(), ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
        uploader.init();
        uploader.upload(headIconUrl, new OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                Logger.info("上传阿里云成功:" + url);

                // Keeps only the part before the first "?", dropping any query string on the
                // returned URL; for example "dir/a.jpg?sig=1" is saved as "dir/a.jpg".
                updateHeadIcon(url.split("\\?")[0]);
            }

            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // serviceException is concatenated rather than dereferenced, so a null there
                // prints "null"; clientExcepion.getMessage() is called only when it is non-null.
                Logger.error("上传阿里云失败clientExcepion:" + (clientExcepion == null ? null : clientExcepion.getMessage()) + ",serviceException:" + serviceException);
                ToastUtil2.showToast(activity, "上传失败！");
            }


        });
    }
    public void requestOssToken() {
        // Fetching the OSS credentials is the first network step; the response transformer unwraps
        // the payload, so onResult receives the OssBean directly and failures arrive in onFailure
        // as a message.
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        showLoading("上传中...");
                    }

                    @Override
                    public void onResult(OssBean bean) {
                        uploadToOss(bean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(activity, msg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                });
    }
    public final void showUserInfo() {
        // The avatar is loaded only when a URL is present; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(merInfo.getSalesmanHeadIcon())) {
            GlideLoader.loadImageWithDefaultPlaceholder(activity, merInfo.getSalesmanHeadIcon(), headImg);
        }
        // A state of 0 shows the approved badge; every other value shows the not-approved one.
        certificationStatus.setImageResource(merInfo.getSalesmanState() == 0?R.mipmap.icon_person_approvaled:R.mipmap.icon_person_not_approval);
        name.setText(merInfo.getIdcardName());
        // An 11-character number keeps its first three and last four characters, for example
        // "12345678901" becomes "123****8901"; any other length is shown unchanged.
        phone.setText(merInfo.getSalesmanMobile().length() == 11 ? merInfo.getSalesmanMobile().substring(0, 3) + "****" + merInfo.getSalesmanMobile().substring(merInfo.getSalesmanMobile().length() - 4) : merInfo.getSalesmanMobile());
    }

    public final void requestPermissions() {
        // onStart shows a hint pointing to the system settings and onFinish opens the picker;
        // onCancel is left empty, so that path leaves the screen as it was.
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {

            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                showPickDialog();
            }

        }, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public final void showPickDialog() {
        // Dismissing the previous instance keeps repeated taps from stacking dialogs.
        if (avatarDialog != null) {
            avatarDialog.dismiss();
        }
        avatarDialog = new BottomActionDialog(activity);
        avatarDialog.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
            @Override
            public void onFirstClick(View v) {
                // The first button takes a photo and the second picks from the gallery; both store
                // the resulting local path in headIconUrl and start the same upload chain.
                PictureHelper.openCamera(activity, new ResultCallback() {
                    @Override
                    public void onResult(String filePath) {
                        headIconUrl = filePath;
                        startUpload();

                    }

                });
            }

            @Override
            public void onSecondClick(View v) {
                PictureHelper.openGallery(activity, new ResultCallback() {
                    @Override
                    public void onResult(String filePath) {
                        headIconUrl = filePath;
                        startUpload();

                    }

                });
            }
        });
        avatarDialog.show();
    }


    public final void updateHeadIcon(String url) {
        // Builds the request body by plain concatenation, so the url is inserted as-is between the
        // quotes, for example {"headIcon": "dir/a.jpg"}.
        String reqData = "{\"headIcon\": \"" + url + "\"}";

        // Switches to the UI thread before subscribing, so submitHeadIcon's loading dialog and
        // toasts are started from the main thread even when the upload callback runs on another
        // thread.
        runOnUiThread(() -> submitHeadIcon(reqData));
    }
    private void submitHeadIcon(String reqData) {

        AgentApi.updateAgentInfo(reqData)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<BaseBooModel>() {
                    @Override
                    public void bindSubscription(Disposable d) {
                        showLoading("上传中...");
                    }

                    @Override
                    public void onResult(BaseBooModel respData) {

                        // No response transformer is applied here, unlike in requestOssToken, so
                        // the code is checked by hand: only 0 counts as success, and any other
                        // value shows the server's message.
                        if (respData.getCode() == 0) {
                            // Redraws the avatar from the local file path in headIconUrl rather
                            // than from the uploaded URL, and the event below carries that same
                            // local path with the "reflashHeadIcon" tag.
                            GlideLoader.loadImageWithDefaultPlaceholder(activity, headIconUrl, headImg);
                            ToastUtil2.showToast(activity, "修改成功！");
                            EventBus.getDefault().post(new EventInfoMessage("reflashHeadIcon",headIconUrl));

                        } else {
                            ToastUtil2.showToast(activity, respData.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(activity, msg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                });

    }

    public final void startUpload() {
        // An empty path stops the chain here, before any network request is made.
        if (TextUtils.isEmpty(headIconUrl)) {
            ToastUtil2.showToast(activity, "获取图片地址失败，请重新上传！");
            return;
        }

        requestOssToken();
    }

    /**
     * The generated view binding routes taps on iv_change_avatar here through a debouncing
     * listener.
     */
    @OnClick({R.id.iv_change_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.iv_change_avatar:
                // Permissions come first; the picker opens only from the permission callback's
                // onFinish.
                requestPermissions();
                break;

            default:
                break;
        }
    }

}
