/*
 * Checks the user's gold against the room price. With enough gold, for example 50 gold against a
 * price of 50, it asks the presenter to bill time for the current live. Otherwise it pauses the
 * player, clears isStop, and shows an insufficient balance dialog that cannot be cancelled;
 * confirming it finishes the activity.
 */
package com.welvarix.live.ui.act

import com.welvarix.live.dialog.KQLivePriceDialog

class SuperPlayerActivityTimeBillingRunnable(
    private val activity: KQSuperPlayerActivity,
    private val nowGold: Int,
    private val price: Int
) : Runnable {

    @Override
    override fun run() {
        if (nowGold >= price) {
            activity.mPresenter?.getTimeBilling(activity.hotLive?.liveid)
        } else if (nowGold < price) {
            activity.mSuperPlayerView?.onPause()
            activity.isStop = false
            val builder = KQLivePriceDialog.Builder(activity)
            builder.create()
            builder.setCancelHide(true)
            builder.setContent("请获取更多金币后重新进入房间")
            builder.setTitle("余额不足")
            builder.setSubmitText("确定")
            builder.setOnSubmit {
                activity.finish()
            }
            builder.setCanCancel(false)
            builder.livePriceDialog.show()
        }
    }
}
