/*
 * Lets the user pick one salesman from a list loaded through LoginPresenter2 and returns the
 * choice to the caller. A preselected id and name can arrive as the salesmanId and salesmanName
 * extras. Tapping a row replaces the selection, and the title bar's right action returns it as Sid
 * and Sname with result code 102. The list is requested on start, on swipe-to-refresh, when the
 * search text changes at its start, and by the search button. onCodeError turns each JSON response
 * into TemplatMdoel rows held in salesmanItems, the same list the adapter draws from.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.GSalesmanNewModel;
import com.obvetor.zhongfu.wst.model.SalesmanModel;
import com.obvetor.zhongfu.wst.model.TemplatMdoel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.LoginPresenter2;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员筛选
 */

public class BusinessManagerScreeningActivity extends BaseActivity<CommonView, LoginPresenter2> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.editName)
    public EditText editName;

    /**
     * Holds the current selection. It starts from the intent extras and is overwritten by each row
     * tap, and rightClick refuses to return while it is empty.
     */
    public String selectedSalesmanId; //选中的业务员Id
    public String selectedSalesmanName; //选中的业务员Name
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced; a new
     * list object would leave the adapter drawing the old one.
     */
    public List<TemplatMdoel> salesmanItems = new ArrayList<>();
    /**
     * One params object is reused for every list request and always carries pageNum 1 and pageSize
     * 1000000, so a single request asks for the whole list.
     */
    public HttpParams httpParams = new HttpParams();

    @Override
    public LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }

    @Override
    public int getLayoutId() {
        return 2131558439;
    }


    /**
     * Asks for page 1 with a page size of 1000000, so the whole salesman list comes back as one
     * page. This call passes true as the second argument, while the refresh and text-change
     * reloads pass false.
     */
    @Override
    public void loadSalesmen() {
        httpParams.put("pageNum", 1);
        httpParams.put("pageSize", 1000000);
        this.presenter.loadSalesmanPage(httpParams, true);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);

        // These extras may be absent, which leaves the selection null until the user taps a row.
        selectedSalesmanId = getIntent().getStringExtra("salesmanId");

        selectedSalesmanName = getIntent().getStringExtra("salesmanName");
        //titlebar
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setRightText("确认");
        titlebarView.setRightTextSize(15);
        titlebarView.setRightTextColor(2131952725);
        titlebarView.setBackgroundResource(2131100472);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("业务员信息");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The check covers both null and empty, so a screen with no selection shows a
                // toast and stays open.
                if (TextUtils.isEmpty(selectedSalesmanId)) {
                    ToastUtil2.showToast(activity, "请选择业务员!");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Sid", selectedSalesmanId);
                intent.putExtra("Sname", selectedSalesmanName);
                // The caller reads the choice from Sid and Sname under result code 102.
                setResult(102, intent);
                finish();
            }
        });

        initRecycler();

        //刷新
        swipRefresh.setColorSchemeResources(2131099731, 2131100472);
        swipRefresh.setOnRefreshListener(() -> refreshList());

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the offset where the change begins, so only edits at the very beginning
                // reload the full list. Typing the first letter into an empty box (start 0)
                // reloads it, typing a second letter (start 1) does not, and deleting the only
                // remaining character also gives start 0.
                if (start == 0) {
                    httpParams.put("pageNum", 1);
                    httpParams.put("pageSize", 1000000);
                    presenter.loadSalesmanPage(httpParams, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 刷新列表内容
     */
    private void refreshList() {
        // setText runs the watcher's onTextChanged with start 0, so the watcher requests the list
        // as well as the call below.
        editName.setText("");
        httpParams.put("pageNum", 1);
        httpParams.put("pageSize", 1000000);
        presenter.loadSalesmanPage(httpParams, false);
    }

    /**
     * Binds salesmanItems to a vertical list. Each row shows the name and a check image, and its
     * tap handler captures the row position given at bind time.
     */
    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<TemplatMdoel>(activity, 2131558718, salesmanItems) {
            @Override
            public void convert(ViewHolder holder, TemplatMdoel item, int position) {
                LinearLayout ly_screen = holder.getView(R.id.ly_screen);
                ImageView image_check = holder.getView(R.id.image_check);

                TextView tv_name = holder.getView(R.id.tv_name);
                // The check flag picks both the image and the text style resource, so a selected
                // row changes its look in two places.
                image_check.setImageResource(item.isCheck() ? 2131689582 : 2131689716);
                tv_name.setText(item.getName());
                tv_name.setTextAppearance(item.isCheck() ? 2131952725 : 2131952732);

                ly_screen.setOnClickListener(v -> onItemClick(position, v));
            }

            // Keeps at most one row checked: all flags are cleared first, then the tapped row is
            // marked and its id and name become the selection. Example: with rows A, B and C and B
            // checked, tapping C leaves only C checked and selectedSalesmanId set to C's id.
            private void onItemClick(int position, View view) {
                //清空所有check
                for (TemplatMdoel item : salesmanItems) {
                    item.setCheck(false);
                }
                //设置当前的check
                selectedSalesmanId = salesmanItems.get(position).getId();
                selectedSalesmanName = salesmanItems.get(position).getName();
                salesmanItems.get(position).setCheck(true);
                // The whole set is redrawn because the previously checked row can be anywhere in
                // the list.
                if (recycler.getAdapter() != null) {
                    recycler.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onStart5() {
        // Stops both the loading view and the pull-to-refresh spinner, so neither stays visible
        // after a request ends.
        hideLoading();
        swipRefresh.setRefreshing(false);
    }

    @Override
    public void onCodeError(int code, String msg) {
        // With code 1, msg is a JSON array of SalesmanModel, and each item's salesmanInfo becomes
        // the row label. With any other code, msg is a GSalesmanNewModel object, and its rows are
        // listed.
        if (code == 1) {
            // Cleared first so that a new response replaces the old rows rather than appending to
            // them.
            salesmanItems.clear();
            List<SalesmanModel> salesmanModels = JSON.parseArray(msg, SalesmanModel.class);
            for (SalesmanModel salesmanModel : salesmanModels) {
                TemplatMdoel templatMdoel = new TemplatMdoel();
                templatMdoel.setName(salesmanModel.getSalesmanInfo());
                templatMdoel.setId(salesmanModel.getId());
                // Marks the row that matches the stored selection; for example, with
                // selectedSalesmanId "7" only the row with id "7" is checked. When nothing is
                // selected, setCheck is not called, and each row keeps whatever flag a new
                // TemplatMdoel has.
                if (!TextUtils.isEmpty(selectedSalesmanId)) {
                    if (selectedSalesmanId.equals(salesmanModel.getId())) {
                        templatMdoel.setCheck(true);
                    } else {
                        templatMdoel.setCheck(false);
                    }
                }
                salesmanItems.add(templatMdoel);
            }
            // Only this branch warns on an empty result; the other branch just shows an empty
            // list.
            if (salesmanItems.size() == 0) {
                ToastUtil2.showToast(activity, "暂未找到业务员信息！");
            }
            recycler.getAdapter().notifyDataSetChanged();
        } else {
            salesmanItems.clear();
            GSalesmanNewModel gSalesmanNewModel = JSON.parseObject(msg, GSalesmanNewModel.class);
            List<GSalesmanNewModel.RowsDTO> rows = gSalesmanNewModel.getRows();
            for (GSalesmanNewModel.RowsDTO rowsDTO : rows) {
                TemplatMdoel templatMdoel = new TemplatMdoel();
                // The label joins name and mobile in the form name(mobile).
                templatMdoel.setName(rowsDTO.getSalesmanName() + "(" + rowsDTO.getSalesmanMobile() + ")");
                templatMdoel.setId(rowsDTO.getId());
                if (!TextUtils.isEmpty(selectedSalesmanId)) {
                    if (selectedSalesmanId.equals(rowsDTO.getId())) {
                        templatMdoel.setCheck(true);
                    } else {
                        templatMdoel.setCheck(false);
                    }
                }
                salesmanItems.add(templatMdoel);
            }
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        this.showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showToast(msg, ToastUtil.ToastType.POINT);
    }

    @OnClick(R.id.tv_search)
    public void OnClick(View view) {
        // Only tv_search is handled. The query must be non-empty, so pressing search on an empty
        // box shows a toast and sends nothing.
        switch (view.getId()){
            case R.id.tv_search:
                if(TextUtils.isEmpty(editName.getText().toString())){
                    ToastUtil2.showToast(activity,"请输入业务员姓名或手机号！");
                    return;
                }
                // Passes the text exactly as typed, which per the prompt may be a name or a mobile
                // number.
                this.presenter.searchSalesmanNameOrCode(editName.getText().toString());
                break;
        }
    }
}
