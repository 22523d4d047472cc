package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQChatGiftBean

/**
 * One page of the landscape gift panel: the shop gift page on the compact item layout.
 */
class KQChatGiftAdapter2(
    mContext: Context,
    mInflater: LayoutInflater,
    list: MutableList<KQChatGiftBean>?,
    coin: String?
) : KQChatGiftAdapter(mContext, mInflater, list, coin, R.layout.item_chat_gift_2)
