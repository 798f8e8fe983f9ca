/*
 * Receives JPush callbacks, and most of them only log or pass to the base class. Custom messages
 * are rebroadcast inside the app. An arriving notification that has extras posts a plain string
 * event on the default EventBus. Opening a notification either starts MainActivity with the title
 * and content, or sends the extras JSON to handleBizMeta, which picks a detail screen from its
 * subMessageModel field. The user type in SpUtils changes one of those routes.
 */
package com.obvetor.zhongfu.wst.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.MainActivity;
import com.obvetor.zhongfu.wst.ui.activity.active.ActiveResisterActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceDetailsRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.devices.DeviceFlowRecordActivity;
import com.obvetor.zhongfu.wst.ui.activity.message.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.MyPurseDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.mine.WithdrawalRecordDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.salesman.SalesManDirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.activity.template.TemplateActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.util.Logger;
import app.util.SpUtils;
import app.util.ToastUtil2;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * The alias, tag-check, mobile-number and tag results all go to the base class unchanged, with
     * no handling by the app.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.log( "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Logger.log( "[onConnected] " + b);

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.log( "[onMessage] " + customMessage);

        // setPackage limits delivery to receivers in this app's package. The message body rides in
        // the "msg" extra.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.log( "[onMultiActionClicked] 用户点击了通知栏按钮");

        // The intent must carry an extras bundle, because getExtras() is called on it before
        // anything is checked. The null check below covers only a missing key.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Logger.log( "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each of the three known values only logs which button was pressed, and any other value
        // logs as undefined. No action is started.
        if (nActionExtra.equals("my_extra1")) {
            Logger.log("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger.log("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger.log("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger.log("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        Logger.log( "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {

        Logger.log( "[onNotifyMessageArrived] " + message);
        // TextUtils.isEmpty treats null and "" alike, so only notifications with non-empty extras
        // post the "newMessagePush" string to EventBus subscribers of String.
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            EventBus.getDefault().post("newMessagePush");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {

        Logger.log( "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.log( "[onNotifyMessageOpened] " + message);
        // With no extras, MainActivity opens with the title and content under JPush's key names.
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
        // reuses a MainActivity already in the task by clearing the activities above it. Any
        // Throwable is swallowed silently.
        if (TextUtils.isEmpty(message.notificationExtras)) {
            try {
                Intent mainAct = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                mainAct.putExtras(bundle);
                mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainAct);
            } catch (Throwable e) {

            }
        } else {
            try {
                // Parsing or launch failures in handleBizMeta are logged, and the exception
                // message is shown as a toast.
                handleBizMeta(message.notificationExtras,context);
            } catch (Exception e) {
                Logger.log("e=" + e);
                ToastUtil2.showToast(context,e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRegister(Context context, String s) {

        Logger.log( "[onRegister] " + s);
        // The registration id goes out in the "rid" extra on the same action string that onMessage
        // uses.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("rid", s);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Parses the extras with fastjson and switches on subMessageModel. That value is read as an
     * Integer and unboxed, so a missing key throws NullPointerException and bad JSON throws a
     * parse exception, and both reach the caller. A value with no case, such as 107, starts
     * nothing. Every branch uses NEW_TASK and CLEAR_TOP for the same reason as the MainActivity
     * launch.
     */
    public final void handleBizMeta(String bizMetaString, Context context) throws Exception{
        Logger.log("bizMeta=" + bizMetaString);
        JSONObject bizMeta = JSON.parseObject(bizMetaString);
        int subMessageModel=bizMeta.getInteger("subMessageModel");
        Bundle bundle=new Bundle();
        Intent intent;
        switch (subMessageModel){
            // Opens the message center details screen with a fixed title and the JSON "id".
            case 100:
                intent = new Intent(context, MessageCenterDetailsActivity.class);
                bundle.putString("title", "系统公告");
                bundle.putString("id", bizMeta.getString("id"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            // Codes 101, 110 and 111 share the device record screen. "deviceId" is put straight on
            // the intent, not in the bundle.
            case 101:
            case 110:
            case 111:
                intent = new Intent(context, DeviceDetailsRecordActivity.class);
                intent.putExtra("deviceId", bizMeta.getString("deviceId"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 102:
                // userType is read twice from SpUtils. For example, userType 2 gives
                // SalesManDirectlyDetailsActivity with index 2, and userType 1 gives
                // DirectlyDetailsActivity with index 3.
                intent = new Intent(context, SpUtils.getInt("userType")==2 ? SalesManDirectlyDetailsActivity.class : DirectlyDetailsActivity.class);
                bundle.putString("type", "1");
                bundle.putInt("index", SpUtils.getInt("userType")==2 ? 2 :3);
                bundle.putString("merchantId",bizMeta.getString("merchantId"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 103:
                intent = new Intent(context, TemplateActivity.class);
                bundle.putBoolean("self", true);
                // getIntValue yields 0 when "value" is absent. The JSON "id" is passed under the
                // key activityPolicyId, whereas code 108 reads a JSON key of that name.
                bundle.putInt("value", bizMeta.getIntValue("value"));
                bundle.putString("activityPolicyId", bizMeta.getString("id"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 104:
                // Unlike code 102, this always opens DirectlyDetailsActivity with index 0,
                // whatever the user type.
                intent = new Intent(context, DirectlyDetailsActivity.class);
                bundle.putString("type", "1");
                bundle.putInt("index", 0);
                bundle.putString("merchantId",bizMeta.getString("merchantId"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 105:
                intent = new Intent(context, WithdrawalRecordDetailsActivity.class);
                // The withdrawal number is passed on as a string, untouched.
                bundle.putString("extractCashNo", bizMeta.getString("extractCashNo"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 106:
                intent = new Intent(context, MyPurseDetailsActivity.class);
                // Passes the JSON "id" under the same key.
                bundle.putString("id", bizMeta.getString("id"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 108:
                intent = new Intent(context, ActiveResisterActivity.class);
                // Fixes "item" at 1 and passes activityPolicyId from the JSON field of the same
                // name.
                bundle.putInt("item",1);
                bundle.putString("activityPolicyId",bizMeta.getString("activityPolicyId"));
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case 109:
                // No extras are passed, so the screen opens with only the flags.
                intent = new Intent(context, DeviceFlowRecordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
        }
    }

}
