/*
 * Receives JPush push events and mostly just logs them. Opening a notification that has non-empty
 * extras launches KQHomeActivity with those extras. Tapping a notification action button is
 * classified by its extra but only logged. Finishing registration sends a fixed broadcast.
 * parseNotificationMessage is a static helper that copies a notification's title, content and
 * extras into an Intent supplied by the caller.
 */
package com.welvarix.live.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.common.ekq.utils.AppManager;
import com.welvarix.live.ui.act.KQHomeActivity;

public class KQJPushReceiver extends JPushMessageReceiver {
    public static final String TAG = "JPushReceiver";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        String extraMsg = message.notificationExtras;
        Log.d(TAG, "onNotifyMessageOpened： " + extraMsg);
        // Null or empty extras return early, so a notification without extras opens nothing here.
        if (TextUtils.isEmpty(extraMsg)) return;
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity; the
        // payload travels under the "jpush_extra" key, which the receiving side must use to read
        // it.
        Intent intent = new Intent(context, KQHomeActivity.class)
                        .putExtra("jpush_extra", extraMsg)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * Writes into the Intent passed in and returns that same Intent, so calls can be chained. The
     * extras text is stored twice, under "extraMsg" and "keyValue", and "pageName" is set to a
     * fixed label.
     */
    public static Intent parseNotificationMessage(Intent data, NotificationMessage ns) {
        data.putExtra("pageName", "通知信息展示");
        data.putExtra("title", ns.notificationTitle);
        data.putExtra("content", ns.notificationContent);
        data.putExtra("extraMsg", ns.notificationExtras);
        data.putExtra("keyValue", ns.notificationExtras);
        return data;
    }

    @Override
    public void onNotifyMessageArrived(Context context,NotificationMessage message){
        // The arrival, dismiss, connection and command callbacks only log at error level and
        // change no state.
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // This extra identifies which notification button was pressed; if it is missing, handling
        // ends after a debug log.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (TextUtils.equals(nActionExtra, "my_extra1")) {
            // Each of the three known values, and the fallback, only logs; no navigation or other
            // action is taken.
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (TextUtils.equals(nActionExtra, "my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (TextUtils.equals(nActionExtra, "my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The registration id is only logged; the broadcast carries no extras, so listeners learn
        // only that registration happened.
        context.sendBroadcast(new Intent("com.jiguang.demo.register"));
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass handler runs first, and the settings result is logged after it.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

}
