/*
 * Drives the message centre with Robolectric after logging in as the seeded agent, then checks the
 * activity's title count and the rows held by its second fragment. Each test opens the centre from
 * the home screen by clicking a view and idling the main looper, so the started activity is
 * recorded before it is read. Marking one message read, loading the next page and clearing all
 * messages are each checked against the title's unread count or the row total, and RxJava's global
 * plugins are reset after every test.
 */
package com.obvetor.zhongfu.wst.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceFlowRecordActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Message centre (job 10) as the seeded agent: through AccountPresenter and AgentApi to the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from a fresh login; the cast gives open() a
        // MainActivity to find the clicked view on.
        home = (MainActivity) JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        // Clears any global RxJava hooks so they cannot carry into the next test.
        RxJavaPlugins.reset();
    }

    /** Taps Home's 消息中心. */
    private MessageCenterActivity open() {
        home.findViewById(2131362792).performClick();
        // Runs the click's queued main-thread work so that JobTestSupport.next can find the
        // activity it started.
        shadowOf(Looper.getMainLooper()).idle();
        return JobTestSupport.next(home, MessageCenterActivity.class);
    }

    @Test
    public void listsMessagesByGroupAndMarkingReadLowersTheUnreadCount() {
        MessageCenterActivity activity = open();
        TitlebarView title = activity.findViewById(R.id.title);
        assertEquals("消息中心(2)", title.getTitleView().getText().toString());
        // The fragment at index 1 holds the business messages, and its first page has ten rows.
        BusinessFragment business = (BusinessFragment) activity.fragments.get(1);
        assertEquals(10, business.rows.size());
        RecyclerView recycler = business.recycler;
        // Robolectric does not lay views out by itself, and without measure and layout
        // findViewHolderForAdapterPosition would find no holder to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // the unread device-allot message (newest first) opens its screen and is marked read
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFlowRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 0 is now marked read, so the title's count drops from 2 to 1.
        assertEquals(1, business.rows.get(0).getReadFlag());
        assertEquals("消息中心(1)", title.getTitleView().getText().toString());
    }

    /** Pulling up at the end of the first page loads the next; after the last one there is no more to load. */
    @Test
    public void pullingUpLoadsTheNextPage() {
        BusinessFragment business = (BusinessFragment) open().fragments.get(1);
        assertEquals(10, business.rows.size());
        business.refreshLayout.autoLoadMore();
        // Advancing the paused looper's clock by three seconds lets delayed load-more work finish;
        // eleven rows means the second page added exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(11, business.rows.size());
        TextView footer = business.refreshLayout.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(business.getString(R.string.srl_footer_nothing), footer.getText().toString());
    }

    @Test
    public void markAllReadClearsTheCount() {
        MessageCenterActivity activity = open();
        // Calls the presenter directly rather than clicking a control. When no message is left
        // unread, the title shows no count in brackets.
        activity.presenter.cleanMessages();
        shadowOf(Looper.getMainLooper()).idle();
        TitlebarView title = activity.findViewById(R.id.title);
        assertEquals("消息中心", title.getTitleView().getText().toString());
    }
}
