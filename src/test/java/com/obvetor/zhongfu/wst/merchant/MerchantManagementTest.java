/*
 * Exercises merchant management as the seeded agent: the merchant list and its filter, merchant
 * details and rate edits, the WeChat and Alipay authorisation QR dialogs, and the data tab's loss
 * lists. Each test logs in afresh in setUp and moves between screens by clicking real views.
 * JobTestSupport.next picks up the activity a click started, and JobTestSupport.idle drains queued
 * work so server responses land before assertions. The filter screen's result is handed back to
 * the list by hand with receiveResult. The registered FileImageDecoderShadow lets the gallery
 * insert decode the saved QR file.
 */
package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.model.AmountChartModel;
import com.obvetor.zhongfu.wst.model.DirectMerchantModel;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.OperatingdataActivity;
import com.obvetor.zhongfu.wst.ui.activity.RatemodifyRecordsActivity;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossChartActivity;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DataFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DirectMerchantFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.function.Supplier;

import app.ui.dialog.AliPayAuthDialog;
import app.ui.dialog.WechatAuthDialog;
import app.util.CameraDirUtils;
import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 18-21 as the seeded agent: merchant lists, details and rates, the auth QR, lost merchants. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class MerchantManagementTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = (MainActivity) JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Job 18: the agent's merchants with their type counts, a name filter, the subordinates' merchants. */
    @Test
    public void listsFilterAndSubordinates() {
        MerchantManagementActivity screen = merchants();
        DirectMerchantFragment direct = screen.directMerchantFragment;
        // The agent has five direct merchants, and the type-one count text reports two of them.
        assertEquals(5, direct.listAdapter.getDataList().size());
        assertEquals("2", direct.merchantTypeOneCount.getText().toString());

        // The title bar's right view starts the filter screen. peekNextStartedActivity reads the
        // request without removing it, and the intent is kept so the result can be matched back to
        // the request.
        screen.titlebarView.getRightView().performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        MerchantManagementScreeningActivity filter = JobTestSupport.next(screen, MerchantManagementScreeningActivity.class);
        filter.editName.setText("面馆");
        filter.commit.performClick();
        // Delivers the filter's result code and intent as if the filter had finished. The idle
        // lets the filtered reload complete, and only one shop name contains 面馆.
        shadowOf(screen).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        JobTestSupport.idle();
        assertEquals(1, direct.listAdapter.getDataList().size());
        assertEquals("老街面馆", direct.listAdapter.getDataList().get(0).getShopName());

        // The subordinate tab keeps its own list, untouched by the direct tab's name filter.
        assertEquals(3, screen.subordinateMerchantFragment.merchantAdapter.getDataList().size());
        assertEquals("华东超市", screen.subordinateMerchantFragment.merchantAdapter.getDataList().get(0).getShopName());
    }

    /** Job 18: ticking one type on a fresh filter screen keeps only that type (全部 starts ticked). */
    @Test
    public void oneTypeTickedKeepsOnlyThatType() {
        MerchantManagementActivity screen = merchants();
        screen.titlebarView.getRightView().performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        MerchantManagementScreeningActivity filter = JobTestSupport.next(screen, MerchantManagementScreeningActivity.class);
        // With 全部 ticked at the start, this one type button narrows the list to that type, leaving
        // two rows, each with merchantType 2.
        filter.findViewById(R.id.btn3).performClick();
        filter.commit.performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        JobTestSupport.idle();
        assertEquals(2, screen.directMerchantFragment.listAdapter.getDataList().size());
        for (DirectMerchantModel.RowsDTO row : screen.directMerchantFragment.listAdapter.getDataList()) {
            assertEquals(2, row.getMerchantType());
        }
    }

    /** Job 19: a row opens the merchant's details; a rate change is stored and listed in the records. */
    @Test
    public void detailsRateChangeAndRecords() {
        DirectlyDetailsActivity details = openDetails();
        // The details screen has four tab fragments, and its rate tab lists five rates.
        assertEquals(4, details.fragments.size());
        assertEquals(5, details.rateInformationFragment.rates.size());

        details.rateInformationFragment.getView().findViewById(R.id.tv_modify).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.et_rate1)).setText(".");
        form.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("费率范围为"));
        ((TextView) form.findViewById(R.id.et_rate1)).setText("0.45");
        form.findViewById(R.id.tv_confirm).performClick();
        JobTestSupport.idle();
        assertEquals("费率修改成功", ShadowToast.getTextOfLatestToast());
        // rateOf(1) gives the first rate, which shows 0.45 once the save completed.
        assertEquals("0.45", details.rateInformationFragment.rateOf(1));

        details.rateInformationFragment.getView().findViewById(R.id.tv_records).performClick();
        RatemodifyRecordsActivity records = JobTestSupport.next(details, RatemodifyRecordsActivity.class);
        // The records screen lists exactly the one change just made.
        assertEquals(1, records.records.size());
    }

    /** Jobs 18-19: the agent's own store opens its details with its scope; its operating data sums its trades. */
    @Test
    public void ownStoreDetailsAndOperatingData() {
        MerchantManagementActivity screen = merchants();
        // rowWith finds the row showing the given text. In that row, linear_layout opens the
        // details and re_jy opens the operating data.
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "代理商直营店").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = JobTestSupport.next(screen, DirectlyDetailsActivity.class);
        assertEquals("5311-百货商店", details.basicInformationFragment.businessScope.getText().toString());

        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "代理商直营店").findViewById(R.id.re_jy).performClick();
        OperatingdataActivity data = JobTestSupport.next(screen, OperatingdataActivity.class);
        // the last seven days, oldest first: its 600.00 trade of five days ago
        assertEquals(600.0, data.amounts.get(1).getTransAmount(), 0);
    }

    /** Job 20: a merchant's pending WeChat check opens its authorisation QR from the details; the QR is saved and shared. */
    @Test
    public void authorisationQrIsSavedAndShared() throws Exception {
        // Storage permissions are granted and external storage is mounted before the dialog saves,
        // so the picture can be written to the camera directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DirectlyDetailsActivity details = openDetails();
        WechatAuthDialog dialog = authDialog(details);
        assertEquals("商户：老街面馆", dialog.merchantNameText.getText().toString());
        // ll_guide saves the QR. hstagentshare.jpg appearing under the camera directory proves the
        // file was written.
        dialog.findViewById(R.id.ll_guide).performClick();
        JobTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(CameraDirUtils.getCameraDir(details), "hstagentshare.jpg").exists());

        // Advances the main looper's clock two seconds so delayed work posted by the first dialog
        // runs before the dialog is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog = authDialog(details);
        // ll_save goes to the share path, which closes the dialog; it reports the same toast
        // instead of a refusal.
        dialog.findViewById(R.id.ll_save).performClick();
        JobTestSupport.idle();
        // handed to WeChat's share, not refused for a missing QR
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** Job 20: the Alipay entry shows only for a merchant whose Alipay check is pending, and opens its QR. */
    @Test
    public void alipayEntryOnlyWhilePending() throws Exception {
        // The first merchant's details hide the Alipay entry, while 晨光便利店, opened from a fresh
        // list, shows it.
        assertEquals(View.GONE, openDetails().findViewById(R.id.ly_toIntentAlipay).getVisibility());
        MerchantManagementActivity screen = merchants();
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "晨光便利店").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = JobTestSupport.next(screen, DirectlyDetailsActivity.class);
        details.findViewById(R.id.ly_toIntentAlipay).performClick();
        JobTestSupport.idle();
        // Casts the latest dialog, so any other dialog shown last fails here with a
        // ClassCastException.
        AliPayAuthDialog alipay = (AliPayAuthDialog) ShadowDialog.getLatestDialog();
        assertEquals("收款账号：ZFBM0002", alipay.merchantIdText.getText().toString());
        awaitQr(() -> alipay.qrBitmap);
    }

    /** Opens the details' WeChat authorisation and waits for its QR (Glide decodes it on its own threads). */
    private static WechatAuthDialog authDialog(DirectlyDetailsActivity details) throws InterruptedException {
        // ly_toIntent opens the WeChat authorisation dialog. Its QR arrives later, so the helper
        // waits for it before returning.
        details.findViewById(R.id.ly_toIntent).performClick();
        JobTestSupport.idle();
        WechatAuthDialog dialog = (WechatAuthDialog) ShadowDialog.getLatestDialog();
        awaitQr(() -> dialog.qrBitmap);
        return dialog;
    }

    private static void awaitQr(Supplier<Bitmap> qr) throws InterruptedException {
        // Polls up to 200 times at 20 ms, about four seconds. Sleeping lets Glide's threads
        // progress, and idling delivers what they post to the main thread. The check fails if the
        // bitmap is still null.
        for (int i = 0; i < 200 && qr.get() == null; i++) {
            Thread.sleep(20);
            JobTestSupport.idle();
        }
        assertNotNull(qr.get());
    }

    /** Job 21: the data tab's merchants about to be lost, one's trade chart; the lost ones with the days since their last trade. */
    @Test
    public void lossListsFromTheDataTab() throws Exception {
        // Switches Home to the data tab, and the idle lets its loss counts load.
        home.findViewById(R.id.data_click_view).performClick();
        JobTestSupport.idle();
        // by the screen's rule: turnover falling for 3 days or more, none for 3 days or more
        DataFragment data = (DataFragment) home.dataFragment;
        assertEquals("1", data.prepareMerchantLossNum.getText().toString());
        assertEquals("3", data.merchantLossNum.getText().toString());
        data.getView().findViewById(2131363008).performClick();
        // The list opened here holds the single row that the about-to-be-lost count reported.
        MerchantLossActivity loss = JobTestSupport.next(home, MerchantLossActivity.class);
        assertEquals(1, loss.rowList.size());
        assertEquals("1", loss.storeNum.getText().toString());

        // 示例便利店's turnover fell on each of its last three days, as its chart shows
        View falling = JobTestSupport.rowWith(loss.recycler, "示例便利店一店");
        // declineDay joins the day count and 天 with a tab.
        assertEquals("3\t天", ((TextView) falling.findViewById(R.id.declineDay)).getText().toString());
        falling.findViewById(R.id.chart).performClick();
        MerchantLossChartActivity chart = JobTestSupport.next(loss, MerchantLossChartActivity.class);
        assertEquals("示例便利店", chart.tvName.getText().toString());
        assertEquals(7, chart.amounts.size());
        // chart.amounts runs oldest first over seven days, so subList(4, 7) is the last three
        // days: 320, 260, 200, each below the day before.
        assertEquals("[320.0, 260.0, 200.0]", Arrays.toString(chart.amounts.subList(4, 7).stream()
                .mapToDouble(AmountChartModel::getTransAmount).toArray()));

        home.dataFragment.getView().findViewById(2131362702).performClick();
        // The second list holds the three lost merchants, matching merchantLossNum.
        MerchantLossActivity lost = JobTestSupport.next(home, MerchantLossActivity.class);
        assertEquals(3, lost.rowList.size());
        // 示例餐馆 never traded: no last trade, and no turnover since it opened
        View row = JobTestSupport.rowWith(lost.recycler, "示例餐馆");
        assertEquals("上次交易日期:-", ((TextView) row.findViewById(R.id.lastTranTime)).getText().toString());
        // With no last trade, the day count runs from the day it opened. The expected value is
        // computed from today, so it moves with the clock.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2025, 11, 1), LocalDate.now()) + "天",
                ((TextView) row.findViewById(R.id.declineDay)).getText().toString());
        // 代理商直营店 last traded 5 days ago, 老街面馆 20
        row = JobTestSupport.rowWith(lost.recycler, "代理商直营店");
        assertEquals("5天", ((TextView) row.findViewById(R.id.declineDay)).getText().toString());
        row = JobTestSupport.rowWith(lost.recycler, "老街面馆");
        assertEquals("20天", ((TextView) row.findViewById(R.id.declineDay)).getText().toString());
    }

    /** Home's 商户管理. */
    private MerchantManagementActivity merchants() {
        home.findViewById(2131362783).performClick();
        return JobTestSupport.next(home, MerchantManagementActivity.class);
    }

    private DirectlyDetailsActivity openDetails() {
        MerchantManagementActivity screen = merchants();
        // The merchant used by the rate, QR and default Alipay checks.
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "老街面馆").findViewById(R.id.linear_layout).performClick();
        return JobTestSupport.next(screen, DirectlyDetailsActivity.class);
    }
}
