package com.welvarix.live.ui.fragment

import android.view.View
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter

/**
 * Contains only the layout and empty KQHomeContract.View callbacks; initView starts no presenter and
 * no request.
 */
class MatchIndexFragment: KQBaseMvpFragment<KQHomePresenter>(),KQHomeContract.View {

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun initView(view: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_index
    }


}
