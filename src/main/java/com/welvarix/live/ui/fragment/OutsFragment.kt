/*
 * Shows one match's live statistics and text commentary and keeps both fresh by polling. initView
 * creates and attaches the presenter, reads the match id from the arguments and binds the list
 * adapter to the shared textLiveData list. initData then makes the first two requests and starts
 * the ten-second timeHandler loop. The presenter answers through getMatchData, which fills eight
 * paired home and away rows of counts and proportion bars, and through getTextliveData, which
 * merges new commentary into the list. The loop runs until the activity is finishing or onDestroy
 * removes its pending message.
 */
package com.welvarix.live.ui.fragment

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.MatchData
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.TextliveData
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.TextLiveAdapter
import de.hdodenhof.circleimageview.CircleImageView

class OutsFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @JvmField
    @BindView(R.id.awayteam_iv)
    var awayteamIv: CircleImageView? = null
    @JvmField
    @BindView(R.id.awayteam_tv)
    var awayteamTv: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_iv)
    var hometeamIv: CircleImageView? = null
    @JvmField
    @BindView(R.id.hometeam_tv)
    var hometeamTv: TextView? = null
    /**
     * Rows 1 to 8 of text and bars are filled by statistic type: 25 on row 1, the 21 plus 22 total
     * on row 2, 21 on row 3, 23 on row 4, 24 on row 5, 2 on row 6, 3 on row 7 and 4 on row 8.
     */
    @JvmField
    @BindView(R.id.awayteam_data_tv_1)
    var awayteamDataTv1: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_2)
    var awayteamDataTv2: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_3)
    var awayteamDataTv3: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_4)
    var awayteamDataTv4: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_5)
    var awayteamDataTv5: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_6)
    var awayteamDataTv6: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_7)
    var awayteamDataTv7: TextView? = null
    @JvmField
    @BindView(R.id.awayteam_data_tv_8)
    var awayteamDataTv8: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_1)
    var hometeamDateTv1: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_2)
    var hometeamDateTv2: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_3)
    var hometeamDateTv3: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_4)
    var hometeamDateTv4: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_5)
    var hometeamDateTv5: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_6)
    var hometeamDateTv6: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_7)
    var hometeamDateTv7: TextView? = null
    @JvmField
    @BindView(R.id.hometeam_date_tv_8)
    var hometeamDateTv8: TextView? = null
    /**
     * Each bar gets that team's share of its row's total as a whole percent, so the home and away
     * bars of one row read as a split.
     */
    @JvmField
    @BindView(R.id.awayteam_data_progress_1)
    var awayteamDataProgress1: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_2)
    var awayteamDataProgress2: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_3)
    var awayteamDataProgress3: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_4)
    var awayteamDataProgress4: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_5)
    var awayteamDataProgress5: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_6)
    var awayteamDataProgress6: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_7)
    var awayteamDataProgress7: ProgressBar? = null
    @JvmField
    @BindView(R.id.awayteam_data_progress_8)
    var awayteamDataProgress8: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_1)
    var hometeamDateProgress1: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_2)
    var hometeamDateProgress2: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_3)
    var hometeamDateProgress3: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_4)
    var hometeamDateProgress4: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_5)
    var hometeamDateProgress5: ProgressBar? = null

    @JvmField
    @BindView(R.id.hometeam_date_progress_6)
    var hometeamDateProgress6: ProgressBar? = null
    @JvmField
    @BindView(R.id.hometeam_date_progress_7)
    var hometeamDateProgress7: ProgressBar? = null
    @JvmField
    @BindView(R.id.hometeam_date_progress_8)
    var hometeamDateProgress8: ProgressBar? = null
    @JvmField
    @BindView(R.id.text_live_list)
    var textLiveList: RecyclerView? = null
    private var textLiveAdapter: TextLiveAdapter? = null
    /**
     * Read once from the "matchid" argument; it stays null when no arguments were given and is
     * then passed to the presenter as null.
     */
    private var matchid: String? = null
    /**
     * The same list instance is handed to TextLiveAdapter, so changes made here appear after
     * notifyDataSetChanged. Its first element supplies the id used by the next poll.
     */
    private val textLiveData = ArrayList<TextliveData>()


    // Polls match statistics and newer text-live entries every 10 seconds
    var timeHandler: Handler = object : Handler() {
        // Runs on the looper of the thread that created the fragment, and performs one poll per
        // message with what 1.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Returning here without posting a successor ends the polling loop for good.
            if (activity != null && activity!!.isFinishing()) return
            if (msg.what == 1) {
                Log.e("what", "what")
                mPresenter?.getMatchData(matchid)
                // With nothing loaded yet it asks with "0", the same value initData uses;
                // otherwise it passes the id of the entry at the top of the list.
                if (textLiveData.size == 0) {
                    mPresenter?.getTliveData(matchid, "0")
                } else {
                    mPresenter?.getTliveData(matchid, textLiveData[0].id)
                }
                // Each handled message posts exactly one successor, so a started chain always
                // keeps a single message pending.
                val message = Message.obtain();
                message.what = 1
                sendMessageDelayed(message, 10000)
            }
        }
    }

    override fun initView(view: View) {
        // The presenter must exist and be attached before initData, which calls it straight away.
        mPresenter = KQHomePresenter();
        mPresenter?.attachView(this)
        if (arguments != null) {
            matchid = arguments?.getString("matchid")

        }
        // The adapter is built before any data arrives, so the list starts empty and grows only
        // through getTextliveData.
        textLiveAdapter = TextLiveAdapter(textLiveData)
        var manager = LinearLayoutManager(context)
        textLiveList?.setLayoutManager(manager);
        textLiveList?.setAdapter(textLiveAdapter);
        // Runs last, after the list is wired, so early responses have an adapter to notify.
        initData()
    }

    /**
     * The first fetch happens at once. The handler's first run comes 10000 ms later and then
     * repeats every 10000 ms, so statistics and commentary are both requested on every tick.
     */
    private fun initData() {
        mPresenter?.getMatchData(matchid)
        mPresenter?.getTliveData(matchid, "0")
        val message = Message.obtain();
        message.what = 1
        timeHandler.sendMessageDelayed(message, 10000)


    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_outs
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {

    }

    /**
     * A null or empty response leaves the current rows untouched. setMatchData fills row 2 from
     * the whole list first, then each entry updates its own row; entries whose type has no case in
     * setMatchDataItem change nothing.
     */
    override fun getMatchData(bean: ArrayList<MatchData>?) {
        if (bean == null) return
        if (bean.size == 0) return
        setMatchData(bean)
        for (item in bean) {
            setMatchDataItem(item)
        }
    }

    /**
     * Loads both logos with center-crop and no placeholder. Each team is labelled with its short
     * name, falling back to the full name when the short name is null or empty.
     */
    fun setTeamInfo(data: KQMatchList) {
        hometeamIv?.let {
            Glide.with(this)
                    .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(null))
                    .load(data.hometeam.logo)
                    .into(it)
        }
        var team_name = if (TextUtils.isEmpty(data.hometeam.short_name_zh)) {
            data.hometeam.name_zh
        } else {
            data.hometeam.short_name_zh
        }
        hometeamTv?.setText(team_name)

        awayteamIv?.let {
            Glide.with(this)
                    .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(null))
                    .load(data.awayteam.logo)
                    .into(it)
        }
        team_name = if (TextUtils.isEmpty(data.awayteam.short_name_zh)) {
            data.awayteam.name_zh
        } else {
            data.awayteam.short_name_zh
        }
        awayteamTv?.setText(team_name)
        if (TextUtils.equals(data.status, "8")) {
        }
    }


    // Row 2 shows the combined totals of the type "21" and "22" statistics
    private fun setMatchData(bean: ArrayList<MatchData>) {

        // These placeholders stand in for types 21 and 22 when the list lacks them. If a type
        // occurs more than once, its last occurrence wins.
        var data21 = MatchData()
        var data22 = MatchData()

        for (i in 0 until bean.size) {
            if (TextUtils.equals(bean[i].type, "21")) {
                data21 = bean[i]
            } else if (TextUtils.equals(bean[i].type, "22")) {
                data22 = bean[i]
            }
        }

        var home = 0
        var away = 0
        // Only an entry with a non-null id adds to the totals, so a type missing from the list
        // contributes nothing.
        if (data21.id != null) {
            home += data21.home
            away += data21.away

        }
        if (data22.id != null) {
            home += data22.home
            away += data22.away

        }
        hometeamDateTv2?.setText(home.toString())
        awayteamDataTv2?.setText(away.toString())
        // Two zeros would make each share 0/0, so both bars are set to 0 directly instead.
        if (home == 0 && away == 0) {
            hometeamDateProgress2?.setProgress(home)
            awayteamDataProgress2?.setProgress(away)
        } else {
            // Example: home 2 and away 1 give 66.67 and 33.33, which toInt truncates to 66 and 33,
            // so a pair can add up to less than 100.
            var progress_home = (home.toString().toDouble() / (home.toString().toDouble() + away.toString().toDouble()) * 100).toDouble()
            var progress_away = (away.toString().toDouble() / (home.toString().toDouble() + away.toString().toDouble()) * 100).toDouble()

            hometeamDateProgress2?.setProgress(progress_home.toInt())
            awayteamDataProgress2?.setProgress(progress_away.toInt())
        }

    }

    /**
     * Each case writes the raw counts to its row's text views and gives its bars the same share
     * calculation that setMatchData uses.
     */
    private fun setMatchDataItem(data: MatchData) {
        // Types are compared as exact strings. Type 22 has no row of its own and only counts
        // toward row 2.
        when (data.type) {
            "21" -> {
                hometeamDateTv3?.setText(data.home.toString())
                awayteamDataTv3?.setText(data.away.toString())
                // Example: home 3 and away 1 set the bars to 75 and 25; home 0 and away 5 set them
                // to 0 and 100.
                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress3?.setProgress(data.home)
                    awayteamDataProgress3?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress3?.setProgress(progress_home.toInt())
                    awayteamDataProgress3?.setProgress(progress_away.toInt())
                }
            }
            "2" -> {
                hometeamDateTv6?.setText(data.home.toString())
                awayteamDataTv6?.setText(data.away.toString())
                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress6?.setProgress(data.home)
                    awayteamDataProgress6?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress6?.setProgress(progress_home.toInt())
                    awayteamDataProgress6?.setProgress(progress_away.toInt())
                }
            }
            "3" -> {
                hometeamDateTv7?.setText(data.home.toString())
                awayteamDataTv7?.setText(data.away.toString())

                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress7?.setProgress(data.home)
                    awayteamDataProgress7?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress7?.setProgress(progress_home.toInt())
                    awayteamDataProgress7?.setProgress(progress_away.toInt())
                }
            }
            "4" -> {
                hometeamDateTv8?.setText(data.home.toString())
                awayteamDataTv8?.setText(data.away.toString())

                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress8?.setProgress(data.home)
                    awayteamDataProgress8?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress8?.setProgress(progress_home.toInt())
                    awayteamDataProgress8?.setProgress(progress_away.toInt())
                }
            }
            "23" -> {
                hometeamDateTv4?.setText(data.home.toString())
                awayteamDataTv4?.setText(data.away.toString())
                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress4?.setProgress(data.home)
                    awayteamDataProgress4?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress4?.setProgress(progress_home.toInt())
                    awayteamDataProgress4?.setProgress(progress_away.toInt())
                }
            }
            "24" -> {
                hometeamDateTv5?.setText(data.home.toString())
                awayteamDataTv5?.setText(data.away.toString())
                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress5?.setProgress(data.home)
                    awayteamDataProgress5?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress5?.setProgress(progress_home.toInt())
                    awayteamDataProgress5?.setProgress(progress_away.toInt())
                }
            }
            "25" -> {
                hometeamDateTv1?.setText(data.home.toString())
                awayteamDataTv1?.setText(data.away.toString())

                if (data.home == 0 && data.away == 0) {
                    hometeamDateProgress1?.setProgress(data.home)
                    awayteamDataProgress1?.setProgress(data.away)
                } else {
                    var progress_home = (data.home.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()
                    var progress_away = (data.away.toString().toDouble() / (data.home.toString().toDouble() + data.away.toString().toDouble()) * 100).toDouble()

                    hometeamDateProgress1?.setProgress(progress_home.toInt())
                    awayteamDataProgress1?.setProgress(progress_away.toInt())
                }

            }


        }
    }

    /**
     * A null or empty batch changes nothing. addAll(0, data) keeps the batch's own order at the
     * top, so a batch of c and b added to a list holding a gives c, b, a, and c's id goes into the
     * next request. Nothing here removes duplicates, so an entry returned twice is listed twice.
     */
    override fun getTextliveData(data: ArrayList<TextliveData>?) {
        if (data == null) return
        if (data.size == 0) return

        // Newer entries are put at the top of the list
        if (textLiveData.size == 0) {
            textLiveData.addAll(data)
        } else {
            textLiveData.addAll(0, data)
        }


        // A full refresh is used because rows inserted at the front shift every existing position.
        textLiveAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Removing the pending what-1 message ends the chain, so the handler stops calling the
        // presenter once the fragment is destroyed.
        timeHandler.removeMessages(1)
        super.onDestroy()
    }
}
