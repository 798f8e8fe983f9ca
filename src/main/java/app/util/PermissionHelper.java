/*
 * Requests Android runtime permissions through RxPermissions and reports one outcome to a
 * LifecycleListener once every requested permission has answered. The outcome is onFinish when all
 * are granted, and onCancel when some were refused but may still be asked for again. When any was
 * refused for good, it is onStart plus a prompt dialog that leads to the app's settings. The
 * counters and the denied list are static, shared by requestPermissions and checkResult, and reset
 * at the start of each request, so only one request is tracked at a time.
 */
package app.util;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ui.dialog.PromptDialog;
import app.ui.listener.LifecycleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Permissions refused with no rationale to show, which the system will not ask for again; only
     * requestPermissions adds to it.
     */
    public static ArrayList<Permission> deniedPermissions = new ArrayList<>();
    public static int processedCount;  // 处理的个数
    public static int rationaleCount;  // 拒绝但可再次询问的权限个数
    /**
     * Holds the prompt built most recently by checkResult; each permanent-refusal outcome replaces
     * it.
     */
    public static PromptDialog dialog;

    //权限拒绝描述
    public static String getPermissionNames() {
        // A null or empty list gives the fallback 相关 before any lookup.
        if (deniedPermissions == null || deniedPermissions.size() == 0) {
            return "相关";
        }
        StringBuilder permissionNames = new StringBuilder();
        for (Permission p : deniedPermissions) {
            // Each known permission adds its display name plus 、, so camera and storage build
            // 相机、存储、; any other permission adds nothing.
            switch (p.name) {
                case Manifest.permission.CAMERA:
                    permissionNames.append("相机").append("、");
                    break;
                case Manifest.permission.CALL_PHONE:
                    permissionNames.append("电话").append("、");
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    permissionNames.append("应用内安装其他应用").append("、");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionNames.append("存储").append("、");
                    break;
            }
        }
        if (!TextUtils.isEmpty(permissionNames.toString())) {
            // Cuts the trailing 、 left after the last name; if no name matched, the fallback below
            // is returned.
            return permissionNames.toString().substring(0, permissionNames.toString().length() - 1);
        }
        return "相关";
    }
    /**
     * Called after every single answer; it does nothing until processedCount reaches length, the
     * number of permissions requested, and then picks exactly one outcome.
     */
    public static void checkResult(FragmentActivity activity, int length, LifecycleListener listener) {
        //如果处理个数和请求总个数相同
        if (length == processedCount) {
            //全部授权通过
            if (rationaleCount == 0 && deniedPermissions.size() == 0) {
                listener.onFinish();
                return;
            }
            //如果没有不再提示的情况下
            if (deniedPermissions.size() == 0) {
                // Reached when rationaleCount is above zero: the user refused but can be asked
                // again, so no settings prompt is built.
                listener.onCancel();
            } else {
                listener.onStart();
                String names = getPermissionNames();
                // The message names only the permanently refused permissions.
                dialog = new PromptDialog(activity, "请前往设置-应用中开启" + names + "权限，以确保功能正常使用！");
                dialog.setOnBtnOnClickListener(new PromptDialog.OnPromptClickListener() {
                    @Override
                    public void onLeftClick(View view) {
                    }

                    @Override
                    public void onRightClick(View view) {
                        // The left button does nothing; the right one opens this app's system
                        // settings page.
                        AppSettingsOpener.openAppSettings(activity);
                    }
                });
            }
        }
    }

    //申请权限,requestEach,会返回多个权限的结果
    public static void requestPermissions(FragmentActivity activity, LifecycleListener listener, String... permissions) {
        // Resets the shared state so that answers from an earlier request are not counted.
        deniedPermissions.clear();
        processedCount = 0;
        rationaleCount = 0;
        int length = permissions.length;
        // requestEach emits one Permission per requested name on the main thread; every branch
        // counts it before calling checkResult, so the last answer triggers the outcome.
        new RxPermissions(activity)
                .requestEach(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        //如果授权通过
                        processedCount++;
                        checkResult(activity, length, listener);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        processedCount++;
                        rationaleCount++;
                        checkResult(activity, length, listener);
                    } else {
                        //不再提醒时走的方法
                        processedCount++;
                        // Only refusals without a rationale are stored, so they alone lead to the
                        // settings prompt.
                        deniedPermissions.add(permission);
                        checkResult(activity, length, listener);
                    }
                });
    }
}
