/*
 * Shows a screen that lists merchant activities. On start it sets up the list adapter and asks the
 * presenter for the list; the presenter answers through onCodeError with a result code and a JSON
 * string. Code 100 fills the shared models list and puts a null entry first, which the adapter
 * shows as a header row. Code 101 opens a details dialog for one activity. Pull-to-refresh clears
 * models and requests the list again, and scrolling fades the title bar from white to a red bar
 * with a white title. onStart5 stops the refresh indicators when a request ends.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import app.ui.dialog.EventDetailsDialog;
import com.obvetor.zhongfu.wst.model.GActiveEventDetails;
import com.obvetor.zhongfu.wst.model.GActiveListModel;
import app.presenter.ApplyPresenter;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.ActivityStarter;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActiveActivity extends BaseActivity<CommonView, ApplyPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    @BindView(R.id.rootView)
    public LinearLayout rootView;

    /**
     * Pixel sizes of the square digit cells and of the gap to their right, converted from 20 dp
     * and 3 dp in initView.
     */
    public int cellSize, cellMargin;
    /**
     * Running total of vertical scroll in pixels, built by adding each dy in onScrolled.
     */
    public int scrollOffset;
    public int titlebarBottom;

    /**
     * Backing list shared with the adapter; after a non-empty load, index 0 holds null and the
     * real rows start at index 1.
     */
    public List<GActiveListModel> models = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The cell sizes must be set before initListView, so that bound rows use them.
        cellSize = DensityUtils.dp2px(activity, 20);
        cellMargin = DensityUtils.dp2px(activity, 3);
        initListView();
        loadList(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的总距离
                titlebarBottom = titlebarView.getBottom();
                scrollOffset += dy;
                if (scrollOffset <= titlebarBottom) {
                    // Alpha grows with the scroll fraction: with titlebarBottom 200 and
                    // scrollOffset 100, f is 127.5, so the bar is white at alpha 127.
                    float f = ((float) scrollOffset / (float) titlebarBottom) * 255;
                    titlebarView.setBackgroundColor(Color.argb((int) f, 0xFF, 0xFF, 0xFF));
                    // Scrolling back to the very top restores the white bar with a black title and
                    // the red back icon.
                    if (f == 0) {
                        StatusBarUtils.setStatusBarMode(ActiveActivity.this, false, true);
                        titlebarView.setLeftDrawable(R.mipmap.title_backto_red_ic);
                        titlebarView.setBackgroundColor(getResources().getColor(R.color.white));
                        titlebarView.setTitleColor(R.style.title_black22);
                    } else if (f >= 220) { //220相当于透明度为0.86
                        StatusBarUtils.setStatusBarMode(ActiveActivity.this, true, true);
                        titlebarView.setTitle("商户活动");
                        titlebarView.setTitleColor(R.style.title_white);
                        titlebarView.setLeftDrawable(R.mipmap.title_backto_white_ic);
                        titlebarView.setBackgroundResource(R.color.red61);
                    }
                } else {
                    StatusBarUtils.setStatusBarMode(ActiveActivity.this, true, true);
                    titlebarView.setTitle("商户活动");
                    titlebarView.setTitleColor(R.style.title_white);
                    titlebarView.setLeftDrawable(R.mipmap.title_backto_white_ic);
                    titlebarView.setBackgroundResource(R.color.red61);
                }
            }
        });

    }

    @Override
    public ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    /**
     * Passes the flag on to the presenter; the first load uses true and reloads use false.
     */
    public final void loadList(boolean isRefresh) {
        mvpPresenter.loadMerchantActivityList(isRefresh);
    }

    /**
     * Called when a request ends; it finishes both refresh and load-more, so whichever indicator
     * is running stops.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }

    public final void initListView() {
        // Load-more is turned off and no page number is sent, so the list is reloaded only by
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        CommonAdapter<GActiveListModel> adapter = new CommonAdapter<GActiveListModel>(activity, R.layout.view_item_merchant_active, models) {
            @Override
            public void convert(ViewHolder holder, GActiveListModel model, final int position) {
                LinearLayout lins = holder.getView(R.id.injectLins);
                // Row views are recycled, so digit cells left from an earlier row are removed
                // before new ones are added.
                if (lins.getChildCount() >= 1) {
                    lins.removeAllViews();
                }
                // position 0 holds a null placeholder shown as the header row
                holder.setVisible(R.id.activeInfo_rel, position == 0);
                holder.setVisible(R.id.contentLin, position != 0);
                // Returning here also keeps the null header model from being read below.
                if (position == 0) {
                    return;
                }
                // Shows "-" when the policy name is empty; otherwise it joins the policy name and
                // the activity name with an underscore, so "A" and "B" give "A_B".
                holder.setText(R.id.act_type, TextUtils.isEmpty(model.getActivityPolicyName()) ? "-" : model.getActivityPolicyName() + "_" + model.getActivityInfoName());
                holder.setText(R.id.act_des, model.getActivityDesc());
                holder.setText(R.id.act_user, model.getMerchantTypeName());
                int merApply = model.getMerApply();
                List<TextView> textViewList = new ArrayList<>();
                // One cell per character of merApply: 305 gives three cells showing 3, 0 and 5,
                // each cellSize square with cellMargin to its right.
                for (int i = 0; i < String.valueOf(merApply).length(); i++) {
                    final TextView textView = new TextView(ActiveActivity.this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(cellSize);
                    textView.setTextColor(getResources().getColor(R.color.red61));
                    textView.setTextSize(14);
                    textView.setText(String.valueOf(merApply).substring(i, i + 1));
                    textView.setBackgroundResource(R.drawable.active_num_bg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
                    params.gravity = Gravity.CENTER;
                    params.setMargins(0, 0, cellMargin, 0);
                    textView.setLayoutParams(params);
                    textViewList.add(textView);
                }
                // The cells are added only after all are built, from left to right in digit order.
                for (int i1 = 0; i1 < textViewList.size(); i1++) {
                    lins.addView(textViewList.get(i1));
                }
                holder.setOnClickListener(R.id.apply, new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Opens the register screen with this row's counts and policy id; the
                        // model used is the one captured for this bound row.
                        ActivityStarter.create(activity)
                                .putInt("merNoApply", model.getMerNoApply())
                                .putInt("merApply", model.getMerApply())
                                .putString("activityPolicyId", model.getActivityPolicyId())
                                .setTargetClass(ActiveResisterActivity.class)
                                .start();
                    }
                });
                holder.setOnClickListener(R.id.pronotation, new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The detail result comes back through onCodeError with code 101.
                        mvpPresenter.loadMerchantActivityDetail(model.getActivityPolicyId());
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        clearAndReload();
    }

    /**
     * Clears the list and notifies first, so the old rows disappear while the reload runs; the new
     * rows and header arrive with code 100.
     */
    public final void clearAndReload() {
        models.clear();
        recycler.getAdapter().notifyDataSetChanged();
        loadList(false);
    }


    @Override
    public void onError(String msg) {
        showError(msg);

    }

    @Override
    public void onCodeError(int code, String msg) {
        // The code tells which request answered, and msg carries its JSON body.
        switch (code) {
            case 100:
                // The parsed rows are appended, so models must be empty beforehand, as it is on
                // the first load and after clearAndReload.
                List<GActiveListModel> modelList = JSON.parseArray(msg, GActiveListModel.class);
                models.addAll(modelList);
                // The null header is added only when there are rows, so an empty result leaves
                // models empty and the no-data view is shown.
                if (models.size() != 0) {
                    models.add(0, null);
                }
                if (models.size() == 0) {
                    noDataLin.setVisibility(View.VISIBLE);
                    rootView.setBackgroundColor(getResources().getColor(R.color.greyf5));
                }
                recycler.getAdapter().notifyDataSetChanged();
                break;
            case 101:
                List<GActiveEventDetails> details = JSON.parseArray(msg, GActiveEventDetails.class);
                // A missing or empty detail list opens no dialog.
                if (details == null || details.size() == 0) {
                    return;
                }
                showEventDialog(details);
                break;
        }
    }

    /**
     * Only one dialog is kept; showEventDialog dismisses the previous one before it shows a new
     * one.
     */
    public EventDetailsDialog dialog;

    public final void showEventDialog(List<GActiveEventDetails> details) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new EventDetailsDialog(this, details);
        dialog.show();
    }

}
