/*
 * Handles the reply to the match-info request sent for a tapped race. It reads the race back from
 * the listener's races list by the stored position and starts the activity from the listener's
 * fragment.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent

import com.blankj.utilcode.util.GsonUtils
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.RedFormRace
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.util.KQHttpUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.io.Serializable

/**
 * On success, opens KQMatchInfoActivity for the tapped race with the parsed match and a room ID of
 * "matchroom_" plus its match_id.
 */
class RedFormMatchInfoCallback(private val listener: RenderFormRacesItemClickListener, private val position: Int) : StringCallback(){
    override fun onSuccess(response: Response<String>?) {
        try {
            val obj = KQHttpUtils.getInstance().check(response)
            // Nothing opens when swtichStatus rejects the reply or when the reply has no "data"
            // object.
            if (KQHttpUtils.getInstance().swtichStatus(obj)) {
                val data = obj.getJSONObject("data")
                if (data != null) {
                    val matchList: KQMatchList = GsonUtils.fromJson(data.toJSONString(), KQMatchList::class.java)
                    // The element at position must be a RedFormRace. Any exception from parsing,
                    // this cast or the launch is caught below and only printed, so the user stays
                    // on the current screen.
                    listener.fragment.startActivity(Intent(listener.fragment.context, KQMatchInfoActivity::class.java).
                    putExtra("matchroomID", "matchroom_" + (listener.races[position] as RedFormRace).match_id).putExtra("KQMatchList",matchList as Serializable))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
