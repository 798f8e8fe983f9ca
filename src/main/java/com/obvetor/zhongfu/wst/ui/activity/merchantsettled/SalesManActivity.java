/*
 * Lets the user search for business managers by text, shows the matches as a single-select list
 * and returns the chosen one to the screen that started it. The search button sends the typed text
 * to presenter.loadSalesmen. onCodeError parses its msg as a JSON array of GSalesManModel and
 * replaces the list with it. Tapping a row moves the selection and records the row's id and
 * display text. The title bar's right button sends those back with result code 102.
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
import com.obvetor.zhongfu.wst.model.GSalesManModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import app.callback.CommonView;
import app.presenter.ShopSalesPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SalesManActivity extends BaseActivity<CommonView, ShopSalesPresenter> implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(2131363092)
    public RecyclerView recycler;
    @BindView(2131363209)
    public EditText searchContent;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned, and the adapter sees every change.
     */
    public List<GSalesManModel> salesmen = new ArrayList<>();
    public CommonAdapter adapter;
    /**
     * Set only by onItemClick and null until a row is tapped; rightClick relies on that to detect
     * "nothing chosen".
     */
    public String salesmanId;
    public String salesmanName;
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
                if (TextUtils.isEmpty(salesmanId)) {
                    ToastUtils.showToast(activity, "请选择业务经理！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", salesmanId);
                intent.putExtra("salesmanInfo", salesmanName);
                // The caller must read the extras "id" and "salesmanInfo" and check for result
                // code 102.
                setResult(102, intent);
                finish();
            }
        });
        initAdapter();
    }

    @Override
    public void onCodeError(int count, String msg) {
        // An empty msg only shows the not-found toast and leaves the current list on screen.
        if (TextUtils.isEmpty(msg)){
            ToastUtil2.showToast(activity,"暂未找到业务经理信息！");
            return;
        }
        // Clearing first makes each search replace the earlier results instead of adding to them.
        salesmen.clear();
        List<GSalesManModel> data = JSON.parseArray(msg, GSalesManModel.class);
        salesmen.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ShopSalesPresenter createPresenter() {
        return new ShopSalesPresenter();
    }

    public final void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is stored in the field as it is attached, so onCodeError and onItemClick can
        // refresh it later.
        recycler.setAdapter(adapter = new CommonAdapter<GSalesManModel>(activity, 2131558754, salesmen) {
            @Override
            public void convert(ViewHolder helper, GSalesManModel item, int position) {
                TextView name = helper.getView(2131363544);
                ImageView select = helper.getView(2131363228);

                name.setText(item.getSalesmanInfo());

                // The check mark and the text style both follow isSelect, so a selected row
                // changes in both ways at once.
                select.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                name.setTextAppearance(item.isSelect()? 2131952725 : 2131952732);

                // The listener is set again on every bind, so the captured position stays in step
                // with the list after each notifyDataSetChanged.
                helper.itemView.setOnClickListener((v) -> onItemClick(position, v));
            }
        });
    }
    private void onItemClick(int position, View v) {
        // Clearing every flag before marking the tapped row keeps at most one row selected;
        // tapping row 2 after row 0 leaves only row 2 marked.
        for (int i=0; i<salesmen.size(); i++) {
            GSalesManModel gSalesMan = salesmen.get(i);
            gSalesMan.setSelect(false);
        }
        salesmanId = salesmen.get(position).getId();
        salesmanName = salesmen.get(position).getSalesmanInfo();
        salesmen.get(position).setSelect(true);
        // A full refresh rebinds every row, so the old row loses its check mark and the new row
        // gains one.
        adapter.notifyDataSetChanged();
    }
    @Override
    public int getLayoutId() {
        return 2131558483;
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }
    @OnClick(2131363208)
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131363208) {
            // Blank search text is rejected with a toast before the presenter is called.
            if (TextUtils.isEmpty(searchContent.getText().toString())) {
                ToastUtils.showToast(activity, "请输入主店名称或编号！");
                return;
            }
            presenter.loadSalesmen(searchContent.getText().toString());
        }
    }

}
