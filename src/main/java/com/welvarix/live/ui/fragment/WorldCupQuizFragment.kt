/*
 * Inflates the world cup quiz layout and, when its view is initialized, attaches a fresh
 * KQHomePresenter with itself as the view. It requests no data, and its loading and error
 * callbacks are empty.
 */
package com.welvarix.live.ui.fragment

import android.view.View

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter

class WorldCupQuizFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    companion object {
        fun newInstance(): WorldCupQuizFragment {
            return WorldCupQuizFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quiz_world_cup
    }

    override fun initView(view: View) {
        // Each initView call makes and attaches a new presenter, so a recreated view gets its own
        // instance.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Loading and error callbacks are required by KQHomeContract.View; this screen shows no
     * indicator and ignores errors.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {

    }
}
