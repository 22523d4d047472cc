// Stand-in for the JPush SDK (not served): only the members this app calls; no push service runs, so nothing is ever received.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
