package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the HMS app update service (not rebuilt): the check finds no update unless
 * offerUpdate gave one, and answers on the main looper.
 */
public class AppUpdateClient {
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int NO_UPGRADE_INFO = 3;
    private static ApkUpgradeInfo sOffered;

    public static void offerUpdate(ApkUpgradeInfo info) {
        sOffered = info;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent().putExtra("status", sOffered == null ? NO_UPGRADE_INFO : HAS_UPGRADE_INFO);
        if (sOffered != null) {
            intent.putExtra("updatesdk_update_info", sOffered);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    /**
     * Ignores info and forceUpdate and its buttons only close it; the SDK's dialog describes the
     * update and can install it.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setPositiveButton("立即更新", null)
                .setNegativeButton("以后再说", null)
                .show();
    }
}
