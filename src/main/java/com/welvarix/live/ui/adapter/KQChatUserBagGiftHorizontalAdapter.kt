/*
 * Shows one page of the user's bag gifts on the compact row layout, with the name and held amount,
 * a price and a radio button. A single click listener, set on each radio button, moves the check
 * to the tapped gift, pulses its icon and reports the pick. When this page had no check, onCancel
 * asks the owner to clear another page. The checked flag and the last bound icon view live on each
 * bag's gift, so "payload" rebinds refresh only the radio button. release stops the pulse and
 * empties the list the caller passed in.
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
import com.welvarix.live.model.entity.KQUserBag
import com.welvarix.live.widget.DrawableTextView
import com.welvarix.live.widget.MyRadioButton

/**
 * Adapter for one page of bag gifts; at most one gift is checked at a time, tracked by
 * mCheckedPosition and the gift's isChecked flag.
 */
class KQChatUserBagGiftHorizontalAdapter(
    val mContext: Context,
    private val mInflater: LayoutInflater,
    private val mList: MutableList<KQUserBag>?,coinName:String
) : RecyclerView.Adapter<KQChatUserBagGiftHorizontalAdapter.Vh>() {

    /**
     * Scales the selected icon between 90% and 110% about its centre; one instance is shared, so
     * only one view animates at a time.
     */
    private val mAnimation = ScaleAnimation(
        0.9f, 1.1f,
        0.9f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * Receives checks and cancel requests; while it is null, these events are dropped.
     */
    private var mActionListener: ActionListener? = null
    /**
     * -1 means nothing is checked on this page.
     */
    private var mCheckedPosition = -1
    /**
     * Holds the icon view that was last started pulsing, so it can be stopped later.
     */
    private var mAnimView: View? = null

    init {
        mAnimation.interpolator = AccelerateDecelerateInterpolator()
        mAnimation.duration = 400
        // REVERSE with INFINITE repeat makes the icon pulse until clearAnimation is called.
        mAnimation.repeatMode = Animation.REVERSE
        mAnimation.repeatCount = Animation.INFINITE
    }

    /**
     * Each holder receives this listener at creation; release sets the field to null but does not
     * affect the holders' copies.
     */
    private var mOnClickListener:View.OnClickListener? = object : View.OnClickListener{
        override fun onClick(v: View) {
            val tag = v.tag
            if (tag != null) {
                // The tag is the position from the last bind; a radio button with no tag ignores
                // the tap.
                val pos = tag as Int
                val bag = mList?.get(pos)
                val bean = bag?.gift
                if (bean != null) {
                    //点的是新的item吗？
                    if (!bean.isChecked) {
                        // cancelChecked returns false when nothing on this page was checked, so
                        // onCancel asks the pager to clear the selection on the previously chosen
                        // page.
                        if (!cancelChecked()) {
                            //cancel
                            if (mActionListener != null) {
                                mActionListener?.onCancel()
                            }
                        }

                        //checked
                        bean.isChecked = true
                        // The payload makes setData skip reloading the icon and text and only
                        // refresh the radio button.
                        notifyItemChanged(pos, "payload")
                        // The view comes from the last full bind of this gift; it is null if that
                        // bind has not happened yet, and then no animation starts.
                        val imageView = bean.view
                        if (imageView != null) {
                            imageView.startAnimation(mAnimation)
                            mAnimView = imageView
                        }
                        // The position is remembered so that the next tap can clear this gift
                        // through cancelChecked.
                        mCheckedPosition = pos
                        //通知
                        if (mActionListener != null) {
                            mActionListener?.onItemChecked(bean)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(vh: Vh, position: Int) {

    }

    /**
     * All binding goes through this overload; an empty payload list means a full bind, any payload
     * means a check-state refresh only.
     */
    override fun onBindViewHolder(vh: Vh, position: Int, payloads: MutableList<Any>) {
        val payload = if (payloads.isNotEmpty()) payloads[0] else null
        if (mList != null) {
            val bean = mList?.get(position)
            if (bean != null) {
                vh.setData(bean, position, payload)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        // Every holder inflates the compact layout and gets the listener that is current at
        // creation.
        return Vh(
            mContext,
            mOnClickListener,
            mInflater.inflate(R.layout.item_chat_gift_2, parent, false)
        )
    }

    /**
     * Caches the row views and wires the shared listener to the radio button once per holder.
     */
    class Vh(val mContext: Context, mOnClickListener: View.OnClickListener?, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var mIcon: ImageView = itemView.findViewById(R.id.icon)
        var ivGuardian: ImageView = itemView.findViewById(R.id.iv_guardian)
        var ivAll: ImageView = itemView.findViewById(R.id.iv_all)
        var mName: TextView = itemView.findViewById(R.id.name)
        var mPrice: DrawableTextView = itemView.findViewById(R.id.price)

        var mRadioButton: MyRadioButton = itemView.findViewById(R.id.radioButton)

        init {
            mRadioButton.setOnClickListener(mOnClickListener)
        }

        fun setData(bean: KQUserBag, position: Int, payload: Any?) {
            // The icon, name and price are set only on a full bind, so payload updates do not
            // restart the Glide load.
            if (payload == null) {
                Glide.with(mContext)
                    .load(bean.gift.icon)
                    .into(mIcon)
                // Keeps the icon view on the gift so the click handler and cancelChecked can start
                // or stop its animation.
                bean.gift.view=mIcon
                // Shows the title followed by "x" and the amount held, e.g. title "Rose" with
                // amount 3 gives "Rosex3".
                mName.text = bean.gift.title+"x"+bean.amount              //礼物名称和数量
                // For example, price "10" shows "10金币".
                mPrice.text = bean.gift.price+"金币"

                // Both badges are hidden on every full bind, so this page never shows them.
                ivGuardian.visibility = View.GONE
                ivAll.visibility = View.GONE

            }
            // The tag carries the adapter position that the click handler reads back as an Int.
            mRadioButton.tag = position
            // Draws the radio button from the gift's flag, so recycled rows match their gift.
            mRadioButton.doChecked(bean.gift.isChecked)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return if (mList != null) mList.size else 0
    }

    //false: 点击侧 没点击，true: 切换item
    fun cancelChecked(): Boolean {
        // Positions outside the current list, such as -1 or an index after release, return false
        // without touching any gift.
        if (mCheckedPosition >= 0) {
            if (mCheckedPosition < (if (mList != null) mList.size else 0)) {
                val bag = mList?.get(mCheckedPosition)
                val chatGiftBean = bag?.gift
                if (chatGiftBean != null) {
                    if (chatGiftBean.isChecked) {
                        val imageView = chatGiftBean.view
                        // Stops the stored animated view when it is the same view; otherwise stops
                        // the gift's own view.
                        if (mAnimView == imageView) {
                            if (mAnimView != null) {
                                mAnimView!!.clearAnimation()
                            }
                        } else {
                            if (imageView != null) {
                                imageView.clearAnimation()
                            }
                        }
                        mAnimView = null
                        chatGiftBean.isChecked = false

                        // Rebinds only the old row's radio button to show it as unchecked.
                        notifyItemChanged(mCheckedPosition, "payload")
                    }
                }
                // Reset even when the gift was not checked, so a stale position is not reused.
                mCheckedPosition = -1
                return true
            }
        }
        return false
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    /**
     * Stops any running pulse, empties the list and drops listeners; the adapter shows no items
     * afterwards.
     */
    fun release() {
        if (mAnimView != null) {
            if (mAnimView != null) {
                mAnimView!!.clearAnimation()
            }
        }

        if (mList != null) {
            // This is the caller's own list, so the caller sees it emptied; no notify call is made
            // here.
            mList.clear()
        }

        mOnClickListener = null
        mActionListener = null
    }


    /**
     * onCancel asks the owner to clear a pick held on another page; onItemChecked reports the new
     * pick.
     */
    interface ActionListener {
        fun onCancel()
        fun onItemChecked(bean: KQChatGiftBean?)
    }
}
