/*
 * Shows one expert plan, loaded by the "plan_id" intent extra, and runs the flow for buying or
 * viewing it. initView attaches the presenter and hides every result marker. Each onResume then
 * calls getData. The plan arrives through the getExpertPlan override of the view contract, which
 * renders in order: the status stamp, the price and countdown, the status panels, the unlock
 * override, the expert card with recent plans, and the first prediction's handicap or over/under
 * grid. The inner countdown writes hh/mm/ss each second and refetches on finish; onPause stops it.
 * The follow callbacks flip locally held flags and restyle their buttons.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQCommDialog
import com.welvarix.live.interfaces.CountDownTimerListener
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQGetExpertPlan
import com.welvarix.live.model.entity.KQRedFormExpert
import com.welvarix.live.model.entity.KQRedFormPlan
import com.welvarix.live.model.entity.KQRedFormPrediction
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQRedFormPlanAdapter
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWebUtils
import com.welvarix.live.widget.KQRedFormBasketBallStatus
import com.welvarix.live.widget.KQRedFormFoodBallStatus

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * Implements the KQHomeContract view, so each presenter result lands in one of the overrides
 * below. All rendering state lives in the fields, and the UI is rebuilt on every fetch.
 */
class KQSchemeBuyActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View{
    /**
     * Read once in initView; it is an empty string when the extra is missing. getData passes it to
     * the presenter unchanged on every refresh.
     */
    private var plan_id = ""
    /**
     * Created once in initView and reused across refreshes. getExpertPlan sets its duration and
     * replaces its finish listener each time data arrives.
     */
    var countDownUtil: KQCountDownUtil? = null

    /**
     * The adapter is built around this exact list. It is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private val redFormPlans: ArrayList<KQRedFormPlan> = ArrayList()
    /**
     * Stays null until the first response that has recent plans; setRedFormPlanAdapter creates it
     * then.
     */
    private var redFormPlanAdapter: KQRedFormPlanAdapter? = null
    /**
     * Holds the first prediction of the latest response. The match-follow click handler and the
     * attentMatch callback both read and mutate this same object, so the button state and the flag
     * sent to the presenter stay in step.
     */
    private var redFormPrediction: KQRedFormPrediction = KQRedFormPrediction()
    /**
     * Holds the expert of the latest response. The follow click handler and attentAnchor read and
     * flip its is_attent on this same object.
     */
    private var redFormExpert: KQRedFormExpert = KQRedFormExpert()

    @BindView(R.id.cv_live)
    @JvmField var cv_live: CardView? = null

    @BindView(R.id.rl_view)
    @JvmField var rl_view: RelativeLayout? = null
    @BindView(R.id.iv_big_sign)
    @JvmField var iv_big_sign: ImageView? = null
    @BindView(R.id.rl_small_guo_sign)
    @JvmField var rl_small_guo_sign: RelativeLayout? = null
    @BindView(R.id.rl_big_guo_sign)
    @JvmField var rl_big_guo_sign: RelativeLayout? = null
    @BindView(R.id.iv_small_sign)
    @JvmField var iv_small_sign: ImageView? = null
    @BindView(R.id.rl_big_sign)
    @JvmField var rl_big_sign: RelativeLayout? = null
    @BindView(R.id.rl_small_sign)
    @JvmField var rl_small_sign: RelativeLayout? = null
    @BindView(R.id.tv_big_sign)
    @JvmField var tv_big_sign: TextView? = null
    @BindView(R.id.tv_small_sign)
    @JvmField var tv_small_sign: TextView? = null
    /**
     * tv_hh, tv_mm and tv_ss are rewritten on every countdown tick by setSecond2. tv_day shows the
     * match weekday, not part of the countdown.
     */
    @BindView(R.id.tv_ss)
    @JvmField var tv_ss: TextView? = null
    @BindView(R.id.tv_mm)
    @JvmField var tv_mm: TextView? = null
    @BindView(R.id.tv_hh)
    @JvmField var tv_hh: TextView? = null
    @BindView(R.id.tv_day)
    @JvmField var tv_day: TextView? = null
    /**
     * Shown only for plan_status "1"; every other status hides it.
     */
    @BindView(R.id.ll_plan_status)
    @JvmField var ll_plan_status: LinearLayout? = null

    @BindView(R.id.ll_small_big_ball)
    @JvmField var ll_small_big_ball: LinearLayout? = null
    /**
     * Its click listener is installed only for plan_status "0". It opens the purchase confirmation
     * dialog.
     */
    @BindView(R.id.rl_pay_for)
    @JvmField var rl_pay_for: RelativeLayout? = null
    /**
     * Background comes from the status "2", "3" or "4" stamp images. Its final visibility is
     * decided by the second status switch in getExpertPlan.
     */
    @BindView(R.id.iv_color_form)
    @JvmField var iv_color_form: ImageView? = null
    /**
     * Receives recommend_reason as HTML through KQWebUtils.showWebContent once it has been set up
     * by KQCommonUtils.initH5WebView.
     */
    @BindView(R.id.wv_content)
    @JvmField var wv_content: WebView? = null
    @BindView(R.id.tv_coin_num)
    @JvmField var tv_coin_num: TextView? = null
    /**
     * The ready pair is shown for status "0" and the beginning pair for status "1". Any unlocked
     * plan hides both pairs.
     */
    @BindView(R.id.ll_match_ready)
    @JvmField var ll_match_ready: LinearLayout? = null
    @BindView(R.id.rl_match_ready)
    @JvmField var rl_match_ready: RelativeLayout? = null
    @BindView(R.id.rl_match_beginning)
    @JvmField var rl_match_beginning: RelativeLayout? = null
    @BindView(R.id.ll_match_beginning)
    @JvmField var ll_match_beginning: LinearLayout? = null

    /**
     * Draw column of the handicap grid. The home and away columns below follow the same
     * title/data/color/sign layout.
     */
    @BindView(R.id.tv_draw_title)
    @JvmField var tv_draw_title: TextView? = null
    @BindView(R.id.tv_draw_data)
    @JvmField var tv_draw_data: TextView? = null
    @BindView(R.id.iv_draw_sign)
    @JvmField var iv_draw_sign: ImageView? = null
    @BindView(R.id.tv_draw_sign)
    @JvmField var tv_draw_sign: TextView? = null
    @BindView(R.id.rl_draw_sign)
    @JvmField var rl_draw_sign: RelativeLayout? = null
    @BindView(R.id.rl_draw_color)
    @JvmField var rl_draw_color: RelativeLayout? = null
    @BindView(R.id.tv_big_title)
    @JvmField var tv_big_title: TextView? = null
    @BindView(R.id.tv_big_data)
    @JvmField var tv_big_data: TextView? = null
    @BindView(R.id.tv_small_title)
    @JvmField var tv_small_title: TextView? = null
    @BindView(R.id.tv_small_data)
    @JvmField var tv_small_data: TextView? = null
    /**
     * Handicap grid, shown when play_type is 1. ll_small_big_ball is the over/under grid for
     * play_type 2.
     */
    @BindView(R.id.ll_rang_ball)
    @JvmField var ll_rang_ball: LinearLayout? = null
    @BindView(R.id.rl_big_color)
    @JvmField var rl_big_color: RelativeLayout? = null
    @BindView(R.id.rl_small_color)
    @JvmField var rl_small_color: RelativeLayout? = null
    /**
     * Takes the first comma field of play_data in the over/under branch.
     */
    @BindView(R.id.tv_small_big_num)
    @JvmField var tv_small_big_num: TextView? = null

    @BindView(R.id.tv_home_title)
    @JvmField var tv_home_title: TextView? = null
    @BindView(R.id.tv_away_title)
    @JvmField var tv_away_title: TextView? = null
    @BindView(R.id.tv_rang_ball_data)
    @JvmField var tv_rang_ball_data: TextView? = null
    @BindView(R.id.tv_home_data)
    @JvmField var tv_home_data: TextView? = null
    @BindView(R.id.tv_away_data)
    @JvmField var tv_away_data: TextView? = null
    @BindView(R.id.rl_away_color)
    @JvmField var rl_away_color: RelativeLayout? = null
    @BindView(R.id.rl_home_color)
    @JvmField var rl_home_color: RelativeLayout? = null
    @BindView(R.id.iv_away_sign)
    @JvmField var iv_away_sign: ImageView? = null
    @BindView(R.id.tv_away_sign)
    @JvmField var tv_away_sign: TextView? = null
    @BindView(R.id.tv_home_sign)
    @JvmField var tv_home_sign: TextView? = null
    @BindView(R.id.rl_home_sign)
    @JvmField var rl_home_sign: RelativeLayout? = null
    @BindView(R.id.iv_home_sign)
    @JvmField var iv_home_sign: ImageView? = null
    @BindView(R.id.rl_away_sign)
    @JvmField var rl_away_sign: RelativeLayout? = null

    @BindView(R.id.tv_home_team)
    @JvmField var tv_home_team: TextView? = null
    @BindView(R.id.tv_score)
    @JvmField var tv_score: TextView? = null
    @BindView(R.id.tv_away_team)
    @JvmField var tv_away_team: TextView? = null
    @BindView(R.id.tv_match_type)
    @JvmField var tv_match_type: TextView? = null
    @BindView(R.id.civ_home_logo)
    @JvmField var civ_home_logo: CircleImageView? = null
    @BindView(R.id.civ_away_logo)
    @JvmField var civ_away_logo: CircleImageView? = null
    @BindView(R.id.tv_sport_type)
    @JvmField var tv_sport_type: TextView? = null
    @BindView(R.id.tv_league)
    @JvmField var tv_league: TextView? = null
    @BindView(R.id.tv_time)
    @JvmField var tv_time: TextView? = null
    /**
     * Match-follow button. Its look is set from is_attent_match and toggled by attentMatch.
     */
    @BindView(R.id.rl_attend_match_color)
    @JvmField var rl_attend_match_color: RelativeLayout? = null
    @BindView(R.id.tv_attend_match)
    @JvmField var tv_attend_match: TextView? = null

    @BindView(R.id.tv_match_title)
    @JvmField var tv_match_title: TextView? = null
    @BindView(R.id.tv_name)
    @JvmField var tv_name: TextView? = null
    @BindView(R.id.tv_name_title)
    @JvmField var tv_name_title: TextView? = null
    @BindView(R.id.tv_win_rate)
    @JvmField var tv_win_rate: TextView? = null
    /**
     * Horizontal list of the expert's recent plans, configured lazily by initRedFormPlanAdapter.
     */
    @BindView(R.id.rv)
    @JvmField var rv: RecyclerView? = null
    /**
     * Expert-follow button. Its look is set from is_attent and toggled by attentAnchor.
     */
    @BindView(R.id.rl_attend_color)
    @JvmField var rl_attend_color: RelativeLayout? = null
    @BindView(R.id.tv_attend_title)
    @JvmField var tv_attend_title: TextView? = null
    @BindView(R.id.tv_creat_time)
    @JvmField var tv_creat_time: TextView? = null
    @BindView(R.id.tv_bought)
    @JvmField var tv_bought: TextView? = null
    @BindView(R.id.civ_ava)
    @JvmField var civ_ava: CircleImageView? = null



    /**
     * Left empty: all loading is triggered from onResume through getData.
     */
    override fun initData() {
    }

    /**
     * Runs before any data arrives. It attaches the presenter so getData has a target, reads
     * plan_id, and hides every prediction marker and status panel. getExpertPlan only ever makes
     * markers visible, so they start hidden here.
     */
    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        hideTitle(false)
        setTitle("方案详情")
        plan_id = intent.getStringExtra("plan_id") ?: ""
        // The null check keeps a single countdown helper for the life of the activity.
        if (countDownUtil == null) {
            countDownUtil = KQCountDownUtil(context)
        }
        rl_home_sign?.setVisibility(View.GONE)
        rl_draw_sign?.setVisibility(View.GONE)
        rl_away_sign?.setVisibility(View.GONE)
        iv_home_sign?.setVisibility(View.GONE)
        iv_away_sign?.setVisibility(View.GONE)
        iv_draw_sign?.setVisibility(View.GONE)

        rl_small_sign?.setVisibility(View.GONE)
        rl_big_sign?.setVisibility(View.GONE)
        iv_small_sign?.setVisibility(View.GONE)
        iv_big_sign?.setVisibility(View.GONE)
        rl_big_guo_sign?.setVisibility(View.GONE)
        rl_small_guo_sign?.setVisibility(View.GONE)

        wv_content?.setVisibility(View.GONE)
        ll_match_beginning?.setVisibility(View.GONE)
        ll_match_ready?.setVisibility(View.GONE)
        rl_match_beginning?.setVisibility(View.GONE)
        rl_match_ready?.setVisibility(View.GONE)
    }

    /**
     * Asks the presenter for the plan. The answer comes back through getExpertPlan. This is called
     * from onResume and from the countdown finish listener.
     */
    fun getData() {
        mPresenter?.getExpertPlan(plan_id)
    }


    /**
     * Renders a whole plan in a fixed order. Later steps override visibility chosen by earlier
     * ones: the is_unlock block runs after the status switch, so it wins over it. If any Glide
     * target view is null, the method returns at that point and skips everything after it.
     */
    override fun getExpertPlan(bean: KQGetExpertPlan) {
        // Closes a confirmation dialog still open from an earlier tap on the pay button when fresh
        // data arrives.
        builder?.dialog?.dismiss()
        // Statuses "2", "3" and "4" each pick a stamp image, and any other value hides the stamp.
        // The second switch below can make it visible again for statuses other than "0" and "1".
        when (bean.plan_status) {
            "2" -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                iv_color_form?.background = context.getDrawable(R.mipmap.kq_red_form)
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(KQApp.getInstance(), R.mipmap.kq_red_form)
            }
            "3" -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                iv_color_form?.background = context.getDrawable(R.mipmap.kq_black_form)
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(KQApp.getInstance(), R.mipmap.kq_black_form)
            }
            "4" -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                iv_color_form?.background = context.getDrawable(R.mipmap.kq_guo_form)
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(KQApp.getInstance(), R.mipmap.kq_guo_form)
            }
            else -> iv_color_form?.visibility = View.GONE
        }
        // The price text is built from unlock_price converted to a string. The same expression is
        // reused for the dialog message.
        if (TextUtils.isEmpty(bean.unlock_price.toString() + "")) {
            tv_coin_num?.text = "0"
        } else {
            tv_coin_num?.text = bean.unlock_price.toString() + ""
        }
        // The code treats date2TimeStamp3's result as epoch seconds and subtracts the current
        // epoch seconds. For example, a due_time 90 seconds ahead gives 90, and setDownTime then
        // receives 90000.
        val second = KQDateUtil.date2TimeStamp3(bean.due_time).toInt() - (System.currentTimeMillis() / 1000).toInt()
        // When due_time is already past, mMillis is set to 0, so startDownTimer does nothing.
        countDownUtil?.setDownTime(if (second > 0) second * 1000 else 0)
        // Replaces any earlier listener. On finish it cancels the timer and refetches, so the
        // status switch runs again with the server's new status.
        countDownUtil?.setDownTimerListener(object : CountDownTimerListener {
            override fun onFinish() {
                countDownUtil?.cancelDownTimer()
                //刷新方案状态
                getData()
            }
        })

        // Chooses the panels by status: "0" shows the ready panel, pay button and countdown; "1"
        // shows the live card and the beginning panels; anything else shows the stamp and the
        // recommendation text.
        when (bean.plan_status) {
            "0" -> {
                wv_content?.visibility = View.GONE
                iv_color_form?.visibility = View.GONE
                ll_plan_status?.visibility = View.GONE
                cv_live?.visibility = View.GONE

                rl_match_beginning?.visibility = View.GONE
                ll_match_beginning?.visibility = View.GONE
                rl_match_ready?.visibility = View.VISIBLE
                ll_match_ready?.visibility = View.VISIBLE
                // Captured by the click lambda below, so the dialog message shows the price from
                // the response that installed the listener.
                val price = if (!TextUtils.isEmpty(bean.unlock_price.toString() + "")) bean.unlock_price.toString() + "" else "0"

                // Reinstalled on every refresh, replacing the earlier listener. A tap that
                // isFastClick reports as repeated returns at once.
                rl_pay_for?.setOnClickListener {
                    if (isFastClick()) {
                        return@setOnClickListener
                    }
                    // Stored in the builder field so the next getExpertPlan can dismiss the
                    // dialog.
                    builder = KQCommDialog.Builder(context)
                    builder?.setTitle("温馨提示")
                    builder?.setMessage("查看专家方案需支付${price}金币， 您确定购买吗？")
                    builder?.setOnFinishListener(object : KQCommDialog.OnFinishListener {
                        override fun onFinish() {
                            // Confirming hands the current bean and this activity to a new
                            // KQUnlockPlanListener and calls its onFinish directly.
                            KQUnlockPlanListener(bean, this@KQSchemeBuyActivity).onFinish()
                        }
                    })
                    builder?.create()?.show()
                }
                // Only status "0" starts the timer, and startDownTimer does nothing unless the
                // stored duration is positive.
                countDownUtil?.startDownTimer()
            }
            "1" -> {
                iv_color_form?.visibility = View.GONE
                ll_plan_status?.visibility = View.VISIBLE
                cv_live?.visibility = View.VISIBLE
                wv_content?.visibility = View.GONE

                rl_match_beginning?.visibility = View.VISIBLE
                ll_match_beginning?.visibility = View.VISIBLE
                rl_match_ready?.visibility = View.GONE
                ll_match_ready?.visibility = View.GONE
                // No countdown is shown once the plan has moved past status "0".
                countDownUtil?.cancelDownTimer()

            }
            else -> {
                iv_color_form?.visibility = View.VISIBLE
                ll_plan_status?.visibility = View.GONE
                cv_live?.visibility = View.GONE
                // rl_view is hidden here and in the unlock block. It is not hidden for statuses
                // "0" or "1" while the plan is still locked.
                rl_view?.visibility = View.GONE
                rl_match_beginning?.visibility = View.GONE
                ll_match_beginning?.visibility = View.GONE
                rl_match_ready?.visibility = View.GONE
                ll_match_ready?.visibility = View.GONE
                // The web view is shown only when there is recommendation text. Otherwise it keeps
                // the state set in initView or in an earlier render.
                if (!TextUtils.isEmpty(bean.recommend_reason)) {
                    wv_content?.visibility = View.VISIBLE
                    KQCommonUtils.initH5WebView(context, wv_content)
                    KQWebUtils.showWebContent(bean.recommend_reason, wv_content)
                }
                countDownUtil?.cancelDownTimer()

            }
        }

        // Runs after the status switch and takes precedence over it. An unlocked plan hides the
        // purchase and beginning panels and stops the countdown for any status. cv_live and
        // ll_plan_status are left as the switch set them.
        if (bean.is_unlock == 1) {
            rl_view?.visibility = View.GONE
            rl_match_beginning?.visibility = View.GONE
            ll_match_beginning?.visibility = View.GONE

            rl_match_ready?.visibility = View.GONE
            ll_match_ready?.visibility = View.GONE

            rl_view?.visibility = View.GONE
            if (!TextUtils.isEmpty(bean.recommend_reason)) {
                wv_content?.visibility = View.VISIBLE
                KQCommonUtils.initH5WebView(context, wv_content)
                KQWebUtils.showWebContent(bean.recommend_reason, wv_content)
            }
            countDownUtil?.cancelDownTimer()
        }
        // getTodayOrYesterday returning "0" gives the fixed "today" label. Any other result
        // formats the date through date2TimeStamp and allTimeToString2.
        day = if (KQDateUtil.getTodayOrYesterday(KQDateUtil.date2TimeStamp3(bean.create_time)) == "0") {
            "今天"
        } else {
            KQDateUtil.allTimeToString2(KQDateUtil.date2TimeStamp(bean.create_time))
        }
        tv_creat_time?.text = day
        // buy_count is shown with a fixed suffix.
        tv_bought?.text = bean.buy_count.toString() + "人已购买"
        // Loads the recommendation into the web view whether or not it is visible. Visibility was
        // already settled above.
        if (!TextUtils.isEmpty(bean.recommend_reason)) {
            KQCommonUtils.initH5WebView(context, wv_content)
            KQWebUtils.showWebContent(bean.recommend_reason, wv_content)
        }


        tv_match_title?.text = bean.title //方案标题

        //专家
        if (bean.expert != null) {
            // Only runs when the response carries an expert. Without one, the card keeps whatever
            // an earlier render put there.
            redFormExpert = bean.expert!!
            tv_name?.text = redFormExpert!!.nick_name
            tv_name_title?.text = redFormExpert!!.title
            // Falls back to the kq_moren placeholder while loading. A null civ_ava returns from
            // getExpertPlan before the rest of the expert card and all prediction rendering.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.kq_moren))
                    .load(redFormExpert!!.avatar)
                    .into(civ_ava ?: return)

            // Any non-null is_attent other than "0" counts as followed, for example "1" or "2".
            if (redFormExpert!!.is_attent != null && !TextUtils.equals(redFormExpert!!.is_attent, "0")) {
                rl_attend_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
                tv_attend_title?.text = "已关注"
                tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
            } else {
                rl_attend_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
                tv_attend_title?.text = "+关注"
                tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
            }
            // Sends the opposite of the current state, "0" to unfollow and "1" to follow. The
            // button is restyled only when attentAnchor is called back.
            rl_attend_color?.setOnClickListener {
                if (redFormExpert!!.is_attent != null && !TextUtils.equals(redFormExpert!!.is_attent, "0")) {
                    mPresenter?.attentAnchor(redFormExpert!!.uid, "0")
                } else {
                    mPresenter?.attentAnchor(redFormExpert!!.uid, "1")
                }
            }

            // win_rate is treated as a fraction and truncated. For example, 0.666 becomes 66 and
            // is shown as "66%".
            Log.e(TAG, (redFormExpert!!.win_rate * 100).toInt().toString() + "%")
            tv_win_rate?.text = (redFormExpert!!.win_rate * 100).toInt().toString() + "%"
            val plans = redFormExpert!!.recent_plans
            // A null or empty recent_plans leaves the previously shown list untouched instead of
            // clearing it.
            if (plans != null && plans.size != 0) {
                redFormPlans!!.clear()
                redFormPlans!!.addAll(plans)
                setRedFormPlanAdapter()
            }//近期方案
        }

        //具体预测
        val predictions = bean.predictions
        // Only the first prediction is rendered. A null or empty list leaves the whole match
        // section as it was.
        if (predictions != null && predictions.size != 0) {
            redFormPrediction = predictions.get(0)
            // sport_id 1 picks the football label, and every other id picks the basketball label.
            if (redFormPrediction!!.sport_id == 1) {
                tv_sport_type?.text = "[足球]"
            } else {
                tv_sport_type?.text = "[篮球]"
            }
            // The live card opens the player only when the prediction carries live data. Otherwise
            // the card is hidden, overriding the status switch.
            if (redFormPrediction!!.live != null) {
                cv_live?.setOnClickListener {
                    if (isFastClick()) {
                        return@setOnClickListener
                    }
                    // A missing user instance or a visitor who is not logged in gets the no-login
                    // toast and no navigation.
                    if (KQMyUserInstance.getInstance() == null || !KQMyUserInstance.getInstance()!!.visitorIsLogin()) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return@setOnClickListener
                    }
                    // The live object from the prediction is passed to KQSuperPlayerActivity under
                    // "studio_info".
                    startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", redFormPrediction!!.live))
                }
            } else {
                cv_live?.visibility = View.GONE
            }
            tv_day?.text = KQDateUtil.getWeekTen(redFormPrediction!!.match_timestamp.toLong())
            tv_time?.text = KQDateUtil.YearMonthDayHourMs(redFormPrediction!!.match_timestamp.toString() + "")
            tv_league?.text = redFormPrediction!!.event_short_name_zh
            // Only exactly "1" counts as followed here, unlike the expert check, which accepts
            // anything but "0".
            if (TextUtils.equals(redFormPrediction!!.is_attent_match, "1")) {
                rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_3)
                tv_attend_match?.text = "已关注比赛"
                tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
            } else {
                rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_3)
                tv_attend_match?.text = "+关注比赛"
                tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
            }
            rl_attend_match_color?.setOnClickListener {
                if (isFastClick()) {
                    return@setOnClickListener
                }
                // Sends the match id as a string together with the current follow flag.
                // attentMatch later flips the local flag and the button.
                mPresenter?.attentMatch("" + redFormPrediction!!.match_id, redFormPrediction!!.sport_id, redFormPrediction!!.is_attent_match)
            }

            tv_home_team?.text = redFormPrediction!!.home_short_name_zh
            // A null civ_home_logo returns from the method, skipping the score, away team and play
            // grid.
            Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.kq_moren))
                    .load(redFormPrediction!!.home_logo)
                    .into(civ_home_logo ?: return)
            // For example, home_score 2 and away_score 1 show "2:1".
            tv_score?.text = redFormPrediction!!.home_score.toString() + "" + ":" + redFormPrediction!!.away_score
            // Sport ids other than 1 and 2 leave tv_match_type unchanged.
            when (redFormPrediction!!.sport_id) {
                1 -> tv_match_type?.text = KQRedFormFoodBallStatus.getName(redFormPrediction!!.match_status)
                2 -> tv_match_type?.text = KQRedFormBasketBallStatus.getName(redFormPrediction!!.match_status)
            }
            tv_away_team?.text = redFormPrediction!!.away_short_name_zh
            Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.kq_moren))
                    .load(redFormPrediction!!.away_logo)
                    .into(civ_away_logo ?: return)

            // play_type 1 shows the handicap grid, 2 shows the over/under grid, and any other
            // value hides both.
            when (redFormPrediction!!.play_type) {
                1 -> {
                    ll_rang_ball?.visibility = View.VISIBLE
                    ll_small_big_ball?.visibility = View.GONE
                    // Expected layout is "handicap,home,draw,away". dropLastWhile removes trailing
                    // empty fields, so "0.5,1.9,3.2,2.0," yields four fields. A short list such as
                    // "0.5,1.9" fills the first two views, then the index error is caught and the
                    // remaining views keep their old text.
                    val ti = redFormPrediction!!.play_data.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    try {
                        tv_rang_ball_data?.text = ti[0]
                        tv_home_data?.text = ti[1]
                        tv_draw_data?.text = ti[2]
                        tv_away_data?.text = ti[3]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d(TAG, "redformPrediction:  " + redFormPrediction)
                    // An empty play_result means the match is not settled. Only unlocked plans
                    // reveal the pick, marked "推" with the #319CFC highlight.
                    if (TextUtils.isEmpty(redFormPrediction!!.play_result)) { // 未开奖
                        if (bean.is_unlock == 1) {
                            //预测让球  主-赛-客
                            when (redFormPrediction!!.play_prediction) {
                                "home" -> {
                                    rl_home_sign?.visibility = View.VISIBLE
                                    tv_home_sign?.text = "推"
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "draw" -> {
                                    rl_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_sign?.text = "推"
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "away" -> {
                                    rl_away_sign?.visibility = View.VISIBLE
                                    tv_away_sign?.text = "推"
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        }

                    } else {
                        //已经开奖
                        if (TextUtils.equals(redFormPrediction!!.play_prediction,redFormPrediction!!.play_result)) {
                            //预测结果应该是中奖
                            when (redFormPrediction!!.play_prediction) {
                                "home" -> {
                                    // Settled and the pick matched the result: the picked column
                                    // gets the "已中" label, the #EC5C69 color and its sign icon.
                                    // Unlike the unsettled case, this path does not check
                                    // is_unlock.
                                    rl_home_sign?.visibility = View.VISIBLE
                                    tv_home_sign?.text="已中"
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_home_sign?.visibility = View.VISIBLE
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "draw" -> {
                                    rl_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_sign?.text="已中"
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "away" -> {
                                    rl_away_sign?.visibility = View.VISIBLE
                                    tv_away_sign?.text="已中"
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_away_sign?.visibility = View.VISIBLE
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        } else {
                            // Settled with a wrong pick: the actual result column is painted
                            // #EC5C69 first, then the picked column is painted #939BAD with "推".
                            // For example, pick "home" with result "away" leaves away red and home
                            // grey.
                            when (redFormPrediction!!.play_result) {
                                "home" -> {
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_home_sign?.visibility = View.VISIBLE
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "draw" -> {
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "away" -> {
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_away_sign?.visibility = View.VISIBLE
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                            when (redFormPrediction!!.play_prediction) {
                                "home" -> {
                                    rl_home_sign?.visibility = View.VISIBLE
                                    tv_home_sign?.text="推"
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_home_sign?.visibility = View.VISIBLE
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                   }
                                "draw" -> {
                                    rl_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_sign?.text="推"
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "away" -> {
                                    rl_away_sign?.visibility = View.VISIBLE
                                    tv_away_sign?.text="推"
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_away_sign?.visibility = View.VISIBLE
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        }
                    }
                }

                2 -> {
                    ll_rang_ball?.visibility = View.GONE
                    ll_small_big_ball?.visibility = View.VISIBLE
                    // The expected play_data is "line,big,small". As in the handicap branch,
                    // fewer than three fields is caught.
                    val p = redFormPrediction!!.play_data.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    try {
                        // Field order is line, big, small. The line goes to tv_small_big_num.
                        tv_small_big_num?.text = p[0]
                        //大
                        tv_big_data?.text = p[1]
                        //小
                        tv_small_data?.text = p[2]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Same unsettled rule as the handicap grid: only an unlocked plan marks
                    // "small" or "big" with "推" and #319CFC.
                    if (TextUtils.isEmpty(redFormPrediction!!.play_result)) {
                        if (bean.is_unlock == 1) {
                            if (TextUtils.equals(redFormPrediction!!.play_prediction,"small")) {
                                rl_small_sign?.visibility = View.VISIBLE
                                tv_small_sign?.text="推"
                                rl_small_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                            }
                            else if (TextUtils.equals(redFormPrediction!!.play_prediction,"big")) {
                                rl_big_sign?.visibility = View.VISIBLE
                                tv_big_sign?.text="推"
                                rl_big_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                            }
                        }
                    } else {//已开奖
                        // The result value "ow" is checked before the match and mismatch cases. It
                        // only shows the guo marker on the picked side and changes no colors.
                        if (redFormPrediction!!.play_result == "ow") {
                            when (redFormPrediction!!.play_prediction) {
                                "small" -> rl_small_guo_sign?.visibility = View.VISIBLE
                                "big" -> rl_big_guo_sign?.visibility = View.VISIBLE
                            }
                        }else if (TextUtils.equals(redFormPrediction!!.play_prediction,redFormPrediction!!.play_result)) {
                            when (redFormPrediction!!.play_prediction) {
                                "small" -> {
                                    rl_small_sign?.visibility = View.VISIBLE
                                    tv_small_sign?.text="已中"
                                    rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_small_sign?.visibility = View.VISIBLE
                                    tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "big" -> {
                                    rl_big_sign?.visibility = View.VISIBLE
                                    tv_big_sign?.text="已中"
                                    rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_big_sign?.visibility = View.VISIBLE
                                    tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }

                        } else {
                            // Wrong pick: the result side is painted #EC5C69, then the picked side
                            // is painted #939BAD with "推", as in the handicap branch.
                            when (redFormPrediction!!.play_result) {
                                "small" -> {
                                    rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_small_sign?.visibility = View.VISIBLE
                                    tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "big" -> {
                                    rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_big_sign?.visibility = View.VISIBLE
                                    tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                            when (redFormPrediction!!.play_prediction) {
                                "small" -> {
                                    rl_small_sign?.visibility = View.VISIBLE
                                    tv_small_sign?.text="推"
                                    rl_small_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_small_sign?.visibility = View.VISIBLE
                                    tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "big" -> {
                                    rl_big_sign?.visibility = View.VISIBLE
                                    tv_big_sign?.text="推"
                                    rl_big_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_big_sign?.visibility = View.VISIBLE
                                    tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Unknown play types leave both grids hidden, and no markers are touched.
                    ll_rang_ball?.visibility = View.GONE
                    ll_small_big_ball?.visibility = View.GONE
                }

            }

        }

    }

    /**
     * Errors are ignored, so the screen keeps its last render, and any running countdown keeps
     * going.
     */
    override fun dealDataError(throwable: Throwable) {

    }

    /**
     * Forwards the user info to the shared user instance when one exists.
     */
    override fun setUserInfo(bean: KQUserRegist) {
        KQMyUserInstance.getInstance()?.setUserInfo(bean)
    }

    /**
     * Toggles from the locally held flag rather than from the response: "1" becomes "0" with the
     * unfollowed style, and any other value becomes "1" with the followed style.
     */
    override fun attentMatch(bean: KQBaseResponse<*>?) {
        if (redFormPrediction?.is_attent_match == "1") {
            rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_3)
            tv_attend_match?.text = "+关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
            redFormPrediction?.is_attent_match = "0"
        } else {
            rl_attend_match_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_3)
            tv_attend_match?.text = "已关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
            redFormPrediction?.is_attent_match = "1"
        }
    }


    /**
     * Refetches every time the activity returns to the foreground, so purchases or status changes
     * made elsewhere show up. The first fetch also happens here.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Stops the ticking while the activity is not visible. The refetch in onResume restarts it if
     * the plan is still status "0".
     */
    override fun onPause() {
        super.onPause()
        countDownUtil?.cancelDownTimer()
    }

    /**
     * Inner class, so it can write the activity's tv_hh/tv_mm/tv_ss directly. Callers must call
     * setDownTime before startDownTimer; each start builds a fresh CountDownTimer from the stored
     * duration.
     */
    inner class KQCountDownUtil(private val mContext: Context) {
        /**
         * Set to null after a natural finish. cancelDownTimer cancels it but keeps the reference.
         */
        private var mCountDownTimer: CountDownTimer? = null
        /**
         * Duration in milliseconds for the next start. 0 or less means startDownTimer does
         * nothing.
         */
        private var mMillis: Int = 0
        /**
         * Called once when the timer runs out. getExpertPlan uses it to cancel and refetch.
         */
        var OnCountDownTimerListener: CountDownTimerListener? = null

        /**
         * The duration is read from mMillis at creation, so a later setDownTime does not affect a
         * timer that is already running. Ticks come every 1000 ms.
         */
        private fun createCountDownTimer() {
            mCountDownTimer = object : CountDownTimer(mMillis.toLong(), 1000) {
                override fun onFinish() {
                    // Clears the finished timer before notifying, so the listener can trigger a
                    // refetch that builds a new one.
                    mCountDownTimer?.cancel()
                    mCountDownTimer = null
                    if (OnCountDownTimerListener != null) {
                        OnCountDownTimerListener!!.onFinish()
                    }
                }

                // Each tick redraws the hh/mm/ss views with the remaining time.
                override fun onTick(millisUntilFinished: Long) {
                    setSecond2(millisUntilFinished)
                }
            }
        }

        /**
         * Splits milliseconds into zero-padded parts. For example, 3725000 ms gives 3725 s, which
         * is 1 h 2 min 5 s and shows "01", "02", "05". A value of 100 hours shows "100", since
         * padding only applies to single digits.
         */
        fun setSecond2(millis: Long) {

            // hours are not wrapped at a day, so long countdowns show the total hours
            val seconds = millis / 1000
            var s = "" + (seconds % 60).toInt()
            val minutes = seconds / 60
            var m = "" + (minutes % 60).toInt()
            var h = "" + (minutes / 60).toInt()
            if (h.length == 1) {
                h = "0$h"
            }
            if (m.length == 1) {
                m = "0$m"
            }
            if (s.length == 1) {
                s = "0$s"
            }
            // Writing the text views is wrapped so that an exception only prints a stack trace and
            // does not escape the timer callback.
            try {
                tv_hh?.text = h
                tv_mm?.text = m
                tv_ss?.text = s
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Replaces the listener. Only the most recent one is called on finish.
         */
        fun setDownTimerListener(listener: CountDownTimerListener?) {
            OnCountDownTimerListener = listener
        }

        /**
         * Takes effect at the next startDownTimer, not on a timer that is already running.
         */
        fun setDownTime(millis: Int) {
            mMillis = millis
        }

        /**
         * A positive duration is required. Each call creates and starts a new timer object.
         */
        fun startDownTimer() {
            if (mMillis > 0) {
                createCountDownTimer()
                mCountDownTimer?.start()
            }

        }

        /**
         * Safe to call when no timer exists, since the call is skipped on null.
         */
        fun cancelDownTimer() {
            mCountDownTimer?.cancel()
        }
    }

    /**
     * Sets up the recent-plans list as a horizontal row with bg_divide_hor_10 dividers. The
     * adapter wraps the shared redFormPlans list.
     */
    private fun initRedFormPlanAdapter() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv?.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.bg_divide_hor_10))
        rv?.addItemDecoration(dividerItemDecoration)
        redFormPlanAdapter = KQRedFormPlanAdapter(redFormPlans)
        rv?.adapter = redFormPlanAdapter
    }

    /**
     * Builds the list on first use, then notifies so the adapter redraws from the refilled list.
     */
    private fun setRedFormPlanAdapter() {
        if (redFormPlanAdapter == null) {
            initRedFormPlanAdapter()
        }
        redFormPlanAdapter?.notifyDataSetChanged()
    }

    /**
     * Flips the expert follow state from the local flag. Only exactly "1" counts as followed here,
     * so a value such as "2" moves to "1" and the followed style.
     */
    override fun attentAnchor(response: KQBaseResponse<*>?) {
        if (redFormExpert.is_attent == "1") {
            rl_attend_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
            tv_attend_title?.text = "+关注"
            tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
            redFormExpert.is_attent = "0"
        } else {
            rl_attend_color?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
            tv_attend_title?.text = "已关注"
            tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
            redFormExpert.is_attent = "1"
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_buy_scheme
    }

    /**
     * Holds the creation-time label computed in getExpertPlan.
     */
    private var day = ""

    /**
     * The current confirmation dialog builder, kept so getExpertPlan can dismiss its dialog on
     * refresh.
     */
    var builder: KQCommDialog.Builder? = null


    private val compareStr = "0.50"


}
