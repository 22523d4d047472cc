// Stand-in for the JPush SDK (not served): only the members this app calls; no push service runs, so nothing is ever received.
package cn.jpush.android.helper;

import android.content.Context;

public class JCoreHelper {
    /** Never registered, so the id is empty (never null: callers put it into form bodies). */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
