/*
 * Shows one transaction passed in as the Serializable extra "data", filling every field once in
 * initView from that row. There is no presenter and no request, and if the extra is missing the
 * screen keeps the layout's defaults. Formatting follows the list screen: the amount gets a "+"
 * prefix, and the type code picks one of three labels. An empty optional value is either shown as
 * "-" or has its whole row hidden.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.GRunntabModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;

public class RunningTabDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.fundsTypeImg)
    public ImageView fundsTypeImg;
    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.store_name)
    public TextView storeName;
    @BindView(R.id.merchant_code)
    public TextView merchantCode;
    @BindView(R.id.device_type)
    public TextView deviceType;
    @BindView(R.id.device_sn)
    public TextView deviceSn;
    @BindView(R.id.collection_code_number)
    public TextView collectionCodeNumber;
    @BindView(R.id.creation_time)
    public TextView creationTime;
    @BindView(R.id.payType)
    public TextView payType;
    @BindView(R.id.orderSerialNumber)
    public TextView orderSerialNumber;
    @BindView(R.id.remark)
    public TextView remark;
    @BindView(R.id.device_sn_lin)
    public LinearLayout deviceSnLin;
    @BindView(R.id.collection_code_number_lin)
    public LinearLayout collectionCodeNumberLin;
    public GRunntabModel.RowsDTO selectedRow;

    @Override
    public int getLayoutId() {
        return R.layout.running_tab_details;
    }

    @Override
    public void initView() {
        super.initView();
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
        selectedRow = (GRunntabModel.RowsDTO) getIntent().getSerializableExtra("data");
        // Without the row nothing below can be filled, so the method returns early.
        if (selectedRow == null) return;
        amount.setText("+" + MoneyUtils.formatAmount(selectedRow.getTransAmount()));
        storeName.setText(selectedRow.getShopName());
        merchantCode.setText(selectedRow.getMerchantId());
        deviceType.setText(selectedRow.getDeviceTypeName());
        deviceSn.setText(selectedRow.getDeviceSn());
        collectionCodeNumber.setText(selectedRow.getQrSn());
        // Status 4 shows the pay time; any other status shows the creation time.
        creationTime.setText(DateUtils2.formatDateTime(selectedRow.getOrderStatus() == 4 ? selectedRow.getPayTime() : selectedRow.getCreateTime()));
        // Same mapping as the list item: types 1 and 2 have their own labels, and any other type
        // gets the third.
        payType.setText(selectedRow.getTransType() == 1 ? "微信" : selectedRow.getTransType() == 2 ? "支付宝" : "云闪付");
        orderSerialNumber.setText(selectedRow.getOrderNo());
        // A null or empty remark is shown as "-" instead of a blank.
        remark.setText(TextUtils.isEmpty(selectedRow.getRemark())?"-":selectedRow.getRemark());
        // The device serial and collection code rows are hidden when their value is empty, instead
        // of showing a blank line.
        deviceSnLin.setVisibility(TextUtils.isEmpty(selectedRow.getDeviceSn())?View.GONE:View.VISIBLE);
        collectionCodeNumberLin.setVisibility(TextUtils.isEmpty(selectedRow.getQrSn())?View.GONE:View.VISIBLE);

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen only displays the row it was given and sends no requests.
        return null;
    }
}
