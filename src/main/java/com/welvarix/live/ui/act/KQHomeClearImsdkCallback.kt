/*
 * IM SDK callback that ignores both the error and success results.
 */
package com.welvarix.live.ui.act

import com.tencent.imsdk.v2.V2TIMCallback

internal class KQHomeClearImsdkCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {}
    override fun onSuccess() {}
}
