/*
 * Shows an introduction image whose address comes from the details endpoint on `AgentApi`, scaled
 * to the screen width. `initView` sets up the status bar and the back button, then calls
 * `loadIntroduction`. That method subscribes to `getOemDetails`. The subscriber shows a loading
 * dialog when the subscription is bound, hides it in `onFinished`, and toasts the message on
 * failure. On a successful result, Glide decodes the URL into a `Bitmap`. The `ImageView` is then
 * resized to the computed width and height before the bitmap is shown.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvetor.zhongfu.wst.R;
import app.api.AgentApi;
import com.obvetor.zhongfu.wst.model.GOemDetailsModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import io.reactivex.disposables.Disposable;

/**
 *关于我们
 */
public class AboutusActivity extends BaseActivity {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.img)
    public ImageView img;


    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the screen calls `AgentApi` directly from `loadIntroduction`.
        return null;
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(AboutusActivity.this);
        StatusBarUtils.setStatusBarMode(AboutusActivity.this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });


        // The request starts only after the title bar listener is wired, so the back button works
        // while the loading dialog is up.
        loadIntroduction();
    }

    public void loadIntroduction(){
            // The scheduler transform is composed before `subscribe`, so every callback below
            // comes from the same configured chain.
            AgentApi.getOemDetails().compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseSubscriber<GOemDetailsModel>(){
                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                    @Override
                    public void onFailure(String msg) {
                        ToastUtil2.showToast(activity,msg);
                    }
                    @Override
                    public void bindSubscription(Disposable s) {
                        // The loading dialog appears as soon as the subscription is bound, and
                        // `onFinished` is the matching point that hides it.
                        showLoading("加载中...");
                    }
                    @Override
                    public void onResult(GOemDetailsModel baseBooModel) {
                        // Only code 0 loads the image; any other code toasts the server's `msg`. A
                        // success with an empty URL does nothing, leaving the layout's default
                        // image.
                        if(baseBooModel.getCode()==0){
                            if(!TextUtils.isEmpty(baseBooModel.getData().getAgentAppIntroductionUrl())){
                                // Loading `asBitmap` into a `SimpleTarget` hands over the decoded
                                // pixel size, which the scaling below needs.
                                Glide.with(activity).asBitmap()
                                        .load(baseBooModel.getData().getAgentAppIntroductionUrl())
                                        .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                     public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // A null resource is ignored, so the view keeps its
                                        // current size and content.
                                        if (resource != null){
                                            int imageWidth = resource.getWidth();
                                            int imageHeight = resource.getHeight();
                                            int targetWidth;
                                            int targetHeight;
                                            // 图片宽度与屏幕宽度不同时按屏幕宽度等比缩放
                                            if(imageWidth!=DensityUtils.getScreenWidth(activity)){
                                                targetWidth = DensityUtils.getScreenWidth(activity);
                                                // The height keeps the aspect ratio. For example, a
                                                // 720x1280 image on a 1080-wide screen gives
                                                // 1080*1280/720 = 1920. Multiplying before the
                                                // integer division keeps the result from being
                                                // truncated early.
                                                targetHeight = targetWidth*imageHeight/imageWidth;
                                            }else{
                                                targetWidth = imageWidth;
                                                targetHeight = imageHeight;
                                            }
                                            Logger.log("图片宽高 " + imageWidth + " " + imageHeight + "  屏幕宽 " + DensityUtils.getScreenWidth(activity));
                                            Logger.log("计算后 " + targetWidth + " " + targetHeight);

                                            // The view's existing params object is edited in
                                            // place. Its width and height are set together so the
                                            // scaled size replaces both.
                                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                                            layoutParams.height = targetHeight;

                                            layoutParams.width = targetWidth;

                                            img.setImageBitmap(resource);
                                            // Reassigning the params after the bitmap is set makes
                                            // the view lay out again at the new size.
                                            img.setLayoutParams(layoutParams);
                                        }
                                    }
                                });
                            }
                        }else{
                            ToastUtil2.showToast(activity,baseBooModel.getMsg());
                        }
                    }
                });

    }

}
