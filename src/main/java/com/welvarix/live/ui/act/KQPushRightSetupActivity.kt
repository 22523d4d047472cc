/*
 * Lets the user set up background and push permissions. From Android M on, it asks PowerManager
 * whether the app is exempt from battery optimization and shows either a status text or a request
 * button, never both. The button opens the system exemption dialog with request code 22116.
 * onActivityResult checks again and asks again while the app is still not exempt.
 * Background-access steps and their settings jump come from KQRomUtils. The push icon only
 * switches its image, and its state lives in a field.
 */
package com.welvarix.live.ui.act

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.util.KQRomUtils

/**
 * Function: 权限设置
 */
class KQPushRightSetupActivity : PQOthrBase2Activity(), View.OnClickListener {
    private var batteryOptimizeBtn: Button? = null
    private var batteryOptimizeStatusTv: TextView? = null
    private var ivOpenPushMessage: ImageView? = null
    /**
     * Starts true, so the first tap shows the close image and sets it to false.
     */
    private var isOpen = true
    override fun setKqLayoutId(): Int {
        return R.layout.activity_push_right_setup
    }

    override fun initViewAndData() {
        setNavTitle(getString(R.string.PushAccessSetup))
        batteryOptimizeBtn = findViewById<Button>(R.id.battery_optimize_btn)
        ivOpenPushMessage = findViewById<ImageView>(R.id.iv_open_push_message)
        batteryOptimizeBtn?.setOnClickListener(this)
        findViewById<View>(R.id.background_running_access_btn).setOnClickListener(this)
        ivOpenPushMessage?.setOnClickListener(this)
        batteryOptimizeStatusTv = findViewById(R.id.battery_optimize_status_tv)
        // The exemption check needs API 23. On older versions the status text is shown and the
        // button hidden, the same as when the app is already exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            extracted(isIgnoringBatteryOptimizations)
        } else {
            batteryOptimizeStatusTv?.visibility = View.VISIBLE
            batteryOptimizeBtn?.visibility = View.GONE
        }
        val backgroundRunningStepsTv = findViewById<TextView>(R.id.background_running_steps_tv)
        backgroundRunningStepsTv.text = KQRomUtils.getBackgroundAccessSetupSteps()
    }

    /**
     * When exempt, the status shows and the button hides; otherwise the reverse.
     */
    private fun extracted(ignoringBatteryOptimizations: Boolean) {
        batteryOptimizeStatusTv?.visibility =
            if (ignoringBatteryOptimizations) View.VISIBLE else View.GONE
        batteryOptimizeBtn?.visibility =
            if (ignoringBatteryOptimizations) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.background_running_access_btn -> KQRomUtils.skipHandlingBackgroundAccess(this)
            R.id.battery_optimize_btn -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // No request is sent when the app is already exempt.
                    if (!isIgnoringBatteryOptimizations) {
                        requestIgnoreBatteryOptimizations()
                    }
                }
            }
            R.id.iv_open_push_message ->
            {
                if (isOpen)
                {
                    ivOpenPushMessage?.setBackgroundResource(R.mipmap.kq_ic_close)
                }
                else
                {   ivOpenPushMessage?.setBackgroundResource(R.mipmap.kq_ic_open)
                }
                isOpen = !isOpen
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled dialog leaves the views as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // request code used for the battery optimization exemption request
                22116 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Still not exempt, so the dialog is opened again; this repeats on each
                        // RESULT_OK until the exemption holds.
                        if (!isIgnoringBatteryOptimizations) {
                            requestIgnoreBatteryOptimizations()
                        } else {
                            batteryOptimizeStatusTv?.visibility = View.VISIBLE
                            batteryOptimizeBtn?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The getter runs on each access, so every check reads the current system state. It returns
     * false when PowerManager is unavailable, which keeps the request button visible.
     */
    private val isIgnoringBatteryOptimizations: Boolean
        private get() {
            var isIgnoring = false
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager?
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
            }
            return isIgnoring
        }

    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            // The same code, 22116, is matched in onActivityResult.
            startActivityForResult(intent, 22116)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
