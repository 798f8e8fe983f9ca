/*
 * Shows the device ranges chosen for recall from one agent, with their summed count, and sends the
 * recall after the user confirms in a dialog. initView reads the ranges, ids, agent id and agent
 * text from the intent and totals each range's num. loadData binds the list to a RangeAdapter.
 * Tapping the recall view opens a confirmation dialog whose confirm button calls
 * StorePresenter.queryRanges with the whole list. A code-1 reply dismisses the dialog, calls
 * ActivityInitHelper.finishAll and posts the string "reflashDevice" on the default EventBus.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.model.RangeModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.RangeAdapter;
import app.presenter.StorePresenter;
import app.callback.CommonView;
import app.common.ActivityInitHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class DeviceRecallSelectionActivity extends BaseActivity<CommonView, StorePresenter> implements CommonView {
    public String titleName;
    public String deviceTypeId;
    public String deviceModelId;
    /**
     * Replaced from the intent in initView, then sent as the agent in the recall request.
     */
    public String agentId = null;
    /**
     * Kept as a field so onCodeError can dismiss it once the reply arrives. showConfirmDialog
     * replaces it on every call.
     */
    public Dialog confirmDialog;
    /**
     * initView replaces this with the "list" extra. The adapter is built on whichever list this
     * field holds when loadData runs.
     */
    public List<RangeModel> selectedList = new ArrayList<>();
    public RangeAdapter selectionAdapter;

    /**
     * Text shown as-is in tv_nameCode.
     */
    public String subordinateAgentInfo;

    public @BindView(R.id.title)
    TitlebarView titlebarView;

    public @BindView(2131363092)
    RecyclerView recycler;

    public @BindView(2131363628)
    TextView tv_nameCode;

    public @BindView(2131363580)
    TextView tv_TotalNum;


    @Override
    public StorePresenter createPresenter() {
        return new StorePresenter();
    }

    @Override
    public int getLayoutId() {
        return 2131558453;
    }

    @Override
    public void loadData() {
        // Vertical list of the chosen ranges. The adapter keeps the selectedList reference.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        selectionAdapter = new RangeAdapter(this, 2131558692, selectedList);
        recycler.setAdapter(selectionAdapter);

    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        ActivityInitHelper.init(this);
        titleName = getIntent().getStringExtra("name");
        // Unchecked cast of the serialized "list" extra. The rest of the screen assumes it holds
        // RangeModel items.
        selectedList = (List<RangeModel>) getIntent().getSerializableExtra("list");

        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        deviceModelId = getIntent().getStringExtra("deviceModelId");
        agentId = getIntent().getStringExtra("agentId");
        subordinateAgentInfo = getIntent().getStringExtra("subordinateAgentInfo");

        titlebarView.setTitleSize(17);
        // 设置左侧图标（可选）
        titlebarView.setLeftDrawable(2131689500);
        // 设置背景颜色（可选）
        titlebarView.setBackgroundResource(2131100435);
        // 设置标题颜色（可选）
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle(titleName+"");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                DeviceRecallSelectionActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Sums num over every range. For example, ranges holding 20 and 5 devices show 25, and an
        // empty list shows 0.
        int totalNum = 0;
        for (int i= 0;i<selectedList.size();i++) {
            totalNum+= selectedList.get(i).getNum();

        }

        tv_nameCode.setText(subordinateAgentInfo);
        tv_TotalNum.setText(String.valueOf(totalNum));



    }


    @Override
    public void onStart5() {
        hideLoading();
    }


    @Override
    public void onCodeError(int code, String data) {

        // Only code 1 is handled. The dialog is closed before the activities are finished.
        if (code == 1) {
            confirmDialog.dismiss();
            ToastUtil2.showToast(this, "");
            ActivityInitHelper.finishAll();
            // Posted after finishAll, to whatever subscribers are registered on the default
            // EventBus at that moment.
            EventBus.getDefault().post("reflashDevice");
        }

    }


    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(this, message);
    }

    @OnClick({2131363164, 2131362070})
    public void onClick(View v) {
        // The view with id 2131363164 has no action. Only 2131362070 opens the confirmation.
        switch (v.getId()) {
            case 2131363164:
                break;
            case 2131362070:
                showConfirmDialog();
                break;


        }
    }

    /**
     * 回收确认
     */
    public final void showConfirmDialog() {
        // A fresh dialog is built on each call and stored in confirmDialog.
        confirmDialog = new Dialog(this, 2131951913);
        View inflate = View.inflate(this, 2131558575, null);
        confirmDialog.setContentView(inflate);
        confirmDialog.setCancelable(true);
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131952728);
        // 获取默认显示对象
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the dialog to 80% of the display width, truncated to int. For example, a 1080 px
        // wide display gives 864 px.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);
        confirmDialog.show();


        TextView content = (TextView) inflate.findViewById(2131363595);
        TextView tv_cancel = (TextView) inflate.findViewById(2131362103);
        TextView tv_enter = (TextView) inflate.findViewById(2131363345);

        content.setText("");

        tv_cancel.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Cancelling only closes the dialog. Nothing is sent.
                confirmDialog.dismiss();
            }
        });
        tv_enter.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The snType for the whole request comes from the first range and is parsed as an
                // int. The list therefore must not be empty and that value must be numeric, or
                // this throws. The dialog stays open until onCodeError dismisses it.
                mPresenter.queryRanges(agentId, deviceTypeId, deviceModelId, Integer.parseInt(selectedList.get(0).getSnType()), selectedList);
            }
        });
    }
}
