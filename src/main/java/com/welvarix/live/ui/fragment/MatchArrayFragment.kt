package com.welvarix.live.ui.fragment

import android.view.View
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.presenter.HomePresenter

/**
 * Contains only the layout and empty HomeContract.View callbacks; initView starts no presenter and
 * no request.
 */
class MatchArrayFragment: BaseMvpFragment<HomePresenter>(),HomeContract.View {

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun initView(view: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_array
    }


}
