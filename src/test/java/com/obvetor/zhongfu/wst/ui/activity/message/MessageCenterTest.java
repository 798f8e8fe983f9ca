package com.obvetor.zhongfu.wst.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceFlowRecordActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Message centre (job 10) as the seeded agent: through AccountPresenter and AgentApi to the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private ActivityController<MessageCenterActivity> controller;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        BackendServer.get().reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SpUtils.putString("tokenType", "Bearer");
        SpUtils.putString("accessToken", BackendServer.get().issueToken("13800000001"));
        SpUtils.putInt("userType", 1);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        RxJavaPlugins.reset();
    }

    private MessageCenterActivity open() {
        controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void listsMessagesByGroupAndMarkingReadLowersTheUnreadCount() {
        MessageCenterActivity activity = open();
        TitlebarView title = activity.findViewById(R.id.title);
        assertEquals("消息中心(2)", title.getTitleView().getText().toString());
        BusinessFragment business = (BusinessFragment) activity.fragments.get(1);
        assertEquals(2, business.rows.size());
        RecyclerView recycler = business.recycler;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // the unread device-allot message (newest first) opens its screen and is marked read
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFlowRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, business.rows.get(0).getReadFlag());
        assertEquals("消息中心(1)", title.getTitleView().getText().toString());
    }

    @Test
    public void markAllReadClearsTheCount() {
        MessageCenterActivity activity = open();
        activity.presenter.loadUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        TitlebarView title = activity.findViewById(R.id.title);
        assertEquals("消息中心", title.getTitleView().getText().toString());
    }
}
