/*
 * Logs the result of applyJoinGroup under the TAG of the KQHomeActivity passed to the constructor;
 * the activity is kept only to read that tag.
 */
package com.welvarix.live.ui.act

import android.util.Log

import com.tencent.imsdk.v2.V2TIMCallback

internal class KQHomeJoinGroupCallback(activity: KQHomeActivity) : V2TIMCallback {

    private var activity: KQHomeActivity? = null

    override fun onError(code: Int, desc: String) {
        Log.e(activity!!.TAG, "applyJoinGroup err code = $code, desc = $desc")
    }

    override fun onSuccess() {
        Log.e(activity!!.TAG, "NOTIFY_ROOM applyJoinGroup success")
    }

    init {
        this.activity = activity
    }
}
