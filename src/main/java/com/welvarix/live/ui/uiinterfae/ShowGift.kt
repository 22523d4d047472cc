package com.welvarix.live.ui.uiinterfae

import android.os.Parcelable

import com.example.sharelib.GiftData

import java.util.ArrayList

/**
 * 展示礼物
 */
interface ShowGift :Parcelable {
    /**
     * 设置礼物列表
     */
    fun setGift(giftList: ArrayList<GiftData>)

    /**
     * 展示一个礼物
     */
    fun show(data:GiftData)
}
