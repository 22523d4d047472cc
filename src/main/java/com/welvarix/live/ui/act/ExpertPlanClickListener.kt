/*
 * Handles a tap that offers to buy an expert plan: after a fast-click guard it builds a
 * confirmation dialog on the activity, and the unlock request is sent only when the user confirms.
 * A "0" status refreshes the activity's data and user info and stops its countdown; any other
 * status shows the server's message. The builder is kept on the activity, so each tap replaces the
 * previous one.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.welvarix.live.dialog.KQCommDialog
import com.welvarix.live.model.entity.KQGetExpertPlan
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class ExpertPlanClickListener(
    private val activity: KQSchemeBuyActivity,
    private val finalPrice: String,
    private val bean: KQGetExpertPlan
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if(activity.isFastClick()) return
        activity.builder = KQCommDialog.Builder(activity.context)
        activity.builder?.setTitle("温馨提示")
        activity.builder?.setMessage("查看专家方案需支付${finalPrice}金币， 您确定购买吗？")
        activity.builder?.setOnFinishListener(object: KQCommDialog.OnFinishListener{
            override fun onFinish() {

                // The plan id is turned into a string by concatenation before it is sent.
                KQHttpUtils.getInstance().unlockExpertPlan("" + bean.id, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val jsonObject = JSON.parseObject(response.body())
                        // A missing status gives null, which does not equal "0", so it takes the
                        // message branch.
                        if (TextUtils.equals(jsonObject.getString("status"), "0")) {
                            KQToastUtils.showT("购买成功,专家方案已解锁.请查看!")
                            activity.getData()
                            activity.mPresenter?.getUserInfo()
                            // The countdown is cancelled only when the activity has created one.
                            if(activity.countDownUtil != null) {
                                activity.countDownUtil!!.cancelDownTimer()
                            }
                        } else {
                            KQToastUtils.showT(jsonObject.getString("msg"))
                        }
                    }

                })
            }
        })
        val dialog = activity.builder?.create()
        dialog?.show()
    }
}
