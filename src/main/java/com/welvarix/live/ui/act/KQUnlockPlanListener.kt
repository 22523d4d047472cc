/*
 * Dialog finish listener that sends the unlock request with the plan id as a string and passes the
 * reply to a KQUnlockPlanCallback for the activity.
 */
package com.welvarix.live.ui.act

import com.welvarix.live.dialog.KQCommDialog
import com.welvarix.live.model.entity.KQGetExpertPlan
import com.welvarix.live.util.KQHttpUtils

class KQUnlockPlanListener(private val bean: KQGetExpertPlan, private val activity: KQSchemeBuyActivity) : KQCommDialog.OnFinishListener {
   override fun onFinish() {
       KQHttpUtils.getInstance().unlockExpertPlan(bean.id.toString() + "",
               KQUnlockPlanCallback(activity))
   }
}
