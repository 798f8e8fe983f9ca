/*
 * Lets an agent view their profile, copy their agent code, open the invite screen and replace
 * their avatar. The profile comes from the "data" intent extra and is written into the bound views
 * once, in initView. Changing the avatar runs as a chain of callbacks: permission check, photo
 * dialog, camera or gallery picker, temporary upload credentials from AgentApi, upload to OSS
 * storage, then an updateAgentInfo request carrying the stored object key. headIconUrl is the
 * state shared along this chain. The picker callback sets it, and later steps read it.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.obvetor.zhongfu.wst.model.EventInfoMessage;
import com.obvetor.zhongfu.wst.model.GMerInfoModel;
import com.obvetor.zhongfu.wst.model.OssBean;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.api.AgentApi;
import app.net.rx.BaseSubscriber;
import app.net.rx.ResponseDataTransformer;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.oss.OssUploadCallback;
import com.obvetor.zhongfu.wst.oss.OssUploader;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.ui.dialog.BottomActionDialog;
import app.ui.listener.LifecycleListener;
import app.util.ActivityStarter;
import app.util.GlideLoader;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.PictureHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * Has no presenter, because createPresenter returns null, so every network call here is made
 * directly through AgentApi.
 */
public class PersonalcenterActivity extends BaseActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.certificationStatus)
    ImageView certificationStatus;
    @BindView(R.id.agencyName)
    TextView agencyName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.number)
    TextView number;

    private GMerInfoModel merchantInfo;
    private BottomActionDialog photoDialog;
    /**
     * Holds the local image path returned by the camera or gallery. uploadToOss uploads this file,
     * and updateHeadIcon shows it and broadcasts it after the server accepts the change.
     */
    private String headIconUrl="";//用户头像地址
    private String lastHeadIconUrl="";//之前的头像地址
    @Override
    public int getLayoutId() {
        return 2131558503;
    }

    @Override
    public void initView() {
        super.initView();
        //初始化沉浸式
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The "data" extra must be present, because fillUserInfo dereferences merchantInfo with no
        // null check.
        merchantInfo = (GMerInfoModel) getIntent().getSerializableExtra("data");
        fillUserInfo();
    }

    /**
     * Builds an uploader from the bucket, endpoint and temporary credentials in the token
     * response, then uploads the file at headIconUrl. On success it passes the returned object key
     * to saveHeadIcon. On failure it only logs the exceptions and shows a failure toast.
     */
    private void uploadToOss(OssBean body) {
        OssUploader ossUploader = new OssUploader(activity,
                body.getBucketName(),
                body.getEndpoint(),
                body.getAccessKeyId(),
                body.getAccessKeySecret(),
                body.getSecurityToken()
        );
        // init() is called before upload() on the same instance.
        ossUploader.init();
        ossUploader.upload(headIconUrl, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.error("上传阿里云失败clientExcepion:" + clientException + ",serviceException:" + serviceException);
                ToastUtil2.showToast(activity, "上传失败！");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String objectKey) {
                Logger.log("上传阿里云成功:" + objectKey);
                // Keeps only the part before the first '?', so "head/a.jpg?v=1" becomes
                // "head/a.jpg", and a key with no '?' is kept whole.
                saveHeadIcon(objectKey.split("\\?")[0]);
            }
        });
    }

    @OnClick({R.id.copyNumber, R.id.inviteAgents, R.id.headImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyNumber:
                // With no agent code shown, the tap is ignored and no toast appears.
                if (TextUtils.isEmpty(number.getText().toString())) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(number.getText().toString());
                ToastUtil.showToast("复制成功！", ToastUtil.ToastType.POINT);
                break;
            case R.id.inviteAgents:
                ActivityStarter.create(activity).setTargetClass(InviteagentsActivity.class).start();
                break;
            case R.id.headImg:
                // The avatar tap starts the whole replace-avatar chain, beginning with the
                // permission request.
                checkCameraPermission();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Sends the JSON built by saveHeadIcon to the server. This pipeline has no
     * ResponseDataTransformer, so onResult gets the raw BaseBooModel and checks its code itself. A
     * loading dialog stays up from subscription until onFinished.
     */
    private void updateHeadIcon(String param) {
        AgentApi.updateAgentInfo(param)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<BaseBooModel>() {
                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(activity, msg);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("上传中...");
                    }

                    @Override
                    public void onResult(BaseBooModel response) {
                        // Code 0 means the change was accepted. Any other code shows the server's
                        // message and leaves the old avatar in place.
                        if (response.getCode() == 0) {
                            GlideLoader.loadImageWithDefaultPlaceholder(activity, headIconUrl, headImg);
                            ToastUtil2.showToast(activity, "修改成功！");
                            // Other screens subscribed on EventBus receive the key
                            // "reflashHeadIcon" with the new local path, so they can refresh their
                            // avatar too.
                            EventBus.getDefault().post(new EventInfoMessage("reflashHeadIcon", headIconUrl));
                        } else {
                            ToastUtil2.showToast(activity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 填写用户信息
     */
    private void fillUserInfo() {

        // With no stored head icon, headImg keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(merchantInfo.getHeadIcon())) {
            GlideLoader.loadImageWithDefaultPlaceholder(activity, merchantInfo.getHeadIcon(), headImg);
        }
        // certifyState 0 selects one status image, and every other value selects the second one.
        certificationStatus.setImageResource(merchantInfo.getCertifyState() == 0 ? 2131689647 : 2131689651);
        // userType 2 shows the salesman's name and mobile. Any other type shows the agent's, and
        // the same test is used for the phone line below.
        agencyName.setText(merchantInfo.getUserType()==2?merchantInfo.getSalesmanName():merchantInfo.getAgentName());
        name.setText(merchantInfo.getIdcardName());
        phone.setText(merchantInfo.getUserType()==2?merchantInfo.getSalesmanMobile():merchantInfo.getAgentMobile());
        number.setText(merchantInfo.getAgentCode());
    }


    /**
     * 检测权限并弹出选择图片对话框
     */
    private void checkCameraPermission() {
        // Requests camera and both storage permissions together. onFinish opens the photo dialog,
        // onStart shows text asking the user to grant them in system settings, and cancelling does
        // nothing.
        PermissionHelper.requestPermissions((FragmentActivity) activity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                showPhotoDialog();
            }

            @Override
            public void onCancel() {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showPhotoDialog() {
        // Dismisses any earlier dialog before replacing the reference, so repeated avatar taps
        // never leave two dialogs on screen.
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        photoDialog = new BottomActionDialog(activity);
        photoDialog.setOnBtnOnClickListener(new BottomActionDialog.OnActionClickListener() {
            @Override
            public void onFirstClick(View v) {
                // The first button takes a photo and the second picks from the gallery. Both store
                // the returned path and then go to the same startUpload check.
                PictureHelper.openCamera(activity, s -> {
                    headIconUrl = s;
                    startUpload();
                });
            }

            @Override
            public void onSecondClick(View v) {
                PictureHelper.openGallery(activity, s -> {
                    headIconUrl = s;
                    startUpload();
                });
            }
        });
        photoDialog.show();
    }

    /**
     * 保存头像
     */
    private void saveHeadIcon(String head) {
        // Builds the body by string concatenation, so a key "head/a.jpg" becomes {"headIcon":
        // "head/a.jpg"}.
        String param = "{" +
                "\"headIcon\": \"" + head + "\""
                + "}";
        // Posts to the UI thread, so updateHeadIcon and its loading dialog start on the main
        // thread whichever thread delivered the upload callback.
        runOnUiThread(() -> {
            updateHeadIcon(param);
        });
    }

    private void startUpload() {
        // An empty path from the picker stops the chain here, with a retry toast and no token
        // request.
        if (TextUtils.isEmpty(headIconUrl)) {
            ToastUtil2.showToast(activity, "获取图片地址失败，请重新上传！");
        } else {
            fetchOssToken();
        }
    }

    /**
     * Fetches temporary upload credentials. ResponseDataTransformer sits in the pipeline, so the
     * subscriber is typed on OssBean and gets it directly in onResult.
     */
    public void fetchOssToken() {
        AgentApi.getOssInfo()
                .compose(SchedulerTransformer.applySchedulers())
                .compose(ResponseDataTransformer.handleResponseData())
                .subscribe(new BaseSubscriber<OssBean>() {
                    @Override
                    public void onFinished() {
                        // The loading dialog closes when the token call ends. The upload itself
                        // runs with no dialog until updateHeadIcon shows its own.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(activity, msg);
                    }

                    @Override
                    public void bindSubscription(Disposable disposable) {
                        showLoading("上传中...");
                    }

                    @Override
                    public void onResult(OssBean body) {
                        uploadToOss(body);
                    }
                });
    }
}
