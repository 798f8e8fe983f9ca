/*
 * Shows a merchant confirmation dialog with a QR code loaded through Glide, and reports guide,
 * save and link taps through one ResultListener callback. onCreate sizes the window to 90% of the
 * screen width and then calls initViews. initViews fills the merchant texts, picks the normal or
 * the repeat QR layout from repeatAuthType, and starts the image load. When the image arrives, the
 * chosen layout is drawn into qrBitmap, which the guide and save taps pass on. Nothing is reported
 * unless a listener was set with setYesOnclickListener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AliPayAuthModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.util.DensityUtils;
import app.util.Logger;

public class AliPayAuthDialog extends Dialog {


    public Context context;
    public AliPayAuthModel authModel;

    public LinearLayout qrLayout;
    public LinearLayout guideLayout;
    public LinearLayout saveLayout;
    public TextView merchantNameText;
    public TextView applicantText;
    public TextView contactHintText;
    public ImageView qrImage;
    public ImageView closeButton;
    public TextView merchantIdText,repeatMerchantIdText;
    public LinearLayout normalLayout;
    public RelativeLayout repeatLayout;
    public ImageView repeatQrImage;
    public TextView guideText;

    public ResultListener resultListener;
    /**
     * Holds the capture of the QR layout; it stays null until Glide delivers the image, so a guide
     * or save tap before then hands null to the listener.
     */
    public Bitmap qrBitmap = null;

    public int count = 0;
    /**
     * Read once in the constructor; 0 selects the normal layout in initViews, and any other value
     * selects the repeat layout.
     */
    public int repeatAuthType ;       //二次收款类型

    public AliPayAuthDialog(Context context, AliPayAuthModel authModel, int theme) {
        super(context, theme);
        this.context = context;
        this.authModel = authModel;
        this.repeatAuthType = authModel.getRepeatAuthType();
    }


    /**
     * An ImageView holding a BitmapDrawable returns the drawable's own bitmap. Any other view,
     * such as the layouts passed from initViews, is drawn into a new bitmap of its current size.
     * Bitmap.createBitmap throws when that width or height is 0, so callers lay the view out
     * first.
     */
    public static Bitmap captureViewBitmap(View v) {
        //判断View类型,强转成ImageView
        if (v instanceof ImageView) {
            ImageView iv = ((ImageView) v);
            //获取ImageVie显示的图片
            Drawable d = iv.getDrawable();
            //如果是位图,直接强转后返回
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }

        //否则将View的布局转换为位图,这里只是简单的控件截图获取图片
        //清除焦点
        v.clearFocus();
        //获取视图截图,这里有一定失败几率
        Bitmap b = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.RGB_565);
        if (b != null) {
            //创建画布
            Canvas c = new Canvas(b);
            //绘制当前View到画布上,有可能失败
            v.draw(c);
            // Detaches the bitmap from the canvas once drawing is done; the returned bitmap keeps
            // the drawn pixels.
            c.setBitmap(null);
        }
        return b;
    }


    private void onGuideClick(View view) {
        if (resultListener != null) {
            resultListener.onResult(qrBitmap, "", 0);
        }
    }

    /**
     * Must run after setContentView, because every view is looked up in the dialog's content;
     * onCreate calls it right after.
     */
    public final void initViews() {
        closeButton = (ImageView) findViewById(R.id.close_btn);
        merchantIdText =  findViewById(R.id.receive_account);
        repeatMerchantIdText =  findViewById(R.id.receive_account_1);
        normalLayout =  findViewById(R.id.nomal_qr_layout);
        repeatLayout =  findViewById(R.id.repeat_qr_layout);
        repeatQrImage =  findViewById(R.id.repeat_qr_img);
        guideText =  findViewById(R.id.scan_for_scan);

        guideLayout =  findViewById(R.id.ll_guide);
        saveLayout =  findViewById(R.id.ll_save);
        qrLayout =  findViewById(R.id.qr_layout);
        merchantNameText =  findViewById(R.id.merchant_name);
        applicantText =  findViewById(R.id.applicant);
        contactHintText =  findViewById(R.id.contact_hint);
        qrImage =  findViewById(R.id.qr_image);

        //填充数据
        merchantNameText.setText("商户：" + authModel.getMerchantName());
        applicantText.setText("申请单联系人：" + authModel.getContactName());
        contactHintText.setText("请联系通知" + authModel.getContactName() + "支付宝扫描以上二维码确认商户信息。");

        //没开通二次收款
        if (repeatAuthType == 0) {
            //展示一般收款二维码
            merchantIdText.setText("收款账号：" + authModel.getAlipayMerchantId());
            // Gives qrLayout a size before the image arrives, so captureViewBitmap does not see a
            // zero width or height if the dialog's own layout pass has not run yet.
            measureForScreen(qrLayout);
            // Glide delivers the bitmap later on the main thread; the image is set into the view
            // before the capture, so the capture includes it.
            Glide.with(context).asBitmap().load(authModel.getQrcodeData()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    qrImage.setImageBitmap(resource);
                    qrBitmap = captureViewBitmap(qrLayout);
                    Logger.log("bitmap=" + qrBitmap);
                }
            });
        } else {
            //替换为显示商户号，并显示兼容扫码收款图片
            repeatMerchantIdText.setText("收款账号：" + authModel.getAlipayMerchantId());

            // Swaps the visible container and shows the link text. The link text gets a listener
            // in both branches but is made visible only here.
            normalLayout.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.VISIBLE);
            guideText.setVisibility(View.VISIBLE);

            measureForScreen(repeatLayout);
            Glide.with(context).asBitmap().load(authModel.getQrcodeData()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    repeatQrImage.setImageBitmap(resource);
                    qrBitmap = captureViewBitmap(repeatLayout);
                    Logger.log("bitmap=" + qrBitmap);
                }
            });
        }

        //点击事件
        guideLayout.setOnClickListener(this::onGuideClick);

        // Sends type -1 with a null bitmap. The link travels in the amount parameter: the first 24
        // characters of the literal followed by the model's guide URL.
        guideText.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (resultListener != null) {
                    resultListener.onResult(null, "https://portal-1.example/".substring(0,24) + authModel.getAuthGuideUrl(), -1);
                }
            }
        });
        saveLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (resultListener != null) {
                    resultListener.onResult(qrBitmap, "", 1);
                }
            }
        });
        closeButton.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Example: on a 1080x2340 screen the view is measured exactly 1080 wide and at most 2340 high.
     * If its content needs 1500 pixels, the final layout is 1080x1500.
     */
    public final void measureForScreen(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width, height;
        width = dm.widthPixels;
        height = dm.heightPixels;
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ali_auth);

        setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // The cast requires an Activity context, otherwise it throws ClassCastException. On a
        // screen 1080 pixels wide the window becomes 972 pixels wide, and its height follows the
        // content.
        lp.width = (int) (DensityUtils.getScreenWidth((Activity) context) * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        initViews();
    }

    public void setYesOnclickListener(ResultListener onResultListener) {
        this.resultListener = onResultListener;
    }

    /**
     * type is 0 for the guide tap and 1 for save, both with qrBitmap. For -1 the bitmap is null
     * and the second argument carries the link; for the other types it is empty.
     */
    public interface ResultListener {
        //type=-1代表点击链接按钮，跳转网络链接
        void onResult(Bitmap bitmap, String amount, int type);
    }
}
