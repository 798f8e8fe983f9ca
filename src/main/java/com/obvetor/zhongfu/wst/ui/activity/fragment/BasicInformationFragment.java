/*
 * Reuses the inherited salesman tab with another layout. It redraws the tab when a matching string
 * event arrives on the main thread, and hands error codes to the host activity.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.os.Bundle;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalseManBasicInformationFragment;

import app.callback.CommonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The agent's merchant-details tab "basic information": the salesman's tab with its own layout,
 * shown again when the details screen posts "reflashBasicinformation" after a reload, and the
 * resubmit data (code 4) handed to the details screen, which opens the intake editor.
 */
public class BasicInformationFragment extends SalseManBasicInformationFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basicinformation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, from onCreate to onDestroy, rather than only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String event) {
        // The merchantType check skips the redraw until the inherited state holds a type; every
        // other string posted on the bus is ignored.
        if ("reflashBasicinformation".equals(event) && merchantType != null) {
            showDetails();
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Errors are passed on only when the activity implements CommonView; otherwise they are
        // dropped.
        if (getActivity() instanceof CommonView) {
            ((CommonView) getActivity()).onCodeError(code, msg);
        }
    }
}
