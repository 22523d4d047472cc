/*
 * Shows one expert plan's detail screen and lets the user unlock it with coins, follow its expert
 * or its match, and open the match's live stream. initView reads plan_id from the launching Intent
 * and attaches a HomePresenter. onResume calls getData, which asks the presenter for the plan, and
 * the getExpertPlan(bean) callback redraws the status badge, purchase area, expert card,
 * recent-plan list and the first prediction's odds grid. The inner CountDownUtil counts down to
 * the plan's due time in the hour, minute and second fields and refetches when it ends; onPause
 * cancels it. Follow taps send a request, and the attentAnchor and attentMatch callbacks flip the
 * locally held redFormExpert or redFormPrediction flags.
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
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.base.MyApp
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.CommDialog
import com.welvarix.live.interfaces.OnCountDownTimerListener
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.GetExpertPlan
import com.welvarix.live.model.entity.RedFormExpert
import com.welvarix.live.model.entity.RedFormPlan
import com.welvarix.live.model.entity.RedFormPrediction
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.RedFormPlanAdapter
import com.welvarix.live.util.CommonUtils
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.WebUtils
import com.welvarix.live.widget.RedFormBasketBallStatus
import com.welvarix.live.widget.RedFormFoodBallStatus

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

/**
 * View state lives in the ButterKnife-bound fields below and in redFormExpert and
 * redFormPrediction. getExpertPlan stores those two objects, and the click listeners and follow
 * callbacks read them after it returns.
 */
class SchemeBuyActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    /**
     * Optional dialog builder; getExpertPlan dismisses its dialog at the start of every render,
     * and a null builder or dialog is skipped by the safe calls.
     */
    var builder: CommDialog.Builder? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_buy_scheme
    }
    
    /**
     * Plan id from the "plan_id" Intent extra, read in initView and empty when the extra is
     * absent; getData and the unlock tap both send it as is.
     */
    private var plan_id = ""

    /**
     * Returns whatever the presenter call returns, or null while mPresenter is unset; no caller
     * uses the result. It is called from onResume and from the countdown's onFinish, so the plan
     * is requested again each time the screen resumes or the due time passes.
     */
    fun getData(): Unit? {
        return mPresenter?.getExpertPlan(plan_id)
    }

    /**
     * Left empty: the first request is made by onResume through getData.
     */
    override fun initData() {

    }


    @JvmField
    @BindView(R.id.cv_live)
    var cv_live: CardView? = null

    @JvmField
    @BindView(R.id.rv)
    var rv: RecyclerView? = null

    @JvmField
    @BindView(R.id.ll_plan_status)
    var ll_plan_status: LinearLayout? = null

    /**
     * Hour, minute and second digits of the countdown, written by CountDownUtil.setSecond2 as
     * strings of at least two digits.
     */
    @JvmField
    @BindView(R.id.tv_hh)
    var tv_hh: TextView? = null

    @JvmField
    @BindView(R.id.tv_mm)
    var tv_mm: TextView? = null

    @JvmField
    @BindView(R.id.tv_ss)
    var tv_ss: TextView? = null

    @JvmField
    @BindView(R.id.ll_small_big_ball)
    var ll_small_big_ball: LinearLayout? = null

    @JvmField
    @BindView(R.id.rl_match_beginning)
    var rl_match_beginning: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rl_match_ready)
    var rl_match_ready: RelativeLayout? = null

    @JvmField
    @BindView(R.id.ll_match_beginning)
    var ll_match_beginning: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_match_ready)
    var ll_match_ready: LinearLayout? = null

    @JvmField
    @BindView(R.id.ll_rang_ball)
    var ll_rang_ball: LinearLayout? = null

    /**
     * Hidden in initView. It is made visible only when the plan has a recommend_reason and is
     * either unlocked or in a status other than "0" and "1".
     */
    @JvmField
    @BindView(R.id.wv_content)
    var wv_content: WebView? = null

    @JvmField
    @BindView(R.id.tv_win_rate)
    var tv_win_rate: TextView? = null

    @JvmField
    @BindView(R.id.tv_match_type)
    var tv_match_type: TextView? = null

    @JvmField
    @BindView(R.id.tv_sport_type)
    var tv_sport_type: TextView? = null

    @JvmField
    @BindView(R.id.tv_creat_time)
    var tv_creat_time: TextView? = null

    @JvmField
    @BindView(R.id.tv_bought)
    var tv_bought: TextView? = null
    @JvmField
    @BindView(R.id.tv_match_title)
    var tv_match_title: TextView? = null
    @JvmField
    @BindView(R.id.tv_name)
    var tv_name: TextView? = null
    @JvmField
    @BindView(R.id.tv_name_title)
    var tv_name_title: TextView? = null
    @JvmField
    @BindView(R.id.civ_ava)
    var civ_ava: CircleImageView? = null
    @JvmField
    @BindView(R.id.rl_attend_color)
    var rl_attend_color: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_attend_title)
    var tv_attend_title: TextView? = null


    @JvmField
    @BindView(R.id.tv_day)
    var tv_day: TextView? = null
    @JvmField
    @BindView(R.id.tv_time)
    var tv_time: TextView? = null
    @JvmField
    @BindView(R.id.tv_league)
    var tv_league: TextView? = null
    @JvmField
    @BindView(R.id.rl_attend_match_color)
    var rl_attend_match_color: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_attend_match)
    var tv_attend_match: TextView? = null
    @JvmField
    @BindView(R.id.civ_home_logo)
    var civ_home_logo: CircleImageView? = null
    @JvmField
    @BindView(R.id.tv_home_team)
    var tv_home_team: TextView? = null
    @JvmField
    @BindView(R.id.tv_score)
    var tv_score: TextView? = null
    @JvmField
    @BindView(R.id.civ_away_logo)
    var civ_away_logo: CircleImageView? = null
    @JvmField
    @BindView(R.id.tv_away_team)
    var tv_away_team: TextView? = null
    /**
     * Home, draw and away cells of the handicap grid. The *_sign layouts hold a "推" or "已中" tag,
     * the iv_*_sign images a marker, and the *_color layouts the cell background chosen from the
     * prediction and the result.
     */
    @JvmField
    @BindView(R.id.rl_home_sign)
    var rl_home_sign: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_home_sign)
    var tv_home_sign: TextView? = null
    @JvmField
    @BindView(R.id.iv_home_sign)
    var iv_home_sign: ImageView? = null
    @JvmField
    @BindView(R.id.tv_home_title)
    var tv_home_title: TextView? = null
    @JvmField
    @BindView(R.id.tv_home_data)
    var tv_home_data: TextView? = null
    @JvmField
    @BindView(R.id.rl_home_color)
    var rl_home_color: RelativeLayout? = null
    @JvmField
    @BindView(R.id.rl_draw_sign)
    var rl_draw_sign: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_draw_sign)
    var tv_draw_sign: TextView? = null
    @JvmField
    @BindView(R.id.iv_draw_sign)
    var iv_draw_sign: ImageView? = null
    @JvmField
    @BindView(R.id.rl_draw_color)
    var rl_draw_color: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_draw_title)
    var tv_draw_title: TextView? = null
    @JvmField
    @BindView(R.id.tv_draw_data)
    var tv_draw_data: TextView? = null
    @JvmField
    @BindView(R.id.rl_away_sign)
    var rl_away_sign: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_away_sign)
    var tv_away_sign: TextView? = null
    @JvmField
    @BindView(R.id.iv_away_sign)
    var iv_away_sign: ImageView? = null
    @JvmField
    @BindView(R.id.rl_away_color)
    var rl_away_color: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_away_title)
    var tv_away_title: TextView? = null
    @JvmField
    @BindView(R.id.tv_away_data)
    var tv_away_data: TextView? = null

    /**
     * Shown on the predicted side of the over/under grid only when play_result is "ow".
     */
    @JvmField
    @BindView(R.id.rl_big_guo_sign)
    var rl_big_guo_sign: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rl_small_guo_sign)
    var rl_small_guo_sign: RelativeLayout? = null
    /**
     * Unlock price; the text is "0" when the price renders as an empty string.
     */
    @JvmField
    @BindView(R.id.tv_coin_num)
    var tv_coin_num: TextView? = null
    @JvmField
    @BindView(R.id.rl_view)
    var rl_view: RelativeLayout? = null
    /**
     * Tap target that sends the unlock request; its listener is attached only when plan_status is
     * "0".
     */
    @JvmField
    @BindView(R.id.rl_pay_for)
    var rl_pay_for: RelativeLayout? = null

    /**
     * Status badge. Its background is picked for plan_status "2", "3" or "4", and it is hidden for
     * any other status before the status branch sets its final visibility.
     */
    @JvmField
    @BindView(R.id.iv_color_form)
    var iv_color_form: ImageView? = null

    /**
     * Over/under cells mirror the handicap cells above: a sign layout with a tag, a marker image,
     * a colour layout and title and odds texts, for the small side and then the big side.
     */
    @JvmField
    @BindView(R.id.rl_small_sign)
    var rl_small_sign: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_small_sign)
    var tv_small_sign: TextView? = null

    @JvmField
    @BindView(R.id.iv_small_sign)
    var iv_small_sign: ImageView? = null

    @JvmField
    @BindView(R.id.rl_small_color)
    var rl_small_color: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_small_title)
    var tv_small_title: TextView? = null

    @JvmField
    @BindView(R.id.tv_small_data)
    var tv_small_data: TextView? = null

    @JvmField
    @BindView(R.id.rl_big_sign)
    var rl_big_sign: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_big_sign)
    var tv_big_sign: TextView? = null

    @JvmField
    @BindView(R.id.iv_big_sign)
    var iv_big_sign: ImageView? = null

    @JvmField
    @BindView(R.id.tv_big_title)
    var tv_big_title: TextView? = null

    @JvmField
    @BindView(R.id.tv_big_data)
    var tv_big_data: TextView? = null

    @JvmField
    @BindView(R.id.rl_big_color)
    var rl_big_color: RelativeLayout? = null

    /**
     * Receives the first play_data field of a handicap prediction.
     */
    @JvmField
    @BindView(R.id.tv_rang_ball_data)
    var tv_rang_ball_data: TextView? = null

    /**
     * Receives the first play_data field of an over/under prediction.
     */
    @JvmField
    @BindView(R.id.tv_small_big_num)
    var tv_small_big_num: TextView? = null


    private val compareStr = "0.50"
    /**
     * Creation-day label rebuilt on every getExpertPlan; inside that method a local variable of
     * the same name shadows it.
     */
    private var day = ""

    /**
     * Must run before any request: it attaches the presenter, reads plan_id and creates the
     * CountDownUtil that getExpertPlan configures. getExpertPlan only ever makes the per-option
     * sign, marker and over/under badge views visible, so hiding them here is what leaves options
     * without a pick bare.
     */
    override fun initView() {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        hideTitle(false)
        // The title reads "plan details".
        setTitle("方案详情")
        plan_id = intent.getStringExtra("plan_id") ?: ""

        // Created once per activity instance; every getExpertPlan call reconfigures this same
        // instance.
        if (countDownUtil == null) {
            countDownUtil = CountDownUtil(context)
        }

        rl_home_sign?.visibility = View.GONE
        rl_draw_sign?.visibility = View.GONE
        rl_away_sign?.visibility = View.GONE

        iv_home_sign?.visibility = View.GONE
        iv_away_sign?.visibility = View.GONE
        iv_draw_sign?.visibility = View.GONE

        rl_small_sign?.visibility = View.GONE
        rl_big_sign?.visibility = View.GONE

        iv_small_sign?.visibility = View.GONE
        iv_big_sign?.visibility = View.GONE

        rl_big_guo_sign?.visibility = View.GONE
        rl_small_guo_sign?.visibility = View.GONE

        wv_content?.visibility = View.GONE
        ll_match_beginning?.visibility = View.GONE
        ll_match_ready?.visibility = View.GONE
        rl_match_beginning?.visibility = View.GONE
        rl_match_ready?.visibility = View.GONE

    }

    /**
     * Renders a plan in a fixed order: status badge, countdown setup, status sections, the unlock
     * override, header texts, expert card, then the first prediction. Later steps overwrite
     * visibility set by earlier ones, so moving a block changes what the user sees.
     */
    override fun getExpertPlan(bean: GetExpertPlan) {
        builder?.dialog?.dismiss()
        // plan_status is compared as a string. "2", "3" and "4" each pick a badge drawable: on API
        // levels above 21 through the activity context, otherwise through ContextCompat with the
        // application instance.
        if (bean.plan_status.equals("2")) {
            if (Build.VERSION.SDK_INT > 21) {
                iv_color_form?.background = context.getDrawable(
                        R.mipmap.red_form
                )
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(MyApp.getInstance(),
                        R.mipmap.red_form
                )
            }

        } else if (bean.plan_status.equals("3")) {
            if (Build.VERSION.SDK_INT > 21) {
                iv_color_form?.background = context.getDrawable(
                        R.mipmap.black_form
                )
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(MyApp.getInstance(),
                        R.mipmap.black_form
                )
            }

        } else if (bean.plan_status.equals("4")) {
            if (Build.VERSION.SDK_INT > 21) {
                iv_color_form?.background = context.getDrawable(
                        R.mipmap.guo_form
                )
            } else {
                iv_color_form?.background = ContextCompat.getDrawable(MyApp.getInstance(),
                        R.mipmap.guo_form
                )
            }


        } else {
            iv_color_form?.visibility = View.GONE
        }

        // The text is built by string concatenation, so it is empty only if unlock_price itself
        // renders as an empty string; coin_num below follows the same rule.
        tv_coin_num?.text = (if (TextUtils.isEmpty("" + bean.unlock_price.toString())) "0" else "" + bean.unlock_price.toString())
        // Difference between the value date2TimeStamp3 returns for due_time and the current epoch
        // seconds, treated as seconds below. A difference of 90 gives setDownTime(90000), and the
        // first tick shows about 00:01:29. The multiplication is Int arithmetic, which stays in
        // range only up to 2147483 seconds.
        var due_time = DateUtil.date2TimeStamp3(bean.due_time).toInt() - (System.currentTimeMillis() / 1000).toInt()
        // A value of zero or less sets mMillis to 0, so startDownTimer then does nothing.
        countDownUtil?.setDownTime(if (due_time > 0) due_time * 1000 else 0)
        // The listener is replaced on every render. When the countdown ends, it cancels the timer
        // and calls getData, so the plan is requested again right at its due time.
        countDownUtil?.setDownTimerListener(object :OnCountDownTimerListener{
            override fun onFinish() {
                countDownUtil?.cancelDownTimer()
                getData()
            }
        })
        // Status "1": the badge is hidden, the plan-status row, the live card and the
        // match-started sections are shown, and no countdown runs.
        if (bean.plan_status.equals("1")) {
            iv_color_form?.visibility = View.GONE
            ll_plan_status?.visibility = View.VISIBLE

            cv_live?.visibility = View.VISIBLE
            wv_content?.visibility = View.GONE
            rl_match_beginning?.visibility = View.VISIBLE
            ll_match_beginning?.visibility = View.VISIBLE
            rl_match_ready?.visibility = View.GONE
            ll_match_ready?.visibility = View.GONE
            countDownUtil?.cancelDownTimer()
        } else if (bean.plan_status.equals("0")) {
            wv_content?.visibility = View.GONE
            iv_color_form?.visibility = View.GONE
            ll_plan_status?.visibility = View.GONE
            cv_live?.visibility = View.GONE
            rl_match_beginning?.visibility = View.GONE
            ll_match_beginning?.visibility = View.GONE
            rl_match_ready?.visibility = View.VISIBLE
            ll_match_ready?.visibility = View.VISIBLE
            // Same empty-to-"0" rule as tv_coin_num, so the sent amount always equals the
            // displayed one.
            var coin_num = if (!TextUtils.isEmpty("" + bean.unlock_price.toString())) "" + bean.unlock_price.toString() else "0"
            rl_pay_for?.setOnClickListener {
                // Returns without sending when isFastClick() reports true.
                if (isFastClick()) return@setOnClickListener
                // Unlock this plan for coin_num coins
                mPresenter?.unlockPlan(plan_id, coin_num)
            }
            // Starts a timer only when mMillis is positive, that is, when the due time is still
            // ahead.
            countDownUtil?.startDownTimer()
        } else {
            iv_color_form?.visibility = View.VISIBLE
            ll_plan_status?.visibility = View.GONE
            cv_live?.visibility = View.GONE
            rl_view?.visibility = View.GONE
            rl_match_beginning?.visibility = View.GONE
            ll_match_beginning?.visibility = View.GONE
            rl_match_ready?.visibility = View.GONE
            ll_match_ready?.visibility = View.GONE
            if (!TextUtils.isEmpty(bean.recommend_reason)) {
                wv_content?.visibility = View.VISIBLE
                CommonUtils.initH5WebView(context, wv_content)
                WebUtils.showWebContent(bean.recommend_reason, wv_content)
            }
            countDownUtil?.cancelDownTimer()
        }
        // Runs after the status branch and overrides it for unlocked plans: purchase and match
        // sections are hidden, the reason is shown and the countdown is cancelled. A status-"0"
        // plan that is already unlocked therefore has its timer started above and stopped here.
        if (bean.is_unlock.toInt() == 1) {
            rl_view?.visibility = View.GONE
            rl_match_beginning?.visibility = View.GONE
            ll_match_beginning?.visibility = View.GONE
            rl_match_ready?.visibility = View.GONE
            ll_match_ready?.visibility = View.GONE
            rl_view?.visibility = View.GONE
            if (!TextUtils.isEmpty(bean.recommend_reason)) {
                wv_content?.visibility = View.VISIBLE
                CommonUtils.initH5WebView(context, wv_content)
                WebUtils.showWebContent(bean.recommend_reason, wv_content)
            }
            countDownUtil?.cancelDownTimer()
        }
        // getTodayOrYesterday returning "0" gives "今天" (today); any other value shows the full
        // formatted creation time.
        var day = DateUtil.getTodayOrYesterday(DateUtil.date2TimeStamp(bean.create_time))
        this.day =
            if (day == "0") "今天" else DateUtil.allTimeToString2(
                DateUtil.date2TimeStamp(
                    bean.create_time
                )
            )

        tv_creat_time?.text = this.day
        // Appends the "people have bought" suffix to buy_count.
        tv_bought?.text = bean.buy_count.toString() + "人已购买"

        // Loads the reason whenever it is present, also when the web view stays hidden, as for a
        // locked plan in status "0" or "1"; only the branches above decide its visibility.
        if (!TextUtils.isEmpty(bean.recommend_reason)) {
            CommonUtils.initH5WebView(context, wv_content)
            WebUtils.showWebContent(bean.recommend_reason, wv_content)
        }
        tv_match_title?.text = bean.title

        // The expert is kept in redFormExpert because the follow tap and attentAnchor read and
        // update it after this method returns. A null expert leaves the previous card and the
        // stored object unchanged.
        if (bean.expert != null) {
            redFormExpert = bean.expert
            tv_name?.text = redFormExpert.nick_name
            tv_name_title?.text = redFormExpert.title
            // If civ_ava is null, the elvis return leaves getExpertPlan entirely, skipping the
            // follow button, win rate, recent plans and every prediction view. The two logo loads
            // below do the same for the fields after them.
            Glide.with(context).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            )
                .load(redFormExpert.avatar).into(civ_ava ?: return)

            // A null or "0" is_attent counts as not followed; any other value gets the followed
            // style.
            if (redFormExpert.is_attent != null && !TextUtils.equals(redFormExpert.is_attent, "0")) {
                rl_attend_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_light_30))
                tv_attend_title?.text = "已关注"
                tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
            } else {
                rl_attend_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_30))
                tv_attend_title?.text = "+关注"
                tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
            }
            rl_attend_color?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {

                    // Sends "0" to unfollow a followed expert and "1" to follow. The button's look
                    // is updated by attentAnchor, not here.
                    if (redFormExpert.is_attent != null && !TextUtils.equals(redFormExpert.is_attent, "0")) {
                        mPresenter?.attentAnchor(redFormExpert.uid, "0")
                    } else {
                        mPresenter?.attentAnchor(redFormExpert.uid, "1")
                    }
                }
            })
            // win_rate times 100, truncated by toInt: 0.657 gives "65%".
            Log.e(TAG, (redFormExpert.win_rate * 100).toInt().toString() + "%")
            tv_win_rate?.text = (redFormExpert.win_rate * 100).toInt().toString() + "%"
            // A null or empty recent_plans keeps the list already shown. Otherwise the shared list
            // is refilled in place and the adapter is notified.
            if (redFormExpert.recent_plans != null && redFormExpert.recent_plans.size != 0) {
                redFormPlans.clear()
                redFormPlans.addAll(redFormExpert.recent_plans)
                setRedFormPlanAdapter()
            }
        }
        // Only the first prediction is shown; the cast throws if that element is not a
        // RedFormPrediction.
        if (bean.predictions != null && bean.predictions.size != 0) {
            redFormPrediction = bean.predictions[0] as RedFormPrediction
            // sport_id 1 is football, anything else is shown as basketball
            if (redFormPrediction.sport_id != 1) {
                tv_sport_type?.text = "[篮球]"
            } else {
                tv_sport_type?.text = "[足球]"
            }
            // A prediction without live data hides the live card even when the status branch
            // showed it. With live data, a tap opens SuperPlayerActivity with the live object as
            // the "studio_info" extra.
            if (redFormPrediction.live != null) {
                cv_live?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View) {
                        if (isFastClick()) return
                        startActivity(
                            Intent(context, SuperPlayerActivity::class.java)
                                .putExtra(
                                    "studio_info",
                                    redFormPrediction.live as Serializable
                                )
                        )
                    }
                })
            } else {
                cv_live?.visibility = View.GONE
            }

            // Weekday label and formatted date both come from the same match_timestamp.
            tv_day?.text = DateUtil.getWeekTen(redFormPrediction.match_timestamp)
            tv_time?.text = DateUtil.YearMonthDayHourMs("" + redFormPrediction.match_timestamp.toString())
            tv_league?.text = (redFormPrediction.event_short_name_zh)

            // "1" means followed; any other value, including null, shows the follow button.
            var is_attent_match = redFormPrediction.is_attent_match
            if (is_attent_match != "1") {
                rl_attend_match_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_3))
                tv_attend_match?.text = "+关注比赛"
                tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                rl_attend_match_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_light_3))
                tv_attend_match?.text = "已关注比赛"
                tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
            }
            rl_attend_match_color?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    if (isFastClick()) return

                    // Sends the current follow flag, not the target one. The attentMatch callback
                    // then flips the stored flag and restyles the button.
                    mPresenter?.attentMatch(
                        "" + redFormPrediction.match_id.toString(),
                        redFormPrediction.sport_id,
                        redFormPrediction.is_attent_match
                    )
                }
            })

            tv_home_team?.text = (redFormPrediction.home_short_name_zh)
            Glide.with(context).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            )
                .load(redFormPrediction.home_logo).into(civ_home_logo ?: return)
            // Score shown as home:away, so 2 and 1 give "2:1".
            tv_score?.text = redFormPrediction.home_score.toString() + ":" + redFormPrediction.away_score.toString()
            // Status names come from the football table for sport 1 and the basketball table for
            // sport 2. Any other sport_id leaves tv_match_type unchanged, although the label above
            // shows it as basketball.
            when (redFormPrediction.sport_id) {
                1 -> {
                    tv_match_type?.text = (RedFormFoodBallStatus.getName(redFormPrediction.match_status))
                }

                2 -> {
                    tv_match_type?.text = (RedFormBasketBallStatus.getName(redFormPrediction.match_status))
                }

            }
            tv_away_team?.text = (redFormPrediction.away_short_name_zh)
            Glide.with(context).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            )
                .load(redFormPrediction.away_logo).into(civ_away_logo ?: return)
            // play_type 1 fills the handicap grid and 2 the over/under grid; any other value hides
            // both.
            when (redFormPrediction.play_type) {
                1 -> {//让球
                    ll_rang_ball?.visibility = View.VISIBLE
                    ll_small_big_ball?.visibility = View.GONE
                    // Splits on commas and drops trailing empty fields; "-0.5,1.90,3.40,3.80"
                    // fills tv_rang_ball_data and the home, draw and away odds in that order. A
                    // shorter list makes an index throw. The catch keeps the fields already set
                    // and leaves the rest with their old text.
                    var play_data = redFormPrediction.play_data.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    try {
                        tv_rang_ball_data?.text = play_data[0]
                        tv_home_data?.text = play_data[1]
                        tv_draw_data?.text = play_data[2]
                        tv_away_data?.text = play_data[3]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Log.d(TAG, "redformPrediction:  " + redFormPrediction.toString())
                    var play_result = redFormPrediction.play_result
                    var play_prediction = redFormPrediction.play_prediction
                    // No result yet: an unlocked plan gets its predicted cell highlighted in
                    // #319CFC with "推", while a locked plan shows no pick.
                    if (TextUtils.isEmpty(play_result)) {
                        if (bean.is_unlock.toInt() == 1) {
                            when (play_prediction) {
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
                        // Once a result exists, the pick is shown whether or not the plan is
                        // unlocked. A matching pick turns its cell #EC5C69 with "已中" and the
                        // marker.
                        if (TextUtils.equals(play_prediction, play_result)) {
                            when (play_prediction) {
                                "home" -> {
                                    rl_home_sign?.visibility = View.VISIBLE
                                    tv_home_sign?.text = "已中"
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_home_sign?.visibility = View.VISIBLE
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "draw" -> {
                                    rl_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_sign?.text = "已中"
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "away" -> {
                                    rl_away_sign?.visibility = View.VISIBLE
                                    tv_away_sign?.text = "已中"
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                    iv_away_sign?.visibility = View.VISIBLE
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        } else {
                            // A missed pick: the actual result's cell is painted #EC5C69 with the
                            // marker first, then the predicted cell #939BAD with "推". The two
                            // values differ here, so no cell is painted twice. A value outside
                            // home, draw and away matches no branch.
                            when (play_result) {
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
                            when (play_prediction) {
                                "home" -> {
                                    rl_home_sign?.visibility = View.VISIBLE
                                    tv_home_sign?.text = "推"
                                    rl_home_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_home_sign?.visibility = View.VISIBLE
                                    tv_home_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_home_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "draw" -> {
                                    rl_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_sign?.text = "推"
                                    rl_draw_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_draw_sign?.visibility = View.VISIBLE
                                    tv_draw_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_draw_data?.setTextColor(Color.parseColor("#FFFFFF"))

                                }
                                "away" -> {
                                    rl_away_sign?.visibility = View.VISIBLE
                                    tv_away_sign?.text = "推"
                                    rl_away_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                    iv_away_sign?.visibility = View.VISIBLE
                                    tv_away_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_away_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        }
                    }
                }
                2 -> {//大小球
                    ll_rang_ball?.visibility = View.GONE
                    ll_small_big_ball?.visibility = View.VISIBLE
                    // Three fields: tv_small_big_num, then the big and small odds, as in
                    // "2.5,1.85,1.95". A short list is handled as in the handicap case.
                    var play_data = redFormPrediction.play_data.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    try {
                        tv_small_big_num?.text = play_data[0]
                        tv_big_data?.text = play_data[1]
                        tv_small_data?.text = play_data[2]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    var red_form_prediction_play_result = redFormPrediction.play_result
                    var play_prediction = redFormPrediction.play_prediction
                    // Same rules as the handicap grid, with big and small in place of home, draw
                    // and away.
                    if (TextUtils.isEmpty(red_form_prediction_play_result)) {
                        if (bean.is_unlock.toInt() == 1) {
                            when (play_prediction) {
                                "big" -> {
                                    rl_big_sign?.visibility = View.VISIBLE
                                    tv_big_sign?.text = "推"
                                    rl_big_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                    tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                                "small" -> {
                                    rl_small_sign?.visibility = View.VISIBLE
                                    tv_small_sign?.text = "推"
                                    rl_small_color?.setBackgroundColor(Color.parseColor("#319CFC"))
                                    tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                    tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                }
                            }
                        }
                    } else {
                        // A result of "ow" is checked before the hit or miss comparison. It only
                        // shows the badge on the predicted side and changes no colours or tags.
                        if (red_form_prediction_play_result == "ow") {
                            when (play_prediction) {
                                "big" -> {
                                    rl_big_guo_sign?.visibility = View.VISIBLE
                                }
                                "small" -> {
                                    rl_small_guo_sign?.visibility = View.VISIBLE
                                }
                            }

                        } else {
                            if (TextUtils.equals(play_prediction, red_form_prediction_play_result)) {
                                when (play_prediction) {
                                    "big" -> {
                                        rl_big_sign?.visibility = View.VISIBLE
                                        tv_big_sign?.text = "已中"
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_big_sign?.visibility = View.VISIBLE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "small" -> {
                                        rl_small_sign?.visibility = View.VISIBLE
                                        tv_small_sign?.text = "已中"
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_small_sign?.visibility = View.VISIBLE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            } else {

                                when (red_form_prediction_play_result) {
                                    "big" -> {
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_big_sign?.visibility = View.VISIBLE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "small" -> {
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#EC5C69"))
                                        iv_small_sign?.visibility = View.VISIBLE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                                when (play_prediction) {
                                    "big" -> {
                                        rl_big_sign?.visibility = View.VISIBLE
                                        tv_big_sign?.text = "推"
                                        rl_big_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_big_sign?.visibility = View.VISIBLE
                                        tv_big_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_big_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    "small" -> {
                                        rl_small_sign?.visibility = View.VISIBLE
                                        tv_small_sign?.text = "推"
                                        rl_small_color?.setBackgroundColor(Color.parseColor("#939BAD"))
                                        iv_small_sign?.visibility = View.VISIBLE
                                        tv_small_title?.setTextColor(Color.parseColor("#FFFFFF"))
                                        tv_small_data?.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                        }
                    }

                }
                else -> {
                    ll_rang_ball?.visibility = View.GONE
                    ll_small_big_ball?.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Created lazily by setRedFormPlanAdapter, so the list setup and divider run once.
     */
    private var redFormPlanAdapter: RedFormPlanAdapter? = null
    /**
     * Shared with the adapter and refilled in place, so the adapter always sees the latest recent
     * plans.
     */
    private val redFormPlans = ArrayList<RedFormPlan>()
    /**
     * Starts as an empty object, so the match follow listener and attentMatch have an object to
     * read before the first prediction arrives.
     */
    private var redFormPrediction = RedFormPrediction()
    /**
     * Starts as an empty object for the same reason, for the expert follow listener and
     * attentAnchor.
     */
    private var redFormExpert = RedFormExpert()

    /**
     * Sets up a horizontal list with the bg_divide_hor_10 divider and binds an adapter to
     * redFormPlans itself, so a later clear and addAll on that list is what the adapter shows.
     */
    private fun initRedFormPlanAdapter() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv?.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.HORIZONTAL
        )
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divide_hor_10))
        rv?.addItemDecoration(dividerItemDecoration)
        redFormPlanAdapter = RedFormPlanAdapter(redFormPlans)
        rv?.adapter = redFormPlanAdapter
    }

    /**
     * Creates the adapter on first use, so the divider decoration is added only once; later calls
     * just notify it that the list was refilled.
     */
    private fun setRedFormPlanAdapter() {
        if (redFormPlanAdapter == null) {
            initRedFormPlanAdapter()
        }
        redFormPlanAdapter?.notifyDataSetChanged()
    }


    /**
     * Stores the received user in the shared MyUserInstance holder.
     */
    override fun setUserInfo(bean: UserRegist) {
        MyUserInstance.getInstance()?.userInfo = bean
    }

    /**
     * Ignores the response and flips the stored is_attent_match: any value other than "1" becomes
     * "1" with the followed style, and "1" becomes "0". The tap handler reads this stored flag, so
     * the next tap sends the updated state.
     */
    override fun attentMatch(bean: BaseResponse<*>?) {

        var is_attent_match = redFormPrediction.is_attent_match
        if (is_attent_match != "1") {
            rl_attend_match_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_light_3))
            tv_attend_match?.text = "已关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#319CFC"))
            redFormPrediction.is_attent_match = "1"
        } else {
            rl_attend_match_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_3))
            tv_attend_match?.text = "+关注比赛"
            tv_attend_match?.setTextColor(Color.parseColor("#FFFFFF"))
            redFormPrediction.is_attent_match = "0"
        }
    }

    /**
     * Requests the plan on every resume, so a countdown that onPause cancelled can be started
     * again by the next getExpertPlan.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Stops the countdown, so it neither ticks nor triggers a request while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        countDownUtil?.cancelDownTimer()
    }

    /**
     * Set in initView; before that the ?. calls in getExpertPlan and onPause skip it.
     */
    private var countDownUtil: CountDownUtil? = null

    /**
     * Same toggle as attentMatch, applied to the expert: the response is not read, and an
     * is_attent other than "1" becomes "1". Rendering treats any non-null value except "0" as
     * followed, so both checks agree for "0" and "1".
     */
    override fun attentAnchor(response: BaseResponse<*>?) {
        var is_attent = redFormExpert.is_attent
        if (is_attent != "1") {
            rl_attend_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_light_30))
            tv_attend_title?.text = "已关注"
            tv_attend_title?.setTextColor(Color.parseColor("#319CFC"))
            redFormExpert.is_attent = "1"
        } else {
            rl_attend_color?.background = (getResources().getDrawable(R.drawable.shape_corner_blue_30))
            tv_attend_title?.text = "+关注"
            tv_attend_title?.setTextColor(Color.parseColor("#FFFFFF"))
            redFormExpert.is_attent = "0"
        }
    }

    /**
     * A failure leaves the screen as last rendered, with no message shown.
     */
    override fun onError(throwable: Throwable) {
    }


    /**
     * An inner class, so it can write the activity's tv_hh, tv_mm and tv_ss. The length set by
     * setDownTime is read only when startDownTimer builds a new CountDownTimer, so setDownTime
     * must be called before startDownTimer to take effect.
     */
    inner class CountDownUtil(private val mContext: Context) {

        private var OnCountDownTimerListener: OnCountDownTimerListener? = null
        private var mCountDownTimer: CountDownTimer? = null
        /**
         * Countdown length in milliseconds; a value of 0 or less makes startDownTimer do nothing.
         */
        private var mMillis: Int = 0

        /**
         * Builds a timer with a one-second interval from the current mMillis. The listener field
         * is read at finish time, so a listener set after the start is still called.
         */
        private fun createCountDownTimer() {
            mCountDownTimer = object : CountDownTimer(mMillis.toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    setSecond2(millisUntilFinished)
                }

                override fun onFinish() {
                    OnCountDownTimerListener?.onFinish()
                }
            }
        }


        /**
         * Formats the remaining milliseconds as zero-padded hours, minutes and seconds. For
         * 3725000 ms: 3725 s gives seconds 5, minutes 62 % 60 = 2 and hours 1, shown as "01",
         * "02", "05". Hours are not wrapped at 24, so 100 hours shows "100".
         */
        fun setSecond2(millis: Long) {
            var second = millis / 1000
            var ss = "" + (second % 60).toInt().toString()
            var mmm = second / 60
            var mm = "" + (mmm % 60).toInt().toString()
            var hhh = mmm / 60
            var hh = "" + hhh.toInt().toString()

            if (hh.length == 1) {
                hh = "0$hh"
            }
            if (mm.length == 1) {
                mm = "0$mm"
            }
            if (ss.length == 1) {
                ss = "0$ss"
            }

            // Any exception while setting the texts is printed and otherwise ignored.
            try {
                tv_hh?.text = hh
                tv_mm?.text = mm
                tv_ss?.text = ss
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }


        /**
         * Called by getExpertPlan on every render, which replaces the previous listener.
         */
        fun setDownTimerListener(listener: OnCountDownTimerListener?) {
            this@CountDownUtil.OnCountDownTimerListener = listener
        }

        /**
         * Only stores the length; the running timer, if any, keeps its own duration.
         */
        fun setDownTime(millis: Int) {
            mMillis = millis
        }


        /**
         * Builds and starts a fresh timer on each call when mMillis is positive.
         */
        fun startDownTimer() {
            if (mMillis > 0) {
                createCountDownTimer()
                mCountDownTimer?.start()
            }
        }


        /**
         * Cancels the timer created by the latest start; before any start the field is null and
         * the call does nothing.
         */
        fun cancelDownTimer() {
            mCountDownTimer?.cancel()
        }
    }
}
