/*
 * Shows an agent invitation poster that the user can save to the gallery or share to WeChat.
 * initData fills in the team name from stored preferences, creates the WeChat API handle and draws
 * a QR code holding the stored agent code and id. After layout it loads the background with Glide,
 * resizes it to the screen width and snapshots the whole root view. The snapshot lands in
 * qrBitmap, which the save and share buttons use once storage permission is granted. onDestroy
 * recycles it.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.listener.LifecycleListener;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.QrCodeUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import app.util.wechat.BitmapSaver;

public class InviteagentsActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.image_code)
    public ImageView imageCode;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.name)
    public TextView name;

    /**
     * Holds the latest snapshot of the whole poster, not just the QR code. Each captureRootView
     * run replaces it, and it is null until the first run finishes.
     */
    public Bitmap qrBitmap = null;

    /**
     * WeChat API handle created in initData; only the two share actions in requestSaveOrShare use
     * it.
     */
    public IWXAPI wxApi;

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this screen has no presenter; all of its work is done locally.
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558475;
    }

    @Override
    public void initData() {
        super.initData();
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

        name.setText("加入" + SpUtils.getString("agencyName") + "团队");
        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);

        // The QR image is set first. Its own capture is posted, so that snapshot is taken after
        // the view is laid out.
        generateQrCode();

        // Posting defers this work until rootView has been laid out, so the sizes read below are
        // real rather than zero.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("w=" + rootView.getWidth() + "  " + rootView.getHeight());
                int totalHeight = rootView.getWidth();
                int height = rootView.getHeight();

                Glide.with(mActivity)
                        .asBitmap()
                        .load(2131689612)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // If Glide delivers null, the image view and the snapshot are left
                                // as they were.
                                if (resource != null) {
                                    int re_width = resource.getWidth();
                                    int re_height = resource.getHeight();
                                    int need_width = re_width;
                                    int need_heigth = re_height;

                                    // Scale the background to the screen width, keeping its aspect ratio
                                    if (re_width != DensityUtils.getScreenWidth(mActivity)) {
                                        need_width = DensityUtils.getScreenWidth(mActivity);
                                        // This is integer math: a 720x1280 image on a 1080-wide
                                        // screen gives 1080 * 1280 / 720 = 1920. Multiplying
                                        // before dividing keeps the ratio exact up to the final
                                        // truncation.
                                        need_heigth = need_width * re_height / re_width;
                                    } else {
                                        need_width = re_width;
                                    }

                                    Logger.log("图片宽高 "+re_width+" "+re_height+"  屏幕宽 "+DensityUtils.getScreenWidth(mActivity));
                                    Logger.log("计算后 "+need_width+" "+need_heigth);

                                    ViewGroup.LayoutParams lp = img.getLayoutParams();
                                    lp.height = need_heigth;
                                    lp.width = need_width;
                                    img.setImageBitmap(resource);
                                    img.setLayoutParams(lp);
                                    captureRootView(rootView);
                                }
                            }
                        });
            }
        });
    }

    public final void generateQrCode() {
        // Encodes a 460x460 QR image of a registration link, with the stored agent code and agent
        // id as query parameters, drawn black on white.
        Bitmap codeBitmap = QrCodeUtils.generate("https://agent.portal.example/h5/#/registeredAgent?recommendCode=" + SpUtils.getString("agentCode") + "&agentId=" + SpUtils.getString("agentId"),
                460, 460, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE,
                null, 1f, null);
        imageCode.setImageBitmap(codeBitmap);

        // Taking a new snapshot keeps qrBitmap in step with the QR image just set.
        captureRootView(rootView);
    }

    // Renders the laid-out root view into a bitmap used for saving and sharing
    public final void captureRootView(View view) {
        // This runs after layout. It may run before the Glide background arrives, in which case
        // the snapshot is taken again once the background is set.
        view.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("w=" + view.getWidth() + "  " + view.getHeight());
                int measuredWidth = view.getWidth();
                int measuredHeight = view.getHeight();
                // Measures again with the current width exact and the current height as an upper
                // bound, so the content's measured size is settled before it is drawn into a
                // bitmap.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
                int heightSpace = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
                view.measure(widthSpec, heightSpace);

                qrBitmap = BitmapUtils.viewToBitmap(rootView);
            }
        });
    }

    /**
     * ButterKnife routes all three buttons here. The id picks the type code: 0 saves, while 1 and
     * 2 share with WeChat scene 0 and scene 1.
     */
    @OnClick({R.id.save, R.id.share_session, R.id.share_moments})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            requestSaveOrShare(0);
        } else if (id == R.id.share_session) {
            requestSaveOrShare(1);
        } else if (id == R.id.share_moments) {
            requestSaveOrShare(2);
        }
    }

    /**
     * Requests storage read and write permission, then acts on type in onFinish. 0 saves qrBitmap
     * to the gallery, 1 shares it with scene 0, and any other value shares with scene 1. onStart
     * shows a dialog asking the user to enable storage permission in settings, and onCancel does
     * nothing.
     */
    public final void requestSaveOrShare(int type) {
        PermissionHelper.requestPermissions((FragmentActivity) mActivity, new LifecycleListener() {
            @Override
            public void onStart() {
                showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFinish() {
                if (type == 0) {
                    // Only a true result is reported to the user; a failed save shows no message.
                    boolean result = BitmapUtils.saveToGallery(qrBitmap, mActivity);
                    if (result) {
                        ToastUtil2.showToast(mActivity, "保存成功！");
                    }
                } else if (type == 1) {
                    BitmapSaver.shareToWeChat(wxApi,qrBitmap,0);
                } else {
                    BitmapSaver.shareToWeChat(wxApi,qrBitmap,1);
                }
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the snapshot's pixel memory when the screen goes away. The null check covers the
        // case where no capture ever ran.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
