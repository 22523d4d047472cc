/*
 * Shows one image in photo_iv, loaded with Glide from the "url" string in the fragment arguments.
 * A HomePresenter is attached but no request is sent, and the View callbacks do nothing.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.presenter.HomePresenter

class PhotoFragment: BaseMvpFragment<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.photo_iv)
    var photoIv: ImageView? = null

    override fun getLayoutId(): Int = R.layout.fragment_photo

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        val bundle = arguments
        if (arguments != null) {
            // Nothing is loaded when the fragment has no arguments, no context or no bound image
            // view.
            context?.let {
                val builder = Glide.with(it).load(bundle?.getString("url"))
                photoIv?.let { iv -> builder.into(iv) }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

}
