package com.obvetor.zhongfu.wst.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementActivity;
import com.obvetor.zhongfu.wst.ui.activity.MerchantManagementScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.OperatingdataActivity;
import com.obvetor.zhongfu.wst.ui.activity.RatemodifyRecordsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossChartActivity;
import com.obvetor.zhongfu.wst.ui.activity.fragment.DirectMerchantFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.AliPayAuthDialog;
import app.ui.dialog.WechatAuthDialog;
import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 18-21 as the seeded agent: merchant lists, details and rates, the auth QR, lost merchants. */
@RunWith(RobolectricTestRunner.class)
public class MerchantManagementTest {

    @Before
    public void setUp() throws Exception {
        JobTestSupport.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Job 18: the agent's merchants with their type counts, a name filter, the subordinates' merchants. */
    @Test
    public void listsFilterAndSubordinates() {
        MerchantManagementActivity screen = JobTestSupport.start(MerchantManagementActivity.class, new Intent());
        DirectMerchantFragment direct = screen.directMerchantFragment;
        assertEquals(5, direct.listAdapter.getDataList().size());
        assertEquals("2", direct.merchantTypeOneCount.getText().toString());

        screen.titlebarView.getRightView().performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        MerchantManagementScreeningActivity filter = JobTestSupport.next(screen, MerchantManagementScreeningActivity.class);
        filter.editName.setText("面馆");
        filter.commit.performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        JobTestSupport.idle();
        assertEquals(1, direct.listAdapter.getDataList().size());
        assertEquals("老街面馆", direct.listAdapter.getDataList().get(0).getShopName());

        assertEquals(3, screen.subordinateMerchantFragment.merchantAdapter.getDataList().size());
        assertEquals("华东超市", screen.subordinateMerchantFragment.merchantAdapter.getDataList().get(0).getShopName());
    }

    /** Job 19: a row opens the merchant's details; a rate change is stored and listed in the records. */
    @Test
    public void detailsRateChangeAndRecords() {
        DirectlyDetailsActivity details = openDetails();
        assertEquals(4, details.fragments.size());
        assertEquals(5, details.rateInformationFragment.rates.size());

        details.rateInformationFragment.getView().findViewById(R.id.tv_modify).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.et_rate1)).setText("0.45");
        form.findViewById(R.id.tv_confirm).performClick();
        JobTestSupport.idle();
        assertEquals("费率修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.45", details.rateInformationFragment.rateOf(1));

        details.rateInformationFragment.getView().findViewById(R.id.tv_records).performClick();
        RatemodifyRecordsActivity records = JobTestSupport.next(details, RatemodifyRecordsActivity.class);
        assertEquals(1, records.records.size());
    }

    /** Jobs 18-19: the agent's own store opens its details with its scope; its operating data sums its trades. */
    @Test
    public void ownStoreDetailsAndOperatingData() {
        MerchantManagementActivity screen = JobTestSupport.start(MerchantManagementActivity.class, new Intent());
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "代理商直营店").findViewById(R.id.linear_layout).performClick();
        DirectlyDetailsActivity details = JobTestSupport.next(screen, DirectlyDetailsActivity.class);
        assertEquals("5311-百货商店", details.basicInformationFragment.businessScope.getText().toString());

        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "代理商直营店").findViewById(R.id.re_jy).performClick();
        OperatingdataActivity data = JobTestSupport.next(screen, OperatingdataActivity.class);
        // the last seven days, oldest first: its 600.00 trade of five days ago
        assertEquals(600.0, data.amounts.get(1).getTransAmount(), 0);
    }

    /** Job 20: merchants whose WeChat or Alipay check is pending show their authorisation QR dialogs. */
    @Test
    public void authorisationDialogs() {
        MerchantManagementActivity screen = JobTestSupport.start(MerchantManagementActivity.class, new Intent());
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "老街面馆").findViewById(R.id.lin_wx).performClick();
        JobTestSupport.idle();

        WechatAuthDialog dialog = (WechatAuthDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("商户：老街面馆", dialog.merchantNameText.getText().toString());
        // no QR picture came (the seed has none): sharing says so and closes the dialog
        dialog.findViewById(R.id.ll_save).performClick();
        assertEquals("暂未获取到二维码信息，请稍后再次尝试！", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());

        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "晨光便利店").findViewById(R.id.lin_zfb).performClick();
        JobTestSupport.idle();
        AliPayAuthDialog alipay = (AliPayAuthDialog) ShadowDialog.getLatestDialog();
        assertTrue(alipay.isShowing());
        assertEquals("商户：晨光便利店", alipay.merchantNameText.getText().toString());
    }

    /** Job 21: the merchants about to be lost, one's trade chart. */
    @Test
    public void lossListOpensTheChart() {
        MerchantLossActivity loss = JobTestSupport.start(MerchantLossActivity.class, new Intent().putExtra("isPrepare", true));
        assertEquals(2, loss.rowList.size());
        assertEquals("2", loss.storeNum.getText().toString());

        RecyclerView rows = loss.recycler;
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chart).performClick();
        MerchantLossChartActivity chart = JobTestSupport.next(loss, MerchantLossChartActivity.class);
        assertEquals(loss.rowList.get(0).getMerchantName(), chart.tvName.getText().toString());
        assertEquals(7, chart.amounts.size());
    }

    private DirectlyDetailsActivity openDetails() {
        MerchantManagementActivity screen = JobTestSupport.start(MerchantManagementActivity.class, new Intent());
        JobTestSupport.rowWith(screen.directMerchantFragment.mRecyclerView, "老街面馆").findViewById(R.id.linear_layout).performClick();
        return JobTestSupport.next(screen, DirectlyDetailsActivity.class);
    }
}
