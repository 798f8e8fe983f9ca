/*
 * Checks the seeded salesman's screens under Robolectric against the data the backend serves. Each
 * test starts from a fresh login to the salesman home. It then clicks through tabs and buttons,
 * idling the main looper after each click so posted work and server answers reach the views, and
 * reads the screens' fields directly. assertOpens clicks a view and pops the next started intent,
 * so every call consumes one started activity in order. Screens that are only opened as intents
 * are built from that intent when their content has to be checked.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;
import com.obvetor.zhongfu.wst.ui.activity.data.ActiveMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.SalesManResultsSummaryActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.TransactionAnalysisActivity;
import com.obvetor.zhongfu.wst.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.util.SpUtils;
import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 43-45 as the seeded salesman (13800000002): summary, merchants and detail, statistics. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanJobsTest {

    /** The salesman's home, opened by the login from the app's start. */
    private SalesManMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The cast fails the test if this login reaches any screen other than the salesman home.
        main = (SalesManMainActivity) TestLogin.logIn("13800000002");
    }

    @After
    public void tearDown() {
        // Runs what the test left queued before RxJavaPlugins is reset, so none of it spills into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    /**
     * Job 43: the salesman logs in and lands in the salesman shell; home shows today's figures,
     * loss counts and the notice, its buttons and the data tab open the salesman's screens, the
     * mine tab opens the personal centre, verification and settings, and settings logs out.
     */
    @Test
    public void shellTabsFromLogin() {
        SalesManHomeFragment home = (SalesManHomeFragment) main.homeFragment;
        assertEquals("示例业务员", home.tv_agentName.getText().toString());
        assertEquals("2", home.transactions_number.getText().toString());
        // 示例便利店's turnover fell for 3 days; 示例餐馆 never traded
        assertEquals("1", home.prepareMerchantLossNum.getText().toString());
        assertEquals("1", home.merchantLossNum.getText().toString());
        home.getView().findViewById(R.id.distribution_details).performClick();
        SalesManMerchantLossActivity falling = JobTestSupport.next(main, SalesManMerchantLossActivity.class);
        // Maps the falling-turnover list to merchant ids and compares its string form, so exactly
        // one entry, M20001, is expected.
        assertEquals("[M20001]", falling.merchantList.stream().map(m -> m.getMerchantId()).collect(Collectors.toList()).toString());
        assertEquals("系统升级公告", home.noticeDialog.titleView.getText().toString());
        assertOpens(main, home.getView(), R.id.ll_my_merchants, SalesManDirectMerchantActivity.class);
        // The same screen also opens from my_store in transactionStatisticsByDay; here the
        // isTranAmount extra must be true, and the false default makes the assert fail if the
        // extra is absent.
        assertTrue(assertOpens(main, home.getView(), R.id.ll_equipment_statistics, SalesManTranStatisticsActivity.class)
                .getBooleanExtra("isTranAmount", false));

        main.findViewById(R.id.data_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SalesManDataFragment data = (SalesManDataFragment) main.dataFragment;
        assertEquals("200.00", data.amount.getText().toString());
        assertOpens(main, data.getView(), R.id.resultsSummary, SalesManResultsSummaryActivity.class);
        // yesterday the salesman's one shop traded 260.00: the analysis and activity are its own
        TransactionAnalysisActivity analysis = Robolectric.buildActivity(TransactionAnalysisActivity.class,
                assertOpens(main, data.getView(), R.id.transactionAnalysis, TransactionAnalysisActivity.class)).setup().get();
        // Lets the built screen's requests answer and fill its views before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("260.00", analysis.averageStoreTurnover.getText().toString());
        ActiveMerchantsActivity active = Robolectric.buildActivity(ActiveMerchantsActivity.class,
                assertOpens(main, data.getView(), R.id.activeMerchants, ActiveMerchantsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.00%", active.activeRate.getText().toString());

        main.findViewById(R.id.mine_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.mineFragment.getView();
        assertEquals("13800000002", ((TextView) mine.findViewById(R.id.mobile)).getText().toString());
        assertOpens(main, mine, R.id.personalCenter, SalesManPersonalcenterActivity.class);
        assertOpens(main, mine, R.id.salesmanVerified, SalesManVerifiedActivity.class);
        Intent settingsIntent = assertOpens(main, mine, R.id.salesmanSetting, SalesManSettingActivity.class);

        // Before building settings, the shadows present a device with fingerprint hardware, one
        // enrolled fingerprint and a secure lock screen.
        Context app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        SalesManSettingActivity settings = Robolectric.buildActivity(SalesManSettingActivity.class, settingsIntent).setup().get();
        // Turns the fingerprint switch on; its effect is checked only at the login after logout.
        settings.findViewById(R.id.switch_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.log_out).performClick();
        // Logging out first opens a confirmation dialog; its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the access token in SpUtils is empty and the next started screen is
        // LoginActivity.
        assertTrue(SpUtils.getString("accessToken").isEmpty());
        Intent loginAgain = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginAgain.getComponent().getClassName());
        // the salesman's switch starts the fingerprint check at the next login, as far as making
        // its key: this host has no AndroidKeyStore
        RuntimeException check = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(LoginActivity.class, loginAgain).setup());
        assertTrue(check.getCause() instanceof KeyStoreException);
    }

    /** Job 43: the data tab's results summary sums the salesman's trades of the chosen period. */
    @Test
    public void resultsSummaryShowsTodayThenYesterday() {
        main.findViewById(R.id.data_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.dataFragment.getView().findViewById(R.id.resultsSummary).performClick();
        SalesManResultsSummaryActivity summary = JobTestSupport.next(main, SalesManResultsSummaryActivity.class);
        // Today counts two trades; after the yesterday button and an idle, the same field shows
        // one.
        assertEquals("2", summary.transNum.getText().toString());
        summary.findViewById(R.id.summaryToYesterday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", summary.transNum.getText().toString());
    }

    /** Job 44: the salesman's merchant list with its type counts, then one merchant's detail tabs. */
    @Test
    public void merchantListAndDetail() {
        SalesManDirectMerchantActivity list = merchants();
        // Two merchant rows, and the type counters show one of each type.
        assertEquals(2, list.rows.size());
        assertEquals("1", list.tv_xiaowei.getText().toString());
        assertEquals("1", list.tv_geti.getText().toString());

        SalesManDirectlyDetailsActivity detail = openDetail(list);
        // The detail has three pages, and the rate fragment holds five rates.
        assertEquals(3, detail.mViewpager.getAdapter().getCount());
        assertEquals(5, detail.rateInfoFragment.rates.size());
    }

    /** Job 44 rule: a rate outside its bounds is refused; a valid set is stored by the stand-in. */
    @Test
    public void rateChangeChecksBoundsThenSaves() {
        SalesManDirectlyDetailsActivity detail = openDetail(merchants());
        // Index 2 is the last of the three pages, the rate tab; the idle lets it attach before its
        // views are used.
        detail.mViewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        SalesManRateInformationFragment rates = detail.rateInfoFragment;
        TextView wx = rates.getView().findViewById(R.id.et_rate1);
        // 1.5 lies outside 0 to 1, so confirming only raises the bounds toast, and the stored rate
        // is checked only after the valid 0.45.
        wx.setText("1.5");
        rates.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("费率须在0%~1%之间", ShadowToast.getTextOfLatestToast());
        wx.setText("0.45");
        rates.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the backend store directly: the merchant M20001 in belongMerchants, the first
        // entry of its fee rate list, field merchantDefaultD1Rate.
        assertEquals("0.45", BackendServer.get().store().find("belongMerchants", "merchantId", "M20001")
                .getJSONArray("merchantFeeRateQueryVOList").getJSONObject(0).getString("merchantDefaultD1Rate"));
        // the details reload after the save: the rate tab on screen shows the stored rate
        assertTrue(detail.rateInfoFragment.isAdded());
        assertEquals("0.45", ((TextView) detail.rateInfoFragment.getView().findViewById(R.id.et_rate1)).getText().toString());
    }

    /**
     * Job 45: transaction statistics by day list the salesman's days and total them; the
     * merchant statistics count the shops it signed that opened and their devices bound.
     */
    @Test
    public void transactionStatisticsByDay() {
        main.homeFragment.getView().findViewById(R.id.ll_equipment_statistics).performClick();
        SalesManTranStatisticsActivity stats = JobTestSupport.next(main, SalesManTranStatisticsActivity.class);
        // four trade days and the three days of the salesman's openings and binding
        assertEquals(7, stats.statisticsList.size());
        assertTrue(stats.recycler.getChildCount() > 0);
        // The comma is stripped so a thousands separator in the shown total doesn't break the
        // comparison.
        assertEquals("1280.00", stats.amount.getText().toString().replace(",", ""));
        // by month, then a load-more: each month is listed once
        stats.findViewById(R.id.month).performClick();
        JobTestSupport.idle();
        // autoLoadMore pulls the next page into statisticsList; the loop below fails on the first
        // month that appears twice.
        stats.refreshLayout.autoLoadMore();
        JobTestSupport.idle();
        Set<String> months = new HashSet<>();
        for (TransactionStatisticsModel row : stats.statisticsList) {
            // HashSet.add returns false for a month already seen, and the row's time is the
            // failure message.
            assertTrue(row.getStatisticsTime(), months.add(row.getStatisticsTime()));
        }
        assertTrue(months.size() > 1);

        main.homeFragment.getView().findViewById(R.id.my_store).performClick();
        SalesManTranStatisticsActivity merchants = JobTestSupport.next(main, SalesManTranStatisticsActivity.class);
        // Opened from my_store, the same screen shows merchant figures: amount holds the 2 opened
        // shops and num the 1 bound device, and the row sums below must match them.
        assertEquals("2", merchants.amount.getText().toString());
        assertEquals("1", merchants.num.getText().toString());
        // the rows are the days of trades, openings and bindings: they add up to the header
        List<String> days = new ArrayList<>();
        int opened = 0;
        int bound = 0;
        for (TransactionStatisticsModel row : merchants.statisticsList) {
            days.add(row.getStatisticsTime());
            opened += Integer.parseInt(row.getMerchantNum());
            bound += Integer.parseInt(row.getDeviceNum());
        }
        // The three listed days must be present; other days may appear too.
        assertTrue(days.containsAll(Arrays.asList("20251101", "20260102", "20260103")));
        assertEquals(2, opened);
        assertEquals(1, bound);
    }

    /** Clicks the view and checks which screen the shell starts; returns its intent. */
    private static Intent assertOpens(Activity main, View root, int id, Class<?> screen) {
        // Clicks, idles, then takes the next started intent. If the click started nothing, next is
        // null and the component read throws.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Home's 我的商户: the salesman's merchant list. */
    private SalesManDirectMerchantActivity merchants() {
        // Each call opens a new list screen, so a test calling it twice gets two separate
        // activities.
        main.homeFragment.getView().findViewById(R.id.ll_my_merchants).performClick();
        return JobTestSupport.next(main, SalesManDirectMerchantActivity.class);
    }

    /** The list's row of M20001 (示例便利店一店) tapped: its detail. */
    private static SalesManDirectlyDetailsActivity openDetail(SalesManDirectMerchantActivity list) {
        // rowWith finds the recycler row showing that shop name, and the click lands on that row's
        // item_ll.
        JobTestSupport.rowWith(list.recycler, "示例便利店一店").findViewById(R.id.item_ll).performClick();
        return JobTestSupport.next(list, SalesManDirectlyDetailsActivity.class);
    }
}
