/*
 * Screen driven by BaseActivity's hooks. initView wires the views, the adapter and the search
 * button; loadData asks the presenter for the full list; results come back through the CommonView
 * callbacks. The agents list is shared with the adapter. onCodeError replaces its contents from a
 * JSON array and refreshes both the list and the empty view. Tapping a row ends the activity with
 * RESULT_OK.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommonView;
import app.presenter.ProfilePresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

/**
 * Picks one of the agent's direct subordinate agents (the current pick comes in as childAgentId
 * and childAgentInfo): lists them through ProfilePresenter, or those matching a name or code
 * search, and returns the tapped one as "Cid" and "Cname" ("name(code)").
 */
public class DirectlyLowerScreeningActivity extends BaseActivity<CommonView, ProfilePresenter> implements CommonView {

    public TitlebarView titlebarView;
    public EditText editContent;
    public RecyclerView recycler;
    public View noDataLin;
    public TextView searchTv;

    /**
     * The adapter's backing list. The shown code only clears and refills it in place, so the
     * adapter's reference to it stays valid.
     */
    public List<JSONObject> agents = new ArrayList<>();
    /**
     * Id of the current pick, taken from the intent. Here it is used only to mark the matching
     * row, and it is null when the extra was not passed.
     */
    public String childAgentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_directly_lower_screening;
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        editContent = findViewById(R.id.edit_content);
        recycler = findViewById(R.id.recycler);
        noDataLin = findViewById(R.id.noData_lin);
        searchTv = findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        childAgentId = getIntent().getStringExtra("childAgentId");
        titlebarView.setTitle("选择下级代理商");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new CommonAdapter<JSONObject>(this, R.layout.item_directly_lower, agents) {
            @Override
            public void convert(ViewHolder holder, JSONObject agent, int position) {
                holder.setText(R.id.name, agentInfo(agent));
                // Compared as agentId.equals(childAgentId), so a null childAgentId leaves every
                // row unmarked.
                holder.setVisible(R.id.selected, agent.getString("agentId").equals(childAgentId));
                // The listener is set again on every bind, so a recycled row always chooses the
                // agent it now shows.
                holder.itemView.setOnClickListener(v -> choose(agent));
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadProfile();
    }

    /**
     * Blank or whitespace-only text reloads the full list. Any other text is trimmed and sent as
     * the search term.
     */
    public void onClick(View v) {
        String text = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            presenter.loadProfile();
        } else {
            presenter.searchItems(text);
        }
    }

    /** How an agent is shown and handed back: "name(code)". */
    public static String agentInfo(JSONObject agent) {
        // For example, agentName A and agentCode 001 give A(001). A missing key reads as null and
        // shows as the text null.
        return agent.getString("agentName") + "(" + agent.getString("agentCode") + ")";
    }

    /**
     * Ends the picker. The caller reads Cid for the id and Cname for the same label the row
     * showed.
     */
    public final void choose(JSONObject agent) {
        Intent data = new Intent();
        data.putExtra("Cid", agent.getString("agentId"));
        data.putExtra("Cname", agentInfo(agent));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCodeError(int code, String data) {
        agents.clear();
        // The data string is parsed as a JSON array of objects; the code argument is never read.
        agents.addAll(JSON.parseArray(data, JSONObject.class));
        // An empty result shows the no-data view in place of a blank list.
        noDataLin.setVisibility(agents.isEmpty() ? View.VISIBLE : View.GONE);
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart5() {
        // Only hides the loading indicator; the list itself is refreshed in onCodeError.
        hideLoading();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(this, message);
    }
}
