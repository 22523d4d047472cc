/*
 * Handles the result of a group info query for the live room. On success, in vertical mode only,
 * it shows the first result's member count multiplied by the configured room people magnification.
 * On error, it leaves the room's "LIVEROOM_" group, then reloads the live info if the activity is
 * not finishing.
 */
package com.welvarix.live.ui.act

import com.welvarix.live.util.KQMyUserInstance
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class SuperPlayerActivityOnlineNumCallback(private val activity: KQSuperPlayerActivity) :
    V2TIMValueCallback<List<V2TIMGroupInfoResult?>> {
    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult?>?) {
        val room_people_magnification =
            KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getRoom_people_magnification()
                ?: 0
        // Example: a memberCount of 37 with a magnification of 3 shows 111. A null list or a
        // missing count gives 0, and a missing config makes the magnification 0, so 0 is shown.
        if (activity.isVertical) activity.setOnlineNum(
            (if (v2TIMGroupInfoResults == null) 0 else v2TIMGroupInfoResults[0]?.groupInfo?.memberCount
                ?: 0) * room_people_magnification
        )
    }

    override fun onError(code: Int, desc: String?) {
        V2TIMManager.getInstance().quitGroup(
            "LIVEROOM_" + activity.hotLive?.anchorid,
            object : V2TIMCallback {
                override fun onSuccess() {
                    if (activity.isFinishing) return
                    activity.mPresenter?.getLiveInfo(activity.hotLive?.liveid)
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }
}
