/*
 * Shows a searchable list of main stores, lets the user pick one, and hands that choice back to
 * the calling activity. initData reads merchantType and shopType from the launching intent, builds
 * the list, and asks the presenter for an unfiltered list. The search button asks for a filtered
 * list instead. Results arrive in onCodeError as a JSON array that replaces shopList. Tapping a
 * row copies that row's fields into this activity. The title bar's right button returns those
 * fields with result code 101, but only once merchantId is set.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.utils.ToastUtils;
import com.obvetor.zhongfu.wst.model.GMainShopModel;
import app.presenter.ShopSalesPresenter;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainStoreActivity extends BaseActivity<CommonView, ShopSalesPresenter> implements CommonView {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(2131363209)
    EditText searchContent;
    @BindView(2131363092)
    RecyclerView recycler;

    /**
     * The adapter holds this same list object. It is refilled in place with clear and addAll, so
     * the adapter always sees the current data.
     */
    List<GMainShopModel> shopList = new ArrayList<>();

    /**
     * These hold the values of the selected row. While merchantId is null or empty, nothing counts
     * as chosen and the confirm action is refused.
     */
    private String merchantId;
    int mainMerchantType;
    private String shopName;
    private String channelCode;
    CommonAdapter adapter;

    private int merchantType;
    private int shopType;


    @Override
    public int getLayoutId() {
        return 2131558483;
    }

    @Override
    public ShopSalesPresenter createPresenter() {
        return new ShopSalesPresenter();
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
                if (TextUtils.isEmpty(merchantId)) {
                    ToastUtils.showToast(activity, "请选择主店！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mainMerchantType", mainMerchantType);
                    intent.putExtra("merchantId", merchantId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("channelCode", channelCode);
                    setResult(101, intent);
                    finish();
                }
            }
        });

        // Both values default to 0 when the launching intent lacks them. They must be read before
        // the first request below, because requestShopList passes them on.
        merchantType = getIntent().getIntExtra("merchantType", 0);
        shopType = getIntent().getIntExtra("shopType", 0);

        setupRecycler();

        requestShopList("");
    }

    /**
     * An empty mchId is used for the initial unfiltered load. The channel code type is read from
     * shared preferences on every request.
     */
    private void requestShopList(String mchId) {
        presenter.loadShops(mchId, SpUtils.getString("channelCodeType"), merchantType, shopType);
    }


    private void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<GMainShopModel>(activity, 2131558754, shopList) {
            @Override
            public void convert(ViewHolder holder, GMainShopModel model, int pos) {
                TextView mTitle = holder.getView(2131363544);
                ImageView mImage = holder.getView(2131363228);
                mTitle.setText(model.getShopName() + "(" + model.getMerchantId() + ")");
                mImage.setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);
                if (model.isSelect()) {
                    mTitle.setTextAppearance(2131952725);
                } else {
                    mTitle.setTextAppearance(2131952732);
                }
                // Clearing every row before marking the tapped one keeps at most one row selected.
                // For example, if row 1 of 3 is selected and row 2 is tapped, rows 0 to 2 are
                // cleared and then only row 2 is set.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < shopList.size(); i++) {
                        shopList.get(i).setSelect(false);
                    }
                    mainMerchantType = shopList.get(pos).getMerchantType();
                    shopName = shopList.get(pos).getShopName();
                    merchantId = shopList.get(pos).getMerchantId();
                    channelCode = shopList.get(pos).getChannelCode();
                    shopList.get(pos).setSelect(true);
                    notifyShopListChanged();
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * notifyDataSetChanged redraws every row, so the check marks and text styles follow the new
     * selection.
     */
    private void notifyShopListChanged() {
        if (null != recycler.getAdapter()) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(activity, message);
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    /**
     * An empty message shows a toast and leaves the current list as it is. Otherwise the message
     * is parsed as a JSON array of GMainShopModel, which replaces the whole list, and the view is
     * refreshed.
     */
    @Override
    public void onCodeError(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.showToast(activity, "暂未找到主店信息！");
            return;
        }
        shopList.clear();
        List<GMainShopModel> gMainList = JSON.parseArray(message, GMainShopModel.class);
        shopList.addAll(gMainList);
        notifyShopListChanged();

    }


    @OnClick({2131363208})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363208:
                // Empty search text never reaches the presenter, so the unfiltered list is only
                // requested from initData.
                if (TextUtils.isEmpty(searchContent.getText().toString())) {
                    ToastUtils.showToast(activity, "请输入主店名称或编号！");
                } else {
                    requestShopList(searchContent.getText().toString());
                }
                break;
        }
    }

}
