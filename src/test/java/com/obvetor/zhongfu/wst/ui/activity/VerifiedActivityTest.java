/*
 * Checks real-name verification on VerifiedActivity, reached the way a user reaches it. setUp logs
 * in the uncertified agent and taps 绑定银行卡 on the mine tab. It confirms the certification prompt
 * and starts the screen from the intent MainActivity built. shoot fakes the camera for the two ID
 * sides, the hand-held photo goes through the picture selector, and each upload is tracked by the
 * OssEndpoints object count. Both tests then submit and check the account record or the refusal
 * toast.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;

/** Job 11: real-name verification from the ID photos (camera and gallery) to the certified account. */
@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {

    /**
     * Started fresh by setUp for each test from MainActivity's real intent.
     */
    private VerifiedActivity activity;

    /** The uncertified agent logs in from the app's start; the mine tab's 绑定银行卡 asks for certification first. */
    @Before
    public void setUp() throws Exception {
        MainActivity main = (MainActivity) TestLogin.logIn("13800000001");
        main.findViewById(R.id.mine_click_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.mineFragment.getView().findViewById(R.id.bindCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt starts VerifiedActivity, which JobTestSupport.next builds from
        // that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        activity = JobTestSupport.next(main, VerifiedActivity.class);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    @Test
    public void photosUploadedAndTypedNameCertifyTheAgent() throws Exception {
        // Baseline count: the test expects exactly three new stored objects, one for each photo.
        int stored = OssEndpoints.objectCount();
        // The front side is sent as type 1 and the back side, below, as type 2.
        shoot(R.id.card_positive, 1);
        // OCR recognised nothing: the user types the name and number in the dialog
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.et_dialog_card_name)).setText("张三");
        ((EditText) dialog.getWindow().findViewById(R.id.et_dialog_card_number)).setText("110101199001011234");
        dialog.getWindow().findViewById(R.id.tv_dialog_confirm).performClick();
        shoot(R.id.card_reverse, 2);

        activity.findViewById(R.id.card_hand_held).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.photoDialog.dialog.findViewById(2131362075).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(TestLogin.picture("hold.jpg"));
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Waits for the third object, the hand-held photo, since the two ID sides were already
        // awaited inside shoot.
        TestLogin.await(() -> OssEndpoints.objectCount() == stored + 3);

        // The looper runs after the submit so the request's callback can update the account and
        // finish the screen.
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject account = TestLogin.account("13800000001");
        assertEquals(1, account.getIntValue("certifyState"));
        assertEquals("张三", account.getString("idcardName"));
        assertTrue(account.getString("idcardHoldPic").startsWith("http://"));
        // 100 is the result code the screen hands back to the screen that started it.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWithoutTheFrontPhotoIsRefused() {
        // Nothing was uploaded, so submitting must stop at the first missing photo.
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // The seeded account has no certifyState key, so the value is null; the refused submit
        // must not create it.
        assertNull(TestLogin.account("13800000001").get("certifyState"));
    }

    /** Taps the slot, confirms the sample dialog and returns the camera's shot for it. */
    private void shoot(int slot, int type) throws Exception {
        // Counted per call, so each side waits only for its own upload.
        int stored = OssEndpoints.objectCount();
        activity.findViewById(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.photoDialog.dialog.findViewById(2131362075).performClick();
        // The camera screen is never started; its intent is only checked and then reused as the
        // request the result answers.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Mimics the camera's answer with filePath and type extras, using a real JPEG so the
        // upload has bytes to send.
        Intent shot = new Intent().putExtra("filePath", TestLogin.picture("card" + type + ".jpg")).putExtra("type", type);
        // Delivered with request code 111 and the returned intent, as if CameraActivity had
        // finished.
        shadowOf(activity).receiveResult(camera, 111, shot);
        // Returns as soon as any new object appears, so the caller sees the upload's effects right
        // away.
        TestLogin.await(() -> OssEndpoints.objectCount() > stored);
    }
}
