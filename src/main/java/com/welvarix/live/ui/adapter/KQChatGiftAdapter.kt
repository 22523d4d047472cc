/*
 * Shows one page of shop gifts; each row binds an icon, a title and a price built from the gift
 * price and the coin label. A shared click listener reads the row position from the radio button
 * tag and moves the single check to that gift. It then starts the pulse on the icon view recorded
 * at the last full bind and reports the pick. cancelChecked and onCancel together keep only one
 * gift checked across all pages. Subclasses pass a different row layout through itemLayout.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQChatGiftBean
import com.welvarix.live.widget.MyRadioButton

/**
 * One page of the shop gift panel. At most one gift of the page is checked; the checked gift's icon
 * pulses. A tap on a new gift first clears this page's check, or, when none was here, asks the
 * pager (onCancel) to clear the check on the page that holds it. The price reads "<price><coin>".
 */
open class KQChatGiftAdapter(
    val mContext: Context,
    private val mInflater: LayoutInflater,
    list: MutableList<KQChatGiftBean>?,
    private val coin: String?,
    private val itemLayout: Int = R.layout.item_chat_gift
) : RecyclerView.Adapter<KQChatGiftAdapter.Vh>() {

    /**
     * A null list becomes a new empty one; otherwise the caller's list is used directly, so
     * release empties it too.
     */
    private val mList: MutableList<KQChatGiftBean> = list ?: ArrayList()
    private var mCheckedPosition = -1
    private var mAnimView: View? = null
    private var mActionListener: ActionListener? = null
    /**
     * One pulse animation is shared by the whole page: it scales from 90% to 110% around the
     * centre over 400 ms each way and repeats until cleared.
     */
    private val mAnimation = ScaleAnimation(
        0.9f, 1.1f, 0.9f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 400
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    private var mOnClickListener: View.OnClickListener? = View.OnClickListener { v ->
        val p = v.tag as? Int ?: return@OnClickListener
        // getOrNull ignores taps whose tag points past the end of the list, for example after
        // release has emptied it.
        val bean = mList.getOrNull(p) ?: return@OnClickListener
        // Tapping the checked gift again leaves it checked and sends no event.
        if (bean.isChecked) return@OnClickListener
        // false means no gift on this page was checked, so the listener is asked to clear the page
        // that holds the check.
        if (!cancelChecked()) mActionListener?.onCancel()
        bean.isChecked = true
        notifyItemChanged(p, "payload")
        // The view stays null until the row has had a full bind; until then the gift is checked
        // without a pulse.
        bean.view?.let {
            it.startAnimation(mAnimation)
            mAnimView = it
        }
        mCheckedPosition = p
        mActionListener?.onItemChecked(bean)
    }

    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)
        fun onCancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(mContext, mInflater.inflate(itemLayout, parent, false), mOnClickListener)

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // The plain overload is a full bind, with no payload.
        holder.setData(mList[position], position, null, coin)
    }

    /** A payload means only the check state changed, so the icon is not loaded again. */
    override fun onBindViewHolder(holder: Vh, position: Int, payloads: MutableList<Any>) {
        holder.setData(mList[position], position, payloads.firstOrNull(), coin)
    }

    /** Clears the check of this page; false when nothing on this page was checked. */
    fun cancelChecked(): Boolean {
        if (mCheckedPosition < 0 || mCheckedPosition >= mList.size) return false
        val bean = mList[mCheckedPosition]
        if (bean.isChecked) {
            // Both the stored view and the gift's own view are cleared, which covers a row that
            // was rebound to a different icon view.
            mAnimView?.clearAnimation()
            bean.view?.clearAnimation()
            mAnimView = null
            bean.isChecked = false
            notifyItemChanged(mCheckedPosition, "payload")
        }
        // The position is reset even when the gift was already unchecked, and the method still
        // returns true.
        mCheckedPosition = -1
        return true
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    /** Stops the pulse and drops the list and listeners. */
    fun release() {
        mAnimView?.clearAnimation()
        mList.clear()
        // Holders that already exist keep the listener they were given.
        mOnClickListener = null
        mActionListener = null
    }

    class Vh(private val mContext: Context, itemView: View, onClickListener: View.OnClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        private val mIcon: ImageView = itemView.findViewById(R.id.icon)
        private val mName: TextView = itemView.findViewById(R.id.name)
        private val mPrice: TextView = itemView.findViewById(R.id.price)
        private val mRadioButton: MyRadioButton = itemView.findViewById(R.id.radioButton)

        init {
            mRadioButton.setOnClickListener(onClickListener)
            // The guardian and all-gift badges are hidden when the layout has them; the nullable
            // lookup lets layouts without them pass.
            itemView.findViewById<View?>(R.id.iv_guardian)?.visibility = View.GONE
            itemView.findViewById<View?>(R.id.iv_all)?.visibility = View.GONE
        }

        fun setData(bean: KQChatGiftBean, position: Int, payload: Any?, coin: String?) {
            if (payload == null) {
                Glide.with(mContext).load(bean.icon).into(mIcon)
                bean.view = mIcon
                mName.text = bean.title
                // For example, price "10" with coin "金币" gives "10金币"; a null part shows as empty.
                mPrice.text = "${bean.price ?: ""}${coin ?: ""}"
            }
            mRadioButton.tag = position
            mRadioButton.doChecked(bean.isChecked)
        }
    }
}
