/*
 * Handles the reply to the unlock request. Status "0" shows a purchase toast, reloads the
 * activity's data and user info, and cancels its countdown; any other status shows the server's
 * msg.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.welvarix.live.util.KQToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class KQUnlockPlanCallback(private val activity: KQSchemeBuyActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>) {

        val jsonObject=JSON.parseObject(response.body())
        if(TextUtils.equals(jsonObject.getString("status"),"0")){

            KQToastUtils.showKqTmsg("购买成功,专家方案已解锁.请查看!")

            activity.getData()

            activity.mPresenter?.getUserInfo()

            activity.countDownUtil?.cancelDownTimer()
        }else{

            KQToastUtils.showKqTmsg(jsonObject.getString("msg"))
        }
    }
}
