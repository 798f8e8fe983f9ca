package com.obvetor.zhongfu.wst.ui.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.ui.activity.AddAliPayActivity;
import com.obvetor.zhongfu.wst.ui.activity.SettlementCardActivity;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineFragment;
import com.obvetor.zhongfu.wst.ui.activity.fragment.MineUmpayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    interface Step { void run() throws Exception; }
    static void step(String name, Step s) {
        try { s.run(); System.out.println("PROBE ok " + name + " toast=" + ShadowToast.getTextOfLatestToast()); }
        catch (Throwable t) { System.out.println("PROBE FAIL " + name + ": " + t); StackTraceElement[] st = t.getStackTrace(); for (int i = 0; i < Math.min(6, st.length); i++) System.out.println("PROBE    " + st[i]); }
    }
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        System.out.println("PROBE next " + i);
        T a = Robolectric.buildActivity(c, i).setup().get(); idle(); return a;
    }

    @Test
    public void probe() throws Exception {
        TestLogin.logIn("13800000001");
        MineFragment mine = TestLogin.mineTab("13800000001", new MineFragment());
        step("copy", () -> { mine.getView().findViewById(R.id.copy).performClick(); idle(); });
        step("call", () -> { mine.getView().findViewById(2131362186).performClick(); idle(); System.out.println("PROBE dlg " + ShadowDialog.getLatestDialog()); ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick(); idle(); System.out.println("PROBE dial " + shadowOf(mine.getActivity()).getNextStartedActivity()); });
        step("version", () -> { mine.getView().findViewById(R.id.checkVersion).performClick(); idle(); });
        step("setting", () -> { mine.getView().findViewById(R.id.setting).performClick(); idle(); System.out.println("PROBE n " + shadowOf(mine.getActivity()).getNextStartedActivity()); });
        step("about", () -> TestLogin.open(mine, R.id.feedback, AboutusActivity.class));
        step("policy", () -> TestLogin.open(mine, 2131362351, EventPolicyListActivity.class));
        step("invitemer", () -> { InviteMerchantsActivity a = TestLogin.open(mine, R.id.invitemerchants, InviteMerchantsActivity.class); a.findViewById(R.id.save).performClick(); idle(); });
        step("inviteag", () -> { InviteagentsActivity a = TestLogin.open(mine, R.id.inviteagents, InviteagentsActivity.class); a.findViewById(R.id.save).performClick(); idle(); System.out.println("PROBE t " + ShadowToast.getTextOfLatestToast()); a.findViewById(R.id.share_session).performClick(); idle(); });
        step("personal", () -> { PersonalcenterActivity p = TestLogin.open(mine, R.id.headIconLayout, PersonalcenterActivity.class); p.findViewById(R.id.copyNumber).performClick(); idle(); System.out.println("PROBE t " + ShadowToast.getTextOfLatestToast()); p.findViewById(R.id.inviteAgents).performClick(); idle(); System.out.println("PROBE n " + shadowOf(p).getNextStartedActivity());
            p.findViewById(R.id.headImg).performClick(); idle(); ShadowDialog.getLatestDialog().findViewById(R.id.first).performClick(); idle(); System.out.println("PROBE cam " + shadowOf(p).getNextStartedActivity()); });
        step("purse", () -> { MyPurseListActivity p = TestLogin.open(mine, R.id.idCardlayout, MyPurseListActivity.class);
            p.findViewById(R.id.screen).performClick(); idle(); Intent req = shadowOf(p).getNextStartedActivity(); MyPurseScreeningActivity s = Robolectric.buildActivity(MyPurseScreeningActivity.class, req).setup().get(); idle();
            s.findViewById(R.id.btn2).performClick(); idle(); s.findViewById(R.id.confirm).performClick(); idle();
            shadowOf(p).receiveResult(req, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent()); idle();
            System.out.println("PROBE groups " + p.groups.size());
            p.recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, 1073741824), android.view.View.MeasureSpec.makeMeasureSpec(1920, 1073741824)); p.recycler.layout(0,0,1080,1920);
            for (int i = 0; i < p.recycler.getChildCount(); i++) { p.recycler.getChildAt(i).performClick(); idle(); Intent n = shadowOf(p).getNextStartedActivity(); if (n != null) { MyPurseDetailsActivity d = Robolectric.buildActivity(MyPurseDetailsActivity.class, n).setup().get(); idle(); System.out.println("PROBE detail amt=" + d.amount.getText()); break; } }
            WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get(); idle(); w.findViewById(R.id.agreement).performClick(); idle(); System.out.println("PROBE agr " + shadowOf(w).getNextStartedActivity());
            w.findViewById(R.id.withdraw_all).performClick(); System.out.println("PROBE all " + ((EditText) w.findViewById(R.id.amount)).getText()); });
        step("alipay", () -> { SpUtils.putString("modePay", "ALIPAY"); SettlementCardActivity s = Robolectric.buildActivity(SettlementCardActivity.class, new Intent().putExtra("idcardName", "张三")).setup().get(); idle();
            s.replaceCard.performClick(); idle(); AddAliPayActivity a = next(s, AddAliPayActivity.class); System.out.println("PROBE name " + a.name.getText()); a.account.setText("a@b.c"); a.findViewById(R.id.save).performClick(); idle(); ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick(); idle(); });
        MineUmpayFragment um = TestLogin.mineTab("13800000001", new MineUmpayFragment());
        step("umcopy", () -> { um.getView().findViewById(2131362203).performClick(); idle(); });
        step("umsettle", () -> TestLogin.open(um, 2131363241, SettlementCardActivity.class));
        step("umpersonal", () -> TestLogin.open(um, 2131362479, PersonalcenterActivity.class));
        step("uminvm", () -> TestLogin.open(um, 2131362581, InviteMerchantsActivity.class));
        step("umbill", () -> { com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.ProfitBillingListActivity b = TestLogin.open(um, 2131362950, com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.ProfitBillingListActivity.class); System.out.println("PROBE bills " + b.recycler.getAdapter().getItemCount()); });
    }
}
