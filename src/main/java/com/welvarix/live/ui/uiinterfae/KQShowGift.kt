/*
 * Gift display contract that must also be Parcelable: show one item or set the list.
 */
package com.welvarix.live.ui.uiinterfae

import android.os.Parcelable

import com.common.ekq.base.KQGiftItem

import java.util.ArrayList

interface KQShowGift : Parcelable{

    fun show(data : KQGiftItem)

    fun setGift( giftList: ArrayList<KQGiftItem>)
}
