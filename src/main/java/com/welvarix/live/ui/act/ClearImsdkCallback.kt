/*
 * IM SDK callback that ignores both the success and the error result.
 */
package com.welvarix.live.ui.act

import com.tencent.imsdk.v2.V2TIMCallback

class ClearImsdkCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {}
}
