/*
 * Binds each Quiz item to a row in the quiz list: team logos, event labels, start status, score
 * and the home/draw/away vote buttons. A voting window that ends minL minutes after
 * match_timestamp decides whether the buttons are enabled and which highlight an existing vote
 * gets. Tapping a button on a row with no recorded vote opens a QuizSubmitDialog through the
 * stored FragmentManager. While the window is open, each bound row also runs a CountDownTimer,
 * stored in countDownMap under its item view's hash code, and fires OnFinishListener when the
 * window closes. cancelAllTimers stops every stored timer.
 */
package com.welvarix.live.ui.adapter

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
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
import com.welvarix.live.dialog.QuizSubmitDialog
import com.welvarix.live.model.entity.Quiz
import com.welvarix.live.util.DateUtil

/**
 * The layout is passed to the base adapter, but the data parameter is never handed to it here, so
 * rows come from whatever data the caller sets on the adapter.
 */
class QuizAdapter(data: ArrayList<Quiz>, fm: FragmentManager, tg: String) :
    BaseQuickAdapter<Quiz, BaseViewHolder>(
        R.layout.quiz_adapter
    ) {
    var TAG = this::class.java.simpleName
    // Minutes after kick-off during which voting stays open
    private val minL: Long = 15
    /**
     * Used only by DialogT to show the vote dialog, so it must stay valid while this adapter can
     * receive taps.
     */
    private val fm: FragmentManager
    var tg = ""
    private var onFinishListener: OnFinishListener? = null
    /**
     * Maps an item view's hashCode to the timer started for it, so a recycled view can cancel the
     * timer left by its previous item.
     */
    private val countDownMap: SparseArray<CountDownTimer>
    /**
     * Holds only the timer created by the latest bind that started one; the full set of live
     * timers is in countDownMap.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Inside init, tg is the constructor parameter, which shadows the property, so the log shows
     * the passed value even though the property is assigned on the next lines.
     */
    init {
        Log.e(TAG, "tg:$tg")
        this.fm = fm
        this.tg = tg
        countDownMap = SparseArray()
    }

    /**
     * At most one dialog is kept here; DialogT dismisses the previous one before creating a new
     * one.
     */
    private var quizSubmitDialog: QuizSubmitDialog? = null

    /**
     * The listener is read when a timer finishes, not when it is created, so setting or clearing
     * it later affects timers already running.
     */
    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    /**
     * Every view state is set again on each bind, because recycled rows still carry the
     * enablement, backgrounds and listener of the item they showed before.
     */
    override fun convert(helper: BaseViewHolder, item: Quiz?) {
        if (item != null) {
            // Loads the home and away logos into their ImageViews, with the unknown-team image
            // configured as placeholder and fallback.
            Glide.with(helper.itemView.context).setDefaultRequestOptions(
                RequestOptions().placeholder(R.mipmap.ic_unknow_team)
            ).setDefaultRequestOptions(
                RequestOptions()
                    .fallback(R.mipmap.ic_unknow_team)

            )
                .load(item.home_logo)
                .into(helper.getView<ImageView>(R.id.civ_home_logo))
            Glide.with(helper.itemView.context).setDefaultRequestOptions(
                RequestOptions().placeholder(R.mipmap.ic_unknow_team)
            )

                .setDefaultRequestOptions(
                    RequestOptions()
                        .fallback(R.mipmap.ic_unknow_team)

                )
                .load(item.away_logo)
                .into(helper.getView<ImageView>(R.id.civ_away_logo))
            // Prefers the short event name and uses the full name only when the short one is null
            // or empty.
            if (TextUtils.isEmpty(item.event_short_name_zh)) {
                helper.setText(R.id.tv_event_name, item.event_name_zh)
            } else {
                helper.setText(R.id.tv_event_name, "${item.event_short_name_zh}")

            }
            // Group and round labels are hidden when their field is empty; otherwise they are
            // shown with a fixed suffix or prefix around the value.
            if (TextUtils.isEmpty(item.stage_group)) {
                helper.getView<View>(R.id.tv_stage_group).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_stage_group).visibility = View.VISIBLE
                helper.setText(R.id.tv_stage_group, "${item.stage_group}组")

            }
            if (TextUtils.isEmpty(item.stage_round)) {
                helper.getView<View>(R.id.tv_stage_round).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_stage_round).visibility = View.VISIBLE
                helper.setText(R.id.tv_stage_round, "第${item.stage_round}轮")

            }
            // An empty timestamp shows the not-yet-started label and skips the window check below.
            // A non-empty one must parse as a Long, or toLong() throws a NumberFormatException.
            if (TextUtils.isEmpty(item.match_timestamp)) {
                helper.setText(R.id.tv_status_info, "即将开始")
            } else {
                // Status 4 shows the in-progress label; any other status shows the formatted start
                // time.
                if (item.status == 4) {
                    helper.setText(R.id.tv_status_info, "进行中")

                } else {
                    helper.setText(
                        R.id.tv_status_info,
                        "${DateUtil.YearMonthDayHour(item.match_timestamp)}开始"
                    )

                }
                // Voting stays open until match_timestamp + minL*60, compared against
                // DateUtil.getNowTimeTenByte(). For example, a timestamp of 1000 closes the window
                // at 1900, so a current value of 1800 keeps the buttons active.
                if (DateUtil.getNowTimeTenByte() < item.match_timestamp.toLong() + minL * 60) {
                    helper.getView<View>(R.id.rl_score).visibility = View.GONE
                    helper.getView<View>(R.id.rg_btn).visibility = View.VISIBLE

                    // enableRadioGroup runs before the vote check further down. A row that already
                    // has a vote is disabled again there, so it stays locked even inside the open
                    // window.
                    helper.getView<View>(R.id.rb_home).isEnabled = true
                    helper.getView<View>(R.id.rb_draw).isEnabled = true
                    helper.getView<View>(R.id.rb_away).isEnabled = true
                    enableRadioGroup(helper.getView<View>(R.id.rg_btn) as RadioGroup)

                    // Resets all three buttons to the unselected background; a recorded vote then
                    // overrides one of them further down.
                    helper.getView<View>(R.id.rb_home)
                        .setBackgroundResource(R.mipmap.ic_quiz_false)
                    helper.getView<View>(R.id.rb_draw)
                        .setBackgroundResource(R.mipmap.ic_quiz_false)
                    helper.getView<View>(R.id.rb_away)
                        .setBackgroundResource(R.mipmap.ic_quiz_false
                        )
                } else {
                    // Once the window has closed, the score area is shown and all three buttons
                    // are disabled and greyed.
                    helper.getView<View>(R.id.rl_score).visibility = View.VISIBLE
                    helper.getView<View>(R.id.rb_home).isEnabled = false
                    helper.getView<View>(R.id.rb_draw).isEnabled = false
                    helper.getView<View>(R.id.rb_away).isEnabled = false

                    helper.getView<View>(R.id.rb_home)
                        .setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))
                    helper.getView<View>(R.id.rb_draw)
                        .setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))
                    helper.getView<View>(R.id.rb_away)
                        .setBackgroundColor(helper.itemView.context.resources.getColor(R.color.gray3))


                }

            }

            // The button labels fall back from short name, to full name, to a fixed unknown-team
            // text; only the name cases get the win suffix.
            if (TextUtils.isEmpty(item.home_short_name_zh)) {
                if (TextUtils.isEmpty(item.home_name_zh)) {
                    helper.setText(R.id.rb_home, "未知球队")
                } else {
                    helper.setText(R.id.rb_home, "${item.home_name_zh}胜")
                }
            } else {
                helper.setText(R.id.rb_home, "${item.home_short_name_zh}胜")
            }


            if (TextUtils.isEmpty(item.away_short_name_zh)) {
                if (TextUtils.isEmpty(item.away_name_zh)) {
                    helper.setText(R.id.rb_away, "未知球队")
                } else {
                    helper.setText(R.id.rb_away, "${item.away_name_zh}胜")
                }
            } else {
                helper.setText(R.id.rb_away, "${item.away_short_name_zh}胜")
            }

            // Only the exact values "home" and "away" show a winner badge. Anything else,
            // including null, hides both badges.
            when (item.match_result) {
                "home" -> {
                    helper.getView<View>(R.id.iv_home_win).visibility = View.VISIBLE
                    helper.getView<View>(R.id.iv_away_win).visibility = View.GONE
                }
                "away" -> {
                    helper.getView<View>(R.id.iv_home_win).visibility = View.GONE
                    helper.getView<View>(R.id.iv_away_win).visibility = View.VISIBLE
                }
                else -> {
                    helper.getView<View>(R.id.iv_home_win).visibility = View.GONE
                    helper.getView<View>(R.id.iv_away_win).visibility = View.GONE

                }
            }
            // The real score is shown only for status 2; every other status shows "?:?".
            if (item.status != 2) {
                helper.setText(R.id.tv_score, "?:?")

            } else
                helper.setText(
                    R.id.tv_score,
                    "${item.home_score}:${item.away_score}"
                )

            // The draw button is visible only when sport_id equals "1"; TextUtils.equals also
            // treats a null sport_id as not equal.
            if (TextUtils.equals("1", item.sport_id)) {
                helper.getView<View>(R.id.rb_draw).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.rb_draw).visibility = View.GONE
            }
            // Only the first entry of user_votes is read. When it is present, the whole group is
            // disabled, so the row cannot be voted on again.
            if (item.user_votes != null && item.user_votes.isNotEmpty()) {
                disableRadioGroup(helper.getView<View>(R.id.rg_btn) as RadioGroup)
                Log.e(TAG, "vote_item:" + item.user_votes[0].vote_item)
                when (item.user_votes[0].vote_item) {
                    "home" -> {
                        // The voted button gets the active highlight while the window is open or
                        // the timestamp is empty, and the grey variant once the window has closed.
                        if (TextUtils.isEmpty(item.match_timestamp) || DateUtil.getNowTimeTenByte() < item.match_timestamp.toLong() + minL * 60) {
                            helper.getView<RadioButton>(R.id.rb_home).background =
                                helper.itemView.context.resources.getDrawable(
                                    R.mipmap.ic_quiz_true
                                )
                        } else {

                            helper.getView<RadioButton>(R.id.rb_home).background =
                                helper.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)
                        }
                    }
                    "draw" -> {
                        if (TextUtils.isEmpty(item.match_timestamp) || DateUtil.getNowTimeTenByte() < item.match_timestamp.toLong() + minL * 60) {
                            helper.getView<RadioButton>(R.id.rb_draw).background =
                                helper.itemView.context.resources.getDrawable(
                                    R.mipmap.ic_quiz_true
                                )
                        } else {
                            helper.getView<RadioButton>(R.id.rb_draw).background =
                                helper.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)
                        }
                    }
                    "away" -> {
                        if (TextUtils.isEmpty(item.match_timestamp) || DateUtil.getNowTimeTenByte() < item.match_timestamp.toLong() + minL * 60) {
                            helper.getView<RadioButton>(R.id.rb_away).background =
                                helper.itemView.context.resources.getDrawable(
                                    R.mipmap.ic_quiz_true
                                )
                        } else {
                            helper.getView<RadioButton>(R.id.rb_away).background =
                                helper.itemView.context.resources.getDrawable(R.mipmap.ic_quiz_grey_true)

                        }
                    }
                }
            }


            // The listener is replaced on every bind so it captures the item now shown, not the
            // item a recycled view showed before.
            helper.getView<RadioGroup>(R.id.rg_btn)
                .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        when (checkedId) {
                            R.id.rb_home -> {
                                // The vote check is repeated inside the listener as a second guard
                                // alongside the disabled buttons, so a voted row never opens the
                                // dialog.
                                if (item.user_votes != null && item.user_votes.isNotEmpty()) {
                                    return
                                }
                                DialogT(
                                    helper.getView<RadioButton>(R.id.rb_home),
                                    item,
                                    "home",
                                    tg, item.home_logo, item.home_name_zh
                                )
                            }
                            R.id.rb_draw -> {
                                if (item.user_votes != null && item.user_votes.isNotEmpty()) {
                                    return
                                }
                                // A draw has no team, so an empty logo and a fixed draw label are
                                // sent to the dialog.
                                DialogT(
                                    helper.getView<RadioButton>(R.id.rb_draw),
                                    item,
                                    "draw",
                                    tg, "", "平局"
                                )
                            }
                            R.id.rb_away -> {
                                if (item.user_votes != null && item.user_votes.isNotEmpty()) {
                                    return
                                }
                                DialogT(
                                    helper.getView<RadioButton>(R.id.rb_away),
                                    item,
                                    "away",
                                    tg, item.away_logo, item.away_name_zh
                                )
                            }
                        }
                    }

                })


            // Milliseconds until voting closes
            var time = if (TextUtils.isEmpty(item.match_timestamp)) 0L else
                item.match_timestamp.toLong() + minL * 60 - DateUtil.getNowTimeTenByte()
            // The difference is scaled by 1000 before it is used as the timer length. For example,
            // a close value of 1900 and a current value of 1800 give 100, which becomes 100000 ms.
            time *= 1000
            Log.e(
                "TAG", "data.getSender().getNick_name()->" +
                        time
            )
            // The previous timer for this view is cancelled first. If the new time is not
            // positive, no timer replaces it, but the old entry stays in the map in its cancelled
            // state.
            countDownMap[helper.itemView.hashCode()]?.cancel()

            // A timer starts only while the window is still open; an empty timestamp gives 0 and
            // never starts one.
            if (time > 0) {
                countDownTimer =
                    object : CountDownTimer(
                        time,
                        1000
                    ) {
                        // The 1000 ms interval only drives logging in onTick; the row changes
                        // nothing per tick.
                        override fun onTick(millisUntilFinished: Long) {
                            Log.e(
                                "TAG",
                                "${item.event_name_zh} " +
                                        "${item.stage_round} :  " +
                                        millisUntilFinished
                            )
                        }

                        override fun onFinish() {
                            Log.e(
                                "TAG",
                                "${item.event_name_zh} 1" +
                                        " ${item.stage_round}"
                            )
                            // When the window closes, onFinish only notifies the listener. The row
                            // itself is not rebound here, so refreshing the list is left to
                            // whoever handles the callback.
                            if (onFinishListener != null) {
                                onFinishListener?.onFinish()
                            }
                        }
                    }
                countDownTimer!!.start()
                // The timer is stored under the same key that the cancel step uses on the next
                // bind of this view.
                countDownMap.put(helper.itemView.hashCode(), countDownTimer)
            }


        }
    }

    /**
     * Disabling each child, not just the group, is what stops the buttons from accepting taps.
     */
    private fun disableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = false
            radioGroup.getChildAt(i).isClickable = false
            radioGroup.getChildAt(i).isFocusable = false
        }
    }

    /**
     * Reverses disableRadioGroup on the same three properties of every child, for recycled rows
     * that were locked before.
     */
    private fun enableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = true
            radioGroup.getChildAt(i).isClickable = true
            radioGroup.getChildAt(i).isFocusable = true
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the map; a later bind of the same view
     * cancels its entry again before starting a new one.
     */
    fun cancelAllTimers() {
        Log.e("TAG", "size :  " + countDownMap.size())
        for (i in 0 until countDownMap.size()) {
            val value = countDownMap.keyAt(i)
            countDownMap[value]?.cancel()
        }
    }

    /**
     * Opens the vote confirmation dialog for one option, passing it the quiz id, the vote_item key
     * and the display values taken from the item.
     */
    private fun DialogT(
        getView: RadioButton,
        item: Quiz,
        vote_item: String,
        tg: String,
        logo: String,
        str_change: String
    ) {
        // dismissAllowingStateLoss is used so that closing a leftover dialog does not fail if it
        // happens after state has been saved.
        if (quizSubmitDialog != null) {
            quizSubmitDialog!!.dismissAllowingStateLoss()
        }
        // The tapped button is unchecked before the dialog opens; a recorded vote is shown through
        // the background drawables set in convert, not through the checked state.
        getView.isChecked = false
        quizSubmitDialog =
            QuizSubmitDialog()
        // min receives the item's min_gold, and quzi_id receives the quiz id.
        quizSubmitDialog!!.min = item.min_gold
        quizSubmitDialog!!.str_change = str_change
        quizSubmitDialog!!.quzi_id = (item.id)
        quizSubmitDialog!!.vote_item = (vote_item)
        quizSubmitDialog!!.tg = (tg)
        quizSubmitDialog!!.logo = (logo)

        // TAG is used as the fragment tag, so every dialog from this adapter shares the same tag.
        quizSubmitDialog!!.show(fm, TAG)
    }

    /**
     * Implemented by the screen that owns the adapter, to react when a row's voting window ends.
     */
    interface OnFinishListener {
        fun onFinish()
    }
}
