/*
 * Displays one image: initKqView loads the string stored under the "url" argument into photoIv
 * with Glide. The presenter is attached but never asked for data, and the contract callbacks stay
 * empty.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter

// 此fragment用于展示图片
class KQPhotoFragment : KQBaseMvpFragment<KQHomePresenter>(),
    KQHomeContract.View {

    @JvmField
    @BindView(R.id.photo_iv)
    var photoIv: ImageView? = null

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_photo
    }

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        if (arguments != null) {
            context?.let {
                // If photoIv is null, the elvis returns from initKqView before the load starts; a
                // missing "url" key passes null to load.
                Glide.with(it).load(arguments?.getString("url")).into(photoIv ?: return)
            }
        }
    }

    override fun dealDataError(throwable: Throwable) {

    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }
}
