/*
 * Single-choice list whose selection lives in selectedId and selectedName, not in the adapter.
 * initView seeds both from the intent and starts a query with an empty keyword. Each result
 * arrives in onCodeError, which rebuilds policyItems and checks the row whose id matches the
 * selection, so the mark survives new searches. Tapping a row moves the selection. The title bar's
 * right button returns the selection, or asks the user to pick one first.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.TemplatMdoel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.SearchPresenter2;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of one activity policy for the merchant screening: lists the policies whose name holds
 * the search text (all of them at first), marks the one passed in as "activityPolicyId", and on
 * confirm returns the chosen policy's "id" and "name".
 */
public class EventPolicyScreeningActivity extends BaseActivity<CommonView, SearchPresenter2> implements CommonView {
    public TitlebarView titlebarView;
    public SwipeRefreshLayout swipRefresh;
    public RecyclerView recycler;
    public EditText editName;

    /**
     * Seeded from the intent, so an earlier pick is still marked and can be confirmed without
     * tapping. Both are null when no extras were passed.
     */
    public String selectedId;
    public String selectedName;
    /**
     * The adapter's data, cleared and refilled in place by onCodeError.
     */
    public List<TemplatMdoel> policyItems = new ArrayList<>();

    @Override
    public SearchPresenter2 createPresenter() {
        return new SearchPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_subordinate;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        swipRefresh = findViewById(R.id.swipRefresh);
        recycler = findViewById(R.id.recycler);
        editName = findViewById(R.id.editName);
        findViewById(R.id.tv_search).setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        selectedId = getIntent().getStringExtra("activityPolicyId");
        selectedName = getIntent().getStringExtra("activityPolicyName");
        titlebarView.setTitle("活动政策");
        titlebarView.setRightText("确认");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Confirm is refused with a toast while the id is null or empty, so the caller
                // never gets an empty selection.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtil2.showToast(activity, "请选择活动政策!");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", selectedId);
                intent.putExtra("name", selectedName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<TemplatMdoel>(activity, 2131558718, policyItems) {
            @Override
            public void convert(ViewHolder holder, TemplatMdoel item, int position) {
                // The row's check icon comes only from the item's isCheck flag, which select and
                // onCodeError keep in step with selectedId.
                ImageView imageCheck = holder.getView(R.id.image_check);
                imageCheck.setImageResource(item.isCheck() ? 2131689582 : 2131689716);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                // The tap handler is bound again on each bind, so a recycled row selects the item
                // it now shows.
                holder.getView(R.id.ly_screen).setOnClickListener(v -> select(item));
            }
        });
        // Pull-to-refresh clears the search box before querying, so the box and the list agree
        // afterwards.
        swipRefresh.setOnRefreshListener(() -> {
            editName.setText("");
            presenter.queryByKeyword("");
        });
        presenter.queryByKeyword("");
    }

    /** Marks the tapped policy as the only chosen one. */
    private void select(TemplatMdoel item) {
        // Compares by reference, so exactly one item in the current list ends up checked. For
        // example, tapping the third of five leaves only the third set to true.
        for (TemplatMdoel other : policyItems) {
            other.setCheck(other == item);
        }
        selectedId = item.getId();
        selectedName = item.getName();
        recycler.getAdapter().notifyDataSetChanged();
    }

    public void onClick(View view) {
        // The typed text is sent as it is, untrimmed. An empty box queries with an empty keyword,
        // like the first load.
        presenter.queryByKeyword(editName.getText().toString());
    }

    /** Code 1: the policies found, each {id, name}. */
    @Override
    public void onCodeError(int code, String msg) {
        policyItems.clear();
        // Rows whose id matches selectedId are checked again. For example, if the selection is id
        // 7 and a new search returns id 7, that row shows checked. An item with a null id is never
        // checked.
        for (TemplatMdoel item : JSON.parseArray(msg, TemplatMdoel.class)) {
            item.setCheck(item.getId() != null && item.getId().equals(selectedId));
            policyItems.add(item);
        }
        // An empty result leaves selectedId and selectedName as they were, so confirm can still
        // return a policy that is not in view.
        if (policyItems.isEmpty()) {
            ToastUtil2.showToast(activity, "暂未找到活动政策！");
        }
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart5() {
        hideLoading();
        // Stops the pull-to-refresh spinner whether or not a pull started the load.
        swipRefresh.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }
}
