/*
 * Lists the current agent's agreements. initData reads the stored agentId and sets up a vertical
 * RecyclerView. loadData asks AgreementPresenter for that agent's agreements, and onAgreement
 * either reveals the empty-state layout or installs a new AgreementAdapter over the returned rows.
 * Errors go to showError and sign results are shown as a toast.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.AgreementModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.presenter.AgreementPresenter;
import app.callback.AgreementView;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class MyAgreementActivity extends BaseActivity<AgreementView, AgreementPresenter> implements AgreementView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    /**
     * Read once in initData and passed unchanged to every loadAgreement call.
     */
    public String agentId;
    public com.zhy.adapter.recyclerview.CommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131558499;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        agentId = SpUtils.getString("agentId");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void loadData() {
        presenter.loadAgreement(agentId);
    }

    /**
     * Shows the loading indicator with an empty message.
     */
    public void onLoadStart() {
        showLoading("");
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onAgreement(AgreementModel data) {
        // getRows() must not be null here. Zero rows make noDataLin visible; otherwise a new
        // adapter is built over the rows list.
        if (data.getRows().size() == 0) {
            noDataLin.setVisibility(View.VISIBLE);
        } else {
            // Passing this lets the adapter refer back to the screen. mActivity becomes the
            // context that AgreementClickListener casts to Activity.
            adapter = new AgreementAdapter(this, mActivity, 2131558685, data.getRows());
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void onSigned(String message) {
        ToastUtil2.showToast(mActivity, message);
    }
}
