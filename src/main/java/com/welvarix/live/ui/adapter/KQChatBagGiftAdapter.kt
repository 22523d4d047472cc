/*
 * Shows one page of the user's bag gifts; each row has an icon, the name with the held amount, a
 * price and a radio button. One click listener is shared by every row through its holder. It moves
 * the check to the tapped gift, pulses that gift's icon and reports the pick through
 * ActionListener. When this page had no check, onCancel lets the owner clear the page that holds
 * it. Check state and the last bound icon view live on each bean's gift, so "payload" rebinds
 * refresh only the radio button.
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
 * One adapter per pager page, holding at most that page's bag items; coin is never read here.
 */
class KQChatBagGiftAdapter(mContext: Context,private val mInflater: LayoutInflater, list: MutableList<KQUserBag>?,coin:String?): RecyclerView.Adapter<KQChatBagGiftAdapter.Vh>() {
    /**
     * The field holds the very list passed in, so release also clears the caller's list.
     */
    private val mList: MutableList<KQUserBag>? = list
    /**
     * Each holder keeps the instance it was given at creation, so release setting this to null
     * does not detach listeners from existing holders.
     */
    var mOnClickListener: View.OnClickListener? = null
    val mContext: Context
    /**
     * -1 means nothing on this page is checked.
     */
    private var mCheckedPosition = -1 //选中位置
    /**
     * This is the icon currently pulsing, so cancelChecked and release can stop it.
     */
    private var mAnimView: View? = null
    private var mActionListener: ActionListener? = null
    private var mTitle: String? = null

    /**
     * onItemChecked reports the newly picked bag item; onCancel asks the owner to clear a pick
     * that is held on another page.
     */
    interface ActionListener {
        fun onItemChecked(bean: KQUserBag?)
        fun onCancel()
    }
    //缩放动画
    var mAnimation: ScaleAnimation? = null

    /**
     * Builds the shared click listener and the single pulse animation, once per adapter, before
     * any holder exists.
     */
    init {
        this.mContext = mContext
        // Radio buttons carry their adapter position in the tag, set in Vh.setData, so one shared
        // listener serves every row.
        mOnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // The tag is the position stored by setData; a radio button with no tag yet
                // ignores the tap.
                val position = v.tag
                if (position != null) {
                    val p = position as Int
                    if (mList != null) {
                        // p indexes the current list; the tag is rewritten on every bind, so it
                        // matches the row's present position.
                        val bean = mList[p]
                        if (bean != null) {
                            // Tapping the already-checked item does nothing; selection is only
                            // moved, never toggled off here.
                            if (!bean.gift.isChecked) {
                                // Clears any check on this page first, so at most one item per
                                // page is checked.
                                val canceled: Boolean = cancelChecked()
                                // nothing was checked on this page, so the selection lives on another page
                                if (!canceled && mActionListener != null) {
                                    if (mActionListener != null) {
                                        mActionListener!!.onCancel()
                                    }
                                }
                                bean.gift.isChecked = true
                                // The "payload" argument makes setData skip reloading the icon and
                                // text and only refresh the radio button.
                                notifyItemChanged(p, "payload")
                                // The view is the icon ImageView stored by setData; it is null
                                // until the row has been fully bound once.
                                val view: View? = bean.gift.view
                                if (view != null) {
                                    view.startAnimation(mAnimation)
                                    mAnimView = view
                                }
                                // The position is saved so that cancelChecked can find this gift
                                // when another one is tapped.
                                mCheckedPosition = p
                                if (mActionListener != null) {
                                    mActionListener!!.onItemChecked(bean)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Scales between 90% and 110% around the view's centre.
        mAnimation = ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimation!!.setInterpolator(AccelerateDecelerateInterpolator())
        mAnimation!!.setDuration(400)
        mAnimation!!.setRepeatMode(Animation.REVERSE)
        // -1 is Animation.INFINITE; with REVERSE the icon pulses until clearAnimation is called.
        mAnimation!!.setRepeatCount(-1)
    }

    /**
     * Binding always goes through this overload; the two-argument version is left empty on
     * purpose.
     */
    override fun onBindViewHolder(holder: Vh, position: Int, payloads: List<Any>) {
         // Only the first payload is read; when there is none, payload stays null and the row gets
         // a full bind.
         var payload: Any? = null
         if (payloads.isNotEmpty())
              payload = payloads[0]

        if (mList != null) {
            val bean = mList[position]
            if (bean != null) {
                holder.setData(bean, position, payload)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {

        // Rows use the portrait item layout, and each holder receives the click listener as it is
        // at this moment.
        return Vh(mContext, mInflater.inflate(R.layout.item_chat_gift, parent, false), mOnClickListener)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size ?: 0
    }

    /**
     * Never reached while the payload overload above is overridden.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {}

    /**
     * Returns true only when this page held a valid checked position; false tells the caller the
     * selection may be on another page.
     */
    fun cancelChecked(): Boolean {
        // The bounds check guards against a list that has shrunk, for example after release has
        // emptied it.
        if (mCheckedPosition >= 0 && mCheckedPosition < (mList?.size?:0)) {
            if (mList != null) {
                val bean = mList[mCheckedPosition]
                if (bean != null) {
                    if (bean.gift.isChecked) {
                        val view: View? = bean.gift.view
                        // The animated view may differ from the bean's current view if the row was
                        // recycled and rebound, so either one is cleared.
                        if (mAnimView === view) {
                            if (mAnimView != null) {
                                mAnimView!!.clearAnimation()
                            }
                        } else {
                            if (view != null) {
                                view.clearAnimation()
                            }
                        }
                        // The reference is dropped here so that a later release does not clear
                        // this view again.
                        mAnimView = null
                        bean.gift.isChecked = false
                        // Rebinds only the old row's radio button, so it shows as unchecked
                        // without reloading the icon.
                        notifyItemChanged(mCheckedPosition, "payload")
                    }
                    // Reset even when the bean was no longer checked, so the stale position is
                    // dropped.
                    mCheckedPosition = -1
                    return true
                }
            }
        }
        return false
    }
     /**
      * Passing null stops check and cancel events from reaching the owner.
      */
     fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

     /**
      * Stops the pulsing and drops listeners so the pages stop calling back after the dialog
      * closes.
      */
     fun release() {
        if (mAnimView != null) {
            mAnimView!!.clearAnimation()
        }
        // Since mList is the caller's list, this empties it for the caller too; no notify call is
        // made here.
        mList?.clear()
        mOnClickListener = null
        mActionListener = null
    }

    /**
     * Caches the row views and attaches the shared listener to the radio button once for each
     * holder.
     */
    class Vh(val mContext: Context,
             itemView: View,
             onClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
        var mIcon: ImageView
        var mName: TextView
        var mPrice: DrawableTextView
        var mRadioButton: MyRadioButton

        init {

            mIcon = itemView.findViewById(R.id.icon)
            mName = itemView.findViewById(R.id.name)
            mPrice = itemView.findViewById(R.id.price)
            mRadioButton = itemView.findViewById(R.id.radioButton)
            mRadioButton.setOnClickListener(onClickListener)
        }

         /**
          * A null payload means a full bind; any payload means only the check state changed.
          */
         fun setData(bean: KQUserBag, position: Int, payload: Any?) {
            if (payload == null) {
                // The icon is loaded only on full binds, so a change to the check does not restart
                // the load.
                Glide.with(mContext).load(bean.gift.icon).into(mIcon)
                // Remembered so the click listener and cancelChecked can start or stop the pulse
                // on this icon.
                bean.gift.view = mIcon
                // For example, title "Rose" with amount 3 shows "Rosex3".
                mName.text = "${bean.gift.title}x${bean.amount}"
                // The price string is followed by "金币", so "10" shows "10金币".
                mPrice.text = bean.gift.price +"金币"
            }
            // Must be set on every bind because recycled holders change position.
            mRadioButton.tag = position
            // Draws the radio button from the gift's flag, so a recycled row shows the right
            // state.
            mRadioButton.doChecked(bean.gift.isChecked)
        }
    }
}
