/*
 * Lets the user pick one direct subordinate agent, or one found by a search, and returns that
 * choice. initView reads the preselected "id" and "name", wires confirm, search and
 * pull-to-refresh, and loads the full list. Every reply rebuilds agentItems in onCodeError,
 * marking the entry whose id equals selectedId. Tapping a row calls select, which moves the mark
 * and updates selectedId and selectedName. Confirm reads those two fields.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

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
import com.obvetor.zhongfu.wst.model.GTeamDirectsubordinateModel;
import com.obvetor.zhongfu.wst.model.TemplatMdoel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.ProfilePresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of one direct subordinate agent, for the screening screens: lists the agent's direct
 * subordinates (or those a name or code search finds), marks the one passed in as "id", and on
 * confirm returns the chosen agent's "id" and "name" to the caller.
 */
public class DirectSubordinateActivity extends BaseActivity<CommonView, ProfilePresenter> implements CommonView {
    public TitlebarView titlebarView;
    public SwipeRefreshLayout swipRefresh;
    public RecyclerView recycler;
    public EditText editName;

    /**
     * These start from the caller's extras and change only in select. A reload or search that no
     * longer contains the chosen agent leaves them set, so confirm still returns that agent.
     */
    public String selectedId;
    public String selectedName;
    /**
     * Each entry's name is already formatted as "name(code)". Its check flag drives the row icon.
     */
    public List<TemplatMdoel> agentItems = new ArrayList<>();

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_subordinate;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView = findViewById(R.id.title);
        swipRefresh = findViewById(R.id.swipRefresh);
        recycler = findViewById(R.id.recycler);
        editName = findViewById(R.id.editName);
        findViewById(R.id.tv_search).setOnClickListener(this::onClick);
        selectedId = getIntent().getStringExtra("id");
        selectedName = getIntent().getStringExtra("name");
        titlebarView.setTitle("直属下级");
        titlebarView.setRightText("确认");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // An id passed in by the caller counts as a choice. The earlier selection can
                // therefore be confirmed without tapping a row.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtil2.showToast(activity, "请选择直属下级!");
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
        recycler.setAdapter(new CommonAdapter<TemplatMdoel>(activity, 2131558718, agentItems) {
            @Override
            public void convert(ViewHolder holder, TemplatMdoel item, int position) {
                ImageView imageCheck = holder.getView(R.id.image_check);
                imageCheck.setImageResource(item.isCheck() ? 2131689582 : 2131689716);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                // The click listener is rebound on every bind, so a recycled row always selects
                // the item it currently shows.
                holder.getView(R.id.ly_screen).setOnClickListener(v -> select(item));
            }
        });
        swipRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh clears the search text and reloads the full direct-subordinate list,
            // replacing any search result.
            editName.setText("");
            presenter.loadProfile();
        });
        presenter.loadProfile();
    }

    /** Marks the tapped agent as the only chosen one. */
    private void select(TemplatMdoel item) {
        // Items are compared by identity, so exactly the tapped item is checked even if two
        // entries share an id.
        for (TemplatMdoel other : agentItems) {
            other.setCheck(other == item);
        }
        selectedId = item.getId();
        selectedName = item.getName();
        recycler.getAdapter().notifyDataSetChanged();
    }

    public void onClick(View view) {
        // The text is not trimmed. Input made only of spaces passes this check and is sent to
        // searchItems as it is.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil2.showToast(activity, "请输入代理商名称或编号！");
            return;
        }
        presenter.searchItems(editName.getText().toString());
    }

    /** Code 2 is the direct subordinates, code 1 a search's result; both are lists of agents. */
    @Override
    public void onCodeError(int code, String msg) {
        // Every reply, whatever its code, replaces the whole list.
        agentItems.clear();
        for (GTeamDirectsubordinateModel.RowsDTO agent : JSON.parseArray(msg, GTeamDirectsubordinateModel.RowsDTO.class)) {
            TemplatMdoel item = new TemplatMdoel();
            item.setId(agent.getAgentId());
            // For example, agentName "Agent" and agentCode "A01" give "Agent(A01)".
            item.setName(agent.getAgentName() + "(" + agent.getAgentCode() + ")");
            // The id is tested for null first, so an agent without an id is never marked, even
            // when selectedId is null.
            item.setCheck(agent.getAgentId() != null && agent.getAgentId().equals(selectedId));
            agentItems.add(item);
        }
        // Only a search (code 1) that finds nothing shows a toast. An empty direct list just shows
        // an empty list.
        if (code == 1 && agentItems.isEmpty()) {
            ToastUtil2.showToast(activity, "暂未找到代理商信息！");
        }
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart5() {
        hideLoading();
        // The refresh spinner is stopped at the same point the loading indicator is hidden.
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
