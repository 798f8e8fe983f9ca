/*
 * Walks the seeded agent's wallet screens: it opens the wallet from the mine tab, then builds each
 * following activity from the intent the previous click recorded, so that extras pass through as
 * they would on a device. Assertions read both the screen text and the balance that BackendServer
 * stores. The wallet starts with 1000.00 withdrawable and 50.00 frozen. Withdrawing 300 leaves
 * 700, and withdrawing 5000 is refused with the server's message and no change to the balance. The
 * expense filter result is fed back by hand before the wallet refreshes.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 36: the wallet's balance, a withdrawal from it that the stand-in books, and the wallet's filters. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on TestLogin's fresh start before it, as each expects the wallet to
        // open at 1000.
        TestLogin.freshStart();
    }

    @After
    public void tearDown() {
        // Idles first so that main-thread work queued by the test runs before RxJava's hooks are
        // reset.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    @Test
    public void withdrawalLowersTheBalanceAndOpensItsRecord() throws Exception {
        // Opens the wallet by clicking idCardlayout on the mine tab that mineTab returns for this
        // login.
        MyPurseListActivity purse = TestLogin.open(TestLogin.mineTab("13800000001", 0), R.id.idCardlayout, MyPurseListActivity.class);
        assertEquals("1000.00", purse.withdrawableBalance.getText().toString());
        assertEquals("50.00", purse.frozenAmount.getText().toString());
        purse.findViewById(R.id.freeze_list).performClick();
        // Robolectric only records a started intent, so the next screen is built from that intent
        // by hand.
        FreezeListActivity freeze = Robolectric.buildActivity(FreezeListActivity.class, shadowOf(purse).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50.00", freeze.frozenTotal.getText().toString());
        RecyclerView frozen = freeze.findViewById(R.id.recycler);
        frozen.measure(0, 0);
        frozen.layout(0, 0, 1080, 1920);
        // Taps the first frozen row, whose details screen shows the same 50.00.
        frozen.getChildAt(0).performClick();
        FreezeDetailsActivity frozenRow = Robolectric.buildActivity(FreezeDetailsActivity.class, shadowOf(freeze).getNextStartedActivity()).setup().get();
        assertEquals("50.00", frozenRow.amount.getText().toString());

        purse.findViewById(R.id.withdrawal).performClick();
        Intent next = shadowOf(purse).getNextStartedActivity();

        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1000.00", ((TextView) withdrawal.findViewById(R.id.balance)).getText().toString());
        ((EditText) withdrawal.findViewById(R.id.amount)).setText("300");
        withdrawal.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // compareTo is used because BigDecimal.equals also compares scale, so 700 and 700.00 would
        // count as unequal.
        assertEquals(0, new BigDecimal("700").compareTo(balance()));
        // The same wallet instance now shows 700.00 without being reopened, so it must refresh
        // after the withdrawal.
        assertEquals("700.00", purse.withdrawableBalance.getText().toString());
        // A successful withdrawal opens its record, which shows the 300 as 300.00.
        Intent record = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(WithdrawalRecordDetailsActivity.class.getName(), record.getComponent().getClassName());
        WithdrawalRecordDetailsActivity details = Robolectric.buildActivity(WithdrawalRecordDetailsActivity.class, record).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("300.00", ((TextView) details.findViewById(R.id.amount)).getText().toString());
    }

    /** The 支出 filter lists the withdrawal alone, as 提现, under its month's income and spending. */
    @Test
    public void expenseFilterListsTheWithdrawalUnderItsMonthsTotals() throws Exception {
        MyPurseListActivity purse = withdraw("236.40");

        purse.findViewById(R.id.screen).performClick();
        Intent filter = shadowOf(purse).getNextStartedActivity();
        MyPurseScreeningActivity screening = Robolectric.buildActivity(MyPurseScreeningActivity.class, filter).setup().get();
        screening.findViewById(R.id.btn3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screening.findViewById(R.id.confirm).performClick();
        // Delivers the screening result to the wallet under request code 101; onRefresh then
        // reloads the list with that filter applied.
        shadowOf(purse).receiveResult(filter, 101, shadowOf(screening).getResultIntent());
        purse.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        purse.recycler.measure(0, 0);
        purse.recycler.layout(0, 0, 1080, 1920);

        // One month group with a single child means that only the withdrawal passes the filter.
        assertEquals(1, purse.groups.size());
        assertEquals(1, purse.groups.get(0).getChildren().size());
        View row = JobTestSupport.rowWith(purse.recycler, "-236.40元");
        assertEquals("提现", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The month row is found by its ￥236.40 total, and the same row's tv_pay_price reads
        // ￥0.00.
        View month = JobTestSupport.rowWith(purse.recycler, "￥236.40");
        assertEquals("￥0.00", ((TextView) month.findViewById(R.id.tv_pay_price)).getText().toString());
    }

    @Test
    public void withdrawalAboveTheBalanceGetsTheServersError() throws Exception {
        // 5000 is above the 1000 balance, so the toast carries the server's error text and the
        // stored balance stays at 1000.
        withdraw("5000");

        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BigDecimal("1000").compareTo(balance()));
    }

    /** The mine tab's wallet, its 提现 with the amount typed and confirmed; returns the wallet. */
    private static MyPurseListActivity withdraw(String amount) throws Exception {
        MyPurseListActivity purse = TestLogin.open(TestLogin.mineTab("13800000001", 0), R.id.idCardlayout, MyPurseListActivity.class);
        purse.findViewById(R.id.withdrawal).performClick();
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, shadowOf(purse).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) withdrawal.findViewById(R.id.amount)).setText(amount);
        withdrawal.findViewById(R.id.confirm).performClick();
        // Lets the confirm's request and its response handling finish before the caller makes its
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return purse;
    }

    private static BigDecimal balance() {
        // Reads the wallet record for agentId 10001 straight from BackendServer's store, so it
        // checks what was booked rather than what a screen shows.
        return BackendServer.get().store().find("wallets", "agentId", "10001").getBigDecimal("ableExtractCash");
    }
}
