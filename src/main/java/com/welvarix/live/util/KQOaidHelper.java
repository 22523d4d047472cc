/*
 * Obtains a device identifier on a new thread and hands it to a caller-supplied AppIdsUpdater.
 * Init creates a helper, stores the updater on it and starts the lookup. The OAID library's result
 * is used when it is non-empty; an empty result or an error falls back to the library's GUID. The
 * callback is not dispatched to the main thread by this class, so callers touching UI must switch
 * threads themselves. The class also reads a text asset, such as a PEM file, into one string.
 */
package com.welvarix.live.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取oaid，获取不到时用 guid 代替
 */
public class KQOaidHelper {
    public static final String TAG = "KQOaidHelper";
    /**
     * Set only by Init. When it is null the lookup still runs, but its result is discarded.
     */
    private AppIdsUpdater appIdsUpdater;

    /**
     * 默认 oaid + guid 混合
     *
     * @param context
     */
    public void getDeviceIds(Context context) {
        getDeviceIds(context, true, true, true);
    }

    /**
     * @param appIdsUpdater
     */
    public static void Init(Context context, AppIdsUpdater appIdsUpdater) {
        KQOaidHelper kqOaidHelper = new KQOaidHelper();
        kqOaidHelper.appIdsUpdater = appIdsUpdater;
        kqOaidHelper.getDeviceIds(context);
    }

    /**
     * 在子线程中获取设备的OAID，结果通过 appIdsUpdater 回调
     */
    public void getDeviceIds(final Context context, boolean isGetOaid, boolean isGetGuid, boolean isGetOther) {
        // Each call starts its own thread, so repeated calls run separate lookups, and each one
        // reports to the updater.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        // A null or empty OAID is replaced by the GUID before it is reported.
                        if(TextUtils.isEmpty(oaid)){
                            oaid = DeviceIdentifier.getGUID(context);
                        }
                        if(appIdsUpdater != null)
                            appIdsUpdater.onIdsValid(oaid);
                    }
                    @Override
                    public void onOAIDGetError(Exception e) {
                        String oaid = DeviceIdentifier.getGUID(context);
                        // Turns a null GUID into an empty string, so on this path the updater
                        // always receives a non-null value.
                        if(oaid == null)
                            oaid = "";
                        if(appIdsUpdater != null)
                            appIdsUpdater.onIdsValid(oaid);
                    }
                });
            }
        });

        thread.start();
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    /**
     * Reads the asset line by line and adds a newline after each line, so a non-empty asset always
     * yields text ending in a newline. On IOException it logs and returns an empty string.
     */
    public static String loadPemFromAssetFile(Context context, String assetFileName) {

        try {
            InputStream is = context.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder cert = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                cert.append(line).append('\n');
            }
            return cert.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }

    }

    private void InitNet(String oaid, Context context) {
        getDeviceIds(context);
    }

}
