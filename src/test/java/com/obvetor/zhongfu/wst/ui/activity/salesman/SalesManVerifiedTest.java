/*
 * Drives the salesman's identity verification from start to finish under Robolectric. It logs in,
 * opens the verification screen from the mine tab, supplies the front and back card photos as the
 * camera's result, supplies the hand-held photo through the picture selector's callback, then
 * submits and checks the account the backend holds. Every photo step waits until OssEndpoints
 * counts a new stored object, so each upload has finished before the next tap. shoot carries the
 * flow the two card sides share, and the hand-held photo follows its own album path.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfu.wst.JobTestSupport;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.OssEndpoints;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 11 for the salesman: from the mine tab's verification entry to the certified salesman. */
@RunWith(RobolectricTestRunner.class)
public class SalesManVerifiedTest {

    /** The salesman's home, opened by the login from the app's start. */
    private SalesManMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The cast fails the test if this number's login lands on any screen other than the
        // salesman home.
        main = (SalesManMainActivity) TestLogin.logIn("13800000002");
    }

    @After
    public void tearDown() {
        // Drains the main looper's pending tasks before RxJavaPlugins is reset, so callbacks this
        // test queued run now instead of during the next test.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    @Test
    public void salesmanCertifiesFromTheMineTab() throws Exception {
        main.findViewById(R.id.mine_layout).performClick();
        // The tab switch posts its fragment work to the main looper, so idling is needed before
        // the verification entry can be found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.salesmanVerified).performClick();
        SalesManVerifiedActivity verify = JobTestSupport.next(main, SalesManVerifiedActivity.class);

        // The side's view id and the type go together: 1 with card_positive here, 2 with
        // card_reverse below; the type also picks the picture file salesman-card1.jpg or
        // salesman-card2.jpg.
        shoot(verify, R.id.card_positive, 1);
        // OCR recognised nothing: the user types the name and number
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.name)).setText("李四");
        ((EditText) dialog.getWindow().findViewById(R.id.number)).setText("110101199001011235");
        // Confirming the dialog hands the typed name and number back to the screen; the final
        // asserts check that the name reached the backend account.
        dialog.getWindow().findViewById(R.id.id_card_dialog_ok_btn).performClick();
        shoot(verify, R.id.card_reverse, 2);
        // Baseline for the hand-held upload: the wait below needs exactly one more stored object
        // than this.
        int stored = OssEndpoints.objectCount();
        verify.findViewById(R.id.card_hand_held).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        verify.imageDialog.dialog.findViewById(2131362072).performClick(); // from the album
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture("salesman-hold.jpg"));
        // Rather than driving the album UI, the test calls the result listener held in the
        // selector config with a one-item list, which takes the place of the user's pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new java.util.ArrayList<>(Collections.singletonList(picked)));
        TestLogin.await(() -> OssEndpoints.objectCount() == stored + 1);

        verify.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject account = TestLogin.account("13800000002");
        // After the submit and idle, the backend account shows certifyState 1 and the name typed
        // into the dialog, and the screen set result code 100.
        assertEquals(1, account.getIntValue("certifyState"));
        assertEquals("李四", account.getString("idcardName"));
        assertEquals(100, shadowOf(verify).getResultCode());
    }

    /** Taps the side, confirms the sample and returns the in-app camera's shot for it. */
    private static void shoot(SalesManVerifiedActivity verify, int side, int type) throws Exception {
        // Baseline taken before the tap, so the wait below can see this side's upload.
        int stored = OssEndpoints.objectCount();
        verify.findViewById(side).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        verify.imageDialog.dialog.findViewById(2131362075).performClick();
        // The camera screen never runs: the intent the activity started is answered directly
        // through receiveResult with request code 111 and a result holding filePath and type.
        Intent camera = shadowOf(verify).getNextStartedActivity();
        Intent shot = new Intent().putExtra("filePath", TestLogin.picture("salesman-card" + type + ".jpg")).putExtra("type", type);
        shadowOf(verify).receiveResult(camera, 111, shot);
        // Waits for any growth in the count, at least one new stored object, before the caller
        // moves on.
        TestLogin.await(() -> OssEndpoints.objectCount() > stored);
    }
}
