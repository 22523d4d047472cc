/*
 * Shows settings that affect push delivery: whether the app is exempt from battery optimizations,
 * a button to ask for that exemption, ROM-specific steps with a shortcut to the background-running
 * settings, and a push on/off icon. On API 23 and above, the exemption state read from
 * PowerManager decides whether the status text or the button is visible. The exemption is
 * requested through the system dialog with request code 22116, and onActivityResult checks the
 * state again when that dialog returns.
 */
package com.welvarix.live.ui.act

import android.app.Activity
import android.content.Context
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
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.util.RomUtils

/**
 * 描述：推送权限设置
 */
class PushRightSetupActivity:OthrBase2Activity(), View.OnClickListener {


    private var batteryOptimizeStatusTv: TextView? = null
    private var ivOpenPushMessage:ImageView? = null
    private var batteryOptimizeBtn: Button? = null
    /**
     * Tracks which icon is showing. It starts as true, so the first tap switches to the closed
     * image, and nothing else reads it.
     */
    private var isOpen = true

    override fun getLayoutId(): Int {
        return R.layout.activity_push_right_setup
    }

    override fun initData() {
        setTitle(getString(R.string.PushAccessSetup))
        batteryOptimizeBtn = findViewById(R.id.battery_optimize_btn)
        ivOpenPushMessage = findViewById(R.id.iv_open_push_message)
        batteryOptimizeBtn?.setOnClickListener(this)
        findViewById<View>(R.id.background_running_access_btn).setOnClickListener(this)
        ivOpenPushMessage?.setOnClickListener(this)
        batteryOptimizeStatusTv = findViewById(R.id.battery_optimize_status_tv)
        // Below API 23 there is no battery-optimization exemption to request, so the status text
        // is shown and the button is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateBatteryOptimizeViews(isIgnoringBatteryOptimizations())
        } else {
            batteryOptimizeStatusTv?.setVisibility(View.VISIBLE)
            batteryOptimizeBtn?.setVisibility(View.GONE)
        }
        val steps = findViewById<TextView>(R.id.background_running_steps_tv)
        steps.text = RomUtils.getBackgroundAccessSetupSteps()
    }
    /**
     * Exactly one of the two views is visible: the status text when the app is exempt, the button
     * when it is not.
     */
    private fun updateBatteryOptimizeViews(ignoringBatteryOptimizations: Boolean) {
        batteryOptimizeStatusTv?.setVisibility(if (ignoringBatteryOptimizations) View.VISIBLE else View.GONE)
        batteryOptimizeBtn?.setVisibility(if (ignoringBatteryOptimizations) View.GONE else View.VISIBLE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.background_running_access_btn -> RomUtils.skipHandlingBackgroundAccess(this)
            R.id.battery_optimize_btn->{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The system dialog is opened only while the app is not yet exempt.
                    if (!isIgnoringBatteryOptimizations()) {
                        requestIgnoreBatteryOptimizations()
                    }
                }
            }
            R.id.iv_open_push_message->{
                // The icon only changes its image and flips isOpen.
                if (isOpen){
                    ivOpenPushMessage?.setBackgroundResource(R.mipmap.ic_close)
                }else{
                    ivOpenPushMessage?.setBackgroundResource(R.mipmap.ic_open)
                }
                isOpen = !isOpen
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 22116 matches requestIgnoreBatteryOptimizations. If the app is still not
                // exempt it asks again, and otherwise the status replaces the button.
                22116 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isIgnoringBatteryOptimizations()) {
                        requestIgnoreBatteryOptimizations()
                    } else {
                        batteryOptimizeStatusTv?.setVisibility(View.VISIBLE)
                        batteryOptimizeBtn?.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Returns false when PowerManager is unavailable, which leaves the request button visible.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        val powerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        return isIgnoring
    }

    /**
     * The "package:" URI points the system dialog at this app. If the launch fails, the exception
     * is printed and the views are left unchanged.
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, 22116)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
