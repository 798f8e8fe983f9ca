/*
 * Drives the agent's device screens end to end under Robolectric, from login through device
 * management to allot, recall, search, detail and flow records, with each screen's clicks answered
 * by the in-process BackendServer. setUp logs in, marks the account certified and opens device
 * management, and every test starts from that screen. Screens launched for a result are handled in
 * three steps: read the intent the caller started, start the target activity with it, then hand
 * its result back to the caller. DevIncSupport.idle is called after actions that reach the
 * backend, before the outcome is asserted. Where a test changes holdings, it checks both the
 * screen and the store record read through holder.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.next;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.nextIntent;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.returnResult;
import static com.obvetor.zhongfu.wst.ui.activity.devices.DevIncSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.backend.BackendServer;
import com.obvetor.zhongfu.wst.jpush.PushMessageReceiver;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyLowerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.EasyCaptureActivity;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/** Jobs 25-29: device inventory, allot, recall, search and detail, flow records. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /** The agent's home, opened by the login from the app's start. */
    private MainActivity home;
    /**
     * The device management screen opened in setUp. row() reads its recycler, so the list counts
     * in the tests are as this screen shows them after each return.
     */
    private DeviceManagementActivity devices;

    /** Home's device management, open to the agent once certified (the stand-in's record). */
    @Before
    public void setUp() throws Exception {
        // The account must be marked certified after login and before the click; the setUp comment
        // ties opening device management to that certified state.
        home = (MainActivity) DevIncSupport.logIn();
        TestLogin.account("13800000001").put("certifyState", 1);
        home.findViewById(2131362259).performClick();
        // Lets the work started by the click finish, so that next() can find the device management
        // activity it opened.
        DevIncSupport.idle();
        devices = next(home, DeviceManagementActivity.class);
    }

    @After
    public void tearDown() {
        // Clears any RxJava hooks set while the test ran, so they don't carry into the next test.
        RxJavaPlugins.reset();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that isn't laid out, so this
     * throws NullPointerException if the row isn't on screen yet.
     */
    private View row(int position, int id) {
        return devices.recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The scanner the screen opened reads the code (no camera here) and hands it back. */
    private static void scan(Activity from, String code) {
        // The intent has to be read before start and returnResult, because the same request object
        // ties the scanner's result back to the screen that asked for it.
        Intent request = nextIntent(from, EasyCaptureActivity.class);
        EasyCaptureActivity scanner = start(EasyCaptureActivity.class, request);
        // The code is handed in through the scan callback, as if the camera had read it.
        scanner.onScanResultCallback(code);
        returnResult(from, request, scanner);
    }

    private static String holder(String deviceId) {
        // Reads the holding agent straight from the backend's devices record, so the asserts check
        // the stored move and not only what a screen shows.
        return BackendServer.get().store().find("devices", "deviceId", deviceId).getString("agentId");
    }

    @Test
    public void inventoryOpensTheModelsDevicesFilteredByAScannedSn() {
        // One row per model. Row 0 starts with 3 devices to allot and 2 to recall, the base values
        // that the allot and recall tests count from.
        assertEquals(2, devices.rowList.size());
        assertEquals("3", ((TextView) row(0, R.id.allocate_btn_count)).getText().toString());
        assertEquals("2", ((TextView) row(0, R.id.recall_btn_count)).getText().toString());

        row(0, R.id.container_3).performClick();
        DeviceSingleActivity model = next(devices, DeviceSingleActivity.class);
        // Of the model's 6 devices, 2 are out of stock. The list holds all 6 until a filter is
        // applied.
        assertEquals("6", model.totalNum.getText().toString());
        assertEquals("2", model.outStockNum.getText().toString());
        assertEquals(6, model.rows.size());

        model.titlebarView.getRightView().performClick();
        Intent filterRequest = nextIntent(model, DeviceSingleScreeningActivity.class);
        DeviceSingleScreeningActivity filter = start(DeviceSingleScreeningActivity.class, filterRequest);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        filter.findViewById(R.id.btn_ScanStart).performClick();
        // The scanned SN becomes the filter's SN. Apply then returns it to the model screen, which
        // narrows 6 rows to 1.
        scan(filter, "SN000005");
        filter.findViewById(R.id.rb_Apply).performClick();
        returnResult(model, filterRequest, filter);

        assertEquals(1, model.rows.size());
        assertEquals("SN000005", model.rows.get(0).getDeviceSn());
        // The filtered device is held by a subordinate agent, and its row names that agent as
        // name(code).
        assertEquals("华东代理(A20001)", model.rows.get(0).getSubordinateAgentInfo());

        model.titlebarView.getRightView().performClick();
        filterRequest = nextIntent(model, DeviceSingleScreeningActivity.class);
        filter = start(DeviceSingleScreeningActivity.class, filterRequest);
        // Refresh is pressed before the merchant is entered. The result must be SN000004 and not
        // the SN000005 scanned earlier, so the earlier SN filter no longer narrows this second
        // pass.
        filter.findViewById(R.id.rb_Refresh).performClick();
        DevIncSupport.idle();
        filter.editmerchantId.setText("M0001");
        filter.findViewById(R.id.rb_Apply).performClick();
        returnResult(model, filterRequest, filter);
        assertEquals(1, model.rows.size());
        assertEquals("SN000004", model.rows.get(0).getDeviceSn());
    }

    @Test
    public void allotIssuesTheTickedDevicesToTheChosenAgent() {
        row(0, R.id.allocate_btn).performClick();
        DeviceAllocateActivity allot = next(devices, DeviceAllocateActivity.class);
        // The allot screen lists the 3 devices counted on row 0. The first two are ticked.
        assertEquals(3, allot.devices.size());
        allot.devices.get(0).setCheck(true);
        allot.devices.get(1).setCheck(true);

        allot.agentName.performClick();
        Intent pick = nextIntent(allot, DirectlyLowerScreeningActivity.class);
        DirectlyLowerScreeningActivity agents = start(DirectlyLowerScreeningActivity.class, pick);
        assertEquals(2, agents.agents.size());
        // Position 1 in the picker is the second of the 2 subordinate agents. Its name(code) is
        // written into the allot form on return.
        agents.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(allot, pick, agents);
        assertEquals("华南代理(A20002)", allot.agentName.getText().toString());

        allot.findViewById(R.id.commit).performClick();
        // The first idle lets the commit's work finish so the confirmation dialog exists. The
        // second lets the allot itself finish before the toast and store are checked.
        DevIncSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DevIncSupport.idle();

        assertEquals("划拨成功", ShadowToast.getTextOfLatestToast());
        assertTrue(allot.isFinishing());
        // Both ticked devices are now held by agent 20002. Row 0's allot count drops from 3 to 1
        // (3 minus the 2 allotted).
        assertEquals("20002", holder("D1001"));
        assertEquals("20002", holder("D1002"));
        assertEquals("1", ((TextView) row(0, R.id.allocate_btn_count)).getText().toString());
    }

    @Test
    public void allotNeedsADeviceAndAnAgent() {
        row(0, R.id.allocate_btn).performClick();
        DeviceAllocateActivity allot = next(devices, DeviceAllocateActivity.class);

        // Nothing is ticked and no agent is chosen, so the device check fires first. Only once all
        // 3 are ticked does the agent check show.
        allot.findViewById(R.id.commit).performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        allot.checkAll.performClick();
        assertEquals("3", allot.selectedNum.getText().toString());
        allot.findViewById(R.id.commit).performClick();
        assertEquals("请选择下级代理商", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recallTakesTheAgentsDevicesBack() {
        row(0, R.id.recall_btn).performClick();
        DeviceRecallChooseAgentActivity choose = next(devices, DeviceRecallChooseAgentActivity.class);
        // Only one subordinate holds devices of this model that can be recalled, so its row at
        // position 0 opens the recall screen directly.
        assertEquals(1, choose.agentList.size());
        choose.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();

        DeviceRecallActivity recall = next(choose, DeviceRecallActivity.class);
        assertEquals("华东代理(A20001)", recall.agentName.getText().toString());
        assertEquals(2, recall.devices.size());
        // Both of the agent's 2 devices are ticked, and the confirmation screen totals them as
        // "2".
        recall.checkAll.performClick();
        recall.findViewById(R.id.commit).performClick();
        DevIncSupport.idle();

        DeviceRecallSelectionActivity confirm = next(recall, DeviceRecallSelectionActivity.class);
        assertEquals("2", confirm.tv_TotalNum.getText().toString());
        confirm.findViewById(R.id.view).performClick();
        // Submit sits in the dialog opened by the view click. The idle after it lets the recall
        // finish before the asserts.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        DevIncSupport.idle();

        // Both devices return to agent 10001. Row 0's counts move by 2: allot goes from 3 to 5 and
        // recall from 2 to 0.
        assertEquals("10001", holder("D1005"));
        assertEquals("10001", holder("D1006"));
        // A finished recall closes both the recall screen and the agent chooser.
        assertTrue(recall.isFinishing() && choose.isFinishing());
        assertEquals("5", ((TextView) row(0, R.id.allocate_btn_count)).getText().toString());
        assertEquals("0", ((TextView) row(0, R.id.recall_btn_count)).getText().toString());
    }

    /** Each search looks through every agent fetched, not only the last search's match. */
    @Test
    public void recallSearchFindsOneAgentAfterAnother() {
        // Moving D1003 to the second subordinate before the chooser opens gives two agents holding
        // devices to recall, so the list starts at 2.
        BackendServer.get().store().find("devices", "deviceId", "D1003").put("agentId", "20002");
        row(0, R.id.recall_btn).performClick();
        DeviceRecallChooseAgentActivity choose = next(devices, DeviceRecallChooseAgentActivity.class);
        assertEquals(2, choose.agentList.size());
        choose.editContent.setText("华南代理");
        choose.ly_search.performClick();
        // The first search narrows the list to A20002. The second must still find A20001, which
        // that narrowed list no longer holds.
        assertEquals("A20002", choose.agentList.get(0).getAgentCode());
        DevIncSupport.idle();
        choose.editContent.setText("华东代理");
        choose.ly_search.performClick();
        // A size of 1 shows that the second search keeps only the match, not the match added to
        // the earlier result.
        assertEquals(1, choose.agentList.size());
        assertEquals("A20001", choose.agentList.get(0).getAgentCode());
    }

    @Test
    public void scannedSnFindsTheDeviceAndItsTransferHistory() {
        devices.findViewById(R.id.search_tv).performClick();
        DeviceSearchActivity search = next(devices, DeviceSearchActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        search.scanCodeImage.performClick();
        // The scanned SN becomes the search content, giving one matching device.
        scan(search, "SN000005");
        assertEquals(1, search.dataList.size());

        search.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        DeviceDetailsActivity detail = next(search, DeviceDetailsActivity.class);
        assertEquals("SN000005", detail.deviceSn.getText().toString());
        assertEquals("华东代理(A20001)", detail.agentInfo.getText().toString());
        // The detail lists 2 transfers for this device, and the second has transfer type 2.
        assertEquals(2, detail.histories.size());
        assertEquals(2, detail.histories.get(1).getTransferType());
    }

    /** Job 29: a device notification (allot, recall or bind) opens the device's detail with its history. */
    @Test
    public void deviceNotificationOpensItsTransferHistory() throws Exception {
        // The push handler is called directly with the message payload and the application
        // context. The activity it starts is read from the application's shadow rather than from
        // an activity.
        new PushMessageReceiver().handleBizMeta("{\"subMessageModel\":110,\"deviceId\":\"D1005\"}", RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DeviceDetailsRecordActivity detail = start(DeviceDetailsRecordActivity.class, opened);
        // D1005 carries SN000005, the device the search test opens, so this detail also shows its
        // 2 transfers.
        assertEquals("SN000005", detail.deviceSn.getText().toString());
        assertEquals(2, detail.histories.size());
    }

    @Test
    public void flowRecordsFilterByTheChosenLowerAgent() {
        devices.titlebarView.getRightView().performClick();
        DeviceFlowRecordActivity records = next(devices, DeviceFlowRecordActivity.class);
        // With no filter, the flow records screen lists 2 records.
        assertEquals(2, records.records.size());

        records.titlebarView.getRightView().performClick();
        Intent filterRequest = nextIntent(records, DeviceFlowRecordScreeningActivity.class);
        DeviceFlowRecordScreeningActivity filter = start(DeviceFlowRecordScreeningActivity.class, filterRequest);
        filter.findViewById(R.id.rl_agent).performClick();
        Intent pick = nextIntent(filter, DirectlyLowerScreeningActivity.class);
        DirectlyLowerScreeningActivity agents = start(DirectlyLowerScreeningActivity.class, pick);
        // The filter's agent picker is a second nested result: it returns to the filter, and the
        // filter returns to the records screen.
        agents.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(filter, pick, agents);
        filter.findViewById(R.id.commit).performClick();
        returnResult(records, filterRequest, filter);

        // Filtering by the agent at position 0 leaves 1 of the 2 records, with type 2 and that
        // agent as the lower agent.
        assertEquals(1, records.records.size());
        assertEquals(2, records.records.get(0).getTransferType());
        assertEquals("华东代理(A20001)", records.records.get(0).getLowAgentInfo());
    }

    /** Job 29: a transfer type chosen on the filter keeps only its records; 全部 brings them all back. */
    @Test
    public void flowRecordsFilterByTheChosenTransferType() {
        devices.titlebarView.getRightView().performClick();
        DeviceFlowRecordActivity records = next(devices, DeviceFlowRecordActivity.class);
        // Choosing warehousing keeps the 1 record of type 1. Choosing all afterwards brings the
        // count back to 2.
        chooseTransferType(records, R.id.warehousing);
        assertEquals(1, records.records.size());
        assertEquals(1, records.records.get(0).getTransferType());
        chooseTransferType(records, R.id.stockStatusAll);
        assertEquals(2, records.records.size());
    }

    private static void chooseTransferType(DeviceFlowRecordActivity records, int button) {
        // Each call opens a fresh filter screen and applies only the one button it is given, so
        // one call's choice replaces the previous one.
        records.titlebarView.getRightView().performClick();
        Intent filterRequest = nextIntent(records, DeviceFlowRecordScreeningActivity.class);
        DeviceFlowRecordScreeningActivity filter = start(DeviceFlowRecordScreeningActivity.class, filterRequest);
        filter.findViewById(button).performClick();
        filter.findViewById(R.id.commit).performClick();
        returnResult(records, filterRequest, filter);
    }
}
