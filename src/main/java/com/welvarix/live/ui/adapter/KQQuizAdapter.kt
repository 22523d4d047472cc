/*
 * Binds each quiz entry to a list row that shows team logos, event and stage labels, match status,
 * score and three vote buttons, and opens a submit dialog when the user picks an option on a row
 * that has no vote yet. Voting stays open until minL minutes after match_timestamp, measured
 * against KQDateUtil.getNowTimeTenByte(). After that, the buttons are greyed out and the score
 * panel is shown. Each bind also starts a CountDownTimer for the time left in that window. The
 * timer is stored in countDownMap under the row view's hashCode, and its expiry triggers
 * onFinishListener. cancelAllTimers cancels every timer held in that map.
 */
package com.welvarix.live.ui.adapter

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.dialog.KQQuizSubmitDialog
import com.welvarix.live.model.entity.KQQuiz
import com.welvarix.live.util.KQDateUtil

class KQQuizAdapter(data: ArrayList<KQQuiz>?,private val fm: FragmentManager,tg:String) : BaseQuickAdapter<KQQuiz,BaseViewHolder>(R.layout.quiz_adapter) {

    var TAG = javaClass.simpleName
    private var quizSubmitDialog: KQQuizSubmitDialog? = null


    //分钟
    private val minL = 15L
    /**
     * Holds only the most recently created timer; the per-row timers are tracked in countDownMap.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Starts empty and is then set from the constructor's tg by the init block, which runs after
     * this initializer because it appears later in the class.
     */
    var tg : String = ""


    /**
     * Called when any row's voting-window countdown reaches zero; it is not told which row
     * expired.
     */
    interface OnFinishListener {
        fun onFinish()
    }

    var onFinishListener: OnFinishListener? = null

    /**
     * When data is null nothing is bound, so the recycled views keep whatever they showed before.
     */
    override fun convert(helper: BaseViewHolder, data: KQQuiz?) {

        data?.let {
            Glide.with(helper.itemView.context).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.kq_ic_unknow_team)).setDefaultRequestOptions(RequestOptions().fallback(R.mipmap.kq_ic_unknow_team)).load(data.home_logo).into(helper.getView<ImageView>(R.id.civ_home_logo))
            Glide.with(helper.itemView.context).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.kq_ic_unknow_team)).setDefaultRequestOptions(RequestOptions().fallback(R.mipmap.kq_ic_unknow_team)).load(data.away_logo).into(helper.getView<ImageView>(R.id.civ_away_logo))

            // The short Chinese event name is preferred, and the full name is the fallback when
            // the short one is empty.
            if (TextUtils.isEmpty(data.event_short_name_zh)){
                helper.setText(R.id.tv_event_name,data.event_name_zh)
            }else {
                helper.setText(R.id.tv_event_name, data.event_short_name_zh)
            }
            // Views hidden here are set back to VISIBLE when their value is present, so a
            // recycled row shows them again.
            if (TextUtils.isEmpty(data.stage_group)){
                helper.getView<View>(R.id.tv_stage_group).visibility = View.GONE
            }else {
                helper.getView<View>(R.id.tv_stage_group).visibility = View.VISIBLE
                helper.setText(R.id.tv_stage_group,data.stage_group+"组")
            }

            if (TextUtils.isEmpty(data.stage_round)){
                helper.getView<View>(R.id.tv_stage_round).visibility = View.GONE
            }else {
                helper.getView<View>(R.id.tv_stage_round).visibility = View.VISIBLE
                helper.setText(R.id.tv_stage_round,"第"+data.stage_round+"轮")
            }
            // Without a timestamp, the whole open/closed block below is skipped, so the buttons
            // and score panel keep the state the view already had.
            if (TextUtils.isEmpty(data.match_timestamp)){
                helper.setText(R.id.tv_status_info,"即将开始")
            }
            else {
                // Only status 4 reads as in progress; every other status shows the formatted start
                // time.
                if (data.status == 4){
                    helper.setText(R.id.tv_status_info,"进行中")
                }else{
                    helper.setText(R.id.tv_status_info,KQDateUtil.YearMonthDayHour(data.match_timestamp)+"开始")
                }

                // match_timestamp must be numeric here, because toLong throws on anything else.
                // Example: a timestamp of 1000 gives a window end of 1000 + 15*60 = 1900, so a
                // current time of 1899 still counts as open.
                var curTime = KQDateUtil.getNowTimeTenByte()
                if (curTime < data.match_timestamp.toLong()+minL*60 ){
                    helper.getView<View>(R.id.rl_score).visibility = View.GONE
                    // Every child is re-enabled and reset to the unselected image; the
                    // vote-marking block further down can override both.
                    helper.getView<View>(R.id.rg_btn).visibility = View.VISIBLE
                    enableRadioGroup(helper.getView(R.id.rg_btn))
                    helper.getView<View>(R.id.rb_home).setBackgroundResource(R.mipmap.kq_ic_quiz_false)
                    helper.getView<View>(R.id.rb_draw).setBackgroundResource(R.mipmap.kq_ic_quiz_false)
                    helper.getView<View>(R.id.rb_away).setBackgroundResource(R.mipmap.kq_ic_quiz_false)
                }else{
                    // The window has closed: the score panel is shown and all three buttons are
                    // disabled and painted gray3. rg_btn's visibility is not changed here.
                    helper.getView<View>(R.id.rl_score).visibility = View.VISIBLE
                    helper.getView<View>(R.id.rb_home).isEnabled = false
                    helper.getView<View>(R.id.rb_draw).isEnabled = false
                    helper.getView<View>(R.id.rb_away).isEnabled = false
                    helper.getView<View>(R.id.rb_home).setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))
                    helper.getView<View>(R.id.rb_draw).setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))
                    helper.getView<View>(R.id.rb_away).setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))
                }
            }
            // Team labels use the short name, then the full name, each followed by "胜"; when both
            // are empty the label is "未知球队" with no suffix.
            if (TextUtils.isEmpty(data.home_short_name_zh)){
                if (TextUtils.isEmpty(data.home_name_zh)){
                    helper.setText(R.id.rb_home,"未知球队")
                }else {
                    helper.setText(R.id.rb_home, data.home_name_zh + "胜")
                }
            }else {
                helper.setText(R.id.rb_home, data.home_short_name_zh + "胜")

            }
            if (TextUtils.isEmpty(data.away_short_name_zh)){
                if (TextUtils.isEmpty(data.away_name_zh)){
                    helper.setText(R.id.rb_away,"未知球队")
                }else {
                    helper.setText(R.id.rb_away, data.away_name_zh+ "胜")
                }
            }else {
                helper.setText(R.id.rb_away, data.away_short_name_zh + "胜")
            }

            // Only the exact values "home" and "away" show a winner icon; any other value,
            // including null, hides both.
            if (data.match_result == "home"){
                helper.getView<View>(R.id.iv_home_win).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_away_win).visibility = View.GONE
            }else if (data.match_result == "away"){
                helper.getView<View>(R.id.iv_home_win).visibility = View.GONE
                helper.getView<View>(R.id.iv_away_win).visibility = View.VISIBLE
            }else{
                helper.getView<View>(R.id.iv_home_win).visibility = View.GONE
                helper.getView<View>(R.id.iv_away_win).visibility = View.GONE
            }

            // The real score appears only for status 2; every other status shows "?:?".
            if (data.status == 2)
                helper.setText(R.id.tv_score,data.home_score.toString()+":"+data.away_score.toString())
            else
                helper.setText(R.id.tv_score,"?:?")
            // The draw option is shown only when sport_id equals "1".
            if (TextUtils.equals("1",data.sport_id)){
                helper.getView<View>(R.id.rb_draw).visibility = View.VISIBLE
            }else{
                helper.getView<View>(R.id.rb_draw).visibility = View.GONE
            }

            // 是否已竞猜
            if (!data.user_votes.isNullOrEmpty() ){
                // grey it
                disableRadioGroup(helper.getView(R.id.rg_btn))
                // Only the first vote in user_votes is read. disableRadioGroup runs after the
                // enable step above, so a voted row stays locked even inside the open window.
                Log.e(TAG,"vote_item:"+data.user_votes?.get(0)?.vote_item)
                when(data.user_votes?.get(0)?.vote_item){
                    "away" ->{
                        // A missing timestamp or an open window marks the chosen option with the
                        // active check image; after the window closes, the grey check image is
                        // used.
                        if (TextUtils.isEmpty(data.match_timestamp) || KQDateUtil.getNowTimeTenByte() < data.match_timestamp.toLong()+minL*60){
                            (helper.getView<View>(R.id.rb_away) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_true)
                        }else
                            (helper.getView<View>(R.id.rb_away) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_grey_true)
                    }
                    "draw"->{
                        if (TextUtils.isEmpty(data.match_timestamp) || KQDateUtil.getNowTimeTenByte() < data.match_timestamp.toLong()+minL*60){
                            (helper.getView<View>(R.id.rb_draw) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_true)
                        }else
                            (helper.getView<View>(R.id.rb_draw) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_grey_true)

                    }
                    "home"->{
                        if (TextUtils.isEmpty(data.match_timestamp) || KQDateUtil.getNowTimeTenByte() < data.match_timestamp.toLong()+minL*60){
                            (helper.getView<View>(R.id.rb_home) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_true)
                        }else
                            (helper.getView<View>(R.id.rb_home) as RadioButton).background =  helper.itemView.context.resources.getDrawable(R.mipmap.kq_ic_quiz_grey_true)

                    }
                }
            }
            // Setting the listener again on every bind replaces the old one, so it always captures
            // the item currently bound to this row.
            helper.getView<RadioGroup>(R.id.rg_btn).setOnCheckedChangeListener { group, checkedId ->
                when(checkedId){
                    R.id.rb_away ->{
                        // The dialog opens only when the item has no votes; for a voted item the
                        // selection change does nothing.
                        if (data.user_votes == null || data.user_votes?.isEmpty() == true)
                            DialogT(helper.getView<RadioButton>(R.id.rb_away), data,"away",tg,data.away_logo,data.away_name_zh)
                    }
                    R.id.rb_draw->{
                        if (data.user_votes == null || data.user_votes?.isEmpty() == true)
                            // The draw option has no team, so it passes an empty logo and the
                            // fixed label "平局".
                            DialogT(helper.getView<RadioButton>(R.id.rb_draw),data, "draw",tg,"","平局")
                    }
                    R.id.rb_home->{
                        if (data.user_votes == null || data.user_votes?.isEmpty() == true)
                            DialogT(helper.getView<RadioButton>(R.id.rb_home), data,"home",tg,data.home_logo,data.home_name_zh)
                    }
                }
            }

            // A missing timestamp gives an end time of 0, which makes diff negative, so no timer
            // is started for that row.
            val endTime = if (TextUtils.isEmpty(data.match_timestamp)) 0L else data.match_timestamp.toLong() + minL * 60L
            val newTime = KQDateUtil.getNowTimeTenByte()

            // The difference is converted from seconds to milliseconds. Example: an end time of
            // 1900 with now at 1840 gives 60 * 1000 = 60000 ms.
            val diff = ((endTime - newTime) * 1000)
            Log.e("TAG", "data.getSender().getNick_name()->" + diff)

            // cancel the previous timer
            if (countDownMap.get(helper.itemView.hashCode())!=null) {
                // Keys are the row view's hashCode, so when a view is rebound to another item, the
                // timer from its earlier item is cancelled before a new one starts.
                countDownMap.get(helper.itemView.hashCode())?.cancel()

            }

            if (diff>0 ){

                // The timer ticks once a second; each tick only logs the remaining milliseconds.
                countDownTimer = object : CountDownTimer(diff, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        Log.e("TAG", "" + data.event_name_zh + " " + data.stage_round + " :  " + millisUntilFinished)

                    }

                    override fun onFinish() {
                        Log.e("TAG", "" + data.event_name_zh + " 1 " + data.stage_round)

                        // callback the onFinishListener
                        if (onFinishListener != null) {
                            // Every row's timer calls the same shared listener.
                            onFinishListener?.onFinish()
                        }

                    }
                }

                // The new timer replaces any earlier entry stored under the same view key.
                countDownTimer!!.start()
                // put the timer in the countDownMap
                countDownMap.put(helper.itemView.hashCode(), countDownTimer)
            }
        }

    }
    // 禁用radioGroup
    private fun disableRadioGroup(radioGroup: RadioGroup?) {
        // The group must be non-null. Every child is disabled, including one that is currently
        // GONE.
        for (i in 0 until radioGroup!!.childCount) {
            radioGroup.getChildAt(i).isEnabled = false
            radioGroup.getChildAt(i).isClickable = false
            radioGroup.getChildAt(i).isFocusable = false
        }
    }
    // 启用radioGroup
    private fun enableRadioGroup(radioGroup: RadioGroup?) {
        // Every child is re-enabled, clickable and focusable, regardless of its visibility.
        for (i in 0 until radioGroup!!.childCount) {
            radioGroup.getChildAt(i).isEnabled = true
            radioGroup.getChildAt(i).isClickable = true
            radioGroup.getChildAt(i).isFocusable = true
        }
    }

    /**
     * Maps a row view's hashCode to the timer last started for that view; entries are overwritten
     * on rebind but never removed.
     */
    private val countDownMap = android.util.SparseArray<CountDownTimer>()

    fun cancelAllTimers() {
        if (countDownMap==null) return
        Log.e("TAG", "size :  " + countDownMap.size())
        // Each stored timer is cancelled, while the entries themselves stay in the map.
        for (i in 0 until countDownMap.size()) {
            countDownMap.get(countDownMap.keyAt(i))?.cancel()
        }
    }

    /**
     * Only one submit dialog exists at a time. An earlier one is dismissed with state loss
     * allowed, so the dismissal also works after the host has saved its state.
     */
    private fun DialogT(it: RadioButton, item: KQQuiz,vote_item: String,tg: String,logo: String?,name: String?){
        quizSubmitDialog?.let {
            if (it !=null)
            it.dismissAllowingStateLoss()
        }
        // Unchecking the button leaves the group with no selection, so tapping the same option
        // again fires the change listener and reopens the dialog.
        it.isChecked = false
        quizSubmitDialog = KQQuizSubmitDialog()
        // The dialog receives the item's minimum gold, the option label, the quiz id, the vote
        // item, tg and the logo before it is shown with TAG.
        quizSubmitDialog?.min = item.min_gold
        quizSubmitDialog?.str_change = name
        quizSubmitDialog?.quzi_id = item.id
        quizSubmitDialog?.vote_item = vote_item
        quizSubmitDialog?.tg = tg
        quizSubmitDialog?.logo = logo
        quizSubmitDialog?.show(fm,TAG)
    }

    init {
        Log.e(TAG,"tg:"+tg)
        // The constructor's tg is copied into the property that every dialog receives.
        this.tg = tg
    }
}
