/*
 * Shows World Cup group standings and a knockout bracket on one screen. initView creates and
 * attaches the presenter, sets up a horizontal tab list and a standings list, then asks the
 * presenter for the table and the bracket. The results come back through the getTable and
 * getBracket view callbacks. getTable groups standings rows by group_name and builds one tab per
 * group, and a tab click swaps which group's rows are shown. getBracket sends each match, by round
 * and number, into a fixed set of bound views through setValue.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.WorldCupContract
import com.welvarix.live.model.entity.BracketBean
import com.welvarix.live.model.entity.PointTabBean
import com.welvarix.live.model.entity.PointsleaderboardBean
import com.welvarix.live.presenter.WorldCupPresenter
import com.welvarix.live.ui.adapter.WorldCupGroupDataAdapter
import com.welvarix.live.ui.adapter.WorldCupGroupTabAdapter
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.widget.Dialogs

class WorldCupRankingFragment : KQBaseMvpFragment <WorldCupPresenter>(),WorldCupContract.View {
    @BindView(R.id.rv_group_tab) @JvmField
    var rvGroupTab: RecyclerView? = null

    @BindView(R.id.tv_group_name) @JvmField
    var tvGroupName: TextView? = null

    @BindView(R.id.rv_goup_data) @JvmField
    var rvGoupData: RecyclerView? = null

    /**
     * Each bracket slot is bound as five views: home logo, home name, away name, away logo and
     * match date, all filled together by setValue.
     */
    @BindView(R.id.iv_r16_1_home) @JvmField
    var iv_r16_1_home: ImageView? = null

    @BindView(R.id.tv_r16_1_home) @JvmField
    var tv_r16_1_home: TextView? = null

    @BindView(R.id.tv_r16_1_away) @JvmField
    var tvR161Away: TextView? = null

    @BindView(R.id.iv_r16_1_away) @JvmField
    var ivR161Away: ImageView? = null
    @BindView(R.id.tv_r16_1_time) @JvmField
    var tvR161Time: TextView? = null


    @BindView(R.id.iv_r16_2_home) @JvmField
    var ivR162Home: ImageView? = null

    @BindView(R.id.tv_r16_2_home) @JvmField
    var tvR162Home: TextView? = null

    @BindView(R.id.tv_r16_2_away) @JvmField
    var tvR162Away: TextView? = null

    @BindView(R.id.iv_r16_2_away) @JvmField
    var ivR162Away: ImageView? = null
    @BindView(R.id.tv_r16_2_time) @JvmField
    var tvR162Time: TextView? = null


    @BindView(R.id.iv_r16_3_home) @JvmField
    var ivR163Home: ImageView? = null

    @BindView(R.id.tv_r16_3_home) @JvmField
    var tvR163Home: TextView? = null

    @BindView(R.id.tv_r16_3_away) @JvmField
    var tvR163Away: TextView? = null

    @BindView(R.id.iv_r16_3_away) @JvmField
    var ivR163Away: ImageView? = null
    @BindView(R.id.tv_r16_3_time) @JvmField
    var tvR163Time: TextView? = null


    @BindView(R.id.iv_r16_4_home) @JvmField
    var ivR164Home: ImageView? = null

    @BindView(R.id.tv_r16_4_home) @JvmField
    var tvR164Home: TextView? = null

    @BindView(R.id.tv_r16_4_away) @JvmField
    var tvR164Away: TextView? = null

    @BindView(R.id.iv_r16_4_away) @JvmField
    var ivR164Away: ImageView? = null
    @BindView(R.id.tv_r16_4_time) @JvmField
    var tvR164Time: TextView? = null


    @BindView(R.id.iv_r16_5_home) @JvmField
    var ivR165Home: ImageView? = null

    @BindView(R.id.tv_r16_5_home) @JvmField
    var tvR165Home: TextView? = null

    @BindView(R.id.tv_r16_5_away) @JvmField
    var tvR165Away: TextView? = null

    @BindView(R.id.iv_r16_5_away) @JvmField
    var ivR165Away: ImageView? = null
    @BindView(R.id.tv_r16_5_time) @JvmField
    var tvR165Time: TextView? = null


    @BindView(R.id.iv_r16_6_home) @JvmField
    var ivR166Home: ImageView? = null

    @BindView(R.id.tv_r16_6_home) @JvmField
    var tvR166Home: TextView? = null

    @BindView(R.id.tv_r16_6_away) @JvmField
    var tvR166Away: TextView? = null

    @BindView(R.id.iv_r16_6_away) @JvmField
    var ivR166Away: ImageView? = null
    @BindView(R.id.tv_r16_6_time) @JvmField
    var tvR166Time: TextView? = null


    @BindView(R.id.iv_r16_7_home) @JvmField
    var ivR167Home: ImageView? = null

    @BindView(R.id.tv_r16_7_home) @JvmField
    var tvR167Home: TextView? = null

    @BindView(R.id.tv_r16_7_away) @JvmField
    var tvR167Away: TextView? = null

    @BindView(R.id.iv_r16_7_away) @JvmField
    var ivR167Away: ImageView? = null
    @BindView(R.id.tv_r16_7_time) @JvmField
    var tvR167Time: TextView? = null


    @BindView(R.id.iv_r16_8_home) @JvmField
    var ivR168Home: ImageView? = null

    @BindView(R.id.tv_r16_8_home) @JvmField
    var tvR168Home: TextView? = null

    @BindView(R.id.tv_r16_8_away) @JvmField
    var tvR168Away: TextView? = null

    @BindView(R.id.iv_r16_8_away) @JvmField
    var ivR168Away: ImageView? = null
    @BindView(R.id.tv_r16_8_time) @JvmField
    var tvR168Time: TextView? = null


    /**
     * The quarter-final slots follow the same five-view pattern as the round-of-16 slots above.
     */
    @BindView(R.id.iv_qf_1_home) @JvmField
    var ivQf1Home: ImageView? = null

    @BindView(R.id.tv_qf_1_home) @JvmField
    var tvQf1Home: TextView? = null

    @BindView(R.id.tv_qf_1_away) @JvmField
    var tvQf1Away: TextView? = null

    @BindView(R.id.iv_qf_1_away) @JvmField
    var ivQf1Away: ImageView? = null
    @BindView(R.id.tv_qf_1_time) @JvmField
    var tvQf1Time: TextView? = null


    @BindView(R.id.iv_qf_2_home) @JvmField
    var ivQf2Home: ImageView? = null

    @BindView(R.id.tv_qf_2_home) @JvmField
    var tvQf2Home: TextView? = null

    @BindView(R.id.tv_qf_2_away) @JvmField
    var tvQf2Away: TextView? = null

    @BindView(R.id.iv_qf_2_away) @JvmField
    var ivQf2Away: ImageView? = null
    @BindView(R.id.tv_qf_2_time) @JvmField
    var tvQf2Time: TextView? = null


    @BindView(R.id.iv_qf_3_home) @JvmField
    var ivQf3Home: ImageView? = null

    @BindView(R.id.tv_qf_3_home) @JvmField
    var tvQf3Home: TextView? = null

    @BindView(R.id.tv_qf_3_away) @JvmField
    var tvQf3Away: TextView? = null

    @BindView(R.id.iv_qf_3_away) @JvmField
    var ivQf3Away: ImageView? = null
    @BindView(R.id.tv_qf_3_time) @JvmField
    var tvQf3Time: TextView? = null


    @BindView(R.id.iv_qf_4_home) @JvmField
    var ivQf4Home: ImageView? = null

    @BindView(R.id.tv_qf_4_home) @JvmField
    var tvQf4Home: TextView? = null

    @BindView(R.id.tv_qf_4_away) @JvmField
    var tvQf4Away: TextView? = null

    @BindView(R.id.iv_qf_4_away) @JvmField
    var ivQf4Away: ImageView? = null
    @BindView(R.id.tv_qf_4_time) @JvmField
    var tvQf4Time: TextView? = null


    @BindView(R.id.iv_sf_1_home) @JvmField
    var ivSf1Home: ImageView? = null

    @BindView(R.id.tv_sf_1_home) @JvmField
    var tvSf1Home: TextView? = null

    @BindView(R.id.tv_sf_1_away) @JvmField
    var tvSf1Away: TextView? = null

    @BindView(R.id.iv_sf_1_away) @JvmField
    var ivSf1Away:ImageView? = null
    @BindView(R.id.tv_sf_1_time) @JvmField
    var tvSf1Time: TextView? = null


    @BindView(R.id.iv_sf_2_home) @JvmField
    var ivSf2Home: ImageView? = null

    @BindView(R.id.tv_sf_2_home) @JvmField
    var tvSf2Home: TextView? = null

    @BindView(R.id.tv_sf_2_away) @JvmField
    var tvSf2Away: TextView? = null

    @BindView(R.id.iv_sf_2_away) @JvmField
    var ivSf2Away: ImageView? = null
    @BindView(R.id.tv_sf_2_time) @JvmField
    var tvSf2Time: TextView? = null


    /**
     * The final has a single slot, so getBracket fills it without checking the match number.
     */
    @BindView(R.id.iv_f_1_home) @JvmField
    var ivF1Home: ImageView? = null

    @BindView(R.id.tv_f_1_home) @JvmField
    var tvF1Home: TextView? = null

    @BindView(R.id.tv_f_1_away) @JvmField
    var tvF1Away: TextView? = null

    @BindView(R.id.iv_f_1_away) @JvmField
    var ivF1Away: ImageView? = null
    @BindView(R.id.tv_f_1_time) @JvmField
    var tvF1Time: TextView? = null


    /**
     * The third-place match is also a single slot and is filled without a number check.
     */
    @BindView(R.id.iv_3rd_1_home) @JvmField
    var iv3rd1Home:ImageView? = null

    @BindView(R.id.tv_3rd_1_home) @JvmField
    var tv3rd1Home:TextView? = null

    @BindView(R.id.tv_3rd_1_away) @JvmField
    var tv3rd1Away:TextView? = null

    @BindView(R.id.iv_3rd_1_away) @JvmField
    var iv3rd1Away: ImageView? = null
    @BindView(R.id.tv_3rd_1_time) @JvmField
    var tv3rd1Time: TextView? = null


    /**
     * Holds the current loading dialog so that hideLoading can dismiss it later.
     */
    private var dialog: Dialog? = null
    var mWorldCupGroupTabAdapter: WorldCupGroupTabAdapter?=null

    /**
     * Holds the distinct group names in the order they first arrive. Index 0 is the group shown
     * after the first load.
     */
    var mGroups = ArrayList<String>()
    /**
     * Backing list for the tab adapter: the same instance is handed over at creation, so it is
     * only ever mutated in place.
     */
    var mTabs = ArrayList<PointTabBean>()
    /**
     * Holds the selected tab, or null before any standings arrive. The click handler clears its
     * flag before moving the selection.
     */
    private var mCurrentTab: PointTabBean? = null
    /**
     * Maps each group_name to its standings rows, in the order the rows arrive.
     */
    var mTabDataMap = HashMap<String, ArrayList<PointsleaderboardBean>>()
    /**
     * The standings adapter owns this instance, so switching groups clears and refills it rather
     * than reassigning it.
     */
    var mTabDataList = ArrayList<PointsleaderboardBean>()
    var mWorldCupGroupDataAdapter: WorldCupGroupDataAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_ranking_world_cup
    }

    override fun initView(view: View) {
        // The presenter must exist and be attached before initData, because loadData calls through
        // mPresenter.
        mPresenter = WorldCupPresenter()
        mPresenter?.attachView(this)
        initData()
    }

    private fun initData() {
        // Both adapters are created before the requests go out, so the callbacks have adapters to
        // notify when results arrive.
        initTabRanking()
        loadData()
    }

    private fun initTabRanking() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no context the tab adapter stays null, and neither the tab list nor its click
        // listener gets set up.
        mWorldCupGroupTabAdapter = context?.let { WorldCupGroupTabAdapter(it,mTabs) }
        rvGroupTab?.layoutManager = layoutManager
        rvGroupTab?.adapter = mWorldCupGroupTabAdapter
        mWorldCupGroupTabAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Moves the selection flag in this order: clear the old tab, then mark the new
                // one. For example, tapping position 2 while tab 0 is selected leaves only
                // mTabs[2] marked, and the adapter redraws both.
                mCurrentTab?.isSelected = false
                mCurrentTab = mTabs[position]
                mCurrentTab?.isSelected = true
                mWorldCupGroupTabAdapter?.notifyDataSetChanged()
                // Builds the heading from the group name, so a tab named "A" shows "A组".
                tvGroupName?.text = String.format("%s组", mCurrentTab?.name)
                mTabDataList.clear()
                // The standings adapter is notified only when the map has rows for the tapped
                // group.
                if (mTabDataMap[mCurrentTab?.name] != null) {
                    mTabDataList.addAll(mTabDataMap[mCurrentTab?.name]!!)
                    mWorldCupGroupDataAdapter?.notifyDataSetChanged()
                }

            }

        })

        val layoutManager1 = LinearLayoutManager(context)
        // Passes mTabDataList itself to the adapter, which is why later code refills that same
        // list instead of creating a new one.
        mWorldCupGroupDataAdapter = WorldCupGroupDataAdapter(mTabDataList)
        rvGoupData?.layoutManager = layoutManager1
        rvGoupData?.adapter = mWorldCupGroupDataAdapter
    }

    private fun loadData() {
        // Starts both requests one after the other. Their results arrive separately, through
        // getTable and getBracket.
        mPresenter?.getTable()
        mPresenter?.getBracket()
    }

    override fun showLoading() {
        // Dismisses any dialog already showing before creating a new one, so repeated calls do not
        // stack dialogs.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        // Dismisses the dialog but keeps the reference. A later showLoading replaces it.
        if (dialog != null && dialog != null) {
            dialog?.dismiss()
        }
    }

    /**
     * Errors are dropped here, and the screen keeps whatever it was already showing.
     */
    override fun onError(throwable: Throwable) {
    }

    override fun getBracket(beans: java.util.ArrayList<BracketBean>?) {
        // Returns early when the host activity is gone or finishing, so no bound views are touched
        // after the screen closes.
        if (activity == null || activity?.isFinishing!!) {
            return
        }
        // A null or empty list leaves every bracket slot as it was.
        if (beans == null || beans?.size == 0) {
            return
        }

        for (bean in beans!!) {
            // Routes each match by round code. Codes other than R16, QF, SF, F and 3rd match no
            // branch and are skipped.
            when(bean.round_short_name){
                "R16"->{
                    setR16Data(bean)
                }
                "QF"->{
                    setQFData(bean)
                }
                "SF"->{
                    setSFData(bean)
                }
                "F"->{
                    setValue(ivF1Home,tvF1Home, ivF1Away, tvF1Away, tvF1Time,bean)
                }
                "3rd"->{
                    setValue(iv3rd1Home,tv3rd1Home, iv3rd1Away, tv3rd1Away, tv3rd1Time,bean)
                }
            }
            if(TextUtils.equals(bean.round_short_name,"R16")){
            }

        }

    }

    private fun setSFData(bean: BracketBean) {
        // Only the numbers "1" and "2" map to a semifinal slot. Any other number is ignored.
        when(bean.number){
            "1"->{
                setValue(ivSf1Home,tvSf1Home, ivSf1Away, tvSf1Away, tvSf1Time,bean)
            }
            "2"->{
                setValue(ivSf2Home,tvSf2Home, ivSf2Away, tvSf2Away, tvSf2Time,bean)
            }
        }
    }

    // Bracket numbers are mapped to the layout slots in a different order
    private fun setQFData(bean: BracketBean) {
        // For example, quarter-final number "1" fills slot 2 and "3" fills slot 4. Numbers outside
        // "1" to "4" are ignored.
        when(bean.number){
            "1"->{
                setValue(ivQf2Home,tvQf2Home, ivQf2Away, tvQf2Away, tvQf2Time,bean)
            }
            "2"->{
                setValue(ivQf1Home,tvQf1Home, ivQf1Away, tvQf1Away, tvQf1Time,bean)
            }
            "3"->{
                setValue(ivQf4Home,tvQf4Home, ivQf4Away, tvQf4Away, tvQf4Time,bean)
            }
            "4"->{
                setValue(ivQf3Home,tvQf3Home, ivQf3Away, tvQf3Away, tvQf3Time,bean)
            }
        }
    }

    /**
     * Fills one bracket slot: team names from name_zh, both logos loaded by Glide with center-crop
     * and a placeholder image, and the match date.
     */
    private fun setValue(
        ivHome: ImageView?,
        tvHome: TextView?,
        ivAway: ImageView?,
        tvAway: TextView?,
        tvTime: TextView?,
        bean: BracketBean
    ) {
        tvHome?.text = bean.hometeam.name_zh
        tvAway?.text = bean.awayteam.name_zh
        context?.let {
            Glide.with(it).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            ).load(bean.hometeam.logo).into(ivHome ?: return)
        }
        context?.let {
            Glide.with(it).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            ).load(bean.awayteam.logo).into(ivAway ?: return)
        }
        // The timestamp is multiplied by 1000 before formatting as "MM.dd", so a value of 1,000
        // becomes 1,000,000. The value is treated as seconds.
        tvTime?.text = KQDateUtil.getOldTime(bean.match_timestamp.toLong() * 1000,"MM.dd")
    }

    // Bracket numbers are mapped to the layout slots in a different order
    private fun setR16Data(bean: BracketBean) {
        // Match numbers 1, 2, 7 and 8 keep their own slots, while 3→5, 4→6, 5→4 and 6→3. Any other
        // number is ignored.
        when(bean.number){
            "1"->{
                setValue(iv_r16_1_home,tv_r16_1_home, ivR161Away, tvR161Away, tvR161Time,bean)
            }
            "2"->{
                setValue(ivR162Home,tvR162Home, ivR162Away, tvR162Away, tvR162Time,bean)
            }
            "3"->{
                setValue(ivR165Home,tvR165Home, ivR165Away, tvR165Away, tvR165Time,bean)
            }
            "4"->{
                setValue(ivR166Home,tvR166Home, ivR166Away, tvR166Away, tvR166Time,bean)
            }
            "5"->{
                setValue(ivR164Home,tvR164Home, ivR164Away, tvR164Away, tvR164Time,bean)
            }
            "6"->{
                setValue(ivR163Home,tvR163Home, ivR163Away, tvR163Away, tvR163Time,bean)
            }
            "7"->{
                setValue(ivR167Home,tvR167Home, ivR167Away, tvR167Away, tvR167Time,bean)
            }
            "8"->{
                setValue(ivR168Home,tvR168Home, ivR168Away, tvR168Away, tvR168Time,bean)
            }
        }
    }

    override fun getTable(beans: ArrayList<PointsleaderboardBean>?) {
        // Uses the same guard as getBracket, for the same reason: views of a closing screen are
        // left alone.
        if (activity == null || activity?.isFinishing!!) {
            return
        }

        // A null or empty list leaves the tabs and standings unchanged.
        if (beans == null || beans?.size == 0) {
            return
        }
        // Counts only newly seen groups, so only the first new group becomes the selected tab and
        // sets the heading.
        var i = 0
        for (bean in beans) {
            // Group names persist across calls: a later call adds tabs only for groups not seen
            // before.
            if (!mGroups.contains(bean.group_name)) {
                mGroups.add(bean.group_name)

                if (i == 0) {
                    tvGroupName?.text = String.format("%s组",bean.group_name)
                    mCurrentTab = PointTabBean(bean.group_name,true)
                    mTabs.add(mCurrentTab ?: return)
                } else {
                    mTabs.add(PointTabBean(bean.group_name,false))
                }

                i++
            }

            // Rows are appended to their group's list and never replaced, so repeated calls with
            // the same rows add them again.
            if(mTabDataMap.containsKey(bean.group_name)){
                mTabDataMap[bean.group_name]?.add(bean)
            }else{
                val list = ArrayList<PointsleaderboardBean>()
                list.add(bean)
                mTabDataMap[bean.group_name] = list
            }
        }

        // Shows the first group's rows after grouping. For example, rows for A, A and B give
        // mGroups [A, B], and mTabDataList gets A's two rows.
        if(mGroups.size!=0){
            mTabDataList.clear()
            mTabDataList.addAll(mTabDataMap[mGroups[0]] ?: return)
        }
        // Both adapters are refreshed only after every row has been grouped, so each list redraws
        // once per call.
        mWorldCupGroupTabAdapter?.notifyDataSetChanged()
        mWorldCupGroupDataAdapter?.notifyDataSetChanged()

    }

    companion object{
        /**
         * Returns a new fragment with no arguments. All data is requested after the view is
         * created.
         */
        fun newInstance(): WorldCupRankingFragment {
            return WorldCupRankingFragment()
        }
    }
}
