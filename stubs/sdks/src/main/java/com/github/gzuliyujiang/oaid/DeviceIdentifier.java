// Stand-in for the OAID library (not served): only the members this app calls; OAID is reported as unsupported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdentifier {
    /** A random id made once per install and kept in the app's preferences. */
    public static synchronized String getGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE);
        String guid = sp.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
