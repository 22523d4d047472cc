/*
 * Forwards every extra it was started with to MomentDetailsActivity, then closes so that back
 * skips it.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens a moment from a push message: hands its "momentData" on to the moment page and closes.
 */
class KQUserTrendsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // putExtras copies all of the incoming extras, not only momentData, so anything the sender
        // added also reaches the details page.
        startActivity(Intent(this, MomentDetailsActivity::class.java).putExtras(intent))
        finish()
    }
}
