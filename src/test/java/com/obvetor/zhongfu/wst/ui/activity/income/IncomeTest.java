/*
 * Drives the income tab of the logged-in home screen under Robolectric. setUp logs in through
 * DevIncSupport, taps the income tab and keeps the host activity and its IncomeFragment for every
 * test. Each test taps one of the fragment's detail entries and takes the activity it started with
 * next. It then checks the figures and lists that screen loaded, follows a row into its detail
 * screen and, for compliance rewards, runs a filter screen whose result is handed back to the
 * list.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.idle;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.next;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.nextIntent;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.returnResult;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport;
import com.obvetor.zhongfu.wst.ui.activity.fragment.IncomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 33-34: the income tab's overview, transaction profit, compliance and device-standard rewards. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    private AppCompatActivity host;
    private IncomeFragment income;

    @Before
    public void setUp() throws Exception {
        // logIn returns the activity the login ends on; the cast fails at once if that is not the
        // home screen.
        MainActivity main = (MainActivity) DevIncSupport.logIn();
        main.findViewById(R.id.income_click_view).performClick();
        // Runs the work the tab click posted, so the fragment exists and has its data before
        // incomeFragment is read below.
        idle();
        host = main;
        income = (IncomeFragment) main.incomeFragment;
    }

    @After
    public void tearDown() {
        // Clears any RxJava scheduler hooks set while logging in, so the next test starts from the
        // library defaults.
        RxJavaPlugins.reset();
    }

    @Test
    public void todaysIncomeOpensTheProfitPerDay() {
        // The overview's total and its transaction share; the share must match the first day
        // group's proceeds checked on the profit screen.
        assertEquals("71.50", income.amount.getText().toString());
        assertEquals("1.50", income.transaction.getText().toString());

        income.getView().findViewById(R.id.transactionDetail).performClick();
        // next returns the activity that host started, built as the given class; it fails if the
        // click started something else.
        TransactionActivity profit = next(host, TransactionActivity.class);
        // Two day groups, the first carrying the same 1.50 as the overview, and two transaction
        // rows under the open day.
        assertEquals(2, profit.groups.size());
        assertEquals("1.50", profit.groups.get(0).getProceedsAmount());
        assertEquals(2, profit.children.size());

        // the open day's first transaction opens its details
        profit.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two steps.
        profit.recycler.layout(0, 0, 1080, 1920);
        // Position 1 is the first transaction because position 0 is the open day's group header,
        // which is why the next assertion compares against children.get(0).
        profit.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        TransactionDetailsActivity details = next(profit, TransactionDetailsActivity.class);
        assertEquals(profit.children.get(0).getRowsDTO().getOrderNo(), details.orderSerialNumber.getText().toString());
    }

    @Test
    public void complianceRewardsShowTheirDetailAndFilterByEntryState() {
        income.getView().findViewById(R.id.merchantDetail).performClick();
        MerchantcomplianceActivity rewards = next(host, MerchantcomplianceActivity.class);
        assertEquals(2, rewards.rows.size());
        // Credited and pending totals are shown with the currency sign and two decimals.
        assertEquals("￥50.00", rewards.hasBeenCredited.getText().toString());
        assertEquals("￥30.00", rewards.pending.getText().toString());

        rewards.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        MerchantcomplianceDetailsActivity detail = next(rewards, MerchantcomplianceDetailsActivity.class);
        assertEquals("示例商户", detail.storeName.getText().toString());

        rewards.titlebarView.getRightView().performClick();
        // Only the intent is taken here, so the same request can be matched when the filter's
        // result is handed back below.
        Intent request = nextIntent(rewards, MerchantcomplianceScreeningActivity.class);
        MerchantcomplianceScreeningActivity filter = start(MerchantcomplianceScreeningActivity.class, request);
        filter.btn6.performClick();
        // The filter choice is allowed to settle before commit reads it.
        idle();
        filter.commit.performClick();
        // Delivers the filter's result to rewards as its answer to request; the reloaded list then
        // holds the single row that matches the chosen entry state.
        returnResult(rewards, request, filter);
        assertEquals(1, rewards.rows.size());
        assertEquals("下级商户", rewards.rows.get(0).getShopName());
    }

    @Test
    public void deviceStandardRewardOpensItsDetail() {
        income.getView().findViewById(R.id.equipmentDetail).performClick();
        EquipmentUpToStandardActivity rewards = next(host, EquipmentUpToStandardActivity.class);
        assertEquals(1, rewards.rows.size());

        rewards.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        EquipmentToStandardDetailsActivity detail = next(rewards, EquipmentToStandardDetailsActivity.class);
        assertEquals("SN000004", detail.deviceSn.getText().toString());
    }
}
