/*
 * Shows World Cup team statistics as two linked lists: one of stat categories and one of team rows
 * for the chosen category. On view setup, the fragment attaches its presenter, binds both
 * RecyclerViews to adapters backed by its own lists, and then asks the presenter for team stats.
 * The getTeamStats callback builds the category list from stat_fields and groups the stat rows by
 * key in stateDataMap, pairing each row with its team. It then copies the selected category's rows
 * into the list the data adapter shows. Tapping a category swaps that copy, and tapping a row
 * opens the team info screen.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.WorldCupContract
import com.welvarix.live.model.entity.StateClickBean
import com.welvarix.live.model.entity.StateDataBean
import com.welvarix.live.model.entity.TeamStandingBean
import com.welvarix.live.presenter.WorldCupPresenter
import com.welvarix.live.ui.act.WorldCupTeamInfoActivity
import com.welvarix.live.ui.adapter.WorldCupStateAdapter
import com.welvarix.live.ui.adapter.WorldCupStateDataAdapter
import com.welvarix.live.widget.Dialogs

import java.util.ArrayList
import java.util.HashMap

class WorldCupTeamStandingsFragment : KQBaseMvpFragment<WorldCupPresenter>(),WorldCupContract.View {

    @JvmField
    @BindView(R.id.rv_state)
    var rvState: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_data)
    var rvData: RecyclerView? = null

    companion object {

        fun newInstance(): WorldCupTeamStandingsFragment =
                WorldCupTeamStandingsFragment().apply {
                }
    }

    /**
     * These lists are the same objects handed to the adapters, so they are changed in place and
     * then followed by notifyDataSetChanged instead of being replaced.
     */
    var stateClickBeans=ArrayList<StateClickBean>()
    var stateDataBeans=ArrayList<StateDataBean>()
    /**
     * Maps a stat key to every row for that stat; stateDataBeans holds a copy of one entry's rows
     * at a time.
     */
    var stateDataMap=HashMap<String,ArrayList<StateDataBean>>()
    /**
     * Remembered so its selected flag can be cleared when another category is tapped.
     */
    private var mCurrentStateClickBean:StateClickBean?=null

    private var mStateAdapter:WorldCupStateAdapter?=null
    private var mStateDataAdapter:WorldCupStateDataAdapter?=null

    override fun getLayoutId(): Int = R.layout.fragment_team_standing_world_cup

    override fun initView(view: View) {
        // The presenter is attached before initData, so the getTeamStats request has a view to
        // report back to.
        mPresenter = WorldCupPresenter()
        mPresenter?.attachView(this)
        initStateList()
        initStateDataList()
        initData()
    }

    private fun initStateDataList() {
        // If the fragment has no context, no adapter or click handler is set up for this list.
        if (context == null) return
        mStateDataAdapter=context?.let { WorldCupStateDataAdapter(it, stateDataBeans) }
        rvData?.layoutManager = LinearLayoutManager(context)
        rvData?.adapter = mStateDataAdapter
        mStateDataAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val teamBean=stateDataBeans[position].teamBean
                val stateBean=stateDataBeans[position].stateBean
                // Copies team_id from the stat row onto the team bean before sending it under
                // "TEAM_BEAN".
                teamBean.team_id=stateBean.team_id
                startActivity(Intent(context,WorldCupTeamInfoActivity::class.java).putExtra("TEAM_BEAN", teamBean))
            }
        })
    }

    private fun initStateList() {
        if (context == null) return
        mStateAdapter=context?.let { WorldCupStateAdapter(it, stateClickBeans) }
        rvState?.layoutManager = LinearLayoutManager(context)
        rvState?.adapter = mStateAdapter
        mStateAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Clears the old selection first so that only one category is flagged selected.
                mCurrentStateClickBean?.isSelected=false
                mCurrentStateClickBean=stateClickBeans[position]
                mCurrentStateClickBean?.isSelected=true
                mStateAdapter?.notifyDataSetChanged()
                stateDataBeans.clear()
                // When the key has no rows, the data list is left cleared, but the adapter is not
                // notified here.
                stateDataMap[mCurrentStateClickBean?.key]?.let {
                    stateDataBeans.addAll(it)
                    mStateDataAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private var dialog: Dialog?=null

    private fun initData() {
        loadData()
    }

    private fun loadData() {
        mPresenter?.getTeamStats()
    }

    override fun showLoading() {
        // Dismisses any dialog already showing, so repeated calls do not stack dialogs.
        hideLoading()
        dialog= Dialogs.createLoadingDialog(context)
        dialog?.show()

    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    override fun onError(throwable: Throwable) {

    }

    override fun getTeamStats(beans: TeamStandingBean?) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (activity==null||activity!!.isFinishing){
            return
        }
        if (beans==null) return
        val stats=beans.stats
        val filds=beans.stat_fields
        val team=beans.teams
        val its = filds.iterator()
        // f is true only for the first stat_fields entry, which becomes the initial selection; for
        // fields a then b in map order, a is built selected and b unselected.
        var f=true
        while (its.hasNext()) {
            val entry = its.next()
            if (f){
                mCurrentStateClickBean=StateClickBean(true,entry.value, entry.key)
                stateClickBeans.add(mCurrentStateClickBean!!)
            }else{
                stateClickBeans.add(StateClickBean(false,entry.value, entry.key))
            }
            f=false

        }
        mStateAdapter?.notifyDataSetChanged()

        val sts = stats.iterator()
        var it:ArrayList<StateDataBean>?=null
        var list:ArrayList<TeamStandingBean.StateBean>?=null
        while (sts.hasNext()){
            val statsEntry=sts.next()
            val key=statsEntry.key
            list=statsEntry.value
            // An existing list for the key is appended to, so rows from another call are added
            // rather than replacing what is there.
            if (stateDataMap.containsKey(key)){
                it=stateDataMap[key]
            }else{
                it=ArrayList<StateDataBean>()
                stateDataMap.put(key,it)
            }
            var its=list?.iterator()
            while (its!!.hasNext()){
                val statsBean=its.next()
                val team_id=statsBean.team_id
                // Each row is paired with the team found in teams under that row's team_id.
                val teamBean=team[team_id]
                it?.add(StateDataBean(statsBean,teamBean))
            }
        }
        // Once the map is filled, the rows of the initially selected category are shown.
        if (mCurrentStateClickBean!=null){
            stateDataBeans.clear()
            stateDataMap?.get(mCurrentStateClickBean?.key)?.let {
                stateDataBeans.addAll(it)
                mStateDataAdapter?.notifyDataSetChanged()
            }
        }
    }
}
