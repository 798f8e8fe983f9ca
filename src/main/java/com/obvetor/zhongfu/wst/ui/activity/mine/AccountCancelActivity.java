/*
 * Lets the user delete their account after a confirmation dialog. The bound `zhuxiao` button calls
 * `onClick`, which opens the dialog through `showConfirmDialog`. The dialog's right button calls
 * `cancelAccount`, which sends the request and shows a loading dialog until it finishes. On a
 * code-0 reply, the stored preferences are cleared, the login screen is started, and every open
 * activity is finished.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.R;
import app.api.AgentApi;
import com.obvetor.zhongfu.wst.app.App;
import app.ui.dialog.MessageDialog;
import com.obvetor.zhongfu.wst.model.BaseBooModel;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.net.rx.BaseSubscriber;
import app.net.rx.SchedulerTransformer;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.ActivityStarter;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import io.reactivex.disposables.Disposable;

/**
 * 账户注销
 */
public class AccountCancelActivity extends BaseActivity {


    @BindView(R.id.title)
    public TitlebarView title;
    /**
     * Holds the currently shown confirmation dialog, so a repeated click can dismiss it before a
     * new one is built.
     */
    public MessageDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(AccountCancelActivity.this);
        StatusBarUtils.setStatusBarMode(AccountCancelActivity.this, true, true);

        title.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

    }

    @OnClick(R.id.zhuxiao)
    public void onClick() {
        // Nothing is sent on the button press itself; the request waits for the dialog's confirm
        // button.
        showConfirmDialog("请确认是否注销账号？");
    }

    public void cancelAccount() {
        // The success of this request is what triggers the local logout below; failures only toast
        // the error text.
        AgentApi.getAgentState().compose(SchedulerTransformer.applySchedulers())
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
                    public void bindSubscription(Disposable s) {
                        showLoading("正在注销...");
                    }

                    @Override
                    public void onResult(BaseBooModel baseBooModel) {
                        // On success, the stored session is cleared before returning to login, so
                        // no saved session survives. A non-zero code shows nothing.
                        if (0 == baseBooModel.getCode()) {
                            ToastUtil2.showToast(activity, "注销成功！");
                            SpUtils.clear();
                            // A debug log that checks whether the remembered-password key is empty
                            // after the clear.
                            Logger.log("====" + TextUtils.isEmpty(SpUtils.getString("remberuserPass")));
                            // Login is started before `finishAllActivities` and `finish`, so the
                            // task still has a screen when the old ones close.
                            ActivityStarter.create(activity).setTargetClass(LoginActivity.class).start();
                            App.finishAllActivities();
                            finish();
                        }
                    }
                });

    }

    public final void showConfirmDialog(String message) {
        // Dismissing the previous dialog first keeps at most one confirmation visible.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new MessageDialog(activity, "确认注销", message, false, false);

        // Only the right button acts. The left button has an empty handler, so any closing it does
        // comes from `MessageDialog` itself.
        confirmDialog.setOnBtnOnClickListener(new MessageDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                cancelAccount();
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        confirmDialog.setMessageGravity(Gravity.CENTER);
        // Only the right button's text is overridden here; the title and message come from the
        // constructor.
        confirmDialog.setRightText("确定");
        confirmDialog.show();

    }


}
