/*
 * Reuses the parent's tabs and loading, changing only the title, the details link and the query
 * parameters.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.view.View;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;

/**
 * The trading analysis of one lower agent, opened from a row of DirectagnetDetailsActivity with
 * its "agentId" and "agentInfo": the same figures, narrowed to that agent.
 */
public class TransactionAnalysisTheLowerActivity extends TransactionAnalysisActivity {

    @Override
    public void initView() {
        // super.initView must run first, because it finds titlebarView and the details link that
        // the next lines change.
        super.initView();
        titlebarView.setTitle(getIntent().getStringExtra("agentInfo"));
        findViewById(R.id.look_for_details).setVisibility(View.GONE);
    }

    @Override
    public HttpParams params() {
        HttpParams params = super.params();
        // Added on top of the parent's statisticsType, so every tab press queries only this agent.
        // getStringExtra gives null when the extra is absent.
        params.put("agentId", getIntent().getStringExtra("agentId"), new boolean[0]);
        return params;
    }
}
