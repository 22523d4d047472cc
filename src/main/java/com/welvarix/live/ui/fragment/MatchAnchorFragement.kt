/*
 * Shows the users linked to one match in a vertical list and opens either a user's page or a
 * player when a row is tapped. The match travels in the fragment arguments and is read back
 * through now_match. initView attaches a new KQHomePresenter, binds the adapter to the shared
 * anchors list, and then requests data using the match id and sport_id. The presenter answers
 * through getMatchAnchors, which fills that list in place and tells the adapter to redraw.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.adapter.MatchAnchorAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable

//  主播
class MatchAnchorFragement(): KQBaseMvpFragment<KQHomePresenter>(),KQHomeContract.View {

    // The match is kept in the arguments, so a fragment the system recreates still has it.
    constructor(now_match: KQMatchList) : this() {
        arguments = Bundle().apply { putSerializable("now_match", now_match) }
    }

    /**
     * Each read goes back to the arguments. If the fragment was built with the no-argument
     * constructor and no arguments were set, requireArguments throws.
     */
    val now_match: KQMatchList
        get() = requireArguments().getSerializable("now_match") as KQMatchList

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null
    @JvmField
    @BindView(R.id.rv_anchor)
    var rvAnchor: RecyclerView? = null

    var matchAnchorAdapter: MatchAnchorAdapter? = null

    /**
     * The adapter holds this same list instance, so results must change its contents rather than
     * replace the reference.
     */
    var anchors= ArrayList<KQUserRegist>()

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(false);
        var manager = LinearLayoutManager(activity)
        rvAnchor?.layoutManager=manager
        matchAnchorAdapter= MatchAnchorAdapter(anchors,now_match)
        rvAnchor?.adapter=matchAnchorAdapter

        // The request is sent after the adapter is set, so the response always has an adapter to
        // notify.
        mPresenter?.getMatchAnchors(now_match.id,now_match.sport_id)
        matchAnchorAdapter?.setOnItemClickListener(object : MatchAnchorAdapter.OnItemClickListener{
            override fun AvatarClick(data: KQUserRegist) {
                // The same user id is sent under both the "data" and the "id" extras.
                requireActivity().startActivity(
                        Intent(activity, KQAnchorCenterFollowActivity::class.java).putExtra("data",data?.id).putExtra("id", data?.id)
                )
            }

            override fun ViewClick(data: KQUserRegist) {
                // A tap does nothing unless visitorIsLogin() returns true. A user whose live is
                // null only gets a toast.
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    if (data?.live!=null) {
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java)
                                .putExtra("studio_info", data.live as Serializable))
                    } else {
                        KQToastUtils.showT("主播休息中")
                    }
                }
            }

        })
    }

    override fun getMatchAnchors(bean: KQBaseResponse<ArrayList<KQUserRegist>>) {
        var data=bean.data
        // A null or empty result shows the placeholder and leaves any earlier rows in place.
        if (data==null||data.size==0){
            rlNothing?.visibility=View.VISIBLE
        }else{
            rlNothing?.visibility=View.GONE
            // The list is cleared and then refilled, which keeps the reference the adapter was
            // built with.
            anchors.clear()
            anchors.addAll(data)
            matchAnchorAdapter?.notifyDataSetChanged()
        }
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_anchor
    }


}
