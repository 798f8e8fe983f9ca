/*
 * Shows the user's current withdrawal account and lets them add one or replace it. payMode, read
 * from SpUtils under "modePay" and defaulting to "other", picks the texts, the background and the
 * screen to open, with "ALIPAY" choosing the Alipay texts and screen and anything else the bank
 * card ones. The card is loaded through loadCurrentCard on every onResume and on the EventBus
 * strings "reflashOver" or "reflashSettlementCard". In onCodeError, code 1 is parsed as CardModel
 * and shows either the add panel or the replace panel; any other code is parsed as GAgreementModel
 * and opens HomeH5Activity with its link and title.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.CardModel;
import com.obvetor.zhongfu.wst.model.GAgreementModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.ListPresenter2;
import app.util.ActivityStarter;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/*
* 结算卡管理
 */
public class SettlementCardActivity extends BaseActivity<CommonView, ListPresenter2> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.ly_add)
    public LinearLayout ly_add;
    @BindView(R.id.add_card)
    public LinearLayout addCard;
    @BindView(R.id.ly_replace)
    public LinearLayout ly_replace;
    @BindView(R.id.tvbankName)
    public TextView tvbankName;
    @BindView(R.id.bankNumber)
    public IconFontTextView bankNumber;
    @BindView(R.id.replace_card)
    public LinearLayout replaceCard;
    @BindView(R.id.card_tv1)
    public TextView cardTv1;
    @BindView(R.id.card_tv2)
    public TextView cardTv2;
    @BindView(R.id.card_tv3)
    public TextView cardTv3;
    @BindView(R.id.replace_lin)
    public LinearLayout replaceLin;

    public String idCardName;
    public String payMode;

    @Override
    public int getLayoutId() {
        return 2131558517;
    }

    /**
     * Runs on the main thread because it triggers a load whose reply updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String key) {
        if (key.equals("reflashOver") || key.equals("reflashSettlementCard")) {
            presenter.loadCurrentCard();
        }
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // payMode is read once here; every later equals call relies on this default so it is never
        // null.
        payMode = SpUtils.getString("modePay");
        if (TextUtils.isEmpty(payMode)) {
            payMode = "other";
        }
        // Forwarded unchanged to the add, replace and agreement screens.
        idCardName = getIntent().getStringExtra("idcardName");

        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("提现账户");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        Logger.log("modePay=" + payMode);
    }

    @Override
    public void onCodeError(int integer, String msg) {
        if (integer == 1) {
            //查询绑定的银行卡
            CardModel cardModel = JSON.parseObject(msg, CardModel.class);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvbankName.getLayoutParams();
            // Changes the existing layout params in place: left margin 57dp for Alipay and 21dp
            // otherwise, top margin 17dp.
            layoutParams.setMargins(DensityUtils.dp2px(context, payMode.equals("ALIPAY") ? 57 : 21), DensityUtils.dp2px(context, 17), 0, 0);
            // An empty or missing card number counts as no account, so only the add panel is
            // shown.
            if (TextUtils.isEmpty(cardModel.getBankCardNo())) {
                ly_add.setVisibility(View.VISIBLE);
                ly_replace.setVisibility(View.GONE);
                cardTv1.setText(payMode.equals("ALIPAY") ? "您暂未添加支付宝账号" : "您暂未添加银行卡");
                cardTv2.setText(payMode.equals("ALIPAY") ? "添加支付宝账户" : "添加银行卡");
            } else {
                cardTv3.setText(payMode.equals("ALIPAY") ? "更换支付宝账号" : "更换银行卡");
                replaceLin.setBackgroundResource(payMode.equals("ALIPAY") ? 2131689504 : 2131689503);
                ly_add.setVisibility(View.GONE);
                ly_replace.setVisibility(View.VISIBLE);
                tvbankName.setText(payMode.equals("ALIPAY") ? "支付宝" : cardModel.getBankName());
                if (payMode.equals("ALIPAY")) {
                    bankNumber.setText(cardModel.getBankCardNo());
                } else {
                    bankNumber.setText(cardModel.getBankCardNo());
                }
            }
        } else {
            // Any code other than 1 is read as an agreement reply; a null parse result opens
            // nothing.
            GAgreementModel end = JSON.parseObject(msg, GAgreementModel.class);
            if (end != null) {
                ActivityStarter.create(context).setTargetClass(HomeH5Activity.class).putString("idcardName", idCardName)
                        .putString("url", end.getQuickLink())
                        .putString("title", end.getTitle()).putBoolean("isYunHuo", true).start();
            }
        }
    }

    @Override
    public ListPresenter2 createPresenter() {
        return new ListPresenter2();
    }

    @OnClick({R.id.replace_card, R.id.add_card})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.replace_card:
                //更换银行卡
                ActivityStarter.create(context).setTargetClass(payMode.equals("ALIPAY") ? AddAliPayActivity.class : AddCardActivity.class)
                        .putInt("type", 2)
                        .putString("idcardName", idCardName).start();
                break;
            case R.id.add_card:
                // In YUNHUOPAY mode, adding first loads the agreement, and its reply in
                // onCodeError opens the H5 page instead of an add screen.
                if (payMode.equals("YUNHUOPAY")) {
                    presenter.loadAgreement();
                } else {
                    //添加银行卡
                    ActivityStarter.create(context).setTargetClass(payMode.equals("ALIPAY") ? AddAliPayActivity.class : AddCardActivity.class)
                            .putInt("type", 1)
                            .putString("idcardName", idCardName).start();
                }

                break;
        }

    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String e) {
        showError(e);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(context, message);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, including after the add or
        // replace screens close.
        presenter.loadCurrentCard();
    }
}
