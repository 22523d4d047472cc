/*
 * Shows the signed-in user's level screen. Avatar, level badge and nickname come from the cached
 * user singleton, and a level-info request then fills the current and next level labels, the
 * experience text and the progress bar. initData hides the title and calls initView, which must
 * bind every view before the images load and the request is sent. The back row closes the
 * activity, and div does the rounded division behind the progress percentage.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import de.hdodenhof.circleimageview.CircleImageView

import java.math.BigDecimal

//我的-等级
class MyLevelActivity : OthrBase2Activity() {


    /**
     * Every view starts null and is assigned only in initView, so the safe calls below do nothing
     * if a view id is missing from the layout.
     */
    var civAvatar: CircleImageView? = null
    var ivLevel: ImageView? = null
    var tvName: TextView? = null
    var tvLevelNow: TextView? = null
    var tvLevelNext: TextView? = null
    var progressbar: ProgressBar? = null
    var tvLevelNumNow: TextView? = null
    var tvLevelNumNext: TextView? = null
    var rlBack2: RelativeLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.my_level_activity
    }

    override fun initData() {
         hideTitle(true)

        initView()
    }

    private fun initView() {
        civAvatar = findViewById(R.id.civ_avatar)
        ivLevel = findViewById(R.id.iv_level)
        tvName = findViewById(R.id.tv_name)
        tvLevelNow = findViewById(R.id.tv_level_now)
        tvLevelNext = findViewById(R.id.tv_level_next)
        progressbar = findViewById(R.id.progressbar)
        tvLevelNumNow = findViewById(R.id.tv_level_num_now)
        tvLevelNumNext = findViewById(R.id.tv_level_num_next)
        rlBack2 = findViewById(R.id.rl_back2)
        // Without the avatar or level view the rest of the screen is not set up
        Glide.with(this).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren)).load(KQMyUserInstance.getInstance()?.userinfo?.avatar).into(civAvatar ?: return)
        // The `?: return` leaves initView early, so neither the nickname, the level request nor
        // the back listener is set up when this view is null.
        Glide.with(this).load(KQMyUserInstance.getInstance()?.getLevel(KQMyUserInstance.getInstance()?.userinfo?.user_level)).into(ivLevel ?: return)
        tvName?.setText(KQMyUserInstance.getInstance()?.userinfo?.nick_name)

        // The response body is parsed as JSON, and the views are filled only when swtichStatus
        // accepts it; the `data` object must hold both `level` and `next`.
        KQHttpUtils.getInstance().getuserlevelinfo(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data: JSONObject = JSON.parseObject(response.body())
                if (KQHttpUtils.getInstance().swtichStatus( data)) {
                    val objectdata: JSONObject = data.getJSONObject("data")
                    val levler: JSONObject? = objectdata.getJSONObject("level")
                    val next: JSONObject = objectdata.getJSONObject("next")
                    // finish() only asks the activity to close, so the code below still runs; a
                    // null levler fails the "20" check and takes the else branch.
                    if (levler == null){
                        finish()
                    }
                    // Level "20" is treated as the top level: both labels show it, the remaining
                    // text is 0 and the bar is full, and the experience shown is the level's own
                    // point value.
                    if (TextUtils.equals(levler?.getString("level"),"20")){
                        var need = 0
                        if (!TextUtils.isEmpty(levler?.getString("point")) && levler!=null){
                            need = levler.getString("point")?.toInt() ?: 0
                        }
                        tvLevelNow?.setText("LV${levler?.getString("level")}")
                        tvLevelNext?.setText("LV${levler?.getString("level")}")
                        tvLevelNumNow?.setText("经验值" + need)
                        tvLevelNumNext?.setText("距离升级0")
                        progressbar?.progress = 100
                    }else{
                        // The user's experience comes from the cached user info, not from this
                        // response; an empty or missing value counts as 0.
                        val jingyan = KQMyUserInstance.getInstance()?.userinfo?.point
                        var noww = 0
                        if (!TextUtils.isEmpty(jingyan)){
                            noww = KQMyUserInstance.getInstance()?.userinfo?.point?.toInt() ?: 0
                        }
                        var nowss = 0
                        if (!TextUtils.isEmpty(levler?.getString("point"))){
                            nowss = levler?.getString("point")?.toInt() ?: 0
                        }
                        var next_point = 0
                        if (!TextUtils.isEmpty(next.getString("point"))){
                            next_point = next.getString("point").toInt()
                        }
                        tvLevelNow?.setText("LV${levler?.getString("level")}")
                        tvLevelNext?.setText("LV${next.getString("level")}")

                        tvLevelNumNow?.setText("经验值" + noww)
                        // The remaining experience is the next level's point threshold minus the
                        // user's points, so it can go negative if the cached points already exceed
                        // the threshold.
                        tvLevelNumNext?.setText("距离升级"+(next_point-noww))

                        // Progress is the share of the gap between the two thresholds already
                        // covered. For example, with noww 150, nowss 100 and next_point 300,
                        // div(50, 200, 2) gives 0.25, so the bar shows 25. Equal thresholds make
                        // the BigDecimal divisor zero, and divide then throws.
                        var sub = (div((noww-nowss).toDouble(),(next_point-nowss).toDouble(),2) *100).toInt()
                        progressbar?.progress = sub
                    }



                }
            }
        })

        rlBack2?.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

    }
    /**
     * Both doubles pass through toString so that BigDecimal takes their short decimal text instead
     * of the exact binary value. The quotient is rounded half-up to scale decimal places, so
     * div(1.0, 3.0, 2) returns 0.33, and a negative scale is rejected first.
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

}
