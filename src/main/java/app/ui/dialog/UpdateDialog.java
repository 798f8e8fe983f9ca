/*
 * Announces a new app version: it shows the first entry's version name and message lines, and its
 * download button asks for storage permissions before calling ConfirmListener. forceFlag sets how
 * strict it is, with 0 letting the user dismiss it and 1 locking the button once the download
 * starts. Views are found in onCreate, so showProgress and the view fields need the dialog to have
 * been created first. Listeners should be set before the user taps download.
 */
package app.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.model.VersonDTO;

import app.ui.listener.LifecycleListener;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.AppSettingsOpener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class UpdateDialog extends Dialog {

    /**
     * Kept and reused for every permission prompt, so at most one is held.
     */
    public PromptDialog messageDialog = null;

    public Context context;
    public CancelListener cancelListener;
    public ConfirmListener confirmListener;

    public String downloadUrl;
    public RelativeLayout contentLayout;
    public LinearLayout progressLayout;
    public ZzHorizontalProgressBar progressBar;
    public TextView versionText;
    public RecyclerView msgList;
    public TextView downloadButton;
    public List<VersonDTO> versions;
    /**
     * 0 is an optional update; 1 locks the download button in downloadApk. Any other non-zero
     * value also makes the dialog non-cancelable but leaves the button clickable.
     */
    public int forceFlag;

    public UpdateDialog(Context context, List<VersonDTO> versions, int forceFlag, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.versions = versions;
        this.forceFlag = forceFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558619);
        setCanceledOnTouchOutside(forceFlag == 0);// 非强制更新时才可点击外部区域关闭
        setCancelable(forceFlag == 0);
        // A fresh params object copied from the window keeps the theme's other attributes while
        // the width becomes the screen width minus 76 dp, e.g. 852 px on a 1080 px screen where 76
        // dp is 228 px.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.getWindow().getAttributes());
        lp.width = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 76.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // initViews must run first because the other two steps use the views it finds.
        initViews();
        bindListeners();
        initMsgList();
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Does nothing without a confirmListener. Of the helper's callbacks, onStart logs and shows
     * the settings prompt, onFinish restores the content view, sets the button by forceFlag and
     * starts the update through confirmListener, and onCancel only logs.
     */
    private void downloadApk(View v) {
        if (confirmListener != null) {
            PermissionHelper.requestPermissions((FragmentActivity) context, new LifecycleListener() {
                @Override
                public void onStart() {
                    Logger.log("noAsk");
                    showPermissionDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                }

                @Override
                public void onFinish() {
                    contentLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    if (forceFlag == 1) {
                        downloadButton.setText("正在下载中...");
                        downloadButton.setClickable(false);
                    } else {
                        downloadButton.setClickable(true);
                    }
                    confirmListener.onConfirm();
                }

                @Override
                public void onCancel() {
                    Logger.log("refuse");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public final void bindListeners() {
        downloadButton.setOnClickListener(this::downloadApk);
    }

    /**
     * Stops without setting a list when there are no versions or the first has no messages; only
     * the first version's messages are shown.
     */
    public final void initMsgList() {
        if (versions.size() == 0) return;
        if (versions.get(0).getMsg() == null) return;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        msgList.setLayoutManager(layoutManager);
        msgList.setAdapter(new CommonAdapter<String>(context, 2131558700, versions.get(0).getMsg()) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView msg = holder.getView(2131363595);
                msg.setText(s);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        contentLayout = findViewById(2131363018);
        progressLayout = findViewById(2131363683);
        progressBar = (ZzHorizontalProgressBar) findViewById(2131363015);
        msgList = (RecyclerView) findViewById(2131363092);
        downloadButton = findViewById(2131363685);
        versionText = findViewById(2131363698);
        // With an empty list the version text keeps its layout default; a null name gives an empty
        // text.
        if (versions.size() != 0) {
            versionText.setText(versions.get(0).getVersonName() == null ? ""
                    : "发现新版本 (" + versions.get(0).getVersonName() + ")");
        }
    }

    /**
     * The float is truncated, so 42.9 is shown as 42.
     */
    public void showProgress(float progress) {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) progress);
    }

    /**
     * Closes any prompt already on screen, then reuses it with the new text; its right button
     * opens the app's settings page and its left button has an empty handler here.
     */
    public void showPermissionDialog(String content) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }

        if (messageDialog != null) {
            messageDialog.setContent(content);
        } else {
            messageDialog = new PromptDialog(context, content);
        }

        messageDialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onRightClick(View v) {
                AppSettingsOpener.openAppSettings(context);
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        messageDialog.show();
    }

    /**
     * 设置确定按钮的点击监听
     */
    public void setYesOnclickListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 设置取消按钮的点击监听
     */
    public void setNoOnclickListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
    }
}
