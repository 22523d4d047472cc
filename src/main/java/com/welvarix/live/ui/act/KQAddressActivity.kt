/*
 * Lists the user's delivery addresses and lets each row be set as default, edited or deleted. The
 * rows live in dataArr, which the AddressAdapter shares. The presenter loads the list on every
 * resume and after each default change, and getUserAddressList replaces dataArr's contents. Adding
 * and editing happen in KQEditAddressActivity, and the reload on return shows what was saved.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQAddressContract
import com.welvarix.live.model.entity.KQAddress
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.presenter.KQAddressPresenter
import com.welvarix.live.ui.adapter.AddressAdapter
import com.welvarix.live.util.KQVerticalDecoration
import com.welvarix.live.dialog.KQCommonDialog

class KQAddressActivity : KQBaseMvpActivity<KQAddressPresenter>(), KQAddressContract.View {


    @JvmField
    @BindView(R.id.rv_address)
    var rvAddress: RecyclerView? = null

    /**
     * Backing list shared with addressAdapter; it must be mutated in place and followed by a
     * notify call for the list to update.
     */
    var dataArr = mutableListOf<KQAddress>()
    /**
     * This is null until initGoodList creates it, so any earlier notify is skipped by the safe
     * call.
     */
    var addressAdapter: AddressAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_address

    override fun initView() {

        setTitle("收货地址")

        hideOther(false)
        setOther("添加")

        // The presenter is built and attached here, before the list is set up, so the request made
        // in onResume has a view to report to.
        mPresenter = KQAddressPresenter()
        mPresenter?.attachView(this)

        initGoodList()
    }

    override fun initData() {
    }

    @OnClick(R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {

            R.id.tv_other -> {
                // Opens the editor with no extras, the same way the edit action below does.
                startActivity(Intent(this@KQAddressActivity, KQEditAddressActivity::class.java))
            }
        }
    }

    private fun initGoodList() {
        rvAddress?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvAddress?.addItemDecoration(KQVerticalDecoration(this, R.drawable.bg_decoration))

        addressAdapter = AddressAdapter(dataArr)
        // Tapping the body of a row does nothing; only the row's child views act.
        addressAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
            }
        })

        addressAdapter?.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.cb_default -> {
                        // Saved as the row's edit does; the answer reloads the list.
                        dataArr[position].isdefault = "1"
                        mPresenter?.editAddrsss(dataArr[position])
                    }

                    R.id.tv_edit -> {

                        var intent = Intent(this@KQAddressActivity, KQEditAddressActivity::class.java)
                        // The editor receives the row's KQAddress object under the key address.
                        intent.putExtra("address", dataArr[position])
                        startActivity(intent)
                    }

                    R.id.tv_delete -> {

                        KQCommonDialog.Builder()
                            .setTitle("确定删除地址")
                            .setMessage("")
                            .setCancelBtn("取消", null)
                            .setConfirmBtn("确定", View.OnClickListener {
                                // position is captured when the dialog opens; the server deletes
                                // the address, and the matching notify keeps the adapter in step.
                                mPresenter?.delAddress(dataArr[position].id)
                                // The row leaves the list at once, without waiting for the answer
                                // to delAddress.
                                dataArr.removeAt(position)
                                addressAdapter?.notifyItemRemoved(position)

                            })
                            .build().show(supportFragmentManager)
                    }
                }
            }
        })

        rvAddress?.adapter = addressAdapter

    }

    /** Requested on every resume, after the adapter is attached, so a saved edit shows. */
    override fun onResume() {
        super.onResume()
        mPresenter?.getUserAddressList()
    }


    /**
     * A failed request only hides the loading indicator; the list keeps what it showed.
     */
    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    /**
     * The response is not inspected, so every answer to a default change starts a fresh list load.
     */
    override fun editAddrsss(response: KQBaseResponse<KQAddress>?) {
        mPresenter?.getUserAddressList()
    }

    override fun getUserAddressList(bean: KQBaseResponse<ArrayList<KQAddress>>?) {
        // A null response leaves the current list unchanged; otherwise the list is fully replaced.
        bean?.let{
            dataArr.clear()
            dataArr.addAll(bean.data)
            addressAdapter?.notifyDataSetChanged()
        }
    }
}
