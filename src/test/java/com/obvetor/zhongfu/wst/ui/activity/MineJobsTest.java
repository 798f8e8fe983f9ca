/*
 * Drives the screens reached from the mine tab under Robolectric. Each test logs in through
 * TestLogin, clicks through real views, runs the main looper so posted work finishes, and asserts
 * on toasts, view text or records in the BackendServer store. setUp restarts the app state before
 * every test, and tearDown flushes the looper before resetting RxJava's global hooks, so no test's
 * pending work or scheduler overrides leak into the next.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineUmpayFragment;
import com.obvetor.zhongfu.wst.ui.activity.mine.AboutusActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.HomeH5Activity;
import com.obvetor.zhongfu.wst.ui.activity.mine.InviteagentsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyAgreementActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.PersonalcenterActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.LowerLevelProfitStatsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.ProfitBillingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import io.reactivex.plugins.RxJavaPlugins;
import profit.lowerlevel.type.ProfitBillingAmountType;

/** Jobs 35 and 37-40, each from the screen the mine tab opens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The login number most tests use; the account-add test below signs in with a different number
     * instead.
     */
    private static final String AGENT = "13800000001";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the same store and login state whatever
        // ran before it.
        TestLogin.freshStart();
    }

    @After
    public void tearDown() {
        // Drains tasks still queued on the main thread so they run under this test rather than the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears global RxJava hooks; without this, scheduler overrides made during one test stay
        // active in the next.
        RxJavaPlugins.reset();
    }

    /** Job 35: the mine tab shows the agent; a picture from the gallery becomes the avatar stored for the agent. */
    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        // The second argument picks the mine tab variant: 0 gives a MineFragment here, while 1
        // gives a MineUmpayFragment in the bill test.
        MineFragment mine = TestLogin.mineTab(AGENT, 0);
        assertEquals("示例代理商", mine.agencyName.getText().toString());
        assertEquals("1050.00", mine.amount.getText().toString());
        PersonalcenterActivity center = TestLogin.open(mine, R.id.headIconLayout, PersonalcenterActivity.class);
        assertEquals("A10001", ((TextView) center.findViewById(R.id.number)).getText().toString());

        center.findViewById(R.id.headImg).performClick();
        // The picture source dialog is shown through posted work, so the looper must run before
        // ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.second).performClick();
        // Hands the picture straight to the selector's result callback, the one the click above
        // set up.
        pick("avatar.jpg");
        // The upload finishes asynchronously, so the test polls the stored account instead of
        // asserting at once.
        TestLogin.await(() -> TestLogin.account(AGENT).getString("headIcon") != null);

        // Checks the stored value and not only the toast, so a success message without a saved
        // change still fails.
        assertTrue(TestLogin.account(AGENT).getString("headIcon").contains("/wst-stand-in/"));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Job 37: the bound card shows; replacing it with a typed number (OCR found nothing) stores the new card. */
    @Test
    public void settlementCardIsReplacedByATypedCard() throws Exception {
        SettlementCardActivity card = TestLogin.open(TestLogin.mineTab(AGENT, 0), R.id.bindCard, SettlementCardActivity.class);
        assertEquals("示例银行", card.tvbankName.getText().toString());
        card.replaceCard.performClick();

        // Robolectric only records the started intent, so the next screen is built from it by
        // hand.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ly_addbank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(2131362072).performClick();
        pick("card.jpg");
        // The card field's focus listener is only attached once the picked photo has been handled,
        // so the test waits for it.
        TestLogin.await(() -> add.bankCard.getOnFocusChangeListener() != null);
        add.bankCard.setText("6222020000009999");
        // setText alone never fires a focus change, so the listener is called directly with false,
        // as if the field had been left.
        add.bankCard.getOnFocusChangeListener().onFocusChange(add.bankCard, false);
        shadowOf(Looper.getMainLooper()).idle();
        add.reserveAMobileNumber.setText("13900000000");
        add.findViewById(R.id.ly_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6222020000009999", BackendServer.get().store().find("cards", "agentId", "10001").getString("bankCardNo"));
        // the photo taken is the card's picture though OCR read nothing from it
        assertTrue(BackendServer.get().store().find("cards", "agentId", "10001").getString("bankCardImg").contains("/wst-stand-in/"));
    }

    /** Job 38: the month's bill and a lower-level agent's bill with its detail. */
    @Test
    public void monthlyBillsAndLowerLevelDetailShow() throws Exception {
        // Uses the current month as yyyy-MM so the seeded bills fall in the month the screens
        // load, which the 350.00 total below depends on.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        BackendServer.get().store().find("bills", "id", "B1").put("billDate", month);
        BackendServer.get().store().find("descendantBills", "id", "D1").put("billDate", month);
        MineUmpayFragment mine = TestLogin.mineTab(AGENT, 1);
        assertEquals("350.00", mine.mouthAmount.getText().toString());
        ProfitBillingListActivity bills = TestLogin.open(mine, 2131362950, ProfitBillingListActivity.class);
        assertEquals(1, bills.recycler.getAdapter().getItemCount());
        // RecyclerView creates no children until it is measured and laid out; without this,
        // getChildAt(0) returns null.
        bills.recycler.measure(0, 0);
        bills.recycler.layout(0, 0, 1080, 1920);
        bills.recycler.getChildAt(0).findViewById(R.id.llId10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200.00", bills.rows.get(0).getDetailMoistening(ProfitBillingAmountType.TRANS_TOTAL_CASHBACK));
        bills.findViewById(R.id.btn_state_picker).performClick();
        ViewGroup sheet = bills.optionsPicker.getDialogContainerLayout();
        ((NumberPicker) ((ViewGroup) sheet.getChildAt(1)).getChildAt(0)).setValue(3);
        // Finish applies the picker's choice; index 3 of the state column is the option whose
        // label the next assertion reads.
        sheet.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打款失败", bills.tv_billing_state.getText().toString());
        // The reloaded list has no rows in the chosen state, so the earlier row is gone.
        assertEquals(0, bills.rows.size());

        LowerLevelProfitStatsActivity lower = TestLogin.open(mine, 2131362704, LowerLevelProfitStatsActivity.class);
        lower.recycler.measure(0, 0);
        lower.recycler.layout(0, 0, 1080, 1920);
        lower.recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click expands the row and fills its detail list, which is read at index 0.
        assertTrue(lower.rows.get(0).isExpand());
        assertEquals("下级代理商", lower.rows.get(0).getLowerLevelProfitStatsDetailModel().get(0).getAgentName());
    }

    /** Job 37: an agent paid out to Alipay adds its account on the Alipay screen; the Alipay SDK stand-in refuses the authorisation. */
    @Test
    public void alipayAgentAddsItsAccountOnTheAlipayScreen() throws Exception {
        // A second account opened on the other tab variant, whose card screen offers adding an
        // account rather than a bound card.
        SettlementCardActivity card = TestLogin.open(TestLogin.mineTab("13800000005", 1), 2131363241, SettlementCardActivity.class);
        assertEquals("添加支付宝账户", card.cardTv2.getText().toString());
        card.findViewById(R.id.add_card).performClick();
        AddAliPayActivity alipay = Robolectric.buildActivity(AddAliPayActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        alipay.account.setText("wang5@example.com");
        alipay.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog starts the authorisation; the toast then carries the refusal text.
        alipay.dialog.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not authorised", ShadowToast.getTextOfLatestToast());
    }

    /** Job 39: the agent's agreements list, a row opening its page. */
    @Test
    public void agreementOpensItsPage() throws Exception {
        MyAgreementActivity agreements = TestLogin.open(TestLogin.mineTab(AGENT, 0), R.id.bank, MyAgreementActivity.class);
        agreements.recycler.measure(0, 0);
        agreements.recycler.layout(0, 0, 1080, 1920);
        agreements.recycler.getChildAt(0).performClick();
        Intent page = shadowOf(agreements).getNextStartedActivity();
        assertEquals(HomeH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://agreement.example/service", page.getStringExtra("url"));
    }

    /** Job 39: About us shows the OEM's introduction picture, at the screen's width. */
    @Test
    public void aboutUsShowsTheIntroductionPicture() throws Exception {
        AboutusActivity about = TestLogin.open(TestLogin.mineTab(AGENT, 0), R.id.feedback, AboutusActivity.class);
        TestLogin.await(() -> about.img.getDrawable() != null);
        assertNotNull(about.img.getDrawable());
        // Requires the height to be exactly twice the width, so the layout params must be set from
        // the loaded picture.
        assertEquals(2 * about.img.getLayoutParams().width, about.img.getLayoutParams().height);
    }

    /** The gallery hands back a picture the test made. */
    private static void pick(String name) throws Exception {
        // Builds the single item the selector would return, pointing at a picture file the test
        // writes.
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture(name));
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Calls the listener the screen registered when it opened the selector, so pick only works
        // after that click.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Job 40: the invite poster's QR code is drawn from the stored agent code. */
    @Test
    public void invitePosterShowsTheQrCode() throws Exception {
        InviteagentsActivity invite = TestLogin.open(TestLogin.mineTab(AGENT, 0), R.id.inviteagents, InviteagentsActivity.class);
        // Checked without waiting, so the code has to be drawn by the time the screen has opened.
        assertNotNull(invite.imageCode.getDrawable());
    }
}
